package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A rider the server asks for an OTP at login verifies the phone and lands on duty. Also the
 * phone checks, a wrong OTP, filling the OTP from the SMS, and a phone already on record.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateOTPActivityTest {

    private static final String PHONE = "9876500004";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        LoginActivityTest.freshEventBus();
    }

    /** otprider logs in (the server answers ask_otp) and gets the OTP screen. */
    private GenerateOTPActivity otpScreen() {
        // Skipping the intro and setting the organisation lets the login screen go straight to the
        // login.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putBoolean("show_intro_screen", false)
                .putString("USER_LOGIN_ORG_ID", "ORG1")
                .commit();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        LoginActivityTest.type(login, "otprider", "pass456");
        AppHost.click(login, "Login");
        // Login finishes itself before the OTP screen it requested is started.
        assertTrue(AppHost.await(login::isFinishing));
        return (GenerateOTPActivity) AppHost.startRequested();
    }

    private static void requestOtp(Activity otp, String phone) {
        ((EditText) otp.findViewById(R.id.et_phone_number)).setText(phone);
        AppHost.click(otp, "Get OTP");
    }

    /** The phone receives an SMS: an SMS-DELIVER PDU (UCS-2 text) broadcast as the radio does. */
    static void receiveSms(Activity activity, String text) {
        // UCS-2 is big-endian 16-bit with no byte order mark. The length byte counts octets: 10
        // characters make 20. One PDU carries at most 140 octets, so the text must stay within 70
        // characters.
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        // no SMSC; SMS-DELIVER; sender 9876543210 (international, swapped digits); PID 0;
        // DCS 8 = UCS-2; time stamp; user data length and data.
        byte[] head = {0x00, 0x04, 0x0A, (byte) 0x81, (byte) 0x89, 0x67, 0x45, 0x23, 0x01, 0x00, 0x08,
                0x62, 0x21, 0x31, 0x51, 0x00, 0x00, 0x00, (byte) body.length};
        pdu.write(head, 0, head.length);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        // "3gpp" makes the platform parse the bytes as a GSM PDU.
        sms.putExtra("format", "3gpp");
        // Robolectric does not route broadcasts to manifest receivers: deliver it as the system does.
        new com.garlafen.dtdc.riderapp.smsreader.IncomingSms().onReceive(activity, sms);
        AppHost.settle();
    }

    @Test
    public void riderVerifiesPhoneAndGoesOnDuty() {
        GenerateOTPActivity otp = otpScreen();
        requestOtp(otp, PHONE);
        // The OTP panel shows only after the server accepts the phone, and the phone input is then
        // hidden.
        assertTrue(AppHost.await(() -> otp.findViewById(R.id.ll_otp_screen).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, otp.findViewById(R.id.ll_phone_number_input).getVisibility());

        ((EditText) otp.findViewById(R.id.et_otp_code)).setText(server.state().lastOtp(PHONE));
        AppHost.click(otp, "Verify OTP");
        assertTrue(AppHost.await(otp::isFinishing));

        // Verification puts the rider on duty both on the server and on the device.
        assertTrue(server.state().rider("R4").get("on_duty").getAsBoolean());
        assertTrue(RiderUtils.getSharedPrefs(otp).getBoolean("SHIFT_ONLINE", false));
        Activity landing = AppHost.startRequested();
        assertTrue(landing instanceof MainLandingActivity);
        assertTrue(landing.getIntent().getBooleanExtra("is_from_otp_screen", false));
    }

    @Test
    public void badPhoneOrWrongOtpStaysAndSmsFillsTheOtp() {
        GenerateOTPActivity otp = otpScreen();
        // Five digits are too short and get the length message.
        requestOtp(otp, "98765");
        assertEquals(otp.getString(R.string.phone_number_length), ShadowToast.getTextOfLatestToast());
        // Eleven digits are refused with the other length message.
        requestOtp(otp, "98765000041");
        assertEquals(otp.getString(R.string.phone_number_length_12), ShadowToast.getTextOfLatestToast());
        // Neither refused number reached the server.
        assertNull(server.state().lastOtp(null));

        requestOtp(otp, PHONE);
        assertTrue(AppHost.await(() -> otp.findViewById(R.id.ll_otp_screen).getVisibility() == View.VISIBLE));
        String code = server.state().lastOtp(PHONE);
        // Picks a code that is sure to differ from the one the server issued.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) otp.findViewById(R.id.et_otp_code)).setText(wrong);
        AppHost.click(otp, "Verify OTP");
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(otp).contains("Invalid OTP")));
        assertFalse(otp.isFinishing());
        // A wrong OTP leaves the rider off duty on both sides.
        assertFalse(server.state().rider("R4").get("on_duty").getAsBoolean());
        assertFalse(RiderUtils.getSharedPrefs(otp).getBoolean("SHIFT_ONLINE", false));

        // The SMS the server sends fills in the code through the server's otp_regex.
        receiveSms(otp, "Your on-duty OTP is " + code + ". Do not share it.");
        assertEquals(code, ((EditText) otp.findViewById(R.id.et_otp_code)).getText().toString());
        AppHost.click(otp, "Verify OTP");
        assertTrue(AppHost.await(otp::isFinishing));
        assertTrue(server.state().rider("R4").get("on_duty").getAsBoolean());
    }

    @Test
    public void phoneOnRecordGetsTheOtpWithoutAsking() {
        // With a phone on record, the OTP screen sends the code to it without asking for a number.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putString("worker_current_phone", PHONE).commit();
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putString("USER_LOGIN_ORG_ID", "ORG1").commit();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // rider1 is not asked for an OTP by the server, but a phone on record sends it there.
        LoginActivityTest.type(login, "rider1", "pass123");
        AppHost.click(login, "Login");
        assertTrue(AppHost.await(login::isFinishing));
        GenerateOTPActivity otp = (GenerateOTPActivity) AppHost.startRequested();
        // The code is sent on its own, and the screen names the stored phone.
        assertTrue(AppHost.await(() -> server.state().lastOtp(PHONE) != null));
        assertTrue(AppHost.visibleTexts(otp).contains(otp.getString(R.string.otp_sent_message) + " " + PHONE));
    }
}
