/*
 * Shows a single list screen whose content depends on the boolean "notice" intent extra: true adds
 * a NoticeFragment and titles the screen 公告, while false or absent adds a MessageFragment titled
 * 消息. The chosen fragment goes into the notice_rl container through one transaction at creation.
 * The tab listener field restyles tab labels when the selection changes.
 */
package com.telrerio.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telrerio.driver.R;
import com.telrerio.fragment.MessageFragment;
import com.telrerio.fragment.NoticeFragment;

public class NoticeActivity extends BaseActivity {
    private boolean notice;
    private ViewPager viewPager;

    /**
     * Selected tabs get an 18 size bold label in opaque white (0xFFFFFFFF), unselected ones a 16
     * size normal label with alpha 0xCC. Each callback inflates tab_item_layout when the tab has
     * no custom view, then sets the TextView itself as the tab's custom view.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), true);
            View view = tab.getCustomView();
            if (view == null){
                 view = View.inflate(NoticeActivity.this, R.layout.tab_item_layout, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.tab_item_textView);

            textView.setTextSize(18);
            textView.setTextColor(0xFFFFFFFF);
            textView.setText(tab.getText());
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab.setCustomView(textView);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            if (view== null){
                view = View.inflate(NoticeActivity.this, R.layout.tab_item_layout, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.tab_item_textView);
            textView.setTextSize(16);
            textView.setTextColor(0xCCFFFFFF);
            textView.setText(tab.getText());
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab.setCustomView(textView);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Defaults to false, so a caller that passes no extra gets the message list.
        notice = getIntent().getBooleanExtra("notice",false);
        initView();
    }

    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.all_title_text);
        MessageFragment messageFragment = new MessageFragment();
        NoticeFragment noticeFragment = new NoticeFragment();
        // Both fragments are created but only the chosen one is added.
        if (notice){
            textView.setText("公告");
            getSupportFragmentManager().beginTransaction().add(R.id.notice_rl,noticeFragment).commit();
        }else {
            textView.setText("消息");
            getSupportFragmentManager().beginTransaction().add(R.id.notice_rl,messageFragment).commit();
        }
    }
}
