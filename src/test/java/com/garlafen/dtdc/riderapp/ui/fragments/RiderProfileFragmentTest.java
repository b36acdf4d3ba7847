/*
 * A Robolectric test reaches the profile through RiderSession's drawer and exercises the
 * change-password form against the server that setUp starts. A mismatched retype must set an error
 * on the retype field and leave the server's password unchanged; a matching retype then changes it
 * on the server and shows the success text. tearDown stops the server and clears EventBus's cached
 * default instance by reflection, so the next EventBus.getDefault() call builds a new bus instead
 * of reusing one holding this test's subscribers.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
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
 * The rider opens the profile from the drawer and changes the password there; the server
 * takes the new one. Also the form checks of the change.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderProfileFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void profileShowsTheRiderAndChangesThePassword() {
        MainLandingActivity landing = RiderSession.landing();
        RiderSession.drawer(landing, Const.NAV_PROFILE_ID);
        assertTrue(AppHost.visibleTexts(landing).contains("swiftship"));

        landing.findViewById(R.id.bt_change_password).performClick();
        AppHost.settle();
        // The retype field's TextInputLayout is fetched only after the change-password form has
        // opened, and its error is read after the first Save.
        TextInputLayout retype = landing.findViewById(R.id.til_retype_pass);
        ((EditText) landing.findViewById(R.id.et_change_password)).setText("newpass9");
        ((EditText) landing.findViewById(R.id.et_retype_password)).setText("newpass8");
        landing.findViewById(R.id.bt_change_pass).performClick();
        AppHost.settle();
        assertEquals(landing.getString(R.string.password_match), String.valueOf(retype.getError()));
        // pass123 is the password before any change; it must survive the rejected attempt.
        assertEquals("pass123", server.state().rider("R1").get("password").getAsString());

        ((EditText) landing.findViewById(R.id.et_retype_password)).setText("newpass9");
        landing.findViewById(R.id.bt_change_pass).performClick();
        // This second click is followed by polling rather than settle, since success is judged by
        // the server state and the shown message.
        assertTrue(AppHost.await(() -> "newpass9".equals(server.state().rider("R1").get("password").getAsString())));
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(landing).contains(landing.getString(R.string.password_change_success))));
    }
}
