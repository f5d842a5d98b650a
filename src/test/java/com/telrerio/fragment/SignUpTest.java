/*
 * Walks driver 4, registered but not audited yet, through the join page, the requirements page,
 * eight photo uploads and the personal form. It then checks the driver's record on the server.
 * form() must run first because it sets main, which photos(), pick() and fill() all use. pick()
 * drives the image selector's own activity: it builds that activity from the intent the app
 * started, clicks the new file's row and confirms. It then feeds the selector's result back to
 * main. find and byText search a view tree depth first and return the first match.
 */
package com.telrerio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.State;

/** A registered driver not audited yet signs up (join us -> requirements -> submit -> wait). */
public class SignUpTest extends AppTest {

    /**
     * Phone of the driver that driver() reads back; the assertions only observe the submission if
     * both are the same driver.
     */
    private static final String PHONE = "13800000004";
    /**
     * The eight upload slots in upload order. After slot i, photos() expects the server to hold
     * exactly i + 1 pictures. The first slot is the ID-card front, whose absence is the first
     * refusal when nothing was uploaded.
     */
    private static final int[] SLOTS = {R.id.fragment_submit_info_sfz1, R.id.fragment_submit_info_sfz2,
            R.id.fragment_submit_info_jsz, R.id.fragment_submit_info_xsz, R.id.fragment_submit_info_bd,
            R.id.fragment_submit_info_sjzgz, R.id.fragment_submit_info_yyz, R.id.fragment_submit_info_rchy};

    private MainActivity main;

    private State.Driver driver() {
        // Read from the server's state on every call, so waits and assertions see the latest
        // record.
        return server.state().driver(4);
    }

    /** The sign-up form, reached from the program's start as the driver reaches it. */
    private void form() throws Exception {
        // The session exists before the activity starts, so startMain opens straight on the join
        // (auditing) page instead of login.
        loggedIn(PHONE);
        main = startMain();
        waitFor("the join page", () -> visible(main) instanceof AuditingFragment);
        assertEquals(server.url() + "example/file/registerguide/drgFAQurl.html",
                shadowOf((WebView) main.findViewById(R.id.fragment_auditing_webview)).getLastLoadedUrl());
        main.findViewById(R.id.fragment_auditing_join_us).performClick();
        assertTrue(visible(main) instanceof GoSubmitInfoFragment);
        main.findViewById(R.id.fragment_go_sunmit_info_btn).performClick();
        assertTrue(visible(main) instanceof SubmitInfoFragment);
    }

    /** The eight photos, each picked on the image selector's screen and uploaded. */
    private void photos() throws Exception {
        for (int i = 0; i < SLOTS.length; i++) {
            // Each file gets its own name so the selector lists a distinct new row per slot.
            View pop = pick(SLOTS[i], "photo" + i + ".png");
            pop.findViewById(R.id.pop_layout_ok).performClick();
            // Copied into an effectively final local so the lambda can use it.
            int uploaded = i + 1;
            // Waits for both the server's count and the popup closing before the next slot is
            // clicked.
            waitFor("photo " + uploaded, () -> driver().pics.size() == uploaded && !pop.isShown());
        }
    }

    /** Opens the slot's popup and picks a new photo on the image selector's screen; the popup's view. */
    private View pick(int slot, String name) throws Exception {
        // A real 4×4 PNG is written to the public pictures folder, where the selector lists
        // images. Its path is what the row search below matches.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File png = new File(pictures, name);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        main.findViewById(slot).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's pick button starts the selector for a result, which Robolectric records
        // instead of launching.
        pop.findViewById(R.id.pop_layout_btn).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // The selector is built here from the recorded intent and set up so its list and button
        // exist.
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, asked).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        // Rows are compared by their item against the file's path string. Every matching row is
        // clicked, and none at all if the selector lists items some other way.
        for (int row = 0; row < list.getCount(); row++) {
            if (png.getPath().equals(list.getItemAtPosition(row))) {
                list.performItemClick(null, row, row);
            }
        }
        // The first Button found depth first confirms the choice. A button placed earlier in the
        // selector's tree would be clicked instead.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // Hands the selector's result code and intent back to main as the answer to the recorded
        // request.
        shadowOf(main).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Returned so the caller can press ok or cancel on the same popup.
        return pop;
    }

    private void fill(String name, String id, boolean date) {
        ((EditText) main.findViewById(R.id.fragment_submit_info_personal_name)).setText(name);
        ((EditText) main.findViewById(R.id.fragment_submit_info_personal_id)).setText(id);
        // With date set, the date picker opens and its preset value is accepted with "确定". Without
        // it, the licence date stays empty.
        if (date) {
            main.findViewById(R.id.fragment_submit_info_personal_time).performClick();
            byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        main.findViewById(R.id.fragment_submit_info_btn).performClick();
    }

    @Test
    public void theDriverSubmitsTheSignUpAndWaitsForTheAudit() throws Exception {
        form();
        photos();
        // Back to the requirements and on again: the form keeps the uploaded photos.
        main.findViewById(R.id.fragment_submit_info_back).performClick();
        assertTrue(visible(main) instanceof GoSubmitInfoFragment);
        main.findViewById(R.id.fragment_go_sunmit_info_btn).performClick();
        fill("孙立新", "370202199506060042", true);
        // Submitting leads to the waiting page only after the server accepts, so this waits for
        // that answer.
        waitFor("the waiting page", () -> visible(main) instanceof WaitForAuditFragment);
        assertEquals(server.state().gene.kefu.get(0).kfphone,
                ((TextView) main.findViewById(R.id.fragment_wait_for_audit_phone)).getText().toString());
        // auditState 1 after an accepted submission, against 0 in the refusal tests.
        assertEquals(1, driver().auditState);
        assertEquals("孙立新", driver().dname);
        assertEquals("370202199506060042", driver().didcard);
        assertEquals("青岛市", driver().dLocationCity);
        // The picker opens at the end of its range, 2021-01-01.
        assertEquals("2021-01-01", driver().getDriverLicenseDate);
        assertEquals(8, driver().pics.size());
    }

    @Test
    public void aPhotoPickedButNotSentIsNotOfferedInTheNextSlot() throws Exception {
        form();
        // The photo is picked, then cancelled instead of sent.
        View pop = pick(SLOTS[0], "photo.png");
        pop.findViewById(R.id.pop_layout_cancel).performClick();
        main.findViewById(SLOTS[1]).performClick();
        // The view returned for the first slot is read after the second slot's click, so the check
        // relies on the slots sharing one popup view. It must offer only the pick button again.
        assertEquals(View.GONE, pop.findViewById(R.id.pop_layout_ok).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.pop_layout_btn).getVisibility());
    }

    @Test
    public void aMissingPhotoIsRefusedBeforeAnyRequest() throws Exception {
        form();
        fill("孙立新", "370202199506060042", true);
        assertEquals("身份证正面照没有上传", ShadowToast.getTextOfLatestToast());
        // No waiting dialog appeared, so the missing photo was caught before any request.
        assertNull(dialogWith(R.id.dialog_of_waitting_content));
        advance(1000);
        assertEquals(0, driver().auditState);
    }

    @Test
    public void noLicenceDateOrAnIdOfAnotherNameIsRefused() throws Exception {
        form();
        photos();
        fill("孙立新", "370202199506060042", false);
        // The photos are all uploaded and only the date is missing; the toast waited for comes
        // with the server's answer.
        waitFor("the server's refusal", () -> "请选择初次领取驾驶证日期".equals(ShadowToast.getTextOfLatestToast()));
        fill("周小梅", "370202199506060042", true);
        // The same ID number under another name fails the ID check, and the form stays open with
        // the audit state untouched.
        waitFor("the check's refusal", () -> "身份证验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visible(main) instanceof SubmitInfoFragment);
        assertEquals(0, driver().auditState);
    }

    /**
     * Pre-order search: the view itself, then each child in order. A view that is not a ViewGroup
     * ends the loop through the instanceof test in its condition. Returns null when nothing
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same search as find, matched on the exact displayed text. Subclasses of TextView such as
     * Button count too.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
