package com.telrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.INSERVFragment;
import com.telrerio.fragment.LoginFragment;
import com.telrerio.fragment.MainFragment;
import com.telrerio.test.AppRunner;
import com.telrerio.utils.MD5Utils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import server.StandInServer;

/**
 * Base of the app's tests: the stand-in server back at its seed, the app's static state cleared,
 * and helpers to wait for the main thread and to read screens.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

    /** The seeded driver (did 1) and the banned one. */
    protected static final String DRIVER_PHONE = "13800000001";
    protected static final String BANNED_PHONE = "13800000002";

    static {
        hostIsAPhone();
    }

    protected final StandInServer server = AppRunner.server();
    protected Application app;

    @Before
    public void resetApp() throws Exception {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        setStatic(SharedPreferencesUtils.class, "sp", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(ToastUtils.class, "toast", null);
        MainActivity.sessionId = "";
        MainActivity.did = 0;
        MainActivity.dName = "";
        MainActivity.rideorderid = "";
        MainActivity.adCode = "0";
        MainFragment.popwindow = null;
        INSERVFragment.osid = 0;
        LoginFragment.isOnLoginFragment = false;
        System.clearProperty("telrerio.rpsdk.audit");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @After
    public void stopPush() {
        JPushInterface.deleteAlias(app, 0);
        // Its answer comes back on the main looper: in this test, not at the start of the next one.
        waitFor("the alias removal", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> i.getIntExtra(JPushInterface.EXTRA_SEQUENCE, -1) == 0));
        // So do the answers to requests still in flight.
        waitFor("the last answers", () -> server.quietMillis() > 300);
    }

    /**
     * The host is a phone here: Retrofit picks its Android platform (call results delivered on the
     * main thread, as on a device) by the VM's name, read once when it loads.
     */
    static void hostIsAPhone() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper's clock run for the given time. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A session on the stand-in for the phone, kept in the prefs as the login page keeps it. */
    protected void loggedIn(String phone) throws Exception {
        call("POST", "service/utils/endsms.ssm?phoneNum=" + phone + "&sign=" + MD5Utils.md5(phone + "YOUR_SMS_SIGN_KEY"));
        String code = server.smsCode(phone);
        String answer = call("POST", "service/utils/smsLogin.ssm?phoneNum=" + phone + "&identifyCode=" + code
                + "&sign=" + MD5Utils.md5(code + "YOUR_SMS_SIGN_KEY") + "&userType=1&uscode=2233&deviceType=1");
        org.json.JSONObject body = new org.json.JSONObject(answer).getJSONObject("data").getJSONObject("Databody");
        SharedPreferencesUtils.setStringValue(app, "sessionId", body.getString("sessionID"));
        SharedPreferencesUtils.setStringValue(app, "did", String.valueOf(body.getInt("did")));
    }

    /** MainActivity past its welcome page. */
    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the welcome page to end", () -> visible(main) != null
                && !visible(main).getClass().getSimpleName().equals("WelcomeFragment"));
        return main;
    }

    /** MainActivity with a kept session, once the driver's info has come (the drawer shows his name). */
    protected MainActivity mainOf(String phone) throws Exception {
        loggedIn(phone);
        MainActivity main = startMain();
        TextView name = main.findViewById(R.id.main_drawer_name);
        waitFor("the driver's info", () -> !"司机".contentEquals(name.getText()));
        return main;
    }

    /** Logs in on the login page as a driver does: phone, SMS code from the stand-in, agreement. */
    protected void logInOnScreen(MainActivity main, String phone, String code) {
        ((EditText) main.findViewById(R.id.fragment_login_sjh_et)).setText(phone);
        main.findViewById(R.id.fragment_login_get_yzm).performClick();
        TextView getCode = main.findViewById(R.id.fragment_login_get_yzm);
        waitFor("the SMS code", () -> server.smsCode(phone) != null && getCode.getText().toString().endsWith("秒再次获取"));
        ((EditText) main.findViewById(R.id.fragment_login_yzm_et)).setText(code == null ? server.smsCode(phone) : code);
        ((CheckBox) main.findViewById(R.id.fragment_login_cb)).setChecked(true);
        main.findViewById(R.id.fragment_login_tv).performClick();
    }

    /** The driver's home page, logged in on the login page (so the push alias is set too). */
    protected MainActivity homeOf(String phone) {
        MainActivity main = startMain();
        logInOnScreen(main, phone, null);
        waitFor("the home page", () -> visible(main) instanceof MainFragment);
        return main;
    }

    /** A pull-up at the end of the list, inside its refresh layout: asks for the next page. */
    protected static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        drag((View) list.getParent(), -600);
    }

    /** The trip page's main button, as the driver taps it (it ignores taps within 0.5 s). */
    protected static void tapTripButton(Activity main) throws InterruptedException {
        Thread.sleep(600);
        main.findViewById(R.id.fragment_inserv_btn).performClick();
    }

    /** A finger drag on the view, from its top by dy pixels (negative: upwards from its bottom). */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger tap on the view at height y. */
    protected static void tapAt(View view, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The showing dialog that holds the view, or null. */
    protected static Dialog dialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** The next activity of the class that the app started (others before it are passed over), created as the
     *  system would create it. */
    protected <T extends Activity> T opened(Class<T> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** MainActivity started again: being singleTask, the running one gets the intent. */
    protected void backTo(MainActivity main) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
    }

    /** The visible page of MainActivity's container. */
    protected static Fragment visible(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The texts shown on the activity's screen. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** An HTTP request to the stand-in server (its /standin/ paths or the app's paths). */
    protected String call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
