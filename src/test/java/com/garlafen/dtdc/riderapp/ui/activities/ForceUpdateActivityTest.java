package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonPrimitive;
import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A6: the server refuses this version (403 FORCE_UPDATE): the app stores the instruction and
 * blocks on the update screen until the server accepts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putString("USER_LOGIN_ORG_ID", "ORG1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        LoginActivityTest.freshEventBus();
    }

    @Test
    public void refusedVersionOpensUpdateScreenUntilAccepted() {
        server.state().setRule("force_update_below_version", new JsonPrimitive(212));
        LoginActivity login = AppHost.launch(LoginActivity.class);
        LoginActivityTest.type(login, "rider1", "pass123");
        AppHost.click(login, "Login");
        assertTrue(AppHost.await(() -> RiderUtils.getSharedPrefs(login).getString("APP_SETTING_OBJECT", null) != null));
        assertEquals("", RiderUtils.getSharedPrefs(login).getString("ACCESS_TOKEN", ""));

        Activity update = AppHost.startRequested();
        assertTrue(update instanceof ForceUpdateActivity);
        assertTrue(AppHost.visibleTexts(update).contains("A new version of the app is available"));
        assertTrue(AppHost.visibleTexts(update).contains("Current Version: 211"));

        server.state().setRule("force_update_below_version", new JsonPrimitive(0));
        update.findViewById(R.id.iv_force_update_refresh).performClick();
        assertTrue(AppHost.await(update::isFinishing));
        assertNull(RiderUtils.getSharedPrefs(update).getString("APP_SETTING_OBJECT", null));
    }

    @Test
    public void supportedVersionClosesTheScreenAtOnce() {
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putString("APP_SETTING_OBJECT", "{\"min_supported_version_code\":211,\"latest_version_code\":212}").commit();
        assertTrue(AppHost.launch(ForceUpdateActivity.class).isFinishing());
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).remove("APP_SETTING_OBJECT").commit();
        assertTrue(AppHost.launch(ForceUpdateActivity.class).isFinishing());
    }
}
