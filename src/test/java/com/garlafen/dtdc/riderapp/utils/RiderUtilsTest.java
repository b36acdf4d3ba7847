/*
 * Robolectric unit tests call RiderUtils directly, with RiderApplication's DBHelper and the app's
 * shared prefs as the state they read back. One test loads app_settings from
 * stubs/server/seed.json, stores it, checks tables and prefs, then stores a near-empty answer to
 * show what that leaves alone. Others round-trip metadata conversions, sync the consignments table
 * twice against changing server lists, check regex, phone and label parsing, and test time-slot
 * and day-bound rules with the default zone switched and restored. The last unpacks createTarGZ's
 * archive with the system tar; helpers build consignments and slots and index table rows by
 * reference.
 */
package com.garlafen.dtdc.riderapp.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.AppConfigurationData;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The rules in RiderUtils that the jobs rest on: what a settings answer leaves in the
 * configuration tables and prefs, the conversions between stored transaction metadata and what
 * the upload sends, keeping the consignments table in line with the server, the validation and
 * time rules, and the tar.gz the event-file and app-state uploads send.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderUtilsTest {

    /**
     * Reads the prefs that RiderUtils.getSharedPrefs returns for the application, the store
     * storeAppConfigurations is checked to have written.
     */
    private static SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    /** The stand-in server's app settings: the answer login and appSettings give. */
    private static AppConfigurationData seedSettings() throws Exception {
        // The path is relative to the test process's working directory; only the app_settings
        // object is mapped onto AppConfigurationData with Gson.
        File seed = new File("stubs/server/seed.json");
        try (FileReader reader = new FileReader(seed)) {
            JsonObject settings = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("app_settings");
            return new Gson().fromJson(settings, AppConfigurationData.class);
        }
    }

    @Test
    public void settingsFillTablesAndPrefsAndAPartialAnswerKeepsThem() throws Exception {
        DBHelper db = RiderApplication.getDbHelper();
        RiderUtils.storeAppConfigurations(seedSettings(), RuntimeEnvironment.getApplication());

        List<String> reasons = new ArrayList<>();
        for (com.garlafen.dtdc.riderapp.models.GenericIdName reason : db.getAllPickupFailureReason(null)) {
            reasons.add(reason.getName());
        }
        // containsAll, not equality, so the seed may hold more reasons than these two.
        assertTrue(reasons.toString(), reasons.containsAll(Arrays.asList("Shipment not ready", "Shop closed")));
        // Lists the screens parse with new JSONArray(...), sets they read as string sets.
        assertEquals(Arrays.asList("^[A-Z]{2}[0-9]{4}$", "^[A-Z][0-9]{8}$"),
                RiderUtils.convertObjectToRegexList(new JSONArray(prefs().getString("REGEX_LIST", ""))));
        // COD_FOD_ALLOWED_SERVICES is read back as a string set, not as a JSON string.
        assertEquals(Collections.singleton("STANDARD"), prefs().getStringSet(Const.COD_FOD_ALLOWED_SERVICES, null));
        List<BookingServiceType> international = RiderUtils.convertObjectToBookingRegexList(
                new JSONArray(prefs().getString(Const.SHARED_PREF_INTERNATIONAL_BOOKING_SERVICE_TYPE, "")));
        assertEquals("^I[1-9][0-9]{7}$", international.get(0).getRegexPattern());
        assertEquals(Collections.singletonList("INTL_EXPRESS"), international.get(0).getServiceTypeList());
        assertEquals("^[6-9][0-9]{9}$", prefs().getString(Const.SENDER_PHONE_NUMBER_REGEX, ""));
        // Flags and numbers.
        assertTrue(prefs().getBoolean("show_direct_booking", false));
        assertTrue(prefs().getBoolean(Const.CONSIGNMENT_SERVICEABILITY_CHECK, false));
        assertFalse(prefs().getBoolean(Const.ENABLE_AUTO_ALLOCATION, true));
        assertTrue(prefs().getBoolean(Const.SHOW_NO_OF_PIECES_IN_BOOKING, false));
        assertEquals(50, prefs().getInt(Const.MAX_CN_ADD_LIMIT, 0));
        assertEquals(70, prefs().getInt("booking_address_img_quality", 0));
        // The padded " I12345678 " counts as international, so the value is trimmed before it
        // meets ^I[1-9][0-9]{7}$; "A12345678" fails on its first letter.
        assertTrue(RiderUtils.isConsignmentInternational(RuntimeEnvironment.getApplication(), " I12345678 "));
        assertFalse(RiderUtils.isConsignmentInternational(RuntimeEnvironment.getApplication(), "A12345678"));

        // A later answer without lists or limits leaves what the first one stored.
        AppConfigurationData partial = new AppConfigurationData();
        // Only the serviceability flag is set, to false; the checks below show that lists, limits
        // and sets from the first answer stay while this flag flips.
        partial.setConsignment_serviceability_check(false);
        RiderUtils.storeAppConfigurations(partial, RuntimeEnvironment.getApplication());
        assertEquals(reasons.size(), db.getAllPickupFailureReason(null).size());
        assertEquals(50, prefs().getInt(Const.MAX_CN_ADD_LIMIT, 0));
        assertEquals(Collections.singleton("STANDARD"), prefs().getStringSet(Const.COD_FOD_ALLOWED_SERVICES, null));
        assertFalse(prefs().getBoolean(Const.CONSIGNMENT_SERVICEABILITY_CHECK, true));
    }

    @Test
    public void storedMetadataConvertsBackToWhatTheUploadSends() throws Exception {
        Consignment consignment = new Consignment();
        consignment.setReference_number("CN1001");
        consignment.setCod_amount(1500.0);
        // convertToJSONObject is the stored form; converting back must keep the reference and the
        // COD amount 1500.0.
        JsonObject stored = RiderUtils.convertToJSONObject(consignment);
        Consignment back = RiderUtils.convertMetadataToTaskListDataObject(stored);
        assertEquals("CN1001", back.getReference_number());
        assertEquals(1500.0, back.getCod_amount(), 0.0);

        BulkArray bulk = RiderUtils.convertMetadataToUpdateStatusPostObject(
                JsonParser.parseString("{\"consignments\":[" + stored + "]}").getAsJsonObject());
        assertEquals("CN1001", bulk.getConsignments().get(0).getReference_number());
        // Unreadable metadata gives null, so the upload leaves the row.
        assertNull(RiderUtils.convertMetadataToUpdateStatusPostObject(JsonParser.parseString("{\"consignments\":\"x\"}").getAsJsonObject()));
        // Null pickup metadata also gives null.
        assertNull(RiderUtils.convertMetadataToUpdatePickupStatusPostObject(null));
        BulkPickupArray pickups = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(
                JsonParser.parseString("{\"bulk_id\":\"B9\",\"status\":\"success\"}").getAsJsonObject());
        assertEquals("B9", pickups.getBulk_id());

        // Km readings come stored in either form.
        KMReadingObject reading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject("{\"value\":12.5,\"timestamp\":1700000000000}"));
        assertEquals(12.5, reading.getValue(), 0.0);
        // The second form uses a reading field given as a string: "1250" becomes 1250.0, and the
        // timestamp passes through unchanged.
        KMReadingObject posted = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject("{\"reading\":\"1250\",\"timestamp\":1700000000000}"));
        assertEquals(1250.0, posted.getValue(), 0.0);
        assertEquals(1700000000000L, posted.getTimestamp());

        // Pattern lists keep strings only; objects and lists round-trip through metadata JSON.
        assertEquals(Arrays.asList("a", "b"), RiderUtils.convertObjectToRegexList(new JSONArray("[\"a\",1,\"b\",null]")));
        // A single object becomes a one-element array and a list of two a two-element array; null
        // gives null.
        assertEquals(1, RiderUtils.convertObjectToJSONMetadata(consignment).length());
        assertEquals(2, RiderUtils.convertObjectToJSONMetadata(Arrays.asList(consignment, consignment)).length());
        assertNull(RiderUtils.convertObjectToJSONMetadata(null));
        // Malformed JSON yields null rather than an exception.
        assertNull(RiderUtils.convertStringToObject("{not json", Consignment.class));
    }

    @Test
    public void consignmentTableFollowsTheServerButKeepsTheRidersWork() {
        DBHelper db = RiderApplication.getDbHelper();
        // The logged-in rider (transactions are read for the rider's organisation).
        com.garlafen.dtdc.riderapp.models.Rider rider = new com.garlafen.dtdc.riderapp.models.Rider();
        rider.setId("R1");
        // The rider's org ORG1 matches the transaction's org below, which lets CN3's pending work
        // be found.
        rider.setOrg_id("ORG1");
        db.insertRider(rider);
        // "cn2" is stored as CN2, so references are upper-cased; new rows start pending.
        RiderUtils.updateConsignmentTable(Arrays.asList(consignment("CN1"), consignment("cn2"), consignment("CN3"), consignment("CN4")));
        Map<String, ConsignmentDB> rows = rows(db);
        assertEquals(new HashSet<>(Arrays.asList("CN1", "CN2", "CN3", "CN4")), rows.keySet());
        assertEquals(Const.CONSIGNMENT_STATUS_PENDING, rows.get("CN2").getStatus());

        // CN1 delivered by the rider; CN3 acted on but not yet uploaded.
        db.updateConsignment("CN1", Const.CONSIGNMENT_STATUS_DELIVERED, null, null, null, null, null);
        Transaction waiting = new Transaction();
        waiting.setReferenceNumber("CN3");
        waiting.setTransactionType("Undelivered");
        waiting.setMetaData(new JsonObject());
        waiting.setOrgId("ORG1");
        // An Undelivered transaction for CN3 now waits in the table for upload.
        db.insertTransaction(waiting);

        // The server now lists CN1 (with new data) and CN5 only.
        Consignment changed = consignment("CN1");
        changed.setCod_amount(999.0);
        // Trace: CN1 is listed again, keeps its delivered status and takes the new COD 999.0; CN3
        // is unlisted but stays for its pending transaction; CN5 arrives pending; CN2 and CN4,
        // unlisted with no local work, are removed.
        RiderUtils.updateConsignmentTable(Arrays.asList(consignment("CN5"), changed));
        rows = rows(db);
        assertEquals(new HashSet<>(Arrays.asList("CN1", "CN3", "CN5")), rows.keySet());
        assertEquals(Const.CONSIGNMENT_STATUS_DELIVERED, rows.get("CN1").getStatus());
        assertEquals(999.0, RiderUtils.convertMetadataToTaskListDataObject(rows.get("CN1").getMetaData()).getCod_amount(), 0.0);
        assertEquals(Const.CONSIGNMENT_STATUS_PENDING, rows.get("CN5").getStatus());
    }

    @Test
    public void validationRules() {
        // Patterns must match the whole (trimmed) value; no patterns means no restriction.
        assertTrue(RiderUtils.isMatchRegex(" CN1234 ", Arrays.asList("^[A-Z]{2}[0-9]{4}$")));
        // The pattern has no anchors yet still rejects CN12345, so the whole value must match.
        assertFalse(RiderUtils.isMatchRegex("CN12345", Arrays.asList("[A-Z]{2}[0-9]{4}")));
        assertTrue(RiderUtils.isMatchRegex("anything", new ArrayList<>()));
        // The invalid pattern "[" does not break the call; the second pattern still matches.
        assertTrue(RiderUtils.isMatchRegex("CN1234", Arrays.asList("[", "CN\\d+")));
        // A null value matches nothing, not even .*.
        assertFalse(RiderUtils.isMatchRegex(null, Arrays.asList(".*")));

        // Phones: India needs 10 digits starting 6-9, with or without +91 / 0; others 7-12 digits.
        assertTrue(RiderUtils.isPhoneNumberValid("+91 98765-43210", "+91", null));
        // A trunk 0 or a 91 prefix are both accepted before the ten digits.
        assertTrue(RiderUtils.isPhoneNumberValid("09876543210", "91", null));
        assertTrue(RiderUtils.isPhoneNumberValid("919876543210", "91", null));
        assertFalse(RiderUtils.isPhoneNumberValid("5876543210", "91", null));
        assertFalse(RiderUtils.isPhoneNumberValid("98765", "91", null));
        // Outside India only the length counts: 501234567 is nine digits, within 7 to 12.
        assertTrue(RiderUtils.isPhoneNumberValid("+971 50 123 4567", "971", null));
        // Separators and the leading 0 are dropped and 91 is put in front: "098765 43210" gives
        // 919876543210.
        assertEquals("919876543210", RiderUtils.validatedPhoneNumber("098765 43210", "+91", null));
        assertEquals("", RiderUtils.validatedPhoneNumber("--", "91", null));

        // Text read off an address label: the phone first, then a pincode from what is left.
        assertArrayEquals(new String[]{"560001", "9876512345"},
                RiderUtils.extractPinAndPhone("Ravi, MG Road, Bengaluru 560 001, Ph +91 98765 12345"));
        // Nothing found gives two empty strings, not nulls.
        assertArrayEquals(new String[]{"", ""}, RiderUtils.extractPinAndPhone("no numbers here"));
    }

    @Test
    public void timeWindowsAndTheTwoPmRule() {
        long now = System.currentTimeMillis();
        long hour = TimeUnit.HOURS.toMillis(1);
        // Windows are epoch millis as strings, one hour either side of now.
        Consignment open = slot(now - hour, now + hour);
        Consignment notYet = slot(now + hour, now + 2 * hour);
        Consignment over = slot(now - 2 * hour, now - hour);
        Consignment noWindow = new Consignment();
        Consignment unreadable = new Consignment();
        unreadable.setTime_slot_start("soon");
        assertTrue(RiderUtils.validateConsignmentTimeSlot(open));
        assertFalse(RiderUtils.validateConsignmentTimeSlot(notYet));
        assertFalse(RiderUtils.validateConsignmentTimeSlot(over));
        // No window, or a start that cannot be parsed, counts as open.
        assertTrue(RiderUtils.validateConsignmentTimeSlot(noWindow));
        assertTrue(RiderUtils.validateConsignmentTimeSlot(unreadable));
        // The filter keeps the passing consignments in their input order.
        assertEquals(Arrays.asList(open, noWindow), RiderUtils.filterConsignmentsByTimeSlot(Arrays.asList(notYet, open, over, noWindow)));
        // One missed window makes the whole list fail.
        assertFalse(RiderUtils.validateConsignmentsTimeSlot(Arrays.asList(open, over)));

        // The day's bounds, in the device's zone.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(Long.parseLong(RiderUtils.getDefaultStartTime()));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
        // End minus start is 86,399,999 ms, so the end is the last millisecond of the start's day.
        assertEquals(TimeUnit.DAYS.toMillis(1) - 1,
                Long.parseLong(RiderUtils.getDefaultEndTime()) - Long.parseLong(RiderUtils.getDefaultStartTime()));

        // "Before 2 PM" (slot1) is missed from 2 PM local time on: put the device where it is
        // 15:xx, then where it is 09:xx.
        TimeZone original = TimeZone.getDefault();
        try {
            TimeZone.setDefault(zoneWhereHourIs(15));
            assertTrue(RiderUtils.currentTimeAfter2PM());
            // " SLOT1 " with padding and upper case still counts as slot1.
            assertTrue(RiderUtils.isSlotMissed(" SLOT1 "));
            assertFalse(RiderUtils.isSlotMissed("slot2"));
            TimeZone.setDefault(zoneWhereHourIs(9));
            assertFalse(RiderUtils.currentTimeAfter2PM());
            assertFalse(RiderUtils.isSlotMissed("slot1"));
            // A null slot is never missed.
            assertFalse(RiderUtils.isSlotMissed(null));
        } finally {
            TimeZone.setDefault(original);
        }
        // 1700035200000 ms is 08:00 UTC; adding 5 h 30 gives 13:30, printed as 01:30 PM.
        assertEquals("01:30 PM", RiderUtils.epochToIST(1700035200000L));
    }

    @Test
    public void createTarGzWritesAnArchiveTarCanRead() throws Exception {
        File dir = Files.createTempDirectory("tgz").toFile();
        File source = new File(dir, "events-1.txt");
        // 1300 bytes, starting with the 11-byte "first line\n" and filled with x, span two full
        // 512-byte tar blocks and part of a third (1300 = 2 × 512 + 276).
        byte[] content = new byte[1300];
        Arrays.fill(content, (byte) 'x');
        System.arraycopy("first line\n".getBytes(StandardCharsets.UTF_8), 0, content, 0, 11);
        Files.write(source.toPath(), content);

        // The target is given without an extension; the archive appears at out/events-1.tar.gz, in
        // an out directory that did not exist beforehand.
        assertTrue(RiderUtils.createTarGZ(source.getPath(), new File(dir, "out/events-1").getPath()));
        File archive = new File(dir, "out/events-1.tar.gz");
        File unpacked = new File(dir, "unpacked");
        assertTrue(unpacked.mkdirs());
        // The system tar must be on the PATH; its combined output becomes the failure message if
        // it exits non-zero.
        Process tar = new ProcessBuilder("tar", "-xzf", archive.getPath(), "-C", unpacked.getPath())
                .redirectErrorStream(true).start();
        String output = new String(tar.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, tar.waitFor());
        // The entry is named after the source file and must come back byte for byte.
        assertArrayEquals(content, Files.readAllBytes(new File(unpacked, "events-1.txt").toPath()));

        // A missing source gives false and leaves no archive behind.
        assertFalse(RiderUtils.createTarGZ(new File(dir, "missing.txt").getPath(), new File(dir, "none").getPath()));
        assertFalse(new File(dir, "none.tar.gz").exists());
    }

    // ---------------------------------------------------------------- helpers

    private static Consignment consignment(String reference) {
        Consignment consignment = new Consignment();
        consignment.setReference_number(reference);
        return consignment;
    }

    /**
     * Start and end are stored as epoch-millisecond strings, the form validateConsignmentTimeSlot
     * parses.
     */
    private static Consignment slot(long start, long end) {
        Consignment consignment = new Consignment();
        consignment.setTime_slot_start(String.valueOf(start));
        consignment.setTime_slot_end(String.valueOf(end));
        return consignment;
    }

    /**
     * Rows are keyed by reference number; a duplicate reference would keep only the last row.
     */
    private static Map<String, ConsignmentDB> rows(DBHelper db) {
        Map<String, ConsignmentDB> rows = new HashMap<>();
        for (ConsignmentDB row : db.getAllConsignments(null)) {
            rows.put(row.getReferenceNumber(), row);
        }
        return rows;
    }

    /** A fixed-offset zone in which the local hour now is the one given. */
    private static TimeZone zoneWhereHourIs(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Example: hour 15 with UTC at 20 gives floorMod(-5, 24) = 19, above 14, so -5 and
        // GMT-05:00; offsets always land in -9..14.
        int offset = Math.floorMod(hour - utc.get(Calendar.HOUR_OF_DAY), 24);
        if (offset > 14) {
            offset -= 24;
        }
        // %+03d prints a sign and two digits, so 5 becomes +05 and -5 becomes -05.
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }
}
