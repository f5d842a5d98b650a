/*
 * Shows the confirmation screen after a reassignment request is submitted. It reads the deducted
 * cost and the record id from the launching intent and prints the cost in a message. Its button
 * opens ReassignDetailActivity for that same record id, then closes this screen.
 */
package com.telrerio.activity.Reassign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.R;

public class ReassignCommitActivity extends BaseActivity {

    private double reformCost;
    private int orid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassgin_commit);
        Intent intent = getIntent();
        // Both extras default to 0 when absent. The cost is joined into the text as a Java double,
        // so 10 shows as 10.0 and 12.5 shows as 12.5.
        reformCost = intent.getDoubleExtra("reformCost", 0);
        orid = intent.getIntExtra("orid", 0);
        initView();
    }

    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReassignCommitActivity.this.finish();
            }
        });
        TextView title = findViewById(R.id.all_title_text);
        title.setText("申请成功");
        TextView count = findViewById(R.id.activity_reassign_commit_count);
        count.setText("已从您的账户余额中扣除" + reformCost + "元");
        findViewById(R.id.activity_reassign_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No source extra is passed, so the detail screen reads the id from orid.
                // Finishing here keeps Back from returning to this confirmation.
                Intent intent = new Intent(ReassignCommitActivity.this, ReassignDetailActivity.class);
                intent.putExtra("orid", orid);
                startActivity(intent);
                ReassignCommitActivity.this.finish();
            }
        });
    }
}
