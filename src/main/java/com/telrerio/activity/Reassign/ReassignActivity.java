/*
 * Runs the screen where a driver applies to have a ride reassigned: it loads the selectable
 * reasons, lets the driver attach up to two proof photos, and submits the request. onCreate reads
 * the ride id, duty flag and fee from the Intent, wires the views, registers the Glide loader with
 * the image picker, and requests the reason list. Each picked photo is added to fileList, shown in
 * the slot chosen by chooseImg, and uploaded right away; the returned URL is stored in the strings
 * array at the same index. Tapping the commit button sends the first two stored URLs with the
 * chosen reason and remarks, then moves to the commit screen or to a balance warning.
 */
package com.telrerio.activity.Reassign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.telrerio.activity.BaseActivity;
import com.telrerio.activity.DriverClassroom.DriverClassH5Activity;
import com.telrerio.activity.MyWallet.MyWalletActivity;
import com.telrerio.bean.DriverReassignmentApplyBean;
import com.telrerio.bean.DriverReassignmentCauseBean;
import com.telrerio.bean.UploadingoOrVoucherBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverReassignmentApply;
import com.telrerio.interfaces.DriverReassignmentCause;
import com.telrerio.interfaces.UploadingoOrVoucher;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * #########	改派申请相关
 */
public class ReassignActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = ReassignActivity.class.getSimpleName();

    /**
     * Ride being reassigned; read in onCreate with a default of 0, then sent with both the reason
     * request and the application.
     */
    private int rideid;
    /**
     * Duty flag from the Intent, defaulting to -1. Only the value 0 shows the free-of-charge label
     * and skips the paid-fee notice; any other value, including the default, is treated as paid.
     */
    private int ifduty;
    /**
     * Fee shown on screen and sent with the application; defaults to 0 when the Intent has no
     * extra.
     */
    private double reformCost;
    /**
     * Name of the tapped reason; it stays null until the driver selects a grid item.
     */
    private String orCause;
    private EditText description;
    private Button commit;
    private TextView rules;

    private String orVoucherOne;
    private String orVoucherTwo;
    private String orRemarks;
    /**
     * Uploaded URL for each photo slot, indexed like fileList. An empty string means that slot has
     * no uploaded photo; only indexes 0 and 1 are submitted.
     */
    private String[] strings = new String[]{"", "", "", ""};
    private List<String[]> list = new ArrayList<>();

    private ScrollView scrollView;
    private GridView listView;
    private List<DriverReassignmentCauseBean.DataBean.DatabodyBean.ReassignmentCauseBean> beanList = new ArrayList<>();
    private TextView text_reformCost;
    /**
     * chooseImg is the ImageView that the next picked photo is loaded into; onClick sets it before
     * opening the picker.
     */
    private ImageView img1, img2, img3, img4, chooseImg;
    private ImageView delete1, delete2, delete3, delete4;
    private List<RelativeLayout> certificates = new ArrayList<>();
    private int REQUEST_LIST_CODE = 24;      //跳转至相册是的请求码
    private int TAKE_PHOTO = 0x05;          //跳转相机是的请求码
    /**
     * Picked photo files in slot order. Its size drives which slots setDefaultImg shows and which
     * index an upload result is written to.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Slot views in order, so the photo at fileList index i is reloaded into imgs.get(i) after a
     * delete.
     */
    private List<ImageView> imgs = new ArrayList<>();
    private File file;
    private RelativeLayout rl1, rl2, rl3, rl4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassign);
        Intent intent = getIntent();
        // Default values apply when the caller omits an extra; see the ifduty and reformCost
        // fields for how those defaults behave.
        rideid = intent.getIntExtra("rideid", 0);
        ifduty = intent.getIntExtra("ifduty", -1);
        reformCost = intent.getDoubleExtra("reformCost", 0);
        // initISNav must run before any chooseImage call, because the picker draws thumbnails
        // through the loader it registers.
        initView();
        initISNav();
        driverReassignmentCause();
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.activity_reassign_scrollView);
        // Starts the scroll view at the top.
        scrollView.smoothScrollTo(0,0);
        listView = (GridView) findViewById(R.id.activity_reassign_listView);
        commit = (Button) findViewById(R.id.activity_reassign_btn);
        commit.setOnClickListener(this);
        description = (EditText) findViewById(R.id.activity_reassign_description);
        rules = (TextView) findViewById(R.id.activity_reassign_rules);
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReassignActivity.this, DriverClassH5Activity.class);
                intent.putExtra("resource", 2);
                startActivity(intent);
            }
        });

        rl1 = (RelativeLayout) findViewById(R.id.activity_reassign_certificate_rl1);
        rl2 = (RelativeLayout) findViewById(R.id.activity_reassign_certificate_rl2);
        rl3 = (RelativeLayout) findViewById(R.id.activity_reassign_certificate_rl3);
        rl4 = (RelativeLayout) findViewById(R.id.activity_reassign_certificate_rl4);

        img1 = (ImageView) findViewById(R.id.activity_reassign_certificate_img1);
        img1.setOnClickListener(this);
        img2 = (ImageView) findViewById(R.id.activity_reassign_certificate_img2);
        img2.setOnClickListener(this);
        img3 = (ImageView) findViewById(R.id.activity_reassign_certificate_img3);
        img3.setOnClickListener(this);
        img4 = (ImageView) findViewById(R.id.activity_reassign_certificate_img4);
        img4.setOnClickListener(this);

        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
        imgs.add(img4);

        delete1 = (ImageView) findViewById(R.id.activity_reassign_certificate_delete1);
        delete1.setOnClickListener(this);
        delete2 = (ImageView) findViewById(R.id.activity_reassign_certificate_delete2);
        delete2.setOnClickListener(this);
        delete3 = (ImageView) findViewById(R.id.activity_reassign_certificate_delete3);
        delete3.setOnClickListener(this);
        delete4 = (ImageView) findViewById(R.id.activity_reassign_certificate_delete4);
        delete4.setOnClickListener(this);
        // With no photo yet, slot 1 has nothing to delete; setDefaultImg controls delete buttons
        // from here on.
        delete1.setVisibility(View.GONE);

        img1.setImageResource(R.drawable.certificate_default0);
        text_reformCost = (TextView) findViewById(R.id.activity_reassign_reformCost);
        // A duty flag of 0 shows a free-of-charge label; otherwise the fee is shown as a number
        // followed by the currency unit.
        if (ifduty == 0) {
            text_reformCost.setText("本次免费");
        } else {
            text_reformCost.setText(reformCost +"元");
        }

        // The title-bar back arrow shows the same leave-or-stay confirmation as the system back
        // button.
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final Dialog myDialog = new BaseDialog(ReassignActivity.this,R.style.MyDialog,R.layout.notice_chose_dialog);
                myDialog.show();
                TextView title = (TextView) myDialog.findViewById(R.id.notice_chose_dialog_title);
                TextView content = (TextView) myDialog.findViewById(R.id.notice_chose_dialog_content);
                final TextView cancel = (TextView) myDialog.findViewById(R.id.notice_chose_dialog_cancel);
                final TextView commit = (TextView) myDialog.findViewById(R.id.notice_chose_dialog_commit);
                title.setText("温馨提示");
                content.setText("返回将取消本次改派申请，是否放弃本次改派操作？");
                cancel.setText("放弃");
                commit.setText("继续");

                // The left button gives up the application and closes the screen; the right one
                // only closes the dialog.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        finish();
                    }
                });
                commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
            }
        });
        TextView textView = (TextView) findViewById(R.id.all_title_text);
        textView.setText("改派申请");
    }

    @Override
    public void onBackPressed() {
        // the activity is finished only when the user confirms in the dialog
        final Dialog dialogback = new BaseDialog(ReassignActivity.this,R.style.MyDialogStyle,R.layout.notice_chose_dialog);
        dialogback.show();
        TextView textView = (TextView) dialogback.findViewById(R.id.notice_chose_dialog_title);
        TextView textView1 = (TextView) dialogback.findViewById(R.id.notice_chose_dialog_content);
        final TextView commit = (TextView) dialogback.findViewById(R.id.notice_chose_dialog_commit);
        final TextView cancel = (TextView) dialogback.findViewById(R.id.notice_chose_dialog_cancel);
        textView.setText("温馨提示");
        textView1.setText("返回将取消本次改派申请，是否放弃本次改派操作？");
        cancel.setText("放弃");
        commit.setText("继续");
        // Same button roles as the title-bar dialog: the left one finishes the activity, the right
        // one keeps the form open.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogback.dismiss();
                finish();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogback.dismiss();
            }
        });
    }

    /**
     * Updates slot visibility from the number of picked files. For example, after the first pick
     * the size is 1: slot 2 appears with its placeholder and delete1 appears. Sizes of 3 or more
     * match no case and change nothing.
     */
    private void setDefaultImg() {
        int size = fileList.size();
        switch (size) {
            // No photos: slot 1 gets its placeholder back, and every other slot and delete button
            // is hidden.
            case 0:
                img1.setImageResource(R.drawable.certificate_default0);
                delete1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                delete1.setVisibility(View.GONE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);
                delete4.setVisibility(View.GONE);
                break;
            // One photo: slot 2 becomes the next target, and only the first delete button is
            // shown.
            case 1:
                img2.setImageResource(R.drawable.certificate_default1);
                img2.setVisibility(View.VISIBLE);
                delete1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);
                delete4.setVisibility(View.GONE);
                break;
            // Two photos: both delete buttons are shown, and slot 2 keeps the second image loaded
            // by the caller.
            case 2:
                delete2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);
                delete4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 删除图片
     */
    private void deleteImg(int position) {
        // Position is 1-based. After the file is removed, the remaining ones are reloaded from
        // img1 on, so later images shift one slot left. For example, deleting the first of two
        // moves the second into img1, and img2 goes back to its placeholder. The upload URLs
        // shift the same way, so the deleted image is not submitted.
        System.arraycopy(strings, position, strings, position - 1, strings.length - position);
        strings[strings.length - 1] = "";
        // Each case removes the file at position - 1, reloads the remaining files from slot 1 on,
        // and then resets visibility for the new count.
        switch (position) {
            case 1:
                fileList.remove(0);
                for (int i = 0; i < fileList.size(); i++) {
                    Glide.with(ReassignActivity.this)
                            .load(fileList.get(i))
                            .into(imgs.get(i));
                }
                setDefaultImg();
                break;
            case 2:
                fileList.remove(1);
                for (int i = 0; i < fileList.size(); i++) {
                    Glide.with(ReassignActivity.this)
                            .load(fileList.get(i))
                            .into(imgs.get(i));
                }
                setDefaultImg();
                break;
            case 3:
                fileList.remove(2);
                for (int i = 0; i < fileList.size(); i++) {
                    Glide.with(ReassignActivity.this)
                            .load(fileList.get(i))
                            .into(imgs.get(i));
                }
                setDefaultImg();
                break;
            case 4:
                fileList.remove(3);
                for (int i = 0; i < fileList.size(); i++) {
                    Glide.with(ReassignActivity.this)
                            .load(fileList.get(i))
                            .into(imgs.get(i));
                }
                setDefaultImg();
                break;
        }
    }

    /**
     * Called after the reasons arrive. It builds a fresh adapter over beanList, so the grid shows
     * the latest list with no item selected.
     */
    private void setListViewItem() {
        list.clear();
        final ReassignReasonAdapter adapter = new ReassignReasonAdapter(beanList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the index, copies that reason's name into orCause, and redraws so only
                // the tapped cell has the checked background.
                adapter.setSelection(position);
                orCause = adapter.getString();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the commit button, the two pickable slots and the two delete buttons. Only slots 1
     * and 2 open the picker, each only when it is the next empty slot, so files always fill slots
     * in order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_reassign_btn:
                // The boolean preference records that the paid-fee notice was acknowledged. Until
                // it is set and the ride is paid, the first tap only shows the notice; dismissing
                // it stores the flag, and the next tap submits.
                if (!SharedPreferencesUtils.getBooleanValue(ReassignActivity.this, "首次付费改派", false)) {
                    if (ifduty != 0) {
                        final android.app.Dialog dialog = new BaseDialog(ReassignActivity.this, R.style.MyDialogStyle, R.layout.notice_dialog);
                        dialog.show();
                        TextView title = (TextView) dialog.findViewById(R.id.notice_dialog_title);
                        TextView content = (TextView) dialog.findViewById(R.id.notice_dialog_content);
                        TextView button = (TextView) dialog.findViewById(R.id.notice_dialog_btn);
                        title.setText("温馨提示");
                        content.setText("提交申请后，改派费用将自动从您的账户中扣除，点击不再提示后，将不再反复提示该信息！");
                        button.setText("不再提示");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                SharedPreferencesUtils.setBooleanValue(ReassignActivity.this, "首次付费改派", true);
                            }
                        });
                    } else {
                        // A free ride never shows the fee notice and submits right away.
                        driverReassignmentApply(strings[0], strings[1], description.getText().toString());
                    }
                } else {
                    driverReassignmentApply(strings[0], strings[1], description.getText().toString());
                }
                break;
            // Slot 1 opens the picker only while no photo is attached.
            case R.id.activity_reassign_certificate_img1:
                if (fileList.size() == 0) {
                    chooseImg = img1;
                    chooseImage();
                }
                break;
            // Slot 2 opens the picker only when exactly one photo is attached, so the second photo
            // lands at index 1.
            case R.id.activity_reassign_certificate_img2:
                if (fileList.size() == 1) {
                    chooseImg = img2;
                    chooseImage();
                }
                break;
            // The delete handlers pass the 1-based slot to deleteImg; chooseImg is moved to slot 4
            // before the slots shift.
            case R.id.activity_reassign_certificate_delete1:
                chooseImg = img4;
                deleteImg(1);
                break;
            case R.id.activity_reassign_certificate_delete2:
                chooseImg = img4;
                deleteImg(2);
                break;
        }

    }

    /**
     * 初始化图片选择导航
     */
    private void initISNav() {
        // Registers on the picker's shared instance a loader that draws each thumbnail path with
        // Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // 使用Glide加载图片
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    /**
     * 选择相片
     */
    private void chooseImage() {
        // Opens the picker with camera entry first and a limit of one image. The result comes back
        // to onActivityResult under REQUEST_LIST_CODE as a "result" string list, and only its
        // first path is used.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.colorAccent))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                // 返回图标ResId
                .backResId(R.mipmap.back_ic)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorAccent))
                // 第一个显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(ReassignActivity.this, config, REQUEST_LIST_CODE);
    }

    /**
     * Both branches follow the same steps: add the file to fileList, show it in chooseImg, start
     * the upload, then update slot visibility.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // This local list of paths hides the strings field, so the upload URL array is not
            // touched here.
            List<String> strings = data.getStringArrayListExtra("result");

            file = new File(strings.get(0));
            // The file is appended before the upload starts because the upload callback uses
            // fileList.size() - 1 as the URL slot. For example, the first photo gives size 1, so
            // its URL goes to strings[0].
            fileList.add(file);

            Log.e("TAG", "onActivityResult: " + file);

            Glide.with(ReassignActivity.this)
                    .load(file)
                    .into(chooseImg);
            uploadingOrVoucher(file);
            setDefaultImg();
        }
        // A camera result sends one path in the "result" string extra rather than a list.
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            String string = data.getStringExtra("result");
            file = new File(string);
            fileList.add(file);

            Log.e("TAG", "onActivityResult: " + file);

            Glide.with(ReassignActivity.this)
                    .load(file)
                    .into(chooseImg);
            uploadingOrVoucher(file);
            setDefaultImg();
        }
    }

    /**
     * 上传凭证接口
     */
    private void uploadingOrVoucher(File file) {

        // Shows a progress dialog that each callback branch dismisses, then posts the file as
        // multipart field "orVoucher" with type image/jpg.
        final Dialog dialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("orVoucher", file.getName(), requestFile);
        // Uses the Retrofit instance and session id held as static fields on MainActivity.
        UploadingoOrVoucher uploadingoOrVoucher = MainActivity.retrofit.create(UploadingoOrVoucher.class);
        Call<UploadingoOrVoucherBean> call = uploadingoOrVoucher.call(MainActivity.sessionId, body);
        call.enqueue(new Callback<UploadingoOrVoucherBean>() {
            @Override
            public void onResponse(Call<UploadingoOrVoucherBean> call, Response<UploadingoOrVoucherBean> response) {
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    String msg = response.body().getMsg();
                    if (ret == 200) {
                        // Stores the saved URL at the index of the newest file, with the size read
                        // when the response arrives. With a non-200 code or HTTP error, a toast is
                        // shown and the photo stays attached, but its URL slot remains empty.
                        strings[fileList.size() - 1] = response.body().getData().getDatabody().getSaveUrl();
                    } else {
                        ToastUtils.showShortToast(ReassignActivity.this, msg);
                    }
                } else {
                    ToastUtils.showShortToast(ReassignActivity.this, "上传失败");

                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<UploadingoOrVoucherBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.toString());
                ToastUtils.showShortToast(ReassignActivity.this, "上传失败");
                // On a network failure, the most recently added photo is removed through
                // deleteImg, which also clears its URL slot and restores the placeholders.
                deleteImg(fileList.size());
                dialog.dismiss();
            }
        });

    }

    /**
     * 改派原因请求
     */
    private void driverReassignmentCause() {
        // Requests the reasons for this ride and driver. Only an HTTP success with ret 200 fills
        // the grid; other outcomes leave it empty, and failures are only logged.
        DriverReassignmentCause driverReassignmentCause = MainActivity.retrofit.create(DriverReassignmentCause.class);
        Call<DriverReassignmentCauseBean> call = driverReassignmentCause.call(MainActivity.sessionId, MainActivity.did, rideid);
        call.enqueue(new Callback<DriverReassignmentCauseBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentCauseBean> call, Response<DriverReassignmentCauseBean> response) {
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    if (ret == 200) {
                        DriverReassignmentCauseBean.DataBean.DatabodyBean databody = response.body().getData().getDatabody();
                        // This replaces the list reference, so setListViewItem must build a new
                        // adapter rather than refresh the old one.
                        beanList = databody.getReassignmentCause();
                        setListViewItem();
                    }
                }
            }

            @Override
            public void onFailure(Call<DriverReassignmentCauseBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.toString());
                Log.e(TAG, "onFailure: " + call.request().toString());
            }
        });
    }

    /**
     * 提交申请
     */
    private void driverReassignmentApply(String orVoucherOne, String orVoucherTwo, String orRemarks) {
        // Sends the application: fee, ride, duty flag, location name and coordinates from
        // MainActivity's static fields, a constant 2, the chosen reason, the two voucher URLs and
        // the remarks text.
        DriverReassignmentApply driverReassignmentApply = MainActivity.retrofit.create(DriverReassignmentApply.class);
        Call<DriverReassignmentApplyBean> call = driverReassignmentApply.call(MainActivity.sessionId,
                MainActivity.did, reformCost, rideid, ifduty, MainActivity.poiName,
                MainActivity.latitude, MainActivity.longitude, 2, orCause,
                orVoucherOne, orVoucherTwo, orRemarks);
        call.enqueue(new Callback<DriverReassignmentApplyBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentApplyBean> call, Response<DriverReassignmentApplyBean> response) {
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    String msg = response.body().getMsg();
                    if (ret == 200) {
                        // A cbid of 1 means the account cannot cover the fee: a dialog offers to
                        // leave or to open the wallet, and both buttons finish this screen.
                        if (response.body().getData().getDatabody().getCbid() == 1) {
                            final android.app.Dialog dialog = new BaseDialog(ReassignActivity.this, R.style.MyDialogStyle, R.layout.notice_chose_dialog);
                            dialog.show();
                            TextView title = (TextView) dialog.findViewById(R.id.notice_chose_dialog_title);
                            TextView content = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
                            TextView commit = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
                            TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
                            title.setText("温馨提示");
                            content.setText("您的账户余额不足，请充值后再来改派！");
                            cancel.setText("放弃");
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            commit.setText("去充值");
                            commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(ReassignActivity.this, MyWalletActivity.class));
                                    finish();
                                }
                            });
                        } else {
                            // On acceptance it opens the commit screen with the fee and the
                            // returned order id, tells EventBus subscribers with an "isReassign"
                            // message, and closes this screen.
                            Intent intent = new Intent(ReassignActivity.this, ReassignCommitActivity.class);
                            intent.putExtra("reformCost", reformCost);
                            intent.putExtra("orid", response.body().getData().getDatabody().getOrid());
                            startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent("isReassign"));
                            finish();
                        }
                    } else {
                        // A non-200 ret shows the server's message and keeps the form open for
                        // another try.
                        ToastUtils.showShortToast(ReassignActivity.this, msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<DriverReassignmentApplyBean> call, Throwable t) {
                // A network failure is only logged; the form stays open with no message to the
                // user.
                Log.e(TAG, "onFailure: " + call.toString());
            }
        });

    }

    /**
     * Grid adapter for the reasons. It keeps a single selected index and draws the selected cell
     * with the checked background.
     */
    static class ReassignReasonAdapter extends BaseAdapter implements View.OnClickListener {

        private List<DriverReassignmentCauseBean.DataBean.DatabodyBean.ReassignmentCauseBean> reasonList;
        private Context context;
        private String reasonStrings;
        /**
         * Starts at 999 so no cell matches and none is highlighted before the first tap.
         */
        private int lastPosition = 999;

        public ReassignReasonAdapter(List<DriverReassignmentCauseBean.DataBean.DatabodyBean.ReassignmentCauseBean> beanList, Context context) {
            this.reasonList = beanList;
            this.context = context;
        }

        /**
         * Only records the index; the caller must call notifyDataSetChanged to redraw the
         * highlight.
         */
        public void setSelection(int position) {
            lastPosition = position;
        }

        /**
         * Looks up the name at the selected index, so it must be called after setSelection with a
         * valid position.
         */
        public String getString() {
            return reasonList.get(lastPosition).getRcName();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells instead of failing.
            return reasonList == null ? 0 : reasonList.size();
        }

        @Override
        public Object getItem(int position) {
            reasonList.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses recycled cells through a ViewHolder stored in the view tag, sets the reason name,
         * and picks the background from lastPosition.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_reassign_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            reasonStrings = null;
            reasonStrings = reasonList.get(position).getRcName();
            holder.cb1.setText(reasonStrings);
            // The background is set in both branches, so a recycled cell never keeps the highlight
            // from its earlier position.
            if (lastPosition == position)
                holder.cb1.setBackgroundResource(R.drawable.reassign_item_style_checked);
            else
                holder.cb1.setBackgroundResource(R.drawable.reassign_item_style_default);
            return convertView;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Caches the single text view of a cell so recycled cells skip findViewById.
         */
        class ViewHolder {
            TextView cb1;

            public ViewHolder(View convertView) {
                cb1 = (TextView) convertView.findViewById(R.id.reassign_item_tv1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
