/*
 * Banner page holder for ConvenientBanner whose data item is a drawable resource id; initView
 * binds the page image with center-crop scaling, and updateUI shows the given resource.
 */
package com.telrerio.utils;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerio.driver.R;

public class BannerImageHolderView extends Holder<Integer> {
    private ImageView imageView;

    public BannerImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
