// Stand-in for the rider app's company server (see stubs/server/README.md); not part of the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the rider app's company server: its data store.
 *
 * All of the server's state lives here, seeded from stubs/server/seed.json: organisations, hubs,
 * riders (with passwords, duty and OTP settings), the app settings, consignments (the rider's
 * delivery tasks and the prepare-DRS / outstation pools), pickup tasks (the rider's list, the PRS
 * pool and ADM pickups), customers, branches, places, commodities and app versions. What the app
 * sends (status updates, pickups, bookings, trips, kilometre readings, call logs, locations, FCM
 * tokens, uploads, ...) is recorded under "records". Every method is synchronized: the HTTP
 * server runs handlers on several threads.
 *
 * Keys starting with "_" on consignments and pickup tasks are the server's own bookkeeping
 * (assigned rider, pool, hub) and are stripped before anything is sent to the app.
 */
public class StubState {

    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final JsonObject db;
    /** access token -> rider id; tokens die on logout. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** upload key -> stored bytes (the PUT body). */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    public StubState(JsonObject seed) {
        this.db = seed.deepCopy();
        for (String list : new String[]{"organisations", "hubs", "riders", "consignments", "pickup_tasks",
                "app_versions", "countries", "states", "cities", "commodities", "drop_off_branches",
                "booking_customers", "adhoc_customers", "serviceable_pincodes", "pickup_reschedule_slots",
                "softdata_consignments"}) {
            if (!db.has(list) || !db.get(list).isJsonArray()) {
                db.add(list, new JsonArray());
            }
        }
        if (!db.has("app_settings")) db.add("app_settings", new JsonObject());
        if (!db.has("server_rules")) db.add("server_rules", new JsonObject());
        JsonObject records = db.has("records") && db.get("records").isJsonObject() ? db.getAsJsonObject("records") : new JsonObject();
        for (String list : new String[]{"logins", "logouts", "duty_changes", "otps", "password_resets", "fcm_tokens",
                "vital_stats", "status_updates", "pickup_status_updates", "adm_events", "adhoc_pickups", "bookings",
                "trips", "km_readings", "call_logs", "geolocations", "rider_state_uploads", "drs_preparations",
                "prs_preparations", "outstation_arrivals", "route_optimisations", "bridge_calls", "image_errors",
                "label_requests", "pickup_reschedules", "upload_urls", "uploads", "consignor_otps", "task_otps",
                "contactless_otps", "delivery_otps", "serviceability_checks", "hub_inscans"}) {
            if (!records.has(list)) records.add(list, new JsonArray());
        }
        db.add("records", records);
    }

    /** Loads the seed file (JSON object with the lists named above). */
    public static StubState load(Path seedFile) throws IOException {
        return load(seedFile, 8089);
    }

    /** Loads the seed; its http://127.0.0.1:8089/ URLs are pointed at the port actually used. */
    public static StubState load(Path seedFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1:8089/", "http://127.0.0.1:" + port + "/");
        return new StubState(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---------------------------------------------------------------- read-back

    /** The whole state (a copy) as JSON, with tokens and upload sizes, for runs and tests. */
    public synchronized JsonObject snapshot() {
        JsonObject copy = db.deepCopy();
        JsonObject tok = new JsonObject();
        for (Map.Entry<String, String> e : tokens.entrySet()) tok.addProperty(e.getKey(), e.getValue());
        copy.add("tokens", tok);
        return copy;
    }

    public synchronized String snapshotJson() {
        return GSON.toJson(snapshot());
    }

    /** One list of the state (copy), e.g. "consignments", or a record list, e.g. "records.status_updates". */
    public synchronized JsonArray list(String name) {
        JsonElement e = name.startsWith("records.") ? records().get(name.substring(8)) : db.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    public synchronized JsonObject consignment(String referenceNumber) {
        JsonObject c = findConsignment(referenceNumber);
        return c == null ? null : c.deepCopy();
    }

    public synchronized JsonObject pickupTask(String id) {
        JsonObject t = findPickupTask(id);
        return t == null ? null : t.deepCopy();
    }

    public synchronized JsonObject rider(String idOrUsername) {
        JsonObject r = findRider(idOrUsername);
        return r == null ? null : r.deepCopy();
    }

    /** The last OTP issued to a phone number (any purpose), or null. */
    public synchronized String lastOtp(String phone) {
        JsonArray otps = records().getAsJsonArray("otps");
        for (int i = otps.size() - 1; i >= 0; i--) {
            JsonObject o = otps.get(i).getAsJsonObject();
            if (phone == null || phone.equals(str(o, "phone"))) return str(o, "otp");
        }
        return null;
    }

    /** The bytes stored by a PUT to /upload/<key>, or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    public synchronized List<String> uploadKeys() {
        return new ArrayList<>(uploads.keySet());
    }

    // ---------------------------------------------------------------- test set-up (also over HTTP, see StubServer)

    /** Sets one server rule, e.g. force_update_below_version, max_clock_skew_minutes. */
    public synchronized void setRule(String key, JsonElement value) {
        db.getAsJsonObject("server_rules").add(key, value);
    }

    /** Overrides one app setting for every rider (AppConfigurationData JSON name). */
    public synchronized void setAppSetting(String key, JsonElement value) {
        db.getAsJsonObject("app_settings").add(key, value);
    }

    /** Merges fields into a rider (e.g. duty_otp_required, on_duty, app_settings). */
    public synchronized JsonObject patchRider(String id, JsonObject fields) {
        JsonObject r = findRider(id);
        if (r == null) throw new IllegalArgumentException("no rider " + id);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
        return r.deepCopy();
    }

    /** Adds or replaces (by reference_number) a consignment; "_" keys as in the seed. */
    public synchronized void putConsignment(JsonObject c) {
        JsonObject old = findConsignment(str(c, "reference_number"));
        if (old != null) arr("consignments").remove(old);
        arr("consignments").add(c.deepCopy());
    }

    /** Adds or replaces (by id) a pickup task; "_" keys as in the seed. */
    public synchronized void putPickupTask(JsonObject t) {
        JsonObject old = findPickupTask(str(t, "id"));
        if (old != null) arr("pickup_tasks").remove(old);
        arr("pickup_tasks").add(t.deepCopy());
    }

    /** The customer paid a consignment online (checkOnlinePaymentStatus then answers true). */
    public synchronized void markPaid(String referenceNumber) {
        JsonObject c = findConsignment(referenceNumber);
        if (c == null) throw new IllegalArgumentException("no consignment " + referenceNumber);
        c.addProperty("_payment_done", true);
    }

    // ---------------------------------------------------------------- internals used by the handlers

    JsonObject db() {
        return db;
    }

    JsonObject records() {
        return db.getAsJsonObject("records");
    }

    JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    /** Appends an entry (stamped with the server time) to a record list. */
    synchronized JsonObject record(String list, JsonObject entry) {
        entry.addProperty("_recorded_at", System.currentTimeMillis());
        JsonArray a = records().getAsJsonArray(list);
        if (a == null) {
            a = new JsonArray();
            records().add(list, a);
        }
        a.add(entry);
        return entry;
    }

    synchronized String issueToken(String riderId) {
        String token = "tok-" + UUID.randomUUID();
        tokens.put(token, riderId);
        return token;
    }

    synchronized String riderForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized void revokeTokens(String riderId) {
        tokens.values().removeIf(riderId::equals);
    }

    synchronized String newOtp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    synchronized void storeUpload(String key, byte[] bytes, String contentType) {
        uploads.put(key, bytes);
        JsonObject entry = new JsonObject();
        entry.addProperty("key", key);
        entry.addProperty("size", bytes.length);
        entry.addProperty("content_type", contentType);
        record("uploads", entry);
    }

    /** A Realtime Database write: the value replaces what is at the path (a/b/c) under "database". */
    synchronized void putDatabaseValue(String path, JsonElement value) {
        if (!db.has("database")) db.add("database", new JsonObject());
        JsonObject node = db.getAsJsonObject("database");
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!node.has(keys[i]) || !node.get(keys[i]).isJsonObject()) node.add(keys[i], new JsonObject());
            node = node.getAsJsonObject(keys[i]);
        }
        // A JSON null value, which is also what an empty or non-JSON body gives, is stored as a
        // null leaf here. The Realtime Database instead removes the node when null is written to
        // it.
        node.add(keys[keys.length - 1], value.deepCopy());
    }

    JsonObject findRider(String idOrUsername) {
        if (idOrUsername == null) return null;
        for (JsonElement e : arr("riders")) {
            JsonObject r = e.getAsJsonObject();
            if (idOrUsername.equals(str(r, "id")) || idOrUsername.equalsIgnoreCase(str(r, "username"))
                    || idOrUsername.equalsIgnoreCase(str(r, "worker_code"))) {
                return r;
            }
        }
        return null;
    }

    JsonObject findConsignment(String referenceNumber) {
        if (referenceNumber == null) return null;
        for (JsonElement e : arr("consignments")) {
            JsonObject c = e.getAsJsonObject();
            if (referenceNumber.equalsIgnoreCase(str(c, "reference_number"))) return c;
        }
        return null;
    }

    JsonObject findPickupTask(String id) {
        if (id == null) return null;
        for (JsonElement e : arr("pickup_tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (id.equals(str(t, "id")) || id.equalsIgnoreCase(str(t, "task_reference_number"))) return t;
        }
        return null;
    }

    JsonObject findIn(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : arr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equalsIgnoreCase(str(o, key))) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : "true".equalsIgnoreCase(p.getAsString());
    }

    static double num(JsonObject o, String key, double def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return def;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Removes the server's "_" bookkeeping keys (top level) from a copy of the object. */
    static JsonObject publicView(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
