/** Stand-in for ConvenientBanner 2.1.x's Holder (the library is not served here): the RecyclerView.ViewHolder of one banner page; initView finds the page's views, updateUI binds one item. */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
