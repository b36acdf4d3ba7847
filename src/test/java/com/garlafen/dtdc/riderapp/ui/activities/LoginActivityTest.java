/*
 * Robolectric tests of LoginActivity. setUp starts a server and stores the intro flag and
 * organisation ORG1 (pretty name, id and name), so the login form opens directly; tearDown stops
 * the server and resets EventBus. The tests type credentials, click by label and poll for results.
 * They check the stored preferences and the local rider row, the server's records of logins, push
 * tokens and password resets, form errors, and the route to the OTP screen. freshEventBus, type
 * and deviceHasPushToken are package-visible, and other activity tests call them.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Log in with user id and password for the organisation chosen before; the rider, token and
 * settings are stored and the landing screen (or the OTP screen when asked) opens. Also the form
 * checks and a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new server is created in setUp for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // show_intro_screen false skips the intro, and the three ORG keys stand for an
        // organisation already chosen.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putBoolean("show_intro_screen", false)
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "swiftship")
                .putString("USER_LOGIN_ORG_ID", "ORG1")
                .putString("USER_LOGIN_ORG_NAME", "Swift Ship Logistics")
                .commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets the bus after each test, so no screen from this test stays subscribed.
        LoginActivityTest.freshEventBus();
    }

    /**
     * Screens of a test stay subscribed to the process-wide bus and would answer the next test's
     * events; a new process starts with a new bus.
     */
    static void freshEventBus() throws Exception {
        // Clears EventBus's static defaultInstance by reflection; the next EventBus.getDefault()
        // then builds a new bus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Fills only the two fields; the caller clicks Login itself.
     */
    static void type(Activity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_login_pass)).setText(password);
    }

    /**
     * Firebase has issued this device a push token before (on a device it comes from Firebase's
     * servers); firebase-iid keeps it in its own preferences, where getToken() reads it. Its
     * store is static, so it may still hold an earlier test's preferences: write to those.
     */
    static void deviceHasPushToken(String token) throws Exception {
        // FirebaseInstanceId's static store field; it is null until an instance has been created.
        java.lang.reflect.Field storeField = com.google.firebase.iid.FirebaseInstanceId.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(null);
        SharedPreferences prefs;
        if (store != null) {
            // The store object holds its SharedPreferences in a field that is also named store.
            java.lang.reflect.Field prefsField = store.getClass().getDeclaredField("store");
            prefsField.setAccessible(true);
            prefs = (SharedPreferences) prefsField.get(store);
        } else {
            // With no store yet, writes to the preferences file named
            // "com.google.android.gms.appid".
            prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0);
        }
        // The key is "|T|" plus the sender id plus "|*"; a sender id of 123 gives "|T|123|*". The
        // value is JSON holding the token, appVersion 211 and the current time.
        prefs.edit().putString("|T|" + RuntimeEnvironment.getApplication().getString(R.string.gcm_defaultSenderId) + "|*",
                "{\"token\":\"" + token + "\",\"appVersion\":\"211\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
    }

    @Test
    public void riderLogsInAndLandingOpens() throws Exception {
        // Seeds the token before launch, so the token sent after login can be checked against it.
        deviceHasPushToken("push-token-1");
        LoginActivity login = AppHost.launch(LoginActivity.class);
        type(login, "rider1", "pass123");
        AppHost.click(login, "Login");
        assertTrue(AppHost.await(login::isFinishing));

        // The first login the server recorded; its token must equal the stored ACCESS_TOKEN.
        JsonObject record = server.state().list("records.logins").get(0).getAsJsonObject();
        assertEquals("R1", record.get("rider_id").getAsString());
        SharedPreferences prefs = RiderUtils.getSharedPrefs(login);
        assertEquals(record.get("token").getAsString(), prefs.getString("ACCESS_TOKEN", ""));
        assertEquals("R1", prefs.getString("USER_LOGIN_RIDER_ID", ""));
        assertEquals("rider1", prefs.getString("USER_LOGIN_RIDER_USERNAME", ""));
        assertEquals("BLR01", prefs.getString("HUB_CODE", ""));
        assertTrue(prefs.getBoolean("HUB_CODE_IS_LOC_THERE", false));
        assertTrue(prefs.getBoolean("USER_LOGIN_STATUS", false));
        // The default is true, so passing proves that SHIFT_ONLINE was written as false.
        assertFalse(prefs.getBoolean("SHIFT_ONLINE", true));
        // The rider row the login stored in the local database.
        Rider rider = RiderApplication.getDbHelper().getRider(null);
        assertEquals("R1", rider.getId());
        assertEquals("BLR01", rider.getHubCode());
        assertEquals("ORG1", rider.getOrg_id());

        Activity landing = AppHost.startRequested();
        assertTrue(landing instanceof MainLandingActivity);
        assertTrue(landing.getIntent().getBooleanExtra("is_from_login_screen", false));
        // The push token went to the server for this rider.
        assertTrue(AppHost.await(() -> server.state().list("records.fcm_tokens").size() > 0));
        JsonObject fcm = server.state().list("records.fcm_tokens").get(0).getAsJsonObject();
        assertEquals("R1", fcm.get("rider_id").getAsString());
        assertEquals("push-token-1", fcm.get("fcm_token").getAsString());
    }

    /** The forgotten password is reset by user id; the new one (sent by SMS) logs in. */
    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, "Forgot password?");
        AppHost.click(login, "Send");
        assertTrue(AppHost.visibleTexts(login).contains(login.getString(R.string.forgot_pass_empty_rider_id)));
        // Advances 5 seconds, so the empty-id message times out before the next Send.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        EditText riderId = login.findViewById(R.id.et_forgot_pass_rider_id);
        riderId.setText("nobody");
        AppHost.click(login, "Send");
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(login).contains("No rider with user id nobody")));
        // Let the message time out, as the next one waits for it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        riderId.setText("rider1");
        AppHost.click(login, "Send");
        assertTrue(AppHost.await(() -> server.state().list("records.password_resets").size() == 1));
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(login).contains(login.getString(R.string.forgot_pass_req_sent))));
        // The new password is read from the server's record of the reset, and is then used to log
        // in.
        String newPassword = server.state().list("records.password_resets").get(0).getAsJsonObject().get("new_password").getAsString();

        LoginActivity again = AppHost.launch(LoginActivity.class);
        type(again, "rider1", newPassword);
        AppHost.click(again, "Login");
        assertTrue(AppHost.await(again::isFinishing));
        // Read through the first login activity, which shares the app's preferences with the
        // second.
        assertEquals("R1", RiderUtils.getSharedPrefs(login).getString("USER_LOGIN_RIDER_ID", ""));
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheErrorAndStay() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        TextInputLayout til = login.findViewById(R.id.til_login_pass);

        // A single space counts as an empty user id; its error is shown on the password layout
        // til.
        type(login, " ", "pass123");
        AppHost.click(login, "Login");
        assertEquals(login.getString(R.string.login_username_empty_message), String.valueOf(til.getError()));
        type(login, "rider1", "");
        AppHost.click(login, "Login");
        assertEquals(login.getString(R.string.login_password_empty_message), String.valueOf(til.getError()));

        type(login, "rider1", "wrong");
        AppHost.click(login, "Login");
        // Polled, because the server's refusal arrives asynchronously.
        assertTrue(AppHost.await(() -> "Invalid username or password".equals(String.valueOf(til.getError()))));
        assertFalse(login.isFinishing());
        assertEquals("", RiderUtils.getSharedPrefs(login).getString("ACCESS_TOKEN", ""));
        // A refused login leaves no record on the server.
        assertEquals(0, server.state().list("records.logins").size());
        // A rider of another organisation cannot log in here.
        type(login, "metro1", "pass567");
        // metro1 is rejected with the same message as a wrong password, and the screen stays open.
        AppHost.click(login, "Login");
        assertTrue(AppHost.await(() -> "Invalid username or password".equals(String.valueOf(til.getError()))));
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverAskingForOtpOpensTheOtpScreen() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        type(login, "otprider", "pass456");
        AppHost.click(login, "Login");
        // The login screen finishes even though the server asks for an OTP.
        assertTrue(AppHost.await(login::isFinishing));
        Activity next = AppHost.startRequested();
        assertTrue(next instanceof GenerateOTPActivity);
        // Unlike a forced update, the OTP request still stores an access token.
        assertNotNull(RiderUtils.getSharedPrefs(login).getString("ACCESS_TOKEN", null));
    }
}
