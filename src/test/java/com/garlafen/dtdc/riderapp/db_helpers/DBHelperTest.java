package com.garlafen.dtdc.riderapp.db_helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local store on a fresh install, and the queues the jobs rest on: the transactions and proof
 * files the rider's actions write and UploadDataService sends and then deletes, and the developer
 * settings the screens read by position.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private DBHelper dbHelper;

    @Before
    public void setUp() {
        // A fresh install: no database file yet, so opening it runs onCreate.
        RuntimeEnvironment.getApplication().deleteDatabase(DBHelper.DATABASE_NAME);
        dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        dbHelper.close();
    }

    @Test
    public void freshInstallCreatesEveryTableAtVersion17() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        assertEquals(17, db.getVersion());

        Set<String> tables = new HashSet<>();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        String[] expected = {"riders", "consignments", "transactions", "pod_table", "event_file_table",
                "all_prepare_drs_consignment_table", "failure_reasons", "flow_config", "pickup_customer",
                "kyc_documents", "receiver_relations", "address_type", "deliver_process",
                "all_prepare_prs_task_table", "online_booking_customer", "pickuptasks", "pickuptasks_adm",
                "online_booking", "pickup_failure_reasons", "payment_mode_options", "batter_interval_table",
                "developer_settings_table", "payment_mode_config"};
        for (String table : expected) {
            assertTrue("missing table " + table, tables.contains(table));
        }
        // flushDB (logout, splash) walks dbTables: every name there must be a real table, and the
        // upload queues must not be among them.
        assertNotNull(dbHelper.dbTables);
        for (String table : dbHelper.dbTables) {
            assertTrue("dbTables names unknown table " + table, tables.contains(table));
        }
        assertFalse(dbHelper.dbTables.contains("transactions"));
        assertFalse(dbHelper.dbTables.contains("pod_table"));

        // A second helper on the existing file neither recreates nor upgrades it.
        dbHelper.close();
        dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        assertEquals(17, dbHelper.getReadableDatabase().getVersion());
        assertNull(dbHelper.dbTables);
    }

    @Test
    public void installAtVersion12IsUpgradedToTheCurrentTables() {
        // An install from version 12: without what versions 13 to 17 added.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("drop table online_booking_customer");
        db.execSQL("drop table pickup_failure_reasons");
        db.execSQL("drop table payment_mode_config");
        db.execSQL("alter table failure_reasons drop column show_for_cod");
        db.execSQL("alter table transactions drop column is_sms_synced");
        db.execSQL("alter table all_prepare_drs_consignment_table drop column get_code_address");
        db.setVersion(12);
        dbHelper.close();

        dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        db = dbHelper.getWritableDatabase();
        assertEquals(17, db.getVersion());
        db.rawQuery("select customer_id from online_booking_customer", null).close();
        db.rawQuery("select pickup_failure_type from pickup_failure_reasons", null).close();
        db.rawQuery("select show_for_cod from failure_reasons", null).close();
        db.rawQuery("select is_sms_synced from transactions", null).close();
        db.rawQuery("select get_code_address from all_prepare_drs_consignment_table", null).close();
    }

    @Test
    public void installAtVersion3WithoutTheEventTableGetsTheLaterVersionsToo() {
        // The event table is created whole, so version 3's own column additions fail; what the
        // later versions add must be added all the same.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("drop table event_file_table");
        db.execSQL("alter table all_prepare_drs_consignment_table drop column get_code_address");
        db.setVersion(3);
        dbHelper.close();

        dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        db = dbHelper.getWritableDatabase();
        assertEquals(17, db.getVersion());
        db.rawQuery("select worker_id from event_file_table", null).close();
        db.rawQuery("select get_code_address from all_prepare_drs_consignment_table", null).close();
    }

    @Test
    public void transactionsAreQueuedPerOrganisationAndDeletedAfterUpload() throws Exception {
        insertRider("ORG1");
        JsonObject dump = new JsonObject();
        dump.addProperty("status", "delivered");
        dbHelper.insertTransaction(transaction("cn1001", "Delivered", "T-1", "ORG1", dump));
        dbHelper.insertTransaction(transaction("AdHoc-7", "adhoc_success", "T-2", "ORG1", null));
        dbHelper.insertTransaction(transaction("cn2002", "Undelivered", "T-3", "ORG2", null));

        // Only the signed-in organisation's rows count and are handed to the upload.
        assertEquals(2, dbHelper.numberOfRowsTransactions());
        assertEquals(1, dbHelper.numberOfRowsConsignmentStatusTransactions());
        ArrayList<Transaction> pending = dbHelper.getAllTransactions(null);
        assertEquals(2, pending.size());
        Transaction delivered = pending.get(0);
        assertEquals("CN1001", delivered.getReferenceNumber());
        assertEquals("Delivered", delivered.getTransactionType());
        assertEquals("T-1", delivered.getTransactionId());
        assertEquals("delivered", delivered.getMetaData().get("status").getAsString());
        // a bulk's transactions are found again through their bulk id
        assertTrue(dbHelper.getAllBulkIds(null).contains("bulk-1"));
        // adhoc references keep their case, all others are upper-cased
        assertEquals("AdHoc-7", pending.get(1).getReferenceNumber());
        assertNull(pending.get(1).getMetaData());
        assertTrue(dbHelper.transactionExists("cn1001", "Delivered"));
        assertEquals(1, dbHelper.getAllTransactions("where transaction_type = 'adhoc_success'").size());

        // After the server accepts them, the upload deletes by transaction id or by reference.
        assertEquals(1, (int) dbHelper.deleteTransactionById("T-1"));
        assertEquals(1, (int) dbHelper.deleteTransactionByReference("adhoc-7"));
        assertTrue(dbHelper.getAllTransactions(null).isEmpty());
        assertEquals(0, dbHelper.numberOfRowsTransactions());
        assertFalse(dbHelper.transactionExists("cn1001", null));

        // The other organisation's row is still queued for when its rider signs in again.
        dbHelper.updateRider("ORG2");
        assertEquals(1, dbHelper.getAllTransactions(null).size());
    }

    @Test
    public void proofFilesAreQueuedReadBackAndDeletedAfterUpload() {
        insertRider("ORG1");
        assertTrue(dbHelper.insertPODTransaction("/files/images/poc_1.jpg", "http://127.0.0.1/upload/poc_1",
                "poc_image", "CN1001"));
        assertTrue(dbHelper.insertPODTransaction("/files/images/sign_1.png", "http://127.0.0.1/upload/sign_1",
                "signature_image", null));

        List<PODTransaction> pods = dbHelper.getAllPodTransactions(null);
        assertEquals(2, pods.size());
        assertEquals("/files/images/poc_1.jpg", pods.get(0).getFilePath());
        assertEquals("http://127.0.0.1/upload/poc_1", pods.get(0).getFileURL());
        assertEquals("poc_image", pods.get(0).getUploadType());
        assertEquals("CN1001", pods.get(0).getPodReference());
        assertNull(pods.get(1).getPodReference());

        // The upload deletes each file's row once its PUT succeeded.
        assertEquals(1, (int) dbHelper.deletePODTransaction("/files/images/poc_1.jpg"));
        pods = dbHelper.getAllPodTransactions(null);
        assertEquals(1, pods.size());
        assertEquals("/files/images/sign_1.png", pods.get(0).getFilePath());

        // Logout is allowed only once both queues are empty; they are read per organisation.
        dbHelper.updateRider("ORG2");
        assertTrue(dbHelper.getAllPodTransactions(null).isEmpty());
        dbHelper.updateRider("ORG1");
        assertEquals(0, (int) dbHelper.deletePODTransaction("/files/images/poc_1.jpg"));
        assertEquals(1, (int) dbHelper.deletePODTransaction("/files/images/sign_1.png"));
        assertTrue(dbHelper.getAllPodTransactions(null).isEmpty());
    }

    @Test
    public void developerSettingsKeepTheirPositionsAcrossSaves() {
        // The settings screen saves all twenty in a fixed order; the landing screen reads
        // position 18 (outstation scan) and 19 (duty status) and applies a value only when its
        // status is 1.
        assertTrue(dbHelper.getDeveloperSettings(null).isEmpty());
        ArrayList<DeveloperSettingsDB> settings = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            settings.add(setting("setting_" + i, null, 0));
        }
        settings.add(setting("outstation_scan", "1", 1));
        settings.add(setting("duty_status", "0", 1));
        assertTrue(dbHelper.insertDeveloperSettings(settings));

        ArrayList<DeveloperSettingsDB> stored = dbHelper.getDeveloperSettings(null);
        assertEquals(20, stored.size());
        assertEquals("outstation_scan", stored.get(18).getName());
        assertEquals(1, stored.get(18).getStatus());
        assertEquals("1", stored.get(18).getValue());
        assertEquals("duty_status", stored.get(19).getName());
        assertEquals("0", stored.get(19).getValue());
        assertEquals(0, stored.get(0).getStatus());

        // Saving again updates the rows in place: same count, same positions.
        settings.set(19, setting("duty_status", "1", 1));
        settings.set(18, setting("outstation_scan", null, 0));
        assertTrue(dbHelper.insertDeveloperSettings(settings));
        stored = dbHelper.getDeveloperSettings(null);
        assertEquals(20, stored.size());
        assertEquals("duty_status", stored.get(19).getName());
        assertEquals("1", stored.get(19).getValue());
        assertEquals(0, stored.get(18).getStatus());
        assertEquals(1, dbHelper.getDeveloperSettings(" where status = 1").size());
        assertTrue(dbHelper.areAnyDevelopmentSettingsPresent(" where name = 'duty_status'"));

        // A single setting without a name is refused.
        assertFalse(dbHelper.insertDeveloperSetting(setting(null, "1", 1)));
    }

    private void insertRider(String orgId) {
        Rider rider = new Rider();
        rider.setId("R-1");
        rider.setName("Test Rider");
        rider.setOrg_id(orgId);
        assertTrue(dbHelper.insertRider(rider));
    }

    private static Transaction transaction(String reference, String type, String id, String orgId,
                                           JsonObject dump) throws Exception {
        Transaction transaction = new Transaction();
        transaction.setReferenceNumber(reference);
        transaction.setTransactionType(type);
        transaction.setTransactionStage("created");
        transaction.setTransactionId(id);
        transaction.setBulkId("bulk-1");
        transaction.setOrgId(orgId);
        transaction.setWorkerId("R-1");
        transaction.setAccessToken("token");
        transaction.setCreatedAt("1700000000000");
        transaction.setMetaData(dump);
        transaction.setImagesRelativePath(new JSONObject().put("poc_image", "images/poc_1.jpg"));
        return transaction;
    }

    private static DeveloperSettingsDB setting(String name, String value, int status) {
        DeveloperSettingsDB setting = new DeveloperSettingsDB();
        setting.setName(name);
        setting.setValue(value);
        setting.setStatus(status);
        return setting;
    }
}
