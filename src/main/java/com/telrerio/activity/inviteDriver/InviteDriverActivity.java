/*
 * Shows the driver-invitation screen: onCreate binds the views and sends one Retrofit request, and
 * the response fills in the reward texts, the rules, a QR-code bitmap of the share link and the
 * UMWeb share object. The click handler reads that shared state. The share button opens the share
 * panel only once web exists, and the QR button shows a dialog only once bitmap exists.
 * Long-pressing the QR image writes it to external storage through saveBitmap. Share results come
 * back through onActivityResult to shareListener, and the total-reward text opens
 * InvitePersonListActivity in driver mode.
 */
package com.telrerio.activity.inviteDriver;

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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.InviterDriverBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.InviteDriver;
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

public class InviteDriverActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = InviteDriverActivity.class.getSimpleName();
    private Button friendsBtn,qrCodeBtn;
    private ImageView back;
    /**
     * bitmap stays null until the info request succeeds, and onClick checks for null before
     * opening the QR dialog; logoBitmap is decoded once in initView and drawn into the QR code.
     */
    private Bitmap bitmap,logoBitmap;
    private TextView moneyText,totalMoenyText,rulesText,text2;
    private RelativeLayout moneyLayout;
    private LinearLayout progress;
    /**
     * Built only in the successful branch of getInviterDriverInfo, so it stays null while the
     * request is pending or after it fails, and the share button then shows a toast.
     */
    private UMWeb web;
    private String shareUrl,shareTitle,shareContent,sharePicUrl;
    /**
     * Requested together on the QR click, although that click only checks the write permission
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int REQUEST_PERMISSION_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_driver);
        initView();
        getInviterDriverInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up every view and registers this activity as the click listener for back, both buttons
     * and the total-reward text, so all four are routed through the one switch in onClick.
     */
    private void initView() {
        moneyLayout = (RelativeLayout) findViewById(R.id.money_layout);
        moneyText = (TextView) findViewById(R.id.invite_money);
        totalMoenyText = (TextView) findViewById(R.id.invite_total_money);
        rulesText = (TextView) findViewById(R.id.invite_rule_of);
        friendsBtn = (Button) findViewById(R.id.invite_friends_btn);
        qrCodeBtn = (Button) findViewById(R.id.invite_qrCode_btn);
        back = (ImageView) findViewById(R.id.invite_driver_back);
        progress = (LinearLayout) findViewById(R.id.invite_driver_progress);
        text2 = (TextView)findViewById(R.id.invite_money_text2);
        // The HTML entity renders as the currency sign shown beside the reward amount.
        text2.setText(Html.fromHtml("&yen"));

        back.setOnClickListener(this);
        friendsBtn.setOnClickListener(this);
        qrCodeBtn.setOnClickListener(this);
        totalMoenyText.setOnClickListener(this);

        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zz_launcher);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shareListener receives the outcome of the
        // share screens the SDK launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_driver_back:
                finish();
                break;
            case R.id.invite_friends_btn:
                if (web == null) {
                    ToastUtils.showShortToast(this,"信息加载失败。");
                    break;
                }
                // The display list limits the panel to three platforms, and the result of each
                // share goes to shareListener.
                new ShareAction(InviteDriverActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                        .setCallback(shareListener).open();
                break;
            case R.id.invite_qrCode_btn:
                // Only checked above SDK 21. requestPermissions is asynchronous, so in the same
                // click the code goes on to show the dialog whatever the user answers.
                if (Build.VERSION.SDK_INT > 21) {

                    int permission = ActivityCompat.checkSelfPermission(this,
                            "android.permission.WRITE_EXTERNAL_STORAGE");

                    if (permission != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                                REQUEST_PERMISSION_CODE);

                    }
                }
                if (bitmap!=null){
                    BaseDialog bd = new BaseDialog(this, R.style.MyDialogStyle,R.layout.invite_qrcode_dialog_layout);
                    ImageView imageView = (ImageView) bd.findViewById(R.id.qrcode_image);
                    imageView.setImageBitmap(bitmap);
                    // Returning false leaves the long press unconsumed; saveBitmap runs on every
                    // long press and replaces the previous file.
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            saveBitmap(bitmap);
                            return false;
                        }
                    });
                    bd.show();
                }else {
                    ToastUtils.showShortToast(this,"二维码生成失败，请稍后重试。");
                }

                break;
            case R.id.invite_total_money:
                // InvitePersonListActivity treats any type other than "passenger" as driver mode,
                // so "driver" selects the driver title and the second endpoint.
                Intent intent = new Intent(this,InvitePersonListActivity.class);
                intent.putExtra("type","driver");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //分享的回调函数
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {}
        @Override
        public void onResult(SHARE_MEDIA platform) {}
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InviteDriverActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InviteDriverActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds a fresh Retrofit client on each call and sends the session id and driver id as a
     * string. Retrofit delivers the callbacks on the main thread, which is why they can touch
     * views directly. Every outcome, including a non-200 ret, an unsuccessful HTTP status and a
     * network failure, hides the progress layout, and only the ret 200 path fills the fields that
     * onClick depends on.
     */
    private void getInviterDriverInfo(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "app/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        InviteDriver inviteDriver = retrofit.create(InviteDriver.class);
        Call<InviterDriverBean> caller = inviteDriver.call(MainActivity.sessionId,String.valueOf(MainActivity.did));
        caller.enqueue(new Callback<InviterDriverBean>() {
            @Override
            public void onResponse(Call<InviterDriverBean> call, Response<InviterDriverBean> response) {
                if (response.isSuccessful()){
                    InviterDriverBean bean = response.body();
                    if (bean.getRet()==200){
                        progress.setVisibility(View.GONE);
                        int money = bean.getData().getDatabody().getRewardConfig().getMoney();
                        int totalMoney = bean.getData().getDatabody().getRewardConfig().getMoneyCount();
                        // Strips the break tags before display, so on N and later the rest of the
                        // markup is parsed compactly, while older versions show the text with any
                        // remaining tags as typed.
                        String rules = bean.getData().getDatabody().getRewardConfig().getRegulation().replace("<br/>","");
                        moneyText.setText(""+money);
                        totalMoenyText.setText("已累计获得\n"+totalMoney+"元奖励");
                        // The driver id is appended as a query parameter, so a hyperlink H with
                        // did 42 becomes H?did=42. The same URL is both encoded into the QR code
                        // and shared.
                        shareUrl = bean.getData().getDatabody().getRewardConfig().getHyperlink()+"?did="+MainActivity.did;
                        shareTitle = bean.getData().getDatabody().getRewardConfig().getShareTitle();
                        sharePicUrl = bean.getData().getDatabody().getRewardConfig().getSharePicUrl();
                        shareContent = bean.getData().getDatabody().getRewardConfig().getShareContent();
                        Log.e(TAG,"rules:  "+rules);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rulesText.setText(Html.fromHtml(rules,Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            rulesText.setText(rules);

                        }
                        // The QR code encodes the share URL, and the launcher logo from initView
                        // is passed in with a 0.2 factor.
                        bitmap = QRCodeBitmap.createQRCodeBitmap(shareUrl, 176, 176, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, logoBitmap,0.2F);
                        web = new UMWeb(shareUrl);
                        web.setTitle(shareTitle);//标题
                        web.setThumb(new UMImage(InviteDriverActivity.this,sharePicUrl));  //缩略图
                        web.setDescription(shareContent);//描述
                    }else {
                        ToastUtils.showShortToast(InviteDriverActivity.this,"信息加载失败。");
                        progress.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShortToast(InviteDriverActivity.this,"信息加载失败。");
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<InviterDriverBean> call, Throwable t) {
                ToastUtils.showShortToast(InviteDriverActivity.this,"信息加载失败。");
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the absolute-style path it wrote, or an empty string after an IOException, which
     * also shows a failure toast.
     */
    public String saveBitmap(Bitmap b) {
        try {
            //获取外部存储目录
            String path = Environment.getExternalStorageDirectory().getPath();
            File file1 = new File(path);
            // Every file in the storage root whose name ends with the fixed suffix is deleted
            // first, so only one saved QR image is kept there.
            File[] files = file1.listFiles();
            // listFiles() is null when the directory can't be read
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file2 = files[i];
                    String name = file2.getName();
                    if (name.endsWith("二维码.png")) {
                        file2.delete();
                    }
                }
            }
            String fileName = path + "/二维码.png";
            File newFile = new File(fileName);
            FileOutputStream fos;
            fos = new FileOutputStream(newFile);
            // The PNG format is lossless, so the quality argument of 100 does not change the
            // output.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Registers the image with the media store and then broadcasts a scan of the written
            // file, so the image shows up in gallery apps.
            MediaStore.Images.Media.insertImage(getContentResolver(), newFile.getAbsolutePath(), "二维码.png", null);
            Uri data = Uri.fromFile(newFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
            sendBroadcast(intent);
            Toast.makeText(InviteDriverActivity.this, "二维码已保存至手机根目录下", Toast.LENGTH_SHORT).show();
            return fileName;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(InviteDriverActivity.this, "二维码保存失败", Toast.LENGTH_SHORT).show();
        }
        return "";
    }


}
