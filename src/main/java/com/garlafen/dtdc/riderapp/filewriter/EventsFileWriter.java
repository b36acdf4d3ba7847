/*
 * Turns a FileWriteEvent into rows of a '~'-separated CSV log. Rows go to the file named by the
 * active EventFileObject in the database or, failing that, by a shared-preferences path. Each call
 * resolves the path, opens its own CSVWriter, writes a 25-column heading only when no regular file
 * exists yet, and closes the writer at the end. Device, app, worker, location and battery values
 * are gathered once per call and repeated on every row. The event type picks the event name and
 * which id columns come from the first consignment or pickup task, and bulk events then add one
 * row for each remaining item.
 */
package com.garlafen.dtdc.riderapp.filewriter;

import android.content.Context;
import android.util.Log;

import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps no file state between calls: every write opens and closes its own writer, so no handle
 * outlives writeEventToFile, and only the Context and DB helper are held.
 */
public class EventsFileWriter {

    private Context context;
    /**
     * Source of the active event file record, taken from the application-wide helper rather than
     * built here.
     */
    private DBHelper dbHelper = null;

    /**
     * Fetches the shared DB helper once; every later write reuses it to look up the active event
     * file.
     */
    public EventsFileWriter(Context context) {
        this.context = context;
        dbHelper = RiderApplication.getDbHelper();
    }

    // Appends the event as one or more rows to the active CSV events file;
    // bulk events get one row per consignment / pickup task.
    public void writeEventToFile(FileWriteEvent event) {
        // The preference value is only a fallback. With no active record and no stored preference
        // the path stays "" and the method writes nothing.
        String filepath = RiderUtils.getSharedPrefs(context).getString("CURRENT_EVENT_FILE_PATH", "");
        // Looked up on every write, so changing the active event in the database sends later rows
        // to its file without recreating this writer.
        EventFileObject eventFileObj = dbHelper.getActiveEvent();
        if (eventFileObj != null) {
            filepath = eventFileObj.getFilePath();
        }
        Log.d("hello", "file path is: " + filepath);
        // An empty path means no events file is active, and the event is dropped without any row
        // or error.
        if (!filepath.equals("")) {
            File file = new File(filepath);
            try {
                if (!file.exists()) {
                    // mkdir creates only the last directory level and its result is just logged;
                    // if the folder is still missing, opening the FileWriter below throws and the
                    // catch handles it.
                    boolean status = file.getParentFile().mkdir();
                    Log.d("hello", "make dirs for writing file was: " + status + " for " + file.getParentFile().getPath());
                } else {
                    Log.d("hello", "file directory exists");
                }

                CSVWriter writer;
                // File exist
                if (file.exists() && !file.isDirectory()) {
                    // Append mode keeps earlier rows, and no heading is added because the file
                    // already has one.
                    FileWriter mFileWriter = new FileWriter(filepath, true);
                    // Fields are separated by '~' and wrapped in the default quote character;
                    // every writer in this method uses the same settings, so rows stay consistent
                    // across calls.
                    writer = new CSVWriter(mFileWriter, '~', CSVWriter.DEFAULT_QUOTE_CHARACTER);
                } else {
                    // A path with no regular file gets a fresh one (FileWriter without append
                    // starts it empty), and the heading row is written first so the columns below
                    // line up with it.
                    writer = new CSVWriter(new FileWriter(filepath), '~', CSVWriter.DEFAULT_QUOTE_CHARACTER);
                    // This order must match the row arrays built later. The device_imei column
                    // receives device_android_id, and empty_column1/2 receive manufacturer and
                    // model.
                    String[] heading = {
                            "event_timestamp",
                            "timezone",
                            "app_version",
                            "sdk_version",
                            "device_type",
                            "device_id",
                            "device_imei",
                            "worker_id",
                            "event_name",
                            "lat",
                            "lng",
                            "accuracy",
                            "speed",
                            "battery_level",
                            "app_transaction_id",
                            "reference_number",
                            "bulk_id",
                            "km_reading",
                            "is_retained",
                            "empty_column1",
                            "empty_column2",
                            "empty_column3",
                            "empty_column4",
                            "data",
                            "location_captured_at",
                    };

                    writer.writeNext(heading);
                }

                // Defaults for event types that do not set them: blank ids, "-1" for km_reading
                // and is_retained, and device_type fixed to android.
                String event_timestamp, timezone,
                        app_version, sdk_version, device_type = "android", device_id,
                        device_android_id, worker_id,
                        event_name =
                                "", lat,
                        lng,
                        accuracy,
                        speed,
                        battery_level, app_transaction_id = "",
                        reference_number = "",
                        bulk_id = "",
                        km_reading = "-1",
                        is_retained = "-1", empty_column1, empty_column2,
                        empty_column3, empty_column4, data;

                //initialization start
                event_timestamp = event.getEventTimestamp();
                // Timezone, versions, device ids and worker id are read once per call and copied
                // into every row, including the extra bulk rows.
                timezone = RiderUtils.getTimezone();
                int current_build_number = RiderUtils.getAppVersionCode(context);
                // A version code of 0 is written as an empty field rather than "0"; the SDK
                // version below follows the same rule.
                app_version = current_build_number == 0 ? "" : String.valueOf(current_build_number);
                int current_android_version = RiderUtils.getDeviceSDKVersion();
                sdk_version = current_android_version == 0 ? "" : String.valueOf(current_android_version);
                device_id = RiderUtils.getDeviceUniqueId(context);
                // Kept in device_android_id but written to the device_imei column.
                device_android_id = RiderUtils.getDeviceImei(context);
                // Blank when RIDER_ID was never stored in shared preferences.
                worker_id = RiderUtils.getSharedPrefs(context).getString("RIDER_ID", "");
                // -1 marks "no fix" for latitude and longitude, and later becomes the text "-1".
                double lat_double = -1, lng_double = -1;
                // Read from a static field of GPSTrackerService, so the row gets whatever value
                // that field holds when this call runs.
                int battery_level_number = GPSTrackerService.batteryLevel;
                long location_captured_at = 0;
                float accuracy_float = -1, speed_float = -1;

                CachedLocation cachedLocation = event.getCachedLocation();

                // A cached location whose latitude or longitude is exactly 0 counts as no fix, so
                // all location values keep their -1 defaults and the capture time stays 0.
                if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                    location_captured_at = cachedLocation.getTimestamp();
                    lat_double = cachedLocation.getLat();
                    lng_double = cachedLocation.getLng();
                    accuracy_float = cachedLocation.getAccuracy();
                    speed_float = cachedLocation.getSpeed();
                }

                // A missing or zero capture time becomes -1; e.g. a null cached location leaves 0
                // here, which turns into -1.
                location_captured_at = location_captured_at == 0 ? -1 : location_captured_at;

                // Both arrays are read whatever the event type; only the switch below decides
                // which one a type uses.
                BulkArray bulkArray = event.getBulkArray();
                BulkPickupArray bulkPickupArray = event.getBulkPickupArray();

                ArrayList<Consignment> consignmentArrayList = null;
                List<PickupTask> pickupTaskList = null;

                // The lists stay null when absent, so each later check tests for null as well as
                // size.
                if (bulkArray != null && bulkArray.getConsignments() != null) {
                    consignmentArrayList = bulkArray.getConsignments();
                }

                if (bulkPickupArray != null && bulkPickupArray.getPickupTasks() != null) {
                    pickupTaskList = bulkPickupArray.getPickupTasks();
                }

                // A null type makes the string switch throw inside the try, so the catch prints it
                // and no event row is written.
                String event_type = event.getEventType();

                // Types not listed keep -1, which matches no case in the second switch, so the row
                // is still written with an empty event_name and default ids.
                int event_code = -1;

                switch (event_type) {
                    case "gps":
                        event_code = 0;
                        break;
                    case "gps_state_off":
                        event_code = 1;
                        break;
                    case "gps_state_on":
                        event_code = 2;
                        break;
                    case "internet_state_on":
                        event_code = 3;
                        break;
                    case "internet_state_off":
                        event_code = 4;
                        break;
                    case "delivered":
                        event_code = 5;
                        break;
                    case "success":
                        event_code = 6;
                        break;
                    case "attempted":
                        event_code = 7;
                        break;
                    case "pickup_attempted":
                        event_code = 8;
                        break;
                    case "accepted":
                        event_code = 9;
                        break;
                    case "pickup_accepted":
                        event_code = 10;
                        break;
                    case "add_consignment":
                        event_code = 11;
                        break;
                    case "outstation_scan":
                        event_code = 12;
                        break;
                    case "kmstart":
                        event_code = 13;
                        break;
                    case "kmend":
                        event_code = 14;
                        break;
                    case "onduty":
                        event_code = 15;
                        break;
                    case "offduty":
                        event_code = 16;
                        break;
                    case "login":
                        event_code = 17;
                        break;
                    case "logout":
                        event_code = 18;
                        break;
                }

                // Sets the name written to the file and fills the id columns from item 0 of the
                // matching bulk list only; items from index 1 on get their rows after the first
                // row is written.
                switch (event_code) {
                    case 5:
                        event_name = "delivered";
                        // Delivered rows take transaction id, reference number and bulk_id from
                        // the first consignment with is_retained "0"; with no consignments the
                        // defaults stay.
                        if (bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                            Consignment consignment = consignmentArrayList.get(0); //This is the first index for the first row
                            app_transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            bulk_id = bulkArray.getBulk_id();
                            km_reading = "-1";
                            is_retained = "0";
                        }
                        break;
                    case 6:
                        event_name = "success";
                        // Pickup success reads the pickup task list instead of consignments and
                        // leaves is_retained at "-1".
                        if (bulkPickupArray != null && pickupTaskList != null && pickupTaskList.size() > 0) {
                            PickupTask pickupTask = pickupTaskList.get(0); //For the first row
                            app_transaction_id = pickupTask.getTransaction_id();
                            reference_number = pickupTask.getTask_reference_number();
                            bulk_id = bulkPickupArray.getBulk_id();
                            km_reading = "-1";
                            is_retained = "-1";
                        }
                        break;
                    case 8:
                        event_name = "pickup_attempted";
                        // Filled from the first pickup task the same way as success.
                        if (bulkPickupArray != null && pickupTaskList != null && pickupTaskList.size() > 0) {
                            PickupTask pickupTask = pickupTaskList.get(0); //For the first row
                            app_transaction_id = pickupTask.getTransaction_id();
                            reference_number = pickupTask.getTask_reference_number();
                            bulk_id = bulkPickupArray.getBulk_id();
                            km_reading = "-1";
                            is_retained = "-1";
                        } else if (bulkPickupArray != null && pickupTaskList != null && pickupTaskList.size() > 0) {
                            PickupTask pickupTask = pickupTaskList.get(0); //For the first row
                            app_transaction_id = pickupTask.getTransaction_id();
                            reference_number = pickupTask.getTask_reference_number();
                            bulk_id = bulkPickupArray.getBulk_id();
                            km_reading = "-1";
                            is_retained = "-1";
                        }
                        break;
                    case 7:
                        event_name = "attempted";
                        // Attempted deliveries carry the bulk's retained flag: "1" when
                        // getIs_retained() is true, otherwise "0", with ids from the first
                        // consignment.
                        if (bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 0 && bulkArray.getIs_retained()) {
                            Consignment consignment = consignmentArrayList.get(0); //For the first row
                            app_transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            is_retained = "1";
                            bulk_id = bulkArray.getBulk_id();
                            km_reading = "-1";

                        } else if (bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                            Consignment consignment = consignmentArrayList.get(0); //For the first row
                            app_transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            is_retained = "0";
                            bulk_id = bulkArray.getBulk_id();
                            km_reading = "-1";
                        }
                        break;
                    case 0:
                        event_name = "gps";
                        break;
                    case 4:
                        event_name = "internet_state_off";
                        break;
                    case 3:
                        event_name = "internet_state_on";
                        break;
                    case 1:
                        event_name = "gps_state_off";
                        break;
                    case 2:
                        event_name = "gps_state_on";
                        break;
                    case 9:
                        event_name = "accepted";
                        // Accepted keeps the consignment's ids but writes a blank bulk_id, even
                        // when the bulk array has one.
                        if (bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                            Consignment consignment = consignmentArrayList.get(0); //For the first row
                            app_transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            bulk_id = "";
                            km_reading = "-1";
                            is_retained = "-1";
                        }
                        break;
                    case 10:
                        event_name = "pickup_accepted";
                        // Like accepted, but the ids come from the first pickup task and bulk_id
                        // stays blank.
                        if (bulkPickupArray != null && pickupTaskList != null && pickupTaskList.size() > 0) {
                            PickupTask pickupTask = pickupTaskList.get(0); //For the first row
                            app_transaction_id = pickupTask.getTransaction_id();
                            reference_number = pickupTask.getTask_reference_number();
                            bulk_id = "";
                            km_reading = "-1";
                            is_retained = "-1";
                        }
                        break;
                    case 11:
                        event_name = "add_consignment";
                        // Same fields as accepted: ids from the first consignment, blank bulk_id,
                        // is_retained "-1".
                        if (bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                            Consignment consignment = consignmentArrayList.get(0); //For the first row
                            app_transaction_id = consignment.getTransaction_id();
                            reference_number = consignment.getReference_number();
                            bulk_id = "";
                            km_reading = "-1";
                            is_retained = "-1";
                        }
                        break;
                    case 12:
                        event_name = "outstation_scan";
                        // Outstation scans record only the reference number; transaction id and
                        // bulk_id are written blank.
                        if (bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 0) {
                            Consignment consignment = consignmentArrayList.get(0); //For the first row
                            reference_number = consignment.getReference_number();
                            app_transaction_id = "";
                            bulk_id = "";
                            km_reading = "-1";
                            is_retained = "-1";
                        }
                        break;
                    case 13:
                        event_name = "kmstart";
                        // Odometer events put the event's value into km_reading, and every id
                        // column keeps its blank default.
                        km_reading = event.getValue();
                        break;
                    case 14:
                        event_name = "kmend";
                        km_reading = event.getValue();
                        break;
                    case 15:
                        event_name = "onduty";
                        break;
                    case 16:
                        event_name = "offduty";
                        break;
                    case 17:
                        event_name = "login";
                        break;
                    case 18:
                        event_name = "logout";
                        break;
                }

                app_version = app_version.equals("0") ? "" : app_version;

                sdk_version = sdk_version.equals("0") ? "" : sdk_version;

                // The -1 sentinel goes through the int overload so it appears as "-1" rather than
                // "-1.0"; a real fix such as 12.9716 is written as "12.9716".
                lat = lat_double != -1 ? String.valueOf(lat_double) : String.valueOf(-1);
                lng = lng_double != -1 ? String.valueOf(lng_double) : String.valueOf(-1);
                accuracy = accuracy_float != -1 ? String.valueOf(accuracy_float) : String.valueOf(-1);
                speed = speed_float != -1 ? String.valueOf(speed_float) : String.valueOf(-1);
                battery_level = battery_level_number != -1 ? String.valueOf(battery_level_number) : String.valueOf(-1);
                // Every row carries an empty JSON object in the data column.
                data = "{}";
                // The heading calls these empty_column1 and empty_column2, but they hold device
                // manufacturer and model; the other two stay blank.
                empty_column1 = RiderUtils.getDeviceManufacturer();
                empty_column2 = RiderUtils.getDeviceModel();
                empty_column3 = "";
                empty_column4 = "";
                location_captured_at = cachedLocation != null ? location_captured_at : -1;
                // Text form of the capture time, "-1" when there was no usable fix.
                String location_captured_at_string = location_captured_at != 0 ? String.valueOf(location_captured_at) : "-1";




                // First row of the event; field order mirrors the heading written for a new file.
                String[] line = new String[]{
                        event_timestamp,
                        timezone, //read directly
                        app_version,
                        sdk_version,
                        device_type,
                        device_id,
                        device_android_id,
                        worker_id,
                        event_name,
                        lat,
                        lng,
                        accuracy,
                        speed,
                        battery_level,
                        app_transaction_id,
                        reference_number,
                        bulk_id,
                        km_reading,
                        is_retained,
                        empty_column1,
                        empty_column2,
                        empty_column3,
                        empty_column4,
                        data,
                        location_captured_at_string
                };

                // Written before any extra bulk rows, so item 0 always comes first in the file.
                writer.writeNext(line);

                Log.d("hello", "writing values to file: " + Arrays.toString(line));


                // Fan-out for consignment events. The types are matched ignoring case here, while
                // the switch above matches exactly. Only lists with two or more items get extra
                // rows, since item 0 is already in the first row; e.g. three consignments give
                // three rows in total.
                if((event.getEventType().equalsIgnoreCase("delivered") || event.getEventType().equalsIgnoreCase("attempted") || event.getEventType().equalsIgnoreCase("accepted") || event.getEventType().equalsIgnoreCase("add_consignment") || event.getEventType().equalsIgnoreCase("outstation_scan")) && bulkArray != null && consignmentArrayList != null && consignmentArrayList.size() > 1) {
                    List<String[]> list_of_lines = new ArrayList<>();
                    // Starts at 1 to skip the consignment already written.
                    for (int i = 1; i < consignmentArrayList.size(); i++) {
                        Consignment consignment = consignmentArrayList.get(i);
                        app_transaction_id = consignment.getTransaction_id();
                        reference_number = consignment.getReference_number();
                        bulk_id = bulkArray.getBulk_id();
                        Log.d("hello", "hello bulk if: " + bulk_id);
                        // Each extra row takes the retained flag straight from the bulk array as
                        // "1" or "0", not the value chosen in the switch.
                        is_retained = bulkArray.getIs_retained() ? "1" : "0";

                        // These types blank bulk_id and reset is_retained to "-1" on extra rows,
                        // the same values their first row was given.
                        if (event.getEventType().equalsIgnoreCase("accepted") || event.getEventType().equalsIgnoreCase("add_consignment") || event.getEventType().equalsIgnoreCase("outstation_scan")) {
                            bulk_id = "";
                            is_retained = "-1";
                        }



                        // Name, time, device, location and km_reading are reused from the first
                        // row; only ids, bulk_id and is_retained change per item, and outstation
                        // scans get a blank transaction id here.
                        String[] line1 = new String[]{
                                event_timestamp,
                                timezone, //read directly
                                app_version,
                                sdk_version,
                                device_type,
                                device_id,
                                device_android_id,
                                worker_id,
                                event_name,
                                lat,
                                lng,
                                accuracy,
                                speed,
                                battery_level,
                                event.getEventType().equalsIgnoreCase("outstation_scan") ? "" : app_transaction_id,
                                reference_number,
                                bulk_id,
                                km_reading,
                                is_retained,
                                empty_column1,
                                empty_column2,
                                empty_column3,
                                empty_column4,
                                data,
                                location_captured_at_string
                        };


                        list_of_lines.add(line1);

                        Log.d("hello", "writing values to file: " + Arrays.toString(line1));

                    }

                    // The extra rows are collected in the loop and written together in one
                    // writeAll call.
                    writer.writeAll(list_of_lines);

                } else if((event.getEventType().equalsIgnoreCase("success") || event.getEventType().equalsIgnoreCase("pickup_attempted") || event.getEventType().equalsIgnoreCase("pickup_accepted")) && bulkPickupArray != null && pickupTaskList != null && pickupTaskList.size() > 1) {
                    // Pickup fan-out for success, pickup_attempted and pickup_accepted with two or
                    // more tasks; being an else-if, one event never gets both consignment and
                    // pickup extra rows.
                    List<String[]> list_of_lines = new ArrayList<>();
                    // Starts at 1 because the first pickup task is already in the first row.
                    for (int i = 1; i < pickupTaskList.size(); i++) {
                        PickupTask pickupTask = pickupTaskList.get(i);
                        app_transaction_id = pickupTask.getTransaction_id();
                        reference_number = pickupTask.getTask_reference_number();
                        bulk_id = bulkPickupArray.getBulk_id();
                        Log.d("hello", "hello bulk if: " + bulk_id);
                        // Pickup rows never carry a retained flag.
                        is_retained = "-1";

                        // pickup_accepted also drops bulk_id on extra rows, matching its first
                        // row.
                        if (event.getEventType().equalsIgnoreCase("pickup_accepted")) {
                            bulk_id = "";
                            is_retained = "-1";
                        }



                        String[] line1 = new String[]{
                                event_timestamp,
                                timezone, //read directly
                                app_version,
                                sdk_version,
                                device_type,
                                device_id,
                                device_android_id,
                                worker_id,
                                event_name,
                                lat,
                                lng,
                                accuracy,
                                speed,
                                battery_level,
                                app_transaction_id,
                                reference_number,
                                bulk_id,
                                km_reading,
                                is_retained,
                                empty_column1,
                                empty_column2,
                                empty_column3,
                                empty_column4,
                                data,
                                location_captured_at_string
                        };


                        list_of_lines.add(line1);

                        Log.d("hello", "writing values to file: " + Arrays.toString(line1));


                    }

                    writer.writeAll(list_of_lines);


                }


                // Closing flushes the buffered rows to the file; it runs only when nothing earlier
                // in the try threw.
                writer.close();
            } catch (Exception e) {
                // Failures are only printed: the event is not retried and the caller is not told.
                e.printStackTrace();
            }
        }
    }
}
