/*
 * Shows the detail screen for one wallet entry by filling a fixed layout: a type label, a
 * description row, a status image, an amount and up to four label/value rows. onCreate reads the
 * intent extras, binds the views, then picks one of three data paths by source. Source 1 fetches a
 * withdrawal by flow number; source 3 fetches an account-flow record by trnumber and may chain
 * into the withdrawal fetch; any other value renders the JSON record passed in the intent. Every
 * path ends in setData, which switches on a status code to decide which rows are filled or hidden
 * and which sign the amount gets. Network replies arrive in Retrofit callbacks, so setData may run
 * well after onCreate returns.
 */
package com.telrerio.activity.MyWallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.AccountAlowBean;
import com.telrerio.bean.ExtractCashListBean;
import com.telrerio.bean.GetAccountFlowListBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetAccountFlow;
import com.telrerio.interfaces.GetDriverExtractCash;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.GsonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiXianContentActivity extends BaseActivity {

    private static String TAG = TiXianContentActivity.class.getSimpleName();

    /**
     * Row widgets: t1–t4 hold the labels and v1–v4 the values of rows l1–l4, while type, decs and
     * balance are the header, description and amount texts.
     */
    private TextView type,decs,v1,v2,v3,v4,t1,t2,t3,t4,balance;
    private ImageView img;
    private LinearLayout layout_decs, layout_img, l1,l2,l3,l4;
    private String trnumber;
    /**
     * source chooses the loading path in onCreate and again the branch inside setData, so both
     * must see the same value. nType is the status used only on the intent-JSON path.
     */
    private int source, nType;
    /**
     * Optional card number. When it is null, the bank row l2 is hidden in the withdrawal cases;
     * otherwise only its last four characters are displayed.
     */
    private String bcNumber;
    /**
     * Record parsed from the "json" extra. setData reads it only when source is neither 3 nor
     * reached through a network reply.
     */
    private GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean;
    /**
     * Withdrawal list from the latest successful getTiXianContent reply; setData reads only its
     * first element.
     */
    private List<ExtractCashListBean.DataBean.DatabodyBean.DriverExtractCashStreamListBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_content);
        Intent inten = getIntent();
        String json = inten.getStringExtra("json");
        // Parsed for every source, though only the fallback path passes it on to setData.
        bean = GsonUtils.fromJson(json, GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean.class);
        String decsFlowNumber = inten.getStringExtra("decsFlowNumber");
        bcNumber = inten.getStringExtra("bcNumber");
        trnumber = inten.getStringExtra("trnumber");
        nType = inten.getIntExtra("nType", 0);
        // A missing source extra counts as 1, the withdrawal-detail path.
        source = inten.getIntExtra("source", 1);
        // initView must run after source is read, because it picks the title from it. It must also
        // run before setData, which writes into the views it binds.
        initView();
        if (source == 1) {
            getTiXianContent(decsFlowNumber);
        } else if (source == 3){
            getTrnumberData(trnumber);
        } else {
            // Any other source, e.g. 2, renders synchronously from the intent data with nType as
            // the status, so no request is made.
            setData(nType, null, bean, null);
        }
    }

    /**
     * Binds every view field and the back button. It must precede any setData call, since setData
     * dereferences these fields without checks.
     */
    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView)findViewById(R.id.all_title_text);
        title.setText("提现详情");
        // The withdrawal title is kept only for source 1; every other source replaces it with the
        // income/expense title.
        if (source != 1) {
            title.setText("收支详情");
        }
        type = (TextView)findViewById(R.id.ti_xian_content_activity_type);
        decs = (TextView)findViewById(R.id.ti_xian_content_activity_decs);
        v1 = (TextView)findViewById(R.id.ti_xian_content_activity_v1);
        v2 = (TextView)findViewById(R.id.ti_xian_content_activity_v2);
        v3 = (TextView)findViewById(R.id.ti_xian_content_activity_v3);
        v4 = (TextView)findViewById(R.id.ti_xian_content_activity_v4);
        t1 = (TextView)findViewById(R.id.ti_xian_content_activity_t1);
        t2 = (TextView)findViewById(R.id.ti_xian_content_activity_t2);
        t3 = (TextView)findViewById(R.id.ti_xian_content_activity_t3);
        t4 = (TextView)findViewById(R.id.ti_xian_content_activity_t4);
        img = (ImageView)findViewById(R.id.ti_xian_content_activity_img);
        balance = (TextView)findViewById(R.id.ti_xian_content_activity_balance);
        layout_img = (LinearLayout)findViewById(R.id.ti_xian_content_activity_layout_img);
        layout_decs = (LinearLayout)findViewById(R.id.ti_xian_content_activity_layout_decs);
        l1 = (LinearLayout)findViewById(R.id.ti_xian_content_activity_layout_l1);
        l2 = (LinearLayout)findViewById(R.id.ti_xian_content_activity_layout_l2);
        l3 = (LinearLayout)findViewById(R.id.ti_xian_content_activity_layout_l3);
        l4 = (LinearLayout)findViewById(R.id.ti_xian_content_activity_layout_l4);
    }

    /**
     * Requests the withdrawal stream entry matching decsFlowNumber. On ret 200 with a non-empty
     * list, it renders that entry with status -1. It is called directly for source 1 and from
     * getTrnumberData for withdrawal entries, so source may be 1 or 3 when setData runs.
     */
    private void getTiXianContent (String decsFlowNumber) {
        GetDriverExtractCash getDriverExtractCash = MainActivity.retrofit.create(GetDriverExtractCash.class);
        // Besides the session, driver id and the two 1 values, only the last argument, the flow
        // number, is non-empty; the other string arguments are passed as empty strings.
        Call<ExtractCashListBean> call = getDriverExtractCash
                .getDriverExtractCash(MainActivity.sessionId,MainActivity.did,
                        1,1,"","","","",
                        "",decsFlowNumber);
        call.enqueue(new Callback<ExtractCashListBean>() {
            @Override
            public void onResponse(Call<ExtractCashListBean> call, Response<ExtractCashListBean> response) {
                if (response.isSuccessful()) {
                    ExtractCashListBean bean1 = response.body();
                    int ret = bean1.getRet();
                    if (200 == ret) {
                        // Stored in the field as well as passed on, replacing any earlier list.
                        beans = bean1.getData().getDatabody().getDriverExtractCashStreamList();
                        // An empty list, a non-200 ret or an unsuccessful HTTP status leaves the
                        // screen as initView set it up, with nothing shown to the user.
                        if (!beans.isEmpty()) {
                            setData(-1,beans,null,null);
                        }
                    }
                }
            }
            // A transport failure leaves the screen unchanged.
            @Override
            public void onFailure(Call<ExtractCashListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches a single account-flow record by trnumber for source 3 and routes it by ntype. Types
     * 0, 1 and 2 go through a second request keyed by the order id; any other value is rendered
     * directly from this record.
     */
    private void getTrnumberData(String trNumber) {
        GetAccountFlow getAccountFlow = MainActivity.retrofit.create(GetAccountFlow.class);
        Call<AccountAlowBean> call = getAccountFlow.call(MainActivity.sessionId,trNumber);
        call.enqueue(new Callback<AccountAlowBean>() {
            @Override
            public void onResponse(Call<AccountAlowBean> call, Response<AccountAlowBean> response) {
                // Both conditions must hold; otherwise no view changes.
                if (response.isSuccessful() && 200 == response.body().getRet()) {
                    String orderid = response.body().getData().getDatabody().getAccountflow().getOrderid();
                    AccountAlowBean.DataBean.DatabodyBean.AccountflowBean bean1 = response.body().getData().getDatabody().getAccountflow();
                    int ntype = response.body().getData().getDatabody().getAccountflow().getNtype();
                    // withdrawal entries (0-2) are loaded through the withdrawal list by order id
                    if ((ntype == 1 || ntype == 2 || ntype == 0)) {
                        getTiXianContent(orderid);
                    } else {
                        // Passes the record as bean1, the only object the source-3 branch of
                        // setData reads for statuses other than -1.
                        setData(ntype,null,null, bean1);
                    }
                }
            }
            @Override
            public void onFailure(Call<AccountAlowBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the layout for one entry. The source-3 branch reads bean1 and the other branch reads
     * bean, except for status -1, which both branches read from the first element of beans. Each
     * case sets the type text and the rows it needs, hides unused rows with GONE and prefixes the
     * amount with + or -. A status without a case leaves the layout as inflated.
     */
    private void setData(int status, List<ExtractCashListBean.DataBean.DatabodyBean.DriverExtractCashStreamListBean> beans,
                         GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean,
                         AccountAlowBean.DataBean.DatabodyBean.AccountflowBean bean1) {
        // The branch depends on the source field, not on which argument is non-null, so callers
        // must pass the object that matches the current source.
        if (source == 3) {
            switch (status){
                case -1:
                    layout_decs.setVisibility(View.VISIBLE);
                    layout_img.setVisibility(View.VISIBLE);
                    // Only index 0 is used; getTiXianContent calls this only after checking that
                    // the list is non-empty.
                    decs.setText(beans.get(0).getDecsFlowNumber());
                    String tiXianTime = beans.get(0).getDeccreatetime();
                    v1.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(tiXianTime)));
                    t1.setText("时间");
                    // Without a card number the bank row is hidden. With one, only the last four
                    // characters are shown, e.g. "ABCD5678" gives "5678" inside the bank label.
                    if (bcNumber == null) {
                        l2.setVisibility(View.GONE);
                    } else {
                        v2.setText("招商银行(" + bcNumber.substring(bcNumber.length()-4)+")");
                        t2.setText("提现银行");
                    }
                    // Stream-list withdrawal amounts get a + sign, e.g. decsjine "100" gives
                    // "+100元".
                    balance.setText("+"+beans.get(0).getDecsjine()+"元");
                    type.setText("提现");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    // The status image comes from ecsid: 0 selects tixianzhong, 1 tixianshibai and
                    // 2 tixianchenggong; any other value keeps the layout's image.
                    switch (beans.get(0).getEcsid()) {
                        case 0:
                            img.setImageResource(R.drawable.tixianzhong);
                            break;
                        case 1:
                            img.setImageResource(R.drawable.tixianshibai);
                            break;
                        case 2:
                            img.setImageResource(R.drawable.tixianchenggong);
                            break;
                    }
                    break;
                case 0:
                case 1:
                case 2:
                    type.setText(bean1.getSerialname());
                    layout_decs.setVisibility(View.VISIBLE);
                    layout_img.setVisibility(View.VISIBLE);
                    decs.setText(bean1.getTrnumber());
                    if (bcNumber == null) {
                        l2.setVisibility(View.GONE);
                    } else {
                        v2.setText("招商银行(" + bcNumber.substring(bcNumber.length()-4)+")");
                        t2.setText("提现银行");
                    }
                    // ntype maps to images in a different order from ecsid: 0 selects
                    // tixianchenggong, 1 tixianshibai and 2 tixianzhong.
                    switch (status) {
                        case 0:
                            img.setImageResource(R.drawable.tixianchenggong);
                            break;
                        case 1:
                            img.setImageResource(R.drawable.tixianshibai);
                            break;
                        case 2:
                            img.setImageResource(R.drawable.tixianzhong);
                            break;
                    }
                    // Amounts in this case always get a minus sign, e.g. "20" gives "-20元".
                    balance.setText("-"+bean1.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                // Order entries fill three rows (order type, order id, time), hide row 4 and
                // credit the amount with +.
                case 3:
                case 8:
                    type.setText(bean1.getSerialname());
                    t1.setText("订单类型");
                    v1.setText(bean1.getOrdertype());
                    t2.setText("订单号");
                    v2.setText(bean1.getOrderid());
                    t3.setText("时间");
                    // Each time row converts through DateUtils.toDate and reformats to the
                    // yyyy/MM/dd HH:mm pattern.
                    v3.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean1.getCreatedate())));
                    l4.setVisibility(View.GONE);
                    balance.setText("+"+bean1.getAmount()+"元");
                    break;
                // Invitation entries fill only rows 1 and 2, with the invited person and the time.
                case 4:
                case 5:
                    type.setText(bean1.getSerialname());
                    t1.setText("被邀请人");
                    v1.setText(bean1.getYqperson());
                    t2.setText("时间");
                    v2.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean1.getCreatedate())));
                    balance.setText("+"+bean1.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                // Recharge entries fill three rows: the reason from activename, the transaction
                // number and the time.
                case 6:
                case 9:
                    type.setText(bean1.getSerialname());
                    t1.setText("充值原因");
                    v1.setText(bean1.getActivename());
                    t2.setText("流水号");
                    v2.setText(bean1.getTrnumber());
                    t3.setText("时间");
                    v3.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean1.getCreatedate())));
                    l4.setVisibility(View.GONE);
                    balance.setText("+"+bean1.getAmount()+"元");
                    break;
                case 7:
                    type.setText(bean1.getSerialname());
                    t1.setText("活动名称");
                    // serialname appears twice, both as the type text and as the row-1 value.
                    v1.setText(bean1.getSerialname());
                    t2.setText("时间");
                    v2.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean1.getCreatedate())));
                    balance.setText("+"+bean1.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                // Deduction entries show their reason from activename and the time, with a minus
                // sign.
                case 10:
                case 12:
                    type.setText(bean1.getSerialname());
                    t1.setText("扣款原因");
                    v1.setText(bean1.getActivename());
                    t2.setText("时间");
                    v2.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean1.getCreatedate())));
                    balance.setText("-"+bean1.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                // These are the only cases that fill all four rows, adding the payment method. The
                // sign follows getType(): 2 turns amount "30" into "-30元", and any other type
                // gives "+30元".
                case 11:
                case 14:
                case 15:
                    type.setText(bean1.getSerialname());
                    t1.setText("订单类型");
                    v1.setText(bean1.getOrdertype());
                    t2.setText("订单号");
                    v2.setText(bean1.getOrderid());
                    t3.setText("时间");
                    v3.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean1.getCreatedate())));
                    t4.setText("支付方式");
                    v4.setText(bean1.getRechargetype());
                    if (bean1.getType() == 2) {
                        balance.setText("-"+bean1.getAmount()+"元");
                    } else {
                        balance.setText("+"+bean1.getAmount()+"元");
                    }
                    break;
            }
        } else {
            // Used for source 1, where status -1 comes from getTiXianContent, and for intent-JSON
            // entries, where nType is the status.
            switch (status){
                case -1:
                    layout_decs.setVisibility(View.VISIBLE);
                    layout_img.setVisibility(View.VISIBLE);
                    decs.setText(beans.get(0).getDecsFlowNumber());
                    String tiXianTime = beans.get(0).getDeccreatetime();
                    v1.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(tiXianTime)));
                    t1.setText("时间");
                    if (bcNumber == null) {
                        l2.setVisibility(View.GONE);
                    } else {
                        v2.setText("招商银行(" + bcNumber.substring(bcNumber.length()-4)+")");
                        t2.setText("提现银行");
                    }
                    balance.setText("+"+beans.get(0).getDecsjine()+"元");
                    type.setText("提现");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    switch (beans.get(0).getEcsid()) {
                        case 0:
                            img.setImageResource(R.drawable.tixianzhong);
                            break;
                        case 1:
                            img.setImageResource(R.drawable.tixianshibai);
                            break;
                        case 2:
                            img.setImageResource(R.drawable.tixianchenggong);
                            break;
                    }
                    break;
                case 0:
                case 1:
                case 2:
                    type.setText(bean.getSerialname());
                    layout_decs.setVisibility(View.VISIBLE);
                    layout_img.setVisibility(View.VISIBLE);
                    decs.setText(bean.getTrnumber());
                    if (bcNumber == null) {
                        l2.setVisibility(View.GONE);
                    } else {
                        v2.setText("招商银行(" + bcNumber.substring(bcNumber.length()-4)+")");
                        t2.setText("提现银行");
                    }
                    switch (status) {
                        case 0:
                            img.setImageResource(R.drawable.tixianchenggong);
                            break;
                        case 1:
                            img.setImageResource(R.drawable.tixianshibai);
                            break;
                        case 2:
                            img.setImageResource(R.drawable.tixianzhong);
                            break;
                    }
                    // Unlike the source-3 variant, this case also fills row 1 with the entry's
                    // creation time.
                    t1.setText("时间");
                    v1.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    balance.setText("-"+bean.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                case 3:
                case 8:
                    type.setText(bean.getSerialname());
                    t1.setText("订单类型");
                    v1.setText(bean.getOrdertype());
                    t2.setText("订单号");
                    v2.setText(bean.getOrderid());
                    t3.setText("时间");
                    v3.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    l4.setVisibility(View.GONE);
                    balance.setText("+"+bean.getAmount()+"元");
                    break;
                case 4:
                case 5:
                    type.setText(bean.getSerialname());
                    t1.setText("被邀请人");
                    v1.setText(bean.getYqperson());
                    t2.setText("时间");
                    v2.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    balance.setText("+"+bean.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                // Only 9 has a case here, so statuses 6, 14 and 15 leave the layout unchanged in
                // this branch.
                case 9:
                    type.setText(bean.getSerialname());
                    t1.setText("充值原因");
                    v1.setText(bean.getActivename());
                    t2.setText("流水号");
                    v2.setText(bean.getTrnumber());
                    t3.setText("时间");
                    v3.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    l4.setVisibility(View.GONE);
                    balance.setText("+"+bean.getAmount()+"元");
                    break;
                case 7:
                    type.setText(bean.getSerialname());
                    t1.setText("活动名称");
                    v1.setText(bean.getSerialname());
                    t2.setText("时间");
                    v2.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    balance.setText("+"+bean.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                case 10:
                case 12:
                    type.setText(bean.getSerialname());
                    t1.setText("扣款原因");
                    v1.setText(bean.getActivename());
                    t2.setText("时间");
                    v2.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    balance.setText("-"+bean.getAmount()+"元");
                    l3.setVisibility(View.GONE);
                    l4.setVisibility(View.GONE);
                    break;
                // Status 11 here always gets a minus sign, with no check of the entry's type.
                case 11:
                    type.setText(bean.getSerialname());
                    t1.setText("订单类型");
                    v1.setText(bean.getOrdertype());
                    t2.setText("订单号");
                    v2.setText(bean.getOrderid());
                    t3.setText("时间");
                    v3.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
                    t4.setText("支付方式");
                    v4.setText(bean.getRechargetype());
                    balance.setText("-"+bean.getAmount()+"元");
                    break;
            }
        }
    }
}
