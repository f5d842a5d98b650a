/*
 * Tests the emergency contact list reached from the drawer's security entry, checking what the
 * screens show against server.state().urgentContacts. rows() opens the list the first time it is
 * called and caches the activity, so every later call in a test returns the same list view. Tests
 * change server data inside server.lock(), and fiveContacts must run before the first rows() so
 * the list loads all five. swipe() builds raw touch sequences, used both as a tap that opens the
 * editor and as the drag that reveals a row's delete button.
 */
package com.telrerio.activity.emergencyContact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telrerio.AppTest;
import com.telrerio.activity.securityCenter.SecurityCenterActivity;
import com.telrerio.driver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.State;

/** Emergency contacts: list, add from the phone book, edit, swipe to delete, at most five. */
public class EmergencyContactTest extends AppTest {

    /**
     * Null until rows() first runs; JUnit makes a new test instance per test method, so each test
     * opens its own list.
     */
    private EmergencyContactListActivity list;

    private ViewGroup rows() throws Exception {
        if (list == null) {
            mainOf(DRIVER_PHONE).findViewById(R.id.main_drawer_security).performClick();
            opened(SecurityCenterActivity.class).findViewById(R.id.activity_security_center_contact).performClick();
            list = opened(EmergencyContactListActivity.class);
            // The progress view going GONE marks the end of the first load; the short advance that
            // follows lets the rows settle before callers count them.
            waitFor("the contacts", () -> list.findViewById(R.id.emergency_progress).getVisibility() == View.GONE);
            advance(100);
        }
        return list.findViewById(R.id.emergency_contact_list);
    }

    /** A finger on the row's name, moved by dx, dy. */
    private static void swipe(View row, int dx, int dy) {
        // Down at (20, 20), ten moves 20 ms apart each covering a tenth of the offset, then up at
        // full offset after 220 ms. For dx = -200 the moves run x = 0, -20, ..., -180 and the up
        // lands at -180; dx = dy = 0 gives a plain held tap.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + dx * i / 10f, 20 + dy * i / 10f, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 20 + dx, 20 + dy, 0));
        // A second of time lets any snap-open or snap-back of the row finish before the caller
        // reads its scroll position.
        advance(1000);
    }

    @Test
    public void aContactIsAddedFromThePhoneBook() throws Exception {
        // The server starts with one contact for driver 1, which is why the new one is read back
        // at index 1.
        assertEquals(1, rows().getChildCount());
        list.findViewById(R.id.emergency_contact_list_layout).performClick();
        AddContactActivity add = opened(AddContactActivity.class);
        add.findViewById(R.id.add_contact_address_book).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The cursor is registered for this exact Uri, so the page's content query for the
        // returned data Uri gets the single row below.
        Uri picked = Uri.parse("content://com.android.contacts/data/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.NUMBER, Phone.DISPLAY_NAME));
        // The phone book entry carries +86, spaces and dashes, and a space in the name. The saved
        // record is expected as 李娜 and 13700000002, with both stripped, for driver 1.
        cursor.setResults(new Object[][]{{"+86 137-0000-0002", "李 娜"}});
        shadowOf(app.getContentResolver()).setCursor(picked, cursor);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(add.findViewById(R.id.add_contact_commit).isEnabled());
        add.findViewById(R.id.add_contact_commit).performClick();
        waitFor("the new contact", () -> server.state().urgentContacts.size() == 2);
        State.UrgentContact c = server.state().urgentContacts.get(1);
        assertEquals("李娜 13700000002 1", c.contactName + " " + c.contactPhone + " " + c.did);
        assertTrue(add.isFinishing());
    }

    @Test
    public void aTapEditsAndASwipeLeftDeletes() throws Exception {
        View row = rows().getChildAt(0);
        // A zero-length swipe is a tap on the row, which opens the editor prefilled with the
        // current name.
        swipe(row, 0, 0);
        AddContactActivity edit = opened(AddContactActivity.class);
        EditText name = edit.findViewById(R.id.add_contact_name);
        assertEquals("王芳", name.getText().toString());
        name.setText("王芳芳");
        edit.findViewById(R.id.add_contact_commit).performClick();
        waitFor("the edit", () -> "王芳芳".equals(server.state().urgentContacts.get(0).contactName));
        swipe(row, -200, 0);
        View delete = row.findViewById(R.id.security_item_button);
        // After a 200 px left drag the row must stay scrolled by exactly the delete button's
        // width: fully open, neither partway nor past it.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        // Captured in a local because the lambda below needs an effectively final value; rows()
        // returns the cached list's view here.
        ViewGroup shown = rows();
        waitFor("the deletion", () -> server.state().urgentContacts.isEmpty() && shown.getChildCount() == 0);
    }

    @Test
    public void aRefusedAddOrDeleteIsToldAsAFailure() throws Exception {
        View row = rows().getChildAt(0);
        list.findViewById(R.id.emergency_contact_list_layout).performClick();
        AddContactActivity add = opened(AddContactActivity.class);
        ((EditText) add.findViewById(R.id.add_contact_name)).setText("王芳");
        ((EditText) add.findViewById(R.id.add_contact_phone)).setText(server.state().urgentContacts.get(0).contactPhone);
        add.findViewById(R.id.add_contact_commit).performClick();
        waitFor("the refused add", () -> "添加失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        // Emptying the server's list while the row is still shown makes the next delete refer to a
        // contact the server no longer has, so it must fail and the row must stay.
        synchronized (server.lock()) {
            server.state().urgentContacts.clear();
        }
        swipe(row, -200, 0);
        row.findViewById(R.id.security_item_button).performClick();
        waitFor("the refused delete", () -> "删除失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, rows().getChildCount());
    }

    @Test
    public void aMostlyVerticalDragRevealsNoDelete() throws Exception {
        View row = rows().getChildAt(0);
        // The drag moves 80 px left but 300 px up; with the vertical part dominating, the row must
        // not scroll and no delete is revealed.
        swipe(row, -80, -300);
        assertEquals(0, row.getScrollX());
    }

    /**
     * Adds four contacts (ducid 12 to 15, phones ending 2 to 5) to the seeded one, making five for
     * driver 1; this only has an effect if done before the list first loads.
     */
    private void fiveContacts() {
        synchronized (server.lock()) {
            for (int i = 2; i <= 5; i++) {
                State.UrgentContact c = new State.UrgentContact();
                c.ducid = 10 + i;
                c.did = 1;
                c.contactName = "联系人" + i;
                c.contactPhone = "1370000000" + i;
                server.state().urgentContacts.add(c);
            }
        }
    }

    @Test
    public void noSixthContactIsOffered() throws Exception {
        fiveContacts();
        assertEquals(5, rows().getChildCount());
        // With five contacts the add entry is hidden, so there is no way to a sixth.
        assertEquals(View.GONE, list.findViewById(R.id.emergency_contact_list_layout).getVisibility());
    }

    @Test
    public void aDeleteFromFiveOffersAddingAgain() throws Exception {
        fiveContacts();
        View row = rows().getChildAt(0);
        swipe(row, -200, 0);
        row.findViewById(R.id.security_item_button).performClick();
        waitFor("the deletion", () -> server.state().urgentContacts.size() == 4);
        // Pausing and resuming the list is needed before the add entry is expected back; the
        // deletion alone is not awaited to show it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        View add = list.findViewById(R.id.emergency_contact_list_layout);
        waitFor("the offer to add", add::isShown);
    }
}
