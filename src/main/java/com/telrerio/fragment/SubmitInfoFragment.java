/*
 * Collects a driver's identity details and eight document photos, uploads each photo as soon as it
 * is confirmed, and then submits the text details for audit. Tapping a photo slot stores the
 * server field name in picType, fills and opens one shared bottom popup, and previews either that
 * slot's last uploaded file or a sample image. Picking from the gallery stores the choice in file,
 * and confirming uploads it under picType. A successful upload copies file into the slot's own
 * field, chosen by matching the popup title, and sets that slot's boolean flag. The submit button
 * needs all eight flags, checks name and ID number with a separate service, and only after that
 * passes sends the audit update, moving pages through EventBus messages.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.telrerio.bean.DriverInfoPicUpdateBean;
import com.telrerio.bean.DriverUpdateForAuditBean;
import com.telrerio.bean.PersonalInfoBean;
import com.telrerio.datePickerView.DateTimePicker;
import com.telrerio.dialog.ProgressDialog;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverInfoPicUpdate;
import com.telrerio.interfaces.DriverPersonalInfo;
import com.telrerio.interfaces.DriverUpdateForAudit;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.NavBarUtils;
import com.telrerio.utils.SystemUtil;
import com.telrerio.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnClickListener itself, so a single onClick switch on the view id serves both the
 * form widgets and the buttons inside the popup.
 */
public class SubmitInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * The eight photo slots on the form; each one is both the click target that opens the popup
     * and the view a successful upload is drawn into.
     */
    private ImageView sunmit_info_sfz1, sunmit_info_sfz2, sunmit_info_jsz, sunmit_info_xsz, sunmit_info_bd, sunmit_info_sjzgz, sunmit_info_yyz, sunmit_info_rchy;
    /**
     * The select button and the retry/ok pair are shown alternately: showOk hides pop_layout_btn
     * and reveals the other two, and showBtn reverses that.
     */
    private Button pop_layout_retry, pop_layout_ok, pop_layout_btn;
    /**
     * Inflated once in initPopWindow and reused for every slot, so text and visibility left over
     * from the previous slot must be reset on each opening.
     */
    private View popView;
    private PopupWindow popupWindow;
    private ImageView pop_layout_img;
    /**
     * The text of pop_layout_tittle doubles as the key that intentImage switches on, so every
     * title passed to showPopWindow needs a matching case label there.
     */
    private TextView pop_layout_tittle, pop_layout_tv, pop_layout_tv2;
    /**
     * file holds the latest gallery pick and is overwritten on each pick; the per-slot fields are
     * set only after that slot's upload succeeds, so they hold what the server accepted.
     */
    private File file, file_sfz1, file_sfz2, file_jsz, file_xsz, file_bd, file_sjzgz, file_yyz, file_rchy;
    /**
     * Server field name for the current slot, sent with the upload and later passed to setParams;
     * it keeps the last tapped slot's value until another slot is tapped.
     */
    private String picType;
    //完成提交需要全部选择照片
    private boolean cardFront,cardBack,drivingLicence,drivingCertificate,insurance,certification,license,photo;


    /**
     * Request code handed to the image picker and matched again in onActivityResult to recognise
     * its result.
     */
    private int REQUEST_LIST_CODE = 23;
    private EditText personalName, personalId;
    /**
     * Shows the date chosen in showDialog; updateForAudit sends whatever text it currently holds.
     */
    private TextView personalTime;
    private BaseDialog dialog;
    /**
     * Shared by verification and the updateForAudit callbacks, which dismiss whichever wait dialog
     * verification last stored here.
     */
    private BaseDialog progressDialog;
    private static final String TAG = SubmitInfoFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_info, container, false);
        initView(view);
        // The popup must exist before the first slot tap, and initISNav registers the picker's
        // image loader before chooseImage can open the picker.
        initPopWindow();
        initISNav();
        return view;
    }

    //初始化组件
    private void initView(View view) {
        //地区说明
        view.findViewById(R.id.fragment_submit_info_location).setOnClickListener(this);
        //返回上一页
        view.findViewById(R.id.fragment_submit_info_back).setOnClickListener(this);
        //下一步按钮
        view.findViewById(R.id.fragment_submit_info_btn).setOnClickListener(this);
        //获取身份证姓名
        personalName = (EditText) view.findViewById(R.id.fragment_submit_info_personal_name);
        //获取身份证号
        personalId = (EditText) view.findViewById(R.id.fragment_submit_info_personal_id);
        //获取领证日期
        personalTime = (TextView) view.findViewById(R.id.fragment_submit_info_personal_time);
        // The date is picked through a dialog on click rather than typed.
        personalTime.setOnClickListener(this);
        //身份证人像面
        sunmit_info_sfz1 = (ImageView) view.findViewById(R.id.fragment_submit_info_sfz1);
        sunmit_info_sfz1.setOnClickListener(this);
        //身份证国徽面
        sunmit_info_sfz2 = (ImageView) view.findViewById(R.id.fragment_submit_info_sfz2);
        sunmit_info_sfz2.setOnClickListener(this);
        //驾驶证
        sunmit_info_jsz = (ImageView) view.findViewById(R.id.fragment_submit_info_jsz);
        sunmit_info_jsz.setOnClickListener(this);
        //行驶证
        sunmit_info_xsz = (ImageView) view.findViewById(R.id.fragment_submit_info_xsz);
        sunmit_info_xsz.setOnClickListener(this);
        //保单
        sunmit_info_bd = (ImageView) view.findViewById(R.id.fragment_submit_info_bd);
        sunmit_info_bd.setOnClickListener(this);
        //司机资格证
        sunmit_info_sjzgz = (ImageView) view.findViewById(R.id.fragment_submit_info_sjzgz);
        sunmit_info_sjzgz.setOnClickListener(this);
        //营运证
        sunmit_info_yyz = (ImageView) view.findViewById(R.id.fragment_submit_info_yyz);
        sunmit_info_yyz.setOnClickListener(this);
        //人车合影
        sunmit_info_rchy = (ImageView) view.findViewById(R.id.fragment_submit_info_rchy);
        sunmit_info_rchy.setOnClickListener(this);
    }

    //初始化弹框
    private void initPopWindow() {
        //加载弹框布局
        popView = getLayoutInflater().inflate(R.layout.popwindow_layout, null);
        //创建全屏弹框
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //允许弹框超出屏幕边界
        popupWindow.setClippingEnabled(false);
        //点击外部区域
        popView.findViewById(R.id.pop_layout_view).setOnClickListener(this);
        //点击取消
        popView.findViewById(R.id.pop_layout_cancel).setOnClickListener(this);
        //弹框按钮
        pop_layout_btn = (Button) popView.findViewById(R.id.pop_layout_btn);
        pop_layout_btn.setOnClickListener(this);
        //重试按钮
        pop_layout_retry = (Button) popView.findViewById(R.id.pop_layout_retry);
        pop_layout_retry.setOnClickListener(this);
        //确定按钮
        pop_layout_ok = (Button) popView.findViewById(R.id.pop_layout_ok);
        pop_layout_ok.setOnClickListener(this);
        //弹框标题
        pop_layout_tittle = (TextView) popView.findViewById(R.id.pop_layout_tittle);
        //弹框标题内容
        pop_layout_tv = (TextView) popView.findViewById(R.id.pop_layout_tv);
        //提示内容
        pop_layout_tv2 = (TextView) popView.findViewById(R.id.pop_layout_tv2);
        //弹框示例图
        pop_layout_img = (ImageView) popView.findViewById(R.id.pop_layout_img);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //地区说明
            case R.id.fragment_submit_info_location:
                // Only shows a fixed notice about the supported region; no state changes.
                Toast.makeText(getContext(), "目前仅支持青岛地区", Toast.LENGTH_SHORT).show();
                break;
            //返回上一页
            case R.id.fragment_submit_info_back:
                // Going back is requested solely by posting this string on the default EventBus;
                // nothing here pops a back stack.
                EventBus.getDefault().post(new MessageEvent("GoSubmitInfoFragment0"));
                break;
            //提交信息
            case R.id.fragment_submit_info_btn:
                // checkParams toasts the first missing photo and returns false, so no network call
                // happens until every slot has uploaded.
                if (checkParams()){
                    // Name and ID are trimmed only for the verification call; updateForAudit reads
                    // the EditTexts again without trimming.
                    String name = personalName.getText().toString().trim();
                    String idCard = personalId.getText().toString().trim();
                    verification(name,idCard);
                }
                break;
            //选择领证日期
            case R.id.fragment_submit_info_personal_time:
                showDialog();
                break;
            //选择身份证人像面照片
            case R.id.fragment_submit_info_sfz1:
                // picType must be set before the popup opens, because the ok button uploads under
                // whatever value it holds; each slot below repeats this with its own field name,
                // title and stored file.
                picType = "didcardurl";
                showPopWindow("身份证人像面", "请按照示例图提交身份证人像面照片");
                // Called after showPopWindow; it also resets the buttons to the single select
                // button, so a pick made for another slot and never confirmed must be picked again
                // here before it can be uploaded.
                judgeImg(file_sfz1, R.mipmap.group_2);
                break;
            //选择身份证国徽面照片
            case R.id.fragment_submit_info_sfz2:
                picType = "didcardBackurl";
                showPopWindow("身份证国徽面", "请按照示例图提交身份证国徽面照片");
                judgeImg(file_sfz2, R.mipmap.group_2);
                break;
            //选择驾驶证正面照片
            case R.id.fragment_submit_info_jsz:
                picType = "driveurl";
                showPopWindow("驾驶证照片", "请按照示例图提交驾驶证正面照片（黑本）");
                judgeImg(file_jsz, R.mipmap.group_2);
                break;
            //选择行驶证正面照片
            case R.id.fragment_submit_info_xsz:
                picType = "dtravelurl";
                showPopWindow("行驶证照片", "请按照示例图提交行驶证正面照片");
                judgeImg(file_xsz, R.mipmap.group_2);
                break;
            //选择保单照片
            case R.id.fragment_submit_info_bd:
                picType = "dPolicyImg";
                showPopWindow("保单照片", "请按照示例图提保单照片");
                judgeImg(file_bd, R.mipmap.group_2);
                break;
            //选择司机资格证照片
            case R.id.fragment_submit_info_sjzgz:
                picType = "dCompetencyCardImg";
                showPopWindow("司机资格证照片", "请按照示例图提交司机资格证照片");
                judgeImg(file_sjzgz, R.mipmap.group_2);
                break;
            //选择营运证照片
            case R.id.fragment_submit_info_yyz:
                picType = "dOperationCardImg";
                showPopWindow("营运证照片", "请按照示例图提交营运证照片");
                judgeImg(file_yyz, R.mipmap.group_2);
                break;
            //选择人车合影照片
            case R.id.fragment_submit_info_rchy:
                picType = "dManAndCarImg";
                // The three-argument overload also shows the second hint line, which the
                // two-argument one hides.
                showPopWindow("人车合影", "请保证人脸清晰，且全脸再画面中", "请将车门打开");
                judgeImg(file_rchy, R.mipmap.group_2);
                break;
            //弹框点击外部区域，取消弹框
            case R.id.pop_layout_view:
                // Tapping outside or cancel only hides the popup; file and picType keep their
                // values.
                popupWindow.dismiss();
                break;
            //弹框点击取消按钮，取消弹框
            case R.id.pop_layout_cancel:
                popupWindow.dismiss();
                break;
            //弹框选择照片按钮，调取相册选择照片
            case R.id.pop_layout_btn:
                chooseImage();
                break;
            //重试按钮，跳转相册，重新选择照片
            case R.id.pop_layout_retry:
                // Retry behaves exactly like the select button: it opens the picker again and the
                // new pick replaces file.
                chooseImage();
                break;
            //确定按钮，上传当前选择的照片
            case R.id.pop_layout_ok:
                // The ok button only becomes visible through showOk, which onActivityResult calls
                // right after storing file, so file is set whenever this runs.
                if (picType.length() > 0){
                    submitPic(picType);
                }
                break;
        }
    }

    //选择领证日期框
    private void showDialog() {
        // One Calendar is reused for both picker bounds: first set to midnight at the start of the
        // lower year and snapshotted, then moved to the start of the upper year; seconds and
        // milliseconds keep the values of the current time because they are not reset.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,2000);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        // getTime returns a separate Date, so moving the calendar to the upper bound afterwards
        // leaves startDate unchanged.
        final Date startDate = calendar.getTime();

        calendar.set(Calendar.YEAR, 2021);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        final Date endDate = calendar.getTime();

        DateTimePicker.Builder builder = new DateTimePicker.Builder(getContext());
        builder.setTitle("")
                .setTextColor(0xFF999999)
                .setTitleTextColor(0xFF999999)
                .setCancelTextColor(0xFF999999)
                .setOkTextColor(0xFFF58220)
                .setSelectedTextColor(0xFF333333)
                .setKeepLastSelected(true)
                .setShowYMDHMLabel(true)
                .setShowType(DateTimePicker.ShowType.DAY);

        // handle writes the chosen day as a four-digit year, two-digit month and two-digit day
        // joined by dashes, so single-digit months and days are zero-padded, and darkens the text
        // from its hint colour; cancel leaves the text as it was.
        final DateTimePicker picker = new DateTimePicker(getContext(), new DateTimePicker.ResultHandler() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void handle(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                personalTime.setText(sdf.format(date));
                personalTime.setTextColor(0xFF333333);
            }

            @Override
            public void cancel() {
            }
        }, startDate, endDate, builder);
        // The picker opens positioned at the current moment, within the bounds given above.
        picker.show(new Date());
    }

    /**
     * 身份证验证
     * @param name
     * @param idCard
     */
    private void verification(String name, String idCard) {
        // Each call builds a new wait dialog and stores it in the field, so the callbacks below
        // and updateForAudit dismiss this call's instance.
        progressDialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.waittingdialog);
        TextView content = (TextView) progressDialog.findViewById(R.id.dialog_of_waitting_content);
        content.setText("验证中，请稍后。。。");
        progressDialog.show();
        // Uses its own Retrofit built on the ID-check base URL with a Gson converter, separate
        // from MainActivity.retrofit, which serves the driver calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.ID_CARD_CHECK)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<PersonalInfoBean> call = retrofit.create(DriverPersonalInfo.class).call(name, idCard);
        call.enqueue(new Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                if (response.body() != null) {
                    // Only status "01" counts as a pass and leads to updateForAudit; any other
                    // status shows a failure toast, and a null body shows nothing.
                    if (response.body().getStatus().equals("01")) {
                        response.body().getMsg();
                        updateForAudit();
                    } else {
                        ToastUtils.showShortToast(getContext(), "身份证验证失败");
                        progressDialog.dismiss();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
                // Reached on network or conversion errors, with the same toast as a rejected
                // status.
                ToastUtils.showShortToast(getContext(), "身份证验证失败");
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 更新个人信息
     */
    private void updateForAudit() {
        // Sends the session and driver ids from MainActivity's static fields, a fixed city string,
        // and the ID number, name and date text as the form shows them at this moment.
        MainActivity.retrofit.create(DriverUpdateForAudit.class)
                .driverUpdateForAudit(MainActivity.sessionId, MainActivity.did, "青岛市", personalId.getText().toString(), personalName.getText().toString(), personalTime.getText().toString())
                .enqueue(new Callback<DriverUpdateForAuditBean>() {
                    @Override
                    public void onResponse(Call<DriverUpdateForAuditBean> call, Response<DriverUpdateForAuditBean> response) {
                        DriverUpdateForAuditBean driverUpdateForAuditBean = response.body();
                        // A null body, such as from a response the converter could not fill,
                        // counts as a failed submit.
                        if (driverUpdateForAuditBean == null) {
                            ToastUtils.showShortToast(getContext(), "提交失败");
                            progressDialog.dismiss();
                            return;
                        }
                        int ret = driverUpdateForAuditBean.getRet();
                        String msg = driverUpdateForAuditBean.getMsg();
                        // Only ret 200 moves on, by posting the WaitForAuditFragment message; the
                        // server's msg is shown as a toast for every non-null body, success or
                        // not.
                        if (200 == ret) {
                            EventBus.getDefault().post(new MessageEvent("WaitForAuditFragment"));
                        }
                        ToastUtils.showShortToast(getActivity(), msg);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<DriverUpdateForAuditBean> call, Throwable t) {
                        ToastUtils.showShortToast(getContext(), "提交失败");
                        progressDialog.dismiss();
                    }
                });
    }

    //将上传成功的照片显示到对应位置
    private void intentImage() {
        // The popup title still holds the slot's text because showPopWindow set it when the slot
        // was tapped; it decides which field receives file and which slot view Glide draws into.
        String type = pop_layout_tittle.getText().toString();
        switch (type) {
            case "身份证人像面":
                file_sfz1 = file;
                Glide.with(this).load(file_sfz1).into(sunmit_info_sfz1);
                break;
            case "身份证国徽面":
                file_sfz2 = file;
                Glide.with(this).load(file_sfz2).into(sunmit_info_sfz2);
                break;
            case "驾驶证照片":
                file_jsz = file;
                Glide.with(this).load(file_jsz).into(sunmit_info_jsz);
                break;
            case "行驶证照片":
                file_xsz = file;
                Glide.with(this).load(file_xsz).into(sunmit_info_xsz);
                break;
            case "保单照片":
                file_bd = file;
                Glide.with(this).load(file_bd).into(sunmit_info_bd);
                break;
            case "司机资格证照片":
                file_sjzgz = file;
                Glide.with(this).load(file_sjzgz).into(sunmit_info_sjzgz);
                break;
            case "营运证照片":
                file_yyz = file;
                Glide.with(this).load(file_yyz).into(sunmit_info_yyz);
                break;
            case "人车合影":
                file_rchy = file;
                Glide.with(this).load(file_rchy).into(sunmit_info_rchy);
                break;
        }
    }

    /**
     * 照片上传
     * @param driverPicName
     */
    private void submitPic(String driverPicName) {
        // This local dialog shadows the progressDialog field, so the upload's spinner is
        // independent of the verification dialog, and touching outside it does not close it.
        Dialog progressDialog = new ProgressDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The chosen file goes out as a multipart part named driverPic, with its own file name and
        // an image/jpg type, while the slot's field name travels as a separate argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("driverPic", file.getName(), requestFile);
        MainActivity.retrofit.create(DriverInfoPicUpdate.class)
                .driverInfoPicUpdate(MainActivity.sessionId, MainActivity.did, part, driverPicName)
                .enqueue(new Callback<DriverInfoPicUpdateBean>() {
                    @Override
                    public void onResponse(Call<DriverInfoPicUpdateBean> call, Response<DriverInfoPicUpdateBean> response) {
                        DriverInfoPicUpdateBean driverInfoPicUpdateBean = response.body();
                        if (driverInfoPicUpdateBean == null) {
                            ToastUtils.showShortToast(getContext(), "提交失败");
                            progressDialog.dismiss();
                            return;
                        }
                        int ret = driverInfoPicUpdateBean.getRet();
                        String msg = driverInfoPicUpdateBean.getMsg();
                        // On ret 200 the popup closes, intentImage stores and shows the file,
                        // showBtn resets the buttons for the next opening, and setParams marks the
                        // slot done for checkParams; any other ret leaves the popup open with
                        // retry and ok still offered.
                        if (200 == ret) {
                            popupWindow.dismiss();
                            intentImage();
                            showBtn();
                            setParams(driverPicName);
                        } else {
                            ToastUtils.showShortToast(getActivity(), msg);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<DriverInfoPicUpdateBean> call, Throwable t) {
                        ToastUtils.showShortToast(getContext(), "提交失败");
                        progressDialog.dismiss();
                    }
                });
    }

    //判断当前页面图片内容，如果没有则展示示例图
    private void judgeImg(File file_a, int showId) {
        // Always resets to the single select button first, then previews the slot's last uploaded
        // file if there is one, otherwise the given sample drawable.
        showBtn();
        if (file_a != null) {
            Glide.with(getActivity()).load(file_a).into(pop_layout_img);
        } else {
            pop_layout_img.setImageResource(showId);
        }
    }

    //展示选择按钮
    private void showBtn() {
        pop_layout_btn.setVisibility(View.VISIBLE);
        pop_layout_retry.setVisibility(View.GONE);
        pop_layout_ok.setVisibility(View.GONE);
    }

    //展示重选和确定按钮
    private void showOk() {
        pop_layout_btn.setVisibility(View.GONE);
        pop_layout_retry.setVisibility(View.VISIBLE);
        pop_layout_ok.setVisibility(View.VISIBLE);
    }

    //从底部展示弹框
    private void showPopWindow(String tittle, String text) {
        // Hides the second hint line, which the three-argument overload may have left visible in
        // the shared popup view.
        pop_layout_tv2.setVisibility(View.GONE);
        pop_layout_tittle.setText(tittle);
        pop_layout_tv.setText(text);
        //适配有或者无虚拟导航栏的手机
        if ("SCL-TL00".equals(SystemUtil.getSystemModel())) {
            popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(this.popView, Gravity.BOTTOM, 0, NavBarUtils.getNavigationBarHeight(getActivity()));
        }

    }

    //从底部展示弹框，内容多行
    private void showPopWindow(String tittle, String text, String text2) {
        pop_layout_tv2.setVisibility(View.VISIBLE);
        pop_layout_tv2.setText(text2);
        pop_layout_tittle.setText(tittle);
        pop_layout_tv.setText(text);
        // Same placement rule as the two-argument overload.
        if ("SCL-TL00".equals(SystemUtil.getSystemModel())) {
            popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        } else {
            //适配有或者无虚拟导航栏的手机
            popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, NavBarUtils.getNavigationBarHeight(getActivity()));
        }
    }

    /**
     * 第三方图片选择器配置
     */
    private void initISNav() {
        // ISNav is a singleton, so this loader is set globally each time the view is created; it
        // only hands each path to Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    /**
     * 跳转图片选择
     */
    private void chooseImage() {
        // Allows at most one picture and offers a camera entry; onActivityResult reads only the
        // first returned path.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .btnBgColor(getResources().getColor(R.color.colorAccent))
                .btnTextColor(Color.WHITE)
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                .backResId(R.mipmap.back_ic)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorAccent))
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * 照片选择后解析选中结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on this fragment's request code, an OK result and a non-null intent, so a
        // cancelled pick leaves file and the buttons untouched.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && intent != null) {
            // The picker returns paths under "result"; the first becomes file, is previewed in the
            // popup and switches the buttons to retry and ok.
            List<String> pathList = intent.getStringArrayListExtra("result");
            file = new File(pathList.get(0));
            Log.e("TAG", "onActivityResult: " + file);
            Glide.with(this).load(file).into(pop_layout_img);
            showOk();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and focused to receive key events;
        // requireNonNull throws if onResume runs without a view.
        Objects.requireNonNull(getView()).setFocusableInTouchMode(true);
        getView().requestFocus();
        //点击返回键时关闭弹框
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is acted on at key release and consumed only to close an open popup;
                // otherwise returning false lets the host handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView>>>>>>>>>yes");
    }

    /**
     * Checks the eight upload flags in form order and reports only the first missing one; the
     * flags are set solely by setParams after a successful upload and are never cleared here.
     */
    private boolean checkParams(){
        if (!cardFront) {
            ToastUtils.showShortToast(getActivity(), "身份证正面照没有上传");
            return false;
        }
        if (!cardBack) {
            ToastUtils.showShortToast(getActivity(), "身份证背面照没有上传");
            return false;
        }
        if (!drivingLicence) {
            ToastUtils.showShortToast(getActivity(), "驾驶证照片没有上传");
            return false;
        }
        if (!drivingCertificate) {
            ToastUtils.showShortToast(getActivity(), "行驶证照片没有上传");
            return false;
        }
        if (!insurance) {
            ToastUtils.showShortToast(getActivity(), "保单照片没有上传");
            return false;
        }
        if (!certification) {
            ToastUtils.showShortToast(getActivity(), "资格证照片没有上传");
            return false;
        }
        if (!license) {
            ToastUtils.showShortToast(getActivity(), "营运证照片没有上传");
            return false;
        }
        if (!photo) {
            ToastUtils.showShortToast(getActivity(), "人车合影没有上传");
            return false;
        }
        return true;
    }

    private void setParams(String driverPicName){
        // Maps a server field name to its flag; these strings must match the picType values set in
        // onClick, and an unknown name changes nothing.
        switch (driverPicName) {
            case "didcardurl":
                cardFront  = true;
                break;
            case "didcardBackurl":
                cardBack = true;
                break;
            case "driveurl":
                drivingLicence = true;
                break;
            case "dtravelurl":
                drivingCertificate = true;
                break;
            case "dPolicyImg":
                insurance = true;
                break;
            case "dCompetencyCardImg":
                certification = true;
                break;
            case "dOperationCardImg":
                license = true;
                break;
            case "dManAndCarImg":
                photo = true;
                break;
        }
    }
}
