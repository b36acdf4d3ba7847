/*
 * Opens the hidden developer settings from the login screen by typing the developer combination as
 * both user id and password, then saves the form twice: once with an enabled interval left empty,
 * once with only the duty-status switches on. setUp gives each test its own server and tearDown
 * stops it and drops the static EventBus instance. The setting helper reads what the save wrote
 * back from the app's database, so every assertion checks stored rows rather than the screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The developer combination on the login screen opens the hidden settings; a switched-on
 * setting is stored in developer_settings_table. An enabled setting left empty is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DevSettingsFragmentTest {

    /**
     * Started fresh in setUp; its recorded state shows whether the combination was sent as a
     * login.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The default bus is a private static, so reflection is the only way to reset it; once it
        // is null, the next EventBus.getDefault() builds a new bus with no subscribers from this
        // test's activities.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Scans every stored setting for an exact name match and returns null when none matches, which
     * is how the first save is shown to have stored nothing.
     */
    private static DeveloperSettingsDB setting(String name) {
        List<DeveloperSettingsDB> all = RiderApplication.getDbHelper().getDeveloperSettings(null);
        for (DeveloperSettingsDB s : all) {
            if (name.equals(s.getName())) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void devComboOpensSettingsAndSwitchIsStored() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        String combo = login.getString(R.string.login_dev_settings_combo);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(combo);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText(combo);
        AppHost.click(login, "Login");
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag(login.getString(R.string.fragment_dev_settings)));
        // No login record on the server means the combination opened the settings instead of being
        // sent as credentials.
        assertEquals(0, server.state().list("records.logins").size());

        // An enabled interval left empty blocks the save.
        login.findViewById(R.id.sw_settings_status_send_interval_main).performClick();
        ((EditText) login.findViewById(R.id.et_settings_status_send)).setText("");
        login.findViewById(R.id.bt_settings_done).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(login).contains(login.getString(R.string.settings_error)));
        assertEquals(null, setting(login.getString(R.string.settings_duty_status)));
        // Runs main-looper work due within the next five seconds before the form is used again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // A second click turns the interval switch back off, so the empty value no longer blocks
        // the save.
        login.findViewById(R.id.sw_settings_status_send_interval_main).performClick();
        login.findViewById(R.id.sw_settings_duty_status_main).performClick();
        login.findViewById(R.id.sw_settings_duty_status).performClick();
        login.findViewById(R.id.bt_settings_done).performClick();
        AppHost.settle();
        DeveloperSettingsDB duty = setting(login.getString(R.string.settings_duty_status));
        assertEquals(1, duty.getStatus());
        assertEquals("1", duty.getValue());
        // getStatus is called directly, so the outstation row must exist: the save also stores
        // untouched settings, with status 0.
        assertEquals(0, setting(login.getString(R.string.settings_outstation_scan)).getStatus());
    }
}
