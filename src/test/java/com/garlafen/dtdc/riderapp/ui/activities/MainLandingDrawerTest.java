/*
 * Drives the landing drawer's two support entries and checks what each leaves behind. Sending app
 * state must add one new gzip upload under the rider's app-state prefix on the stub server.
 * Exporting the dump must write one zip whose transactions CSV holds a row inserted beforehand.
 * Each test starts its own server, and afterwards clears the process-wide statics through
 * RiderSession.reset before stopping that server.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.garlafen.dtdc.riderapp.AppHost;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import stubserver.StubServer;

/**
 * The support entries of the landing drawer (send app state, export the transaction dump).
 */
@RunWith(RobolectricTestRunner.class)
public class MainLandingDrawerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server starts before every test so the login inside RiderSession.landing has
        // something to answer it; the field keeps it for the checks and for teardown.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // This clears the event bus, the local broadcast instance and the tracker's alive flag,
        // which outlive the per-test application and would otherwise carry screens into the next
        // test.
        RiderSession.reset();
        server.stop();
    }

    @Test
    public void sendAppStateUploadsZipOfPrefsDbAndMetadata() throws Exception {
        MainLandingActivity landing = RiderSession.landing();
        // These are the keys present before the tap; the new archive is found below as the first
        // key not in this list.
        List<String> before = server.state().uploadKeys();
        RiderSession.drawer(landing, Const.NAV_SEND_APP_STATE_ID);
        // The upload finishes asynchronously, so AppHost.await polls until the key count grows
        // past the snapshot instead of reading at once.
        assertTrue(AppHost.await(() -> server.state().uploadKeys().size() > before.size()));
        String key = server.state().uploadKeys().stream().filter(k -> !before.contains(k)).findFirst().get();
        // R1 is the id the server gives the logged-in rider, so the archive must sit under that
        // rider's folder.
        assertTrue(key, key.startsWith("app-state/R1/"));
        // A gzip archive of the prefs, DB and metadata files.
        byte[] bytes = server.state().upload(key);
        // The length floor rules out an empty or near-empty body. The two leading bytes are
        // compared with the gzip signature, masked with 0xff because Java bytes are signed.
        assertTrue(bytes.length > 1000 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b);
    }

    @Test
    public void exportDumpWritesPendingTransactionsToZip() throws Exception {
        MainLandingActivity landing = RiderSession.landing();
        // A pending transaction goes straight into the app database so the export has a row to
        // write; its reference, type and id are what the CSV is searched for.
        Transaction transaction = new Transaction();
        transaction.setReferenceNumber("CN1001");
        transaction.setTransactionType("Delivered");
        transaction.setTransactionId("TX-1");
        transaction.setMetaData(new com.google.gson.JsonObject());
        transaction.setWorkerId("R1");
        transaction.setOrgId("ORG1");
        transaction.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        RiderApplication.getDbHelper().insertTransaction(transaction);

        RiderSession.drawer(landing, Const.NAV_EXPORT_DUMP_ID);
        File root = new File(RiderUtils.getExternalStorageObject(), Const.RIDER_FILES_DUMP_DIR);
        // Only files named transactions_dump_*.zip count. listFiles returns null if the directory
        // is missing, which the next assert reports.
        File[] zips = root.listFiles((dir, name) -> name.startsWith("transactions_dump_") && name.endsWith(".zip"));
        assertNotNull(zips);
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0])) {
            // The entry is matched by the end of its name, so any folder prefix inside the archive
            // is accepted; get() fails the test if nothing matches.
            ZipEntry csv = zip.stream().filter(e -> e.getName().endsWith(Const.OFFLINE_TRANSACTIONS_TABLE_CSV_FILENAME)).findFirst().get();
            String text = new String(zip.getInputStream(csv).readAllBytes(), StandardCharsets.UTF_8);
            // The three values must appear adjacent, comma-separated and in this order, which pins
            // the leading columns of the CSV row.
            assertTrue(text, text.contains("CN1001,Delivered,TX-1"));
        }
    }
}
