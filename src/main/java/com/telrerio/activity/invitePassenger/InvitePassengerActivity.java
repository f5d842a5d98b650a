/*
 * Shows the passenger invitation page. On creation it binds the views, then fetches the invite
 * reward details with a single Retrofit call. That call's callback fills the slogans, amounts and
 * rules, and stores in fields the share link, a QR code bitmap built from it and a Umeng web share
 * object. The click handler reads those fields, so sharing and the QR dialog only work once a
 * successful response has arrived. Long-pressing the QR image writes it as a PNG to the external
 * storage root and registers it with the media store. The progress layout is hidden on every
 * outcome of the request.
 */
package com.telrerio.activity.invitePassenger;

import com.telrerio.interfaces.NetConfig;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telrerio.activity.BaseActivity;
import com.telrerio.activity.inviteDriver.InvitePersonListActivity;
import com.telrerio.bean.InvitePassengerBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.InvitePassenger;
import com.telrerio.others.BaseDialog;
import com.telrerio.utils.QRCodeBitmap;
import com.telrerio.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles its own clicks. The fields from shareUrl down to web stay null until the load callback
 * succeeds.
 */
public class InvitePassengerActivity extends BaseActivity implements View.OnClickListener {
    // 返回键
    private ImageView back;
    // 标语1
    private TextView title1;
    // 标语2
    private TextView title2;
    // 大金额
    private TextView money1;
    // 已获得金额
    private TextView moneys;
    // 一起分享
    private Button friends;
    // 二维码
    private Button qrCodeBtn;
    // 二维码地址
    private String shareUrl;
    // 分享图标地址
    private String sharePicUrl;
    // 分享内容
    private String shareContent;
    // 分享标题
    private String shareTitle;
    // 邀请规则
    private TextView ruleOf;
    // 进度条
    private LinearLayout progress;
    // logo
    private Bitmap logoBitmap;
    // 二维码
    private Bitmap bitmap;
    // 友盟网页
    private UMWeb web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_passenger);
        // initView must run before initData, because the callback writes into these views and
        // passes logoBitmap to the QR code builder.
        initView();
        initData();
    }

    private void initData() {
        // 获取数据
        getInviterPassengerInfo();
    }

    private void initView() {
        back = this.findViewById(R.id.invite_passenger_back);
        title1 = this.findViewById(R.id.invite_passenger_title1);
        title2 = this.findViewById(R.id.invite_passenger_title2);
        money1 = this.findViewById(R.id.invite_passenger_invite_money);
        moneys = this.findViewById(R.id.invite_passenger_invite_moneys);
        friends = this.findViewById(R.id.invite_passenger_invite_fridengs);
        qrCodeBtn = this.findViewById(R.id.invite_passenger_invite_qrCodeBtn);
        ruleOf = this.findViewById(R.id.invite_passenger_rule_of);
        progress = this.findViewById(R.id.invite_passenger_progress);

        friends.setOnClickListener(this);
        qrCodeBtn.setOnClickListener(this);
        moneys.setOnClickListener(this);
        back.setOnClickListener(this);

        // Decoded once here so the QR code built in the response callback can include it.
        logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.zz_passenger);
    }

    /**
     * Rebuilds the view's current text and applies a colour span and a relative size span over the
     * range from start up to but not including end. Callers must set the text first, since the
     * offsets are measured against whatever getText returns. For example, a proportion of 1.5f
     * draws that range at 1.5 times the view's text size.
     */
    private void spanTextView(TextView mTextView,int start,int end,float proportion,String color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTextView.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableStringBuilder);
    }

    // 邀请乘客
    private void getInviterPassengerInfo() {
        // Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "rideapp/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Passes the session id and did, as a string. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callback can touch the views directly.
        InvitePassenger inviteDriver = retrofit.create(InvitePassenger.class);
        Call<InvitePassengerBean> call = inviteDriver.call(MainActivity.sessionId, String.valueOf(MainActivity.did));

        call.enqueue(new Callback<InvitePassengerBean>() {
            @Override
            public void onResponse(Call<InvitePassengerBean> call, Response<InvitePassengerBean> response) {
                // A non-2xx HTTP status and a body ret other than 200 both end like a network
                // failure: a toast, hidden progress, and web and bitmap left null.
                if(response.isSuccessful()) {
                    InvitePassengerBean body = response.body();
                    if (body.getRet() == 200) {
                        progress.setVisibility(View.GONE);
                        // 获得金额
                        String sumreward = String.valueOf(body.getData().getDatabody().getSumreward());
                        // Keeps only the integer part of the text form. For example, a sumreward
                        // of 20.0 becomes "20.0" and then "20".
                        sumreward = sumreward.substring(0, sumreward.indexOf("."));
                        // 每次邀请奖励金额
                        String money = body.getData().getDatabody().getMoney();
                        // 累积获得奖励
                        int moneyCount = body.getData().getDatabody().getMoneyCount();
                        // 规则
                        String regulation = body.getData().getDatabody().getRegulation();
                        // The rule text uses the literal characters "/r/n" as separators rather
                        // than escape sequences, so they are turned into real newlines before
                        // display.
                        regulation = regulation.replace("/r/n", "\n");
                        // 标语样式
                        String style = body.getData().getDatabody().getRewardtype();

                        title1.setText("分享派发" + sumreward + "元注册礼包");
                        // A rewardtype of "0" selects the cash wording; any other value falls into
                        // the points wording.
                        if (style.equals("0")) {
                            // 拿红包样式
                            // 文本
                            title2.setText("拿" + money + "元奖励 多邀多得");
                            money1.setText(Html.fromHtml("&yen") + money);
                            moneys.setText("已累计获得" + moneyCount + "元奖励");
                            // 样式
                            spanTextView(title1, 4, 4 + sumreward.length(), 1.5f, "#FFFFD700");
                            // Index 1 skips the single leading character, so the span covers just
                            // the money text. For money "5" it runs from 1 to 2.
                            spanTextView(title2, 1, 1 + money.length(), 1.5f, "#FFFFD700");
                            // Starts at 1 to leave the first character unstyled and runs to the
                            // end of the text, enlarging the amount 2.5 times in red.
                            spanTextView(money1, 1, money1.getText().toString().length(), 2.5f, "#FFE30D38");
                        } else {
                            // 拿积分样式
                            // 文本
                            title2.setText("拿" + money + "积分奖励 多邀多得");
                            money1.setText(money + "积分");
                            moneys.setText("已累计获得" + moneyCount + "积分奖励");
                            // 样式
                            spanTextView(title1, 4, 4 + sumreward.length(), 1.5f, "#FFFFD700");
                            spanTextView(title2, 1, 1 + money.length(), 1.5f, "#FFFFD700");
                            // Here the amount comes first, so the span runs from 0 over money's
                            // length and leaves the points suffix at normal size.
                            spanTextView(money1, 0, money.length(), 2.5f, "#FFE30D38");
                        }

                        // 分享地址
                        shareUrl = NetConfig.SERVER + "rideapp/" + body.getData().getDatabody().getHyperlink() + "?did=" + MainActivity.did;
                        shareTitle = body.getData().getDatabody().getShareTitle();
                        // 分享图标地址
                        sharePicUrl = NetConfig.SERVER + "rideapp/" + body.getData().getDatabody().getShareUrl();
                        shareContent = body.getData().getDatabody().getShareContent();

                        ruleOf.setText(regulation);

                        // 生成二维码
                        bitmap = QRCodeBitmap.createQRCodeBitmap(shareUrl, 176, 176, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, logoBitmap, 0.2F);
                        // The QR code above and this web object both encode shareUrl, which
                        // carries did as a query parameter, so scanning and sharing lead to the
                        // same link. The thumbnail comes from sharePicUrl, built from the
                        // response's shareUrl field rather than from the link.
                        web = new UMWeb(shareUrl);
                        web.setTitle(shareTitle);
                        web.setThumb(new UMImage(InvitePassengerActivity.this, sharePicUrl));
                        web.setDescription(shareContent);
                    } else {
                        ToastUtils.showShortToast(InvitePassengerActivity.this, "信息加载失败。");
                        progress.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShortToast(InvitePassengerActivity.this, "信息加载失败。");
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<InvitePassengerBean> call, Throwable t) {
                ToastUtils.showShortToast(InvitePassengerActivity.this, "信息加载失败。");
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each of the four views given this listener in initView maps to one case.
        switch (v.getId()) {
            case R.id.invite_passenger_back:
                this.finish();
                break;
            case R.id.invite_passenger_invite_fridengs:
                // web is non-null only after a successful load, so a tap before the response
                // arrives, or after a failed one, shows a retry toast instead of sharing.
                if (web == null) {
                    ToastUtils.showShortToast(InvitePassengerActivity.this, "信息加载失败，请稍后重试。");
                    break;
                }
                // Opens the share panel limited to the WEIXIN and WEIXIN_CIRCLE targets, with
                // outcomes reported to shareListener.
                new ShareAction(InvitePassengerActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.invite_passenger_invite_moneys:
                Intent intent = new Intent(InvitePassengerActivity.this, InvitePersonListActivity.class);
                intent.putExtra("type", "passenger");
                startActivity(intent);
                break;
            case R.id.invite_passenger_invite_qrCodeBtn:
                // 申请存储权限
                if(Build.VERSION.SDK_INT > 21) {
                    // The storage permission is checked only on API levels above 21. The request
                    // is asynchronous, so the code below runs at once, whatever the user later
                    // answers.
                    if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(InvitePassengerActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                    }
                }
                // bitmap stays null until a successful load, so the dialog is built only when a QR
                // code exists.
                if (bitmap != null) {
                    // 获取二维码
                    final BaseDialog qrCodeDialog = new BaseDialog(InvitePassengerActivity.this, R.style.MyDialogStyle, R.layout.invite_passenger_dialog_layout);
                    ImageView qrCode = qrCodeDialog.findViewById(R.id.passenger_qrcode_image);
                    qrCode.setImageBitmap(bitmap);
                    // 保存图片
                    qrCode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Each long press calls saveBitmap, which writes to the same fixed
                            // file name every time.
                            InvitePassengerActivity.this.saveBitmap(bitmap);
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                    qrCodeDialog.show();
                } else
                    ToastUtils.showShortToast(InvitePassengerActivity.this, "二维码生成失败，请稍后重试。");

                break;
            default:
                break;
        }
    }

    // 保存图片
    public String saveBitmap(Bitmap bitmap) {
        // Writes the bitmap to a fixed file in the external storage root and returns its path, or
        // an empty string if an IOException occurs. Before writing, it deletes every file in the
        // root whose name ends with the QR file name, so repeated saves leave one such file there.
        File file;
        try{
            String phoneStoragePath = Environment.getExternalStorageDirectory().getPath();
            File imFile = new File(phoneStoragePath);
            File[] files = imFile.listFiles();
            // 循环删除已保存的二维码图片
            if (files != null) {
                for(int i=0;i < files.length; i++){
                    File f = files[i];
                    if(f.getName().endsWith("二维码.png")){
                        f.delete();
                    }
                }
            }
            // 文件名前缀
            String freFileName = "二维码";
            // 保存路径
            phoneStoragePath = phoneStoragePath + "/" + freFileName + ".png";
            file = new File(phoneStoragePath);
            FileOutputStream out;
            out = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // 保存图片后发送广播通知更新数据库
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), freFileName + ".png", null);
            // The scan broadcast carries the file URI, so the media scanner indexes the newly
            // written file.
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(InvitePassengerActivity.this, "二维码已保存至手机根目录下", Toast.LENGTH_SHORT).show();
            return phoneStoragePath;
        }catch (IOException e){
            e.printStackTrace();
            Toast.makeText(InvitePassengerActivity.this, "二维码保存失败", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Both read and write storage permissions are requested together under code 1, while the check
     * in onClick tests only the write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int REQUEST_PERMISSION_CODE = 1;

    /**
     * Share start and success do nothing. An error shows the exception message and a cancel shows
     * a notice, both as long toasts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(InvitePassengerActivity.this,"失败" + throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(InvitePassengerActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };
}
