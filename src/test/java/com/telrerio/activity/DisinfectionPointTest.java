/*
 * Checks the service-site map opened by a short press on the home page's floating icon. Each test
 * edits the server state under its lock before login, setting areas (bcid) on the icon's frame and
 * on sites, and dsid on a driver, so that the area decides which sites become markers. Markers are
 * read from the AMap as "title snippet" strings in the map's order. The first test also calls the
 * map's private marker click listener through reflection to act as a tap on a marker. It then
 * follows the phone and instructions actions to the intents they start.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The service-site map, reached from the home page's floating icon. */
public class DisinfectionPointTest extends AppTest {

    /** Taps the home page's floating icon (a short press) and opens the page it starts. */
    private DisinfectionPointActivity openFromHome() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        ViewGroup frame = main.findViewById(R.id.fragment_main_relativeLayout);
        // The icon is waited for as the frame's single child, so it exists before it is touched.
        waitFor("the floating icon", () -> frame.getChildCount() == 1);
        View icon = frame.getChildAt(0);
        // A down and an up at the same point 50 ms apart give a short press with no movement, so
        // the icon starts the page and is not dragged.
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DisinfectionPointActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DisinfectionPointActivity.class, intent).setup().get();
    }

    private static AMap map(DisinfectionPointActivity page) {
        return ((MapView) page.findViewById(R.id.dis_point_mapView)).getMap();
    }

    /**
     * Each marker becomes its title and snippet joined by one space, so an expected list such as
     * [site 2, mobile 3] checks both fields and their order.
     */
    private static List<String> markers(AMap map) {
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            names.add(m.getTitle() + " " + m.getSnippet());
        }
        return names;
    }

    @Test
    public void theSitesOfTheAreaShowAsMarkersAndATapOffersCallAndInstructions() throws Exception {
        // All edits sit in one synchronized block on server.lock(), so they take effect together
        // before the page is opened.
        synchronized (server.lock()) {
            server.state().drivers.get(2).dsid = 0;
            // the icon's area is 2: site 1 (area 1) is not asked
            server.state().suspendedFrame.bcid = 2;
            // Site 1 and the first mobile site are moved into area 2, which is why exactly those
            // two markers are expected.
            server.state().sites.get(1).bcid = 2;
            server.state().mobileSites.get(0).bcid = 2;
        }
        DisinfectionPointActivity page = openFromHome();
        AMap map = map(page);
        waitFor("the markers", () -> !map.getMapScreenMarkers().isEmpty());
        assertEquals("[site 2, mobile 3]", markers(map).toString());

        // The listener field is private on AMap; calling its onMarkerClick with the first marker
        // acts as a tap on it, which puts that site's name on the page.
        Field f = AMap.class.getDeclaredField("onMarkerClickListener");
        f.setAccessible(true);
        ((AMap.OnMarkerClickListener) f.get(map)).onMarkerClick(map.getMapScreenMarkers().get(0));
        assertTrue(texts(page).contains(server.state().sites.get(1).scName));
        page.findViewById(R.id.dis_point_phone).performClick();
        // The phone action starts an intent whose data is the site's phone with the tel: scheme.
        assertEquals("tel:" + server.state().sites.get(1).phone, shadowOf(page).getNextStartedActivity().getDataString());

        // The address is tapped and the looper run 100 ms before dis_point_text3 is tapped; the
        // instructions link is expected as a ShareActivity start carrying the page in its url
        // extra.
        page.findViewById(R.id.dis_point_address).performClick();
        advance(100);
        page.findViewById(R.id.dis_point_text3).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://info.example/guide/instructions.html", share.getStringExtra("url"));
    }

    @Test
    public void anAreaWithMobileCarsOnlyShowsTheirMarkers() throws Exception {
        // Only the mobile site is moved into area 2, so no fixed site matches and its marker is
        // the only one.
        synchronized (server.lock()) {
            server.state().drivers.get(2).dsid = 0;
            server.state().suspendedFrame.bcid = 2;
            server.state().mobileSites.get(0).bcid = 2;
        }
        AMap map = map(openFromHome());
        waitFor("the markers", () -> !map.getMapScreenMarkers().isEmpty());
        assertEquals("[mobile 3]", markers(map).toString());
    }
}
