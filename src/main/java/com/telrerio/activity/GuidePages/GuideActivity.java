/*
 * Onboarding screen that shows three local drawable pages in a ConvenientBanner. The guide button
 * is shown only while the last page is selected, and pressing it opens MainActivity and finishes
 * this activity. The images list has to be filled before initView, because setPages takes it and
 * the page listener compares positions against its size.
 */
package com.telrerio.activity.GuidePages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页
 */
public class GuideActivity extends AppCompatActivity implements OnItemClickListener {


    private List<Fragment> list=new ArrayList<>();
    private ConvenientBanner viewPager;
    private List<Integer> images = new ArrayList<>();
    private Button btn;
    /**
     * Time of the last accepted button tap. Starting at 0 makes the first tap pass the 2000 ms
     * check, since the current time is far larger.
     */
    private long firstClick=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        images.add(R.drawable.guide_page1);
        images.add(R.drawable.guide_page2);
        images.add(R.drawable.guide_page3);
        // Looked up before initView because both listeners set up there use btn.
        btn = (Button) findViewById(R.id.guide_btn);
        initView();
    }

    private void initView() {
        viewPager = (ConvenientBanner) findViewById(R.id.guide_viewPager);
        viewPager.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.layout_banner;
                    }
                }, images)
                .setOnItemClickListener(this)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // With three images only position 2 shows the button, and swiping back to
                        // an earlier page hides it again.
                        if (position==images.size()-1){
                            btn.setVisibility(View.VISIBLE);
                        }else {
                            btn.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }
                });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 2000 ms of an accepted tap are ignored, so a quick double tap cannot
                // start MainActivity twice before finish takes effect.
                if (System.currentTimeMillis()-firstClick>2000){
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    firstClick=System.currentTimeMillis();
                    GuideActivity.this.finish();
                }

            }
        });
    }

    /**
     * Page taps are received through this callback but do nothing; only the button leaves the
     * guide.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * initView binds the page's ImageView once per holder, and updateUI sets the drawable for
     * whichever page the holder currently shows.
     */
    public class LocalImageHolderView extends Holder<Integer> {

        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner1);
            // Center crop fills the whole page and trims the edges of images whose aspect ratio
            // does not match.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(Integer resId) {
            imageView.setImageResource(resId);
        }
    }

}
