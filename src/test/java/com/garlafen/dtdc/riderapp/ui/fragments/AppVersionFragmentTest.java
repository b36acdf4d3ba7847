/*
 * Opens the previous-app-versions screen from the landing drawer and waits until its list holds
 * the two versions the StubServer returns. tearDown also clears EventBus's static defaultInstance
 * by reflection. The next getDefault then builds a new bus instead of handing back the one this
 * test's screens registered on.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderSession;
import com.garlafen.dtdc.riderapp.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The list of earlier app versions comes from the server; the rider opens it from the
 * landing drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // defaultInstance is private and static, so it is made accessible and set to null with a
        // null target.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void previousVersionsAreListed() {
        MainLandingActivity landing = RiderSession.landing();
        RiderSession.drawer(landing, Const.NAV_PREVIOUS_APP_VERSIONS_ID);
        RecyclerView list = landing.findViewById(R.id.rv_app_versions);
        // Waits for the adapter to exist and hold exactly two rows; a third or missing version
        // fails here.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // A RecyclerView makes its row views only when laid out. Measuring with 0 (an unspecified
        // spec) and laying out at 1080 by 1920 creates the rows whose texts visibleTexts reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        AppHost.settle();
        assertTrue(AppHost.describe(landing), AppHost.visibleTexts(landing).stream().anyMatch(t -> t.contains("5.2.0")));
        assertTrue(AppHost.visibleTexts(landing).stream().anyMatch(t -> t.contains("5.1.3")));
    }
}
