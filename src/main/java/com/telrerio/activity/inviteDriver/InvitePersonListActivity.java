/*
 * Lists the people invited by the current driver, below a title chosen by the "type" intent extra.
 * The value "passenger" selects the passenger title and the InviterPerson1 endpoint, and any other
 * value selects the driver title and InviterPerson. initView must run before initData because
 * initData uses the bound views. One Retrofit call fetches the list, passing "1" and "99" as its
 * last two arguments. Each returned entry is inflated as a row and appended to a LinearLayout
 * instead of an adapter-backed list.
 */
package com.telrerio.activity.inviteDriver;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.InvitePersonBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.InviterPerson;
import com.telrerio.interfaces.InviterPerson1;
import com.telrerio.utils.DateUtils;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InvitePersonListActivity extends BaseActivity {
    private  ImageView back;
    private TextView count,title;
    /**
     * Read once from the launching intent in onCreate and compared against "passenger" in
     * initData.
     */
    private String type;
    private LinearLayout listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_person_list);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        initView();
        initData();
    }

    private void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the exact string "passenger" maps to 1, and every other value, such as "driver",
        // maps to 2.
        if (type.equals("passenger")){
            title.setText("邀请乘客");
            getlimit(1);
        }else{
            title.setText("邀请司机");
            getlimit(2);
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.invite_driver_list_back);
        count = (TextView) findViewById(R.id.invite_person_count);
        title = (TextView) findViewById(R.id.invite_title);
        listview = (LinearLayout) findViewById(R.id.invite_person_list);
    }

    /**
     * The int parameter hides the String field of the same name, so inside this method type is the
     * 1 or 2 chosen in initData.
     */
    private void getlimit(int type){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "app/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<InvitePersonBean> caller;
        if (type==1){
            InviterPerson1 inviterPerson = retrofit.create(InviterPerson1.class);
            caller = inviterPerson.call(MainActivity.sessionId,String.valueOf(MainActivity.did),"1","99");
        }else{
            InviterPerson inviterPerson = retrofit.create(InviterPerson.class);
            caller = inviterPerson.call(MainActivity.sessionId,String.valueOf(MainActivity.did),"1","99");
        }

        caller.enqueue(new Callback<InvitePersonBean>() {
            @Override
            public void onResponse(Call<InvitePersonBean> call, Response<InvitePersonBean> response) {
                if (response.isSuccessful()){
                    // A non-200 ret or an unsuccessful HTTP status leaves the list empty without a
                    // toast, and only onFailure reports an error.
                    if (response.body().getRet()==200){
                        List<InvitePersonBean.DataBean.DatabodyBean.AppDriverAwardListBean>
                                date = response.body().getData().getDatabody().getAppDriverAwardList();
                       for (int i=0;i< date.size();i++){
                            // Rows are inflated without a parent and appended in response order,
                            // so the screen shows the entries in the order the server sends them.
                            View v = View.inflate(InvitePersonListActivity.this,R.layout.invitepersonlistitem,null);
                            TextView name = (TextView) v.findViewById(R.id.invite_person_tx1);
                            TextView status = (TextView) v.findViewById(R.id.invite_person_tx2);
                            TextView time = (TextView) v.findViewById(R.id.invite_person_tx3);
                            name.setText(date.get(i).getDriverNameCh());
                            status.setText(date.get(i).getDstateContent());
                            // updateTime is given to the Date constructor as epoch milliseconds
                            // and formatted to minute precision.
                            time.setText(DateUtils.dateToString("yyyy-MM-dd HH:mm",new Date(date.get(i).getUpdateTime())));
                            listview.addView(v);
                       }



                    }

                }
            }

            @Override
            public void onFailure(Call<InvitePersonBean> call, Throwable t) {
                Toast.makeText(InvitePersonListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
