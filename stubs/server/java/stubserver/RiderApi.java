// Stand-in for the rider app's company server (see stubs/server/README.md); not part of the app.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubState.bool;
import static stubserver.StubState.num;
import static stubserver.StubState.publicView;
import static stubserver.StubState.str;

/**
 * Stand-in for the rider app's company server: the endpoints of network/RiderService.java that the
 * app calls (AppApi.kt declares only hubRestriction, served here too).
 *
 * Each handler reads the request in the shape of the app's own model classes (JSON names from their
 * fields / @SerializedName), changes or reads StubState, and answers in the shape of the response
 * model, always {"status":"OK", "data": ...} unless the model says otherwise. Errors use the
 * {"error":{statusCode, message, code, reason}} form that RetrofitErrorUtils parses. Every
 * authenticated answer carries the x-duty-status header that RetrofitNetworkCalls syncs with.
 */
class RiderApi {

    /** One endpoint. */
    interface Handler {
        JsonElement handle(StubServer.Request req);
    }

    private static final String P = "/api/RiderApp/";

    private final StubState st;
    private final StubServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Endpoints reachable without an access token. */
    private final List<String> open = new ArrayList<>();

    RiderApi(StubState state, StubServer server) {
        this.st = state;
        this.server = server;
        // onboarding and session
        route("GET", "orgdetails", this::orgDetails, true);
        route("POST", "login", this::login, true);
        route("POST", "forgotPassword", this::forgotPassword, true);
        route("POST", "logout", this::logout, false);
        route("POST", "changePassword", this::changePassword, false);
        route("POST", "fcm/updatetoken", this::fcmToken, false);
        route("POST", "onDuty", r -> duty(r, true), false);
        route("POST", "offDuty", r -> duty(r, false), false);
        route("POST", "getondutyotp", r -> issueRiderOtp(r, "on_duty"), false);
        route("POST", "ondutywithotp", r -> verifyRiderOtp(r, "on_duty"), false);
        route("POST", "getphoneotp", r -> issueRiderOtp(r, "phone_update"), false);
        route("POST", "updatephoneusingotp", r -> verifyRiderOtp(r, "phone_update"), false);
        route("GET", "appSettings", this::appSettings, false);
        route("GET", "checkForceUpdate", this::checkForceUpdate, true);
        route("GET", "previousAppVersions", this::appVersions, false);
        route("POST", "vitalStats", this::vitalStats, false);
        route("POST", "updateRiderUploadRequest", r -> recordOk(r, "rider_state_uploads"), false);
        route("GET", "generateStateUploadUrl", this::stateUploadUrl, false);
        route("POST", "generateEventsUploadUrl", this::eventsUploadUrl, false);
        route("POST", "logS3ErrorDelete", this::imageError, false);
        // deliveries
        route("GET", "currentTasks", r -> taskList(r, false), false);
        route("GET", "currentTasksRto", r -> taskList(r, true), false);
        route("POST", "prepareOptimizedRouteData", this::optimizeRoutes, false);
        route("POST", "updateConsignmentStatusMultiple", r -> updateStatus(r, "delivery"), false);
        route("POST", "updatePickupConsignmentStatusMultiple", r -> updateStatus(r, "reverse_pickup"), false);
        route("POST", "partialUpdateConsignmentMultiple", r -> updateStatus(r, "sms"), false);
        route("POST", "updateRtoConsignmentStatus", r -> updateStatus(r, "rto"), false);
        route("POST", "generateOtpOnDelivery", this::deliveryOtp, false);
        route("POST", "generateOtpForContactlessDelivery", this::contactlessOtp, false);
        route("GET", "checkOnlinePaymentStatus", this::onlinePaymentStatus, false);
        route("POST", "validateFLMScannedConsignments", this::validateChildCns, false);
        route("GET", "consignment/v1/fetchAndValidate", this::fetchAndValidate, false);
        route("GET", "consignments/hubRestriction", this::hubRestriction, false);
        route("GET", "checkAddDeliveryTaskFCM", r -> fcmDeliveryTask(r, true), false);
        route("GET", "checkRemoveDeliveryTaskFCM", r -> fcmDeliveryTask(r, false), false);
        route("GET", "getVirtualNumber", this::virtualNumber, false);
        route("POST", "requestBridgeCall", this::bridgeCall, false);
        route("POST", "consignments/callLogs/add", this::callLogs, false);
        route("POST", "updateTaskGeolocation", this::geoLocation, false);
        // prepare DRS / outstation / RTB
        route("GET", "consignmentsForDRS", this::drsPool, false);
        route("POST", "prepareDRS", this::prepareDrs, false);
        route("GET", "consignmentsForOutstation", this::outstationPool, false);
        route("POST", "markAsReachedHub", this::markAsReachedHub, false);
        route("GET", "rtbconsignmentlist", this::rtbList, false);
        route("POST", "markConsignmentAsInscanAtHub", this::inscanAtHub, false);
        // pickups
        route("GET", "currentTasksPickup", r -> pickupList(r, false), false);
        route("GET", "currentTasksAdmPickup", r -> pickupList(r, true), false);
        route("GET", "consignmentsForPRS", this::prsPool, false);
        route("POST", "preparePRS", this::preparePrs, false);
        route("POST", "updatePickupTaskStatus", r -> updatePickupTasks(r, false), false);
        route("POST", "updateAdmTaskStatus", r -> updatePickupTasks(r, true), false);
        route("POST", "createAdhocPickupTask", this::adhocPickup, false);
        route("POST", "arrivedAtLocationForPickup", r -> admEvent(r, "arrived_at_location"), false);
        route("POST", "arrivedForAdmPickup", r -> admEvent(r, "adm_arrived"), false);
        route("POST", "resetAdmPickup", r -> admEvent(r, "adm_reset"), false);
        route("GET", "validateTaskAdmPickup", r -> fcmPickupTask(r, "adm"), false);
        route("GET", "checkAddPickupTaskFCM", r -> fcmPickupTask(r, "add"), false);
        route("GET", "checkRemovePickupTaskFCM", r -> fcmPickupTask(r, "remove"), false);
        route("GET", "checkAddPreAssignedPickupTaskFCM", r -> fcmPickupTask(r, "add"), false);
        route("GET", "checkRemovePreAssignedPickupTaskFCM", r -> fcmPickupTask(r, "remove"), false);
        route("GET", "checkAddOpenPickupTaskFCM", r -> fcmPickupTask(r, "add"), false);
        route("GET", "checkRemoveOpenPickupTaskFCM", r -> fcmPickupTask(r, "remove"), false);
        route("GET", "searchAdHocCustomers", r -> search(r, "adhoc_customers", r.q("search")), false);
        route("POST", "fetchPickupConsignmentsWithValidSoftdata", this::validSoftdata, false);
        route("POST", "validateConsignmentForPRS", this::validateForPrs, false);
        route("GET", "getReschedulingPickupSlots", this::pickupSlots, false);
        route("POST", "reschedulePickupTask", this::reschedulePickup, false);
        route("POST", "validateTaskOtp", this::validateTaskOtp, false);
        // direct booking
        route("GET", "searchBookingCustomers", r -> search(r, "booking_customers", r.q("search")), false);
        route("GET", "cpdpBranchSearch", r -> search(r, "drop_off_branches", r.q("query_string")), false);
        route("POST", "createCPDPDirectBooking", this::directBooking, false);
        route("GET", "sendOtpToConsignor", this::consignorOtp, false);
        route("POST", "validateOTPForConsignor", this::validateConsignorOtp, false);
        route("GET", "countryListForDirectBooking", this::countries, false);
        route("GET", "internationalStatesForDirectBooking", this::states, false);
        route("GET", "internationalCitiesForDirectBooking", this::cities, false);
        route("POST", "serviceabilityCheckForDirectBooking", this::serviceability, false);
        route("GET", "getContentTypes", this::commodities, false);
        // trips and kilometres
        route("POST", "addKMReading", this::addKmReading, false);
        route("GET", "getKMReading", this::kmReadings, false);
        route("POST", "startTrip", r -> trip(r, true), false);
        route("POST", "endTrip", r -> trip(r, false), false);
        route("GET", "getTrip", this::tripData, false);
        // labels
        route("POST", "getConsignmentLabelStream", this::labelStream, false);
    }

    private void route(String method, String path, Handler h, boolean isOpen) {
        routes.put(method + " " + P + path, h);
        if (isOpen) open.add(method + " " + P + path);
    }

    // ------------------------------------------------------------------ dispatch

    StubServer.Reply dispatch(StubServer.Request req) {
        String key = req.method + " " + req.path;
        Handler h = routes.get(key);
        if (h == null) {
            throw new StubServer.ApiException(404, "NOT_FOUND", "Unknown endpoint " + key);
        }
        synchronized (st) {
            if (!open.contains(key)) {
                authenticate(req);
            }
            checkServerRules(req);
            JsonElement body = h.handle(req);
            StubServer.Reply reply;
            if (req.rawReply != null) {
                reply = new StubServer.Reply();
                reply.raw = req.rawReply;
                reply.contentType = req.rawContentType;
            } else {
                reply = StubServer.Reply.json(body);
            }
            if (req.rider != null) {
                reply.headers.put("x-duty-status", String.valueOf(bool(req.rider, "on_duty")));
            }
            return reply;
        }
    }

    /** The token comes in access-token (HeaderGenerator) or request-access-token (queued transactions). */
    private void authenticate(StubServer.Request req) {
        String riderId = null;
        for (String h : new String[]{"request-access-token", "access-token", "Authorization"}) {
            String token = req.header(h);
            if (token != null && token.toLowerCase(Locale.ROOT).startsWith("bearer ")) token = token.substring(7).trim();
            riderId = st.riderForToken(token);
            if (riderId != null) break;
        }
        if (riderId == null) {
            throw new StubServer.ApiException(401, "AUTHORIZATION_REQUIRED", "Authorization Required");
        }
        req.rider = st.findRider(riderId);
        if (req.rider == null) {
            throw new StubServer.ApiException(401, "AUTHORIZATION_REQUIRED", "Unknown rider");
        }
    }

    /**
     * 403 FORCE_UPDATE and WRONG_TIME, only when the seed's server_rules ask for them:
     * force_update_below_version (x-app-version lower than it) and max_clock_skew_minutes (the
     * mobileTime sent at login / duty change off by more than that).
     */
    private void checkServerRules(StubServer.Request req) {
        JsonObject rules = st.db().getAsJsonObject("server_rules");
        int below = (int) num(rules, "force_update_below_version", 0);
        String version = req.header("x-app-version");
        if (below > 0 && version != null && !req.path.endsWith("/orgdetails")) {
            int v;
            try {
                v = Integer.parseInt(version.trim());
            } catch (NumberFormatException e) {
                v = 0;
            }
            if (v < below) {
                JsonObject upd = appUpdateFor(req);
                throw new StubServer.ApiException(403, "FORCE_UPDATE", str(upd, "message") != null ? str(upd, "message") : "Please update the app")
                        .reason("FORCE_UPDATE")
                        .with("app_link", new JsonPrimitive(String.valueOf(str(upd, "link"))))
                        .with("app_link_side_load", new JsonPrimitive(String.valueOf(str(upd, "app_link_side_load"))))
                        // The latest version is at least the one demanded.
                        .with("latest_version_code", new JsonPrimitive(Math.max(below, (int) num(upd, "latest_version_code", below))))
                        .with("min_supported_version_code", new JsonPrimitive(Math.max(below, (int) num(upd, "min_supported_version_code", 0))));
            }
        }
        double skew = num(rules, "max_clock_skew_minutes", 0);
        String mobileTime = str(req.obj(), "mobileTime", "mobile_time");
        if (skew > 0 && mobileTime != null) {
            Long t = parseTime(mobileTime);
            if (t != null && Math.abs(t - System.currentTimeMillis()) > skew * 60_000) {
                throw new StubServer.ApiException(403, "WRONG_TIME",
                        "Your phone time is wrong. Please set the correct time. Server time: " + Instant.now())
                        .reason("WRONG_TIME").with("server_time", new JsonPrimitive(System.currentTimeMillis()));
            }
        }
    }

    // ------------------------------------------------------------------ small helpers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static StubServer.ApiException bad(String code, String message) {
        return new StubServer.ApiException(400, code, message);
    }

    private String riderId(StubServer.Request r) {
        return str(r.rider, "id");
    }

    private String hubOf(JsonObject rider) {
        return str(rider, "hub_code");
    }

    private JsonObject hub(String code) {
        return st.findIn("hubs", "code", code);
    }

    /** Copy of an array with "_" keys stripped from each object. */
    private static JsonArray publicList(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(publicView(o));
        return a;
    }

    private List<JsonObject> objects(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.arr(list)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject objOf(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Copies the non-null members of src over dst (shallow). */
    private static void merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (!e.getValue().isJsonNull()) dst.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private String uploadUrl(String key) {
        JsonObject rec = new JsonObject();
        rec.addProperty("key", key);
        st.record("upload_urls", rec);
        return "http://127.0.0.1:" + server.port() + "/upload/" + key;
    }

    private static Long parseTime(String s) {
        try {
            long v = Long.parseLong(s.trim());
            return v < 100_000_000_000L ? v * 1000 : v;
        } catch (NumberFormatException ignored) {
        }
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                if (f.endsWith("Z")) {
                    return OffsetDateTime.parse(s, DateTimeFormatter.ofPattern(f)).toInstant().toEpochMilli();
                }
                return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(f)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static boolean isOpenStatus(String status) {
        return status == null || status.isEmpty() || status.equalsIgnoreCase("assigned") || status.equalsIgnoreCase("incomplete")
                || status.equalsIgnoreCase("pending") || status.equalsIgnoreCase("out_for_delivery") || status.equalsIgnoreCase("rescheduled")
                || status.equalsIgnoreCase("arrived");
    }

    // ------------------------------------------------------------------ onboarding and session

    private JsonElement orgDetails(StubServer.Request r) {
        String pretty = r.header("organisation-pretty-name");
        JsonObject org = st.findIn("organisations", "organisation_pretty_name", pretty);
        if (org == null) {
            throw new StubServer.ApiException(404, "ORGANISATION_NOT_FOUND", "Organisation not found: " + pretty);
        }
        JsonObject data = publicView(org);
        data.remove("organisation_pretty_name");
        return ok(data);
    }

    /** The app settings for one rider: the seed's app_settings, the rider's overrides, its duty. */
    private JsonObject settingsFor(JsonObject rider, StubServer.Request req) {
        JsonObject s = st.db().getAsJsonObject("app_settings").deepCopy();
        merge(s, objOf(rider.get("app_settings")));
        s.addProperty("onduty", bool(rider, "on_duty"));
        s.add("app_update", appUpdateFor(req));
        return s;
    }

    /** AppUpdate for the caller's x-app-version from the seed's app_update versions. */
    private JsonObject appUpdateFor(StubServer.Request req) {
        JsonObject upd = objOf(st.db().get("app_update")).deepCopy();
        int latest = (int) num(upd, "latest_version_code", 0);
        int min = (int) num(upd, "min_supported_version_code", 0);
        int v = latest;
        try {
            if (req.header("x-app-version") != null) v = Integer.parseInt(req.header("x-app-version").trim());
        } catch (NumberFormatException ignored) {
        }
        upd.addProperty("update_type", v < min ? "FORCE_UPDATE" : v < latest ? "OPTIONAL_UPDATE" : "NO_UPDATE");
        return upd;
    }

    private JsonElement login(StubServer.Request r) {
        JsonObject user = r.obj();
        String username = str(user, "username", "user_name", "userName");
        String password = str(user, "password");
        JsonObject rider = st.findRider(username);
        String org = r.header("organisation-id");
        if (rider == null || password == null || !password.equals(str(rider, "password"))
                || (org != null && !org.equals(str(rider, "org_id")))) {
            throw bad("LOGIN_FAILED", "Invalid username or password");
        }
        r.rider = rider;
        String token = st.issueToken(str(rider, "id"));
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("id", token);
        accessToken.addProperty("expiry_at", Instant.now().plusSeconds(24 * 3600).toString());

        JsonObject worker = new JsonObject();
        worker.addProperty("id", str(rider, "id"));
        worker.addProperty("name", str(rider, "name"));
        worker.addProperty("worker_code", str(rider, "worker_code"));
        worker.addProperty("hub_code", hubOf(rider));
        worker.addProperty("org_id", str(rider, "org_id"));
        worker.addProperty("phone", str(rider, "phone"));

        JsonObject hubJson = new JsonObject();
        JsonObject hub = hub(hubOf(rider));
        hubJson.addProperty("code", hubOf(rider));
        if (hub != null) {
            hubJson.add("lat", hub.get("lat"));
            hubJson.add("lng", hub.get("lng"));
        }
        JsonObject settings = settingsFor(rider, r);
        JsonObject data = new JsonObject();
        data.add("access_token", accessToken);
        data.add("app_settings", settings);
        data.addProperty("show_outstation", bool(settings, "outstation_scan"));
        data.add("hub", hubJson);
        data.add("worker", worker);
        data.addProperty("ask_otp", bool(rider, "ask_otp"));

        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", str(rider, "id"));
        rec.addProperty("imei", str(user, "imei", "IMEI"));
        rec.addProperty("mobile_time", str(user, "mobileTime", "mobile_time"));
        rec.addProperty("token", token);
        st.record("logins", rec);
        StubServer.log("login rider " + str(rider, "id") + " token " + token);
        return ok(data);
    }

    private JsonElement forgotPassword(StubServer.Request r) {
        JsonObject b = r.obj();
        // The app posts an org.json JSONObject; Gson writes its map under nameValuePairs (or map).
        JsonObject inner = b.has("nameValuePairs") ? objOf(b.get("nameValuePairs")) : b.has("map") ? objOf(b.get("map")) : b;
        String username = str(inner, "username", "phone");
        JsonObject rider = st.findRider(username);
        if (rider == null) {
            throw bad("RIDER_NOT_FOUND", "No rider with user id " + username);
        }
        // The real server sends a new password by SMS; here it is set and written to the log.
        String newPassword = "reset" + st.newOtp();
        rider.addProperty("password", newPassword);
        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", str(rider, "id"));
        rec.addProperty("new_password", newPassword);
        st.record("password_resets", rec);
        StubServer.log("PASSWORD RESET rider " + str(rider, "id") + " (" + str(rider, "username") + "): new password " + newPassword
                + " sent to " + str(rider, "phone"));
        JsonObject o = ok();
        o.addProperty("message", "A new password has been sent to your registered phone");
        return o;
    }

    private JsonElement changePassword(StubServer.Request r) {
        String pw = str(r.obj(), "new_password", "newPassword", "password");
        if (pw == null || pw.isEmpty()) throw bad("INVALID_PASSWORD", "New password is required");
        r.rider.addProperty("password", pw);
        JsonObject o = ok();
        o.addProperty("message", "Password changed");
        return o;
    }

    private JsonElement logout(StubServer.Request r) {
        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", riderId(r));
        st.record("logouts", rec);
        r.rider.addProperty("on_duty", false);
        st.revokeTokens(riderId(r));
        return ok();
    }

    private JsonElement fcmToken(StubServer.Request r) {
        String token = str(r.obj(), "fcm_token", "fcmToken", "token");
        r.rider.addProperty("fcm_token", token);
        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("fcm_token", token);
        st.record("fcm_tokens", rec);
        return ok();
    }

    /**
     * onDuty / offDuty. Going on duty answers OTP_REQUIRED when the rider's duty_otp_required is
     * set and no on-duty OTP was verified since the last time the rider went off duty.
     */
    private JsonElement duty(StubServer.Request r, boolean on) {
        JsonObject rider = r.rider;
        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("requested", on ? "online" : "offline");
        rec.addProperty("mobile_time", str(r.obj(), "mobileTime", "mobile_time"));
        if (on && bool(rider, "duty_otp_required") && !bool(rider, "_duty_otp_verified")) {
            rec.addProperty("result", "OTP_REQUIRED");
            st.record("duty_changes", rec);
            JsonObject o = new JsonObject();
            o.addProperty("status", "OTP_REQUIRED");
            o.addProperty("otp_required", true);
            return o;
        }
        rider.addProperty("on_duty", on);
        if (!on) rider.addProperty("_duty_otp_verified", false);
        rec.addProperty("result", "OK");
        st.record("duty_changes", rec);
        JsonObject o = ok();
        o.addProperty("otp_required", false);
        return o;
    }

    private JsonElement issueRiderOtp(StubServer.Request r, String purpose) {
        String phone = str(r.obj(), "phone");
        if (phone == null || phone.isEmpty()) phone = str(r.rider, "phone");
        if (phone == null || !phone.matches("\\+?[0-9]{6,15}")) {
            throw bad("INVALID_PHONE", "Please enter a valid phone number");
        }
        String otp = st.newOtp();
        JsonObject rec = new JsonObject();
        rec.addProperty("purpose", purpose);
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("phone", phone);
        rec.addProperty("otp", otp);
        rec.addProperty("used", false);
        st.record("otps", rec);
        StubServer.log("OTP " + otp + " (" + purpose + ") for rider " + riderId(r) + " phone " + phone);
        JsonObject o = ok();
        String regex = str(st.db().getAsJsonObject("app_settings"), "otp_regex");
        o.addProperty("otp_regex", regex != null ? regex : "(\\d{6})");
        return o;
    }

    private JsonElement verifyRiderOtp(StubServer.Request r, String purpose) {
        String otp = str(r.obj(), "otp");
        String phone = str(r.obj(), "phone");
        JsonArray otps = st.records().getAsJsonArray("otps");
        JsonObject match = null;
        for (int i = otps.size() - 1; i >= 0; i--) {
            JsonObject o = otps.get(i).getAsJsonObject();
            if (purpose.equals(str(o, "purpose")) && riderId(r).equals(str(o, "rider_id")) && !bool(o, "used")) {
                match = o;
                break;
            }
        }
        if (match == null || otp == null || !otp.trim().equals(str(match, "otp"))
                || (phone != null && !phone.isEmpty() && !phone.equals(str(match, "phone")))) {
            throw bad("INVALID_OTP", "Invalid OTP");
        }
        match.addProperty("used", true);
        if (purpose.equals("on_duty")) {
            r.rider.addProperty("_duty_otp_verified", true);
            r.rider.addProperty("on_duty", true);
            JsonObject rec = new JsonObject();
            rec.addProperty("rider_id", riderId(r));
            rec.addProperty("requested", "online");
            rec.addProperty("result", "OK_WITH_OTP");
            st.record("duty_changes", rec);
        }
        r.rider.addProperty("phone", str(match, "phone"));
        return ok();
    }

    private JsonElement appSettings(StubServer.Request r) {
        return ok(settingsFor(r.rider, r));
    }

    private JsonElement checkForceUpdate(StubServer.Request r) {
        JsonObject upd = appUpdateFor(r);
        if ("FORCE_UPDATE".equals(str(upd, "update_type"))) {
            throw new StubServer.ApiException(403, "FORCE_UPDATE", String.valueOf(str(upd, "message"))).reason("FORCE_UPDATE")
                    .with("app_link", new JsonPrimitive(String.valueOf(str(upd, "link"))))
                    .with("latest_version_code", new JsonPrimitive((int) num(upd, "latest_version_code", 0)))
                    .with("min_supported_version_code", new JsonPrimitive((int) num(upd, "min_supported_version_code", 0)));
        }
        JsonObject data = new JsonObject();
        data.add("app_update", upd);
        return ok(data);
    }

    private JsonElement appVersions(StubServer.Request r) {
        JsonObject o = ok();
        o.add("old_version_dat", st.arr("app_versions").deepCopy());
        return o;
    }

    private JsonElement vitalStats(StubServer.Request r) {
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("vital_stats", rec);
        r.rider.add("_last_location", objOf(rec).get("location"));
        return ok();
    }

    private JsonElement recordOk(StubServer.Request r, String list) {
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record(list, rec);
        return ok();
    }

    private JsonElement stateUploadUrl(StubServer.Request r) {
        String key = "app-state/" + riderId(r) + "/" + System.currentTimeMillis() + ".tar.gz";
        JsonObject data = new JsonObject();
        data.addProperty("stateUploadSignedURL", uploadUrl(key));
        data.addProperty("stateUploadUrl", key);
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private JsonElement eventsUploadUrl(StubServer.Request r) {
        String ts = str(r.obj(), "timestamp");
        String key = "events/" + riderId(r) + "/" + (ts != null ? ts : String.valueOf(System.currentTimeMillis())) + ".csv.gz";
        JsonObject data = new JsonObject();
        data.addProperty("eventsUploadSignedURL", uploadUrl(key));
        data.addProperty("eventsUploadUrl", key);
        return ok(data);
    }

    /** logS3ErrorDelete: the app gives up an image (file gone, upload refused); recorded. */
    private JsonElement imageError(StubServer.Request r) {
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("image_errors", rec);
        return ok();
    }

    // ------------------------------------------------------------------ deliveries

    private List<JsonObject> ridersConsignments(String riderId, boolean rto) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects("consignments")) {
            if (riderId.equals(str(c, "_worker_id")) && str(c, "_pool") == null && bool(c, "_rto") == rto
                    && isOpenStatus(str(c, "status"))) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonElement taskList(StubServer.Request r, boolean rto) {
        String worker = r.q("worker_id") != null && !r.q("worker_id").isEmpty() ? r.q("worker_id") : riderId(r);
        return ok(tasks(worker, ridersConsignments(worker, rto)));
    }

    /** The rider's tasks as currentTasks and getTrip send them. */
    private JsonArray tasks(String riderId, List<JsonObject> consignments) {
        // A task going out to the rider has its delivery OTP sent to the receiver.
        for (JsonObject c : consignments) {
            if (str(objOf(c.get("extra_details")), "otp") == null) sendDeliveryOtp(c, "delivery", riderId, str(objOf(c.get("location")), "phone"));
        }
        JsonArray list = publicList(consignments);
        // Every task carries a two-factor config (all off unless the consignment has one) and its
        // shipping charges (0 unless set): the app reads both from each consignment unguarded.
        for (JsonElement e : list) {
            if (!e.getAsJsonObject().has("two_factor_config")) e.getAsJsonObject().add("two_factor_config", new JsonObject());
            if (!e.getAsJsonObject().has("shipping_charges")) e.getAsJsonObject().addProperty("shipping_charges", 0.0);
        }
        return list;
    }

    /** Orders the rider's open tasks by distance from the hub (nearest first) and answers the list. */
    private JsonElement optimizeRoutes(StubServer.Request r) {
        List<JsonObject> list = ridersConsignments(riderId(r), false);
        JsonObject hub = hub(hubOf(r.rider));
        final double lat0 = num(hub, "lat", 0), lng0 = num(hub, "lng", 0);
        list.sort((a, b) -> Double.compare(dist(a, lat0, lng0), dist(b, lat0, lng0)));
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("priority", i + 1);
        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("count", list.size());
        st.record("route_optimisations", rec);
        return ok(publicList(list));
    }

    private static double dist(JsonObject c, double lat0, double lng0) {
        JsonObject loc = objOf(c.get("location"));
        double dl = num(loc, "lat", lat0) - lat0, dg = num(loc, "lng", lng0) - lng0;
        return dl * dl + dg * dg;
    }

    /**
     * updateConsignmentStatusMultiple and its three siblings: each bulk_array entry carries the
     * status and details (receiver, reason, payments, OTP, ...) for its consignments. The
     * consignments' state changes, the update is recorded, and the answer lists per consignment
     * success with the image upload URLs for the entry.
     */
    private JsonElement updateStatus(StubServer.Request r, String kind) {
        JsonObject body = r.obj();
        String workerId = str(body, "worker_id");
        if (workerId == null || workerId.isEmpty()) workerId = riderId(r);
        JsonArray data = new JsonArray();
        for (JsonElement be : arrayOf(body, "bulk_array")) {
            JsonObject bulk = be.getAsJsonObject();
            String status = str(bulk, "status");
            JsonArray results = new JsonArray();
            boolean anySuccess = false;
            for (JsonElement ce : arrayOf(bulk, "consignments")) {
                JsonObject sent = objOf(ce);
                String ref = str(sent, "reference_number");
                JsonObject res = new JsonObject();
                res.addProperty("reference_number", ref);
                res.addProperty("task_id", str(sent, "task_id"));
                res.addProperty("transaction_id", str(sent, "transaction_id"));
                JsonObject c = st.findConsignment(ref);
                String problem = null;
                if (c == null) problem = "Consignment not found";
                else if (inDrsPoolFor(c, r.rider) || (str(c, "_worker_id") == null && str(c, "_pool") == null)) {
                    // A consignment the rider added on the spot (self-added from the pool) is
                    // assigned to the rider with its first update.
                    c.remove("_pool");
                    c.addProperty("_worker_id", riderId(r));
                    c.addProperty("_self_added", true);
                } else if (!workerId.equals(str(c, "_worker_id")) && !riderId(r).equals(str(c, "_worker_id"))) {
                    problem = "Consignment is not assigned to this rider";
                }
                if (problem == null) {
                    // A retried transaction (same transaction_id) is accepted without applying it twice.
                    String tx = str(sent, "transaction_id");
                    if (tx == null || !tx.equals(str(c, "transaction_id"))) applyStatus(c, bulk, sent, status, kind);
                    anySuccess = true;
                    res.addProperty("success", "true");
                    res.addProperty("should_retry", "false");
                    res.addProperty("message", "Updated");
                } else {
                    res.addProperty("success", "false");
                    res.addProperty("should_retry", "false");
                    res.addProperty("message", problem);
                }
                results.add(res);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("success", anySuccess ? "true" : "false");
            entry.addProperty("should_retry", false);
            entry.add("consignment_result", results);
            String bulkKey = (str(bulk, "bulk_id") != null ? str(bulk, "bulk_id") : String.valueOf(System.currentTimeMillis()));
            entry.addProperty("transaction", bulkKey);
            JsonObject urls = new JsonObject();
            String base = "pod/" + riderId(r) + "/" + bulkKey.replaceAll("[^A-Za-z0-9_.-]", "_");
            urls.addProperty("poc_image", uploadUrl(base + "-poc.jpg"));
            urls.addProperty("signature_image", uploadUrl(base + "-signature.jpg"));
            urls.addProperty("kyc_image", uploadUrl(base + "-kyc.jpg"));
            urls.addProperty("drs_image", uploadUrl(base + "-drs.jpg"));
            urls.addProperty("premise_image", uploadUrl(base + "-premise.jpg"));
            entry.add("image_url", urls);
            data.add(entry);

            JsonObject rec = bulk.deepCopy();
            rec.addProperty("kind", kind);
            rec.addProperty("rider_id", riderId(r));
            rec.addProperty("trip_id", str(body, "trip_id"));
            rec.add("result", entry.deepCopy());
            st.record("status_updates", rec);
        }
        return ok(data);
    }

    private void applyStatus(JsonObject c, JsonObject bulk, JsonObject sent, String status, String kind) {
        String s = str(sent, "status");
        if (s == null || s.isEmpty()) s = status;
        c.addProperty("status", s);
        c.addProperty("transaction_id", str(sent, "transaction_id"));
        c.addProperty("completion_time", System.currentTimeMillis());
        JsonObject update = new JsonObject();
        for (String k : new String[]{"timestamp", "receiver_name", "receiver_relation", "receiver_relation_id", "receiver_phone",
                "kyc_type_id", "kyc_number", "reason", "reason_id", "otp", "payment_transaction_id", "lat", "lng",
                "worker_comment", "is_retained", "time_slot", "delivery_timeslot_start", "delivery_timeslot_end",
                "rescheduled_date", "totalAmount", "payment_details", "cod_collection_mode", "address_type",
                "contactless_skip_sms_reason_id", "contactless_skip_sms_reason", "delivery_shipping_charges", "trip_id"}) {
            if (bulk.has(k) && !bulk.get(k).isJsonNull()) update.add(k, bulk.get(k).deepCopy());
        }
        for (String k : new String[]{"piece_status_list", "is_partial_delivery", "child_consignments", "cod_collection_mode"}) {
            if (sent.has(k) && !sent.get(k).isJsonNull()) update.add(k, sent.get(k).deepCopy());
        }
        update.addProperty("kind", kind);
        c.add("_last_update", update);
        if (s != null && s.toLowerCase(Locale.ROOT).startsWith("attempt")) {
            int attempts = (int) num(c, "attempt_count", 0) + 1;
            c.addProperty("attempt_count", String.valueOf(attempts));
            c.addProperty("delivery_failure_reason", str(bulk, "reason"));
        }
        if (kind.equals("rto")) c.addProperty("_rto_done", true);
    }

    /** generateOtpOnDelivery: the consignment's delivery OTP sent again to its receiver. */
    private JsonElement deliveryOtp(StubServer.Request r) {
        String ref = str(r.obj(), "reference_number");
        JsonObject c = st.findConsignment(ref);
        if (c == null) throw bad("CONSIGNMENT_NOT_FOUND", "Consignment not found: " + ref);
        String phone = str(objOf(c.get("location")), "phone");
        String otp = sendDeliveryOtp(c, "delivery", riderId(r), phone);
        JsonObject rec = new JsonObject();
        rec.addProperty("reference_number", ref);
        rec.addProperty("phone", phone);
        rec.addProperty("otp", otp);
        st.record("delivery_otps", rec);
        return ok();
    }

    /**
     * The consignment's delivery OTP, kept in extra_details.otp, where the app checks the code the
     * customer gives: issued when the task first goes out to the rider, the same code when sent
     * again (the app knows no other). Each sending is stored under records.otps and logged.
     */
    private String sendDeliveryOtp(JsonObject c, String purpose, String riderId, String phone) {
        JsonObject extra = objOf(c.get("extra_details"));
        String otp = str(extra, "otp") != null ? str(extra, "otp") : st.newOtp();
        extra.addProperty("otp", otp);
        c.add("extra_details", extra);
        JsonArray history = c.has("otp_history") && c.get("otp_history").isJsonArray() ? c.getAsJsonArray("otp_history") : new JsonArray();
        JsonObject h = new JsonObject();
        h.addProperty("otp", otp);
        h.addProperty("otp_phone", phone);
        h.addProperty("ofd_sms_sent_time", Instant.now().toString());
        history.add(h);
        c.add("otp_history", history);
        st.record("otps", otpRecord(purpose, riderId, phone, otp));
        StubServer.log("OTP " + otp + " (" + purpose + ") for consignment " + str(c, "reference_number") + " phone " + phone);
        return otp;
    }

    private JsonObject otpRecord(String purpose, String riderId, String phone, String otp) {
        JsonObject rec = new JsonObject();
        rec.addProperty("purpose", purpose);
        rec.addProperty("rider_id", riderId);
        rec.addProperty("phone", phone);
        rec.addProperty("otp", otp);
        rec.addProperty("used", false);
        return rec;
    }

    /** generateOtpForContactlessDelivery: the first consignment's delivery OTP sent to otp_phone. */
    private JsonElement contactlessOtp(StubServer.Request r) {
        JsonObject b = r.obj();
        String phone = str(b, "otp_phone");
        List<String> refs = new ArrayList<>();
        if (bool(b, "is_bulk")) {
            for (JsonElement e : arrayOf(b, "consignments")) refs.add(e.getAsString());
        }
        if (refs.isEmpty() && str(b, "reference_number") != null) refs.add(str(b, "reference_number"));
        // The app takes a code matching any of the consignments' OTPs: one SMS carries the first.
        String otp = null;
        for (String ref : refs) {
            JsonObject c = st.findConsignment(ref);
            if (c != null && otp == null) otp = sendDeliveryOtp(c, "contactless", riderId(r), phone);
        }
        JsonObject rec = new JsonObject();
        rec.add("consignments", new com.google.gson.Gson().toJsonTree(refs));
        rec.addProperty("phone", phone);
        rec.addProperty("otp", otp);
        st.record("contactless_otps", rec);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return o;
    }

    private JsonElement onlinePaymentStatus(StubServer.Request r) {
        String ref = r.q("reference_number");
        JsonObject c = st.findConsignment(ref);
        // OnlinePaymentStatusResponse has no envelope. The customer's payment is an outside event:
        // POST /_stub/pay/<reference_number> (or StubState.markPaid) sets it.
        JsonObject o = new JsonObject();
        o.addProperty("reference_number", ref);
        o.addProperty("payment_done", c != null && bool(c, "_payment_done"));
        return o;
    }

    /** validateFLMScannedConsignments: child CNs checked against their parents' child lists. */
    private JsonElement validateChildCns(StubServer.Request r) {
        JsonArray valid = new JsonArray(), invalid = new JsonArray(), partial = new JsonArray(), missing = new JsonArray();
        List<String> scanned = new ArrayList<>();
        for (JsonElement e : arrayOf(r.obj(), "consignments")) scanned.add(e.getAsString());
        Map<String, List<String>> parentsSeen = new LinkedHashMap<>();
        for (String child : scanned) {
            String parent = null;
            for (JsonObject c : objects("consignments")) {
                for (JsonElement ch : arrayOf(c, "child_consignments")) {
                    if (child.equalsIgnoreCase(ch.getAsString())) parent = str(c, "reference_number");
                }
                if (child.equalsIgnoreCase(str(c, "reference_number")) && arrayOf(c, "child_consignments").size() > 0) {
                    parent = str(c, "reference_number");
                }
            }
            if (parent == null && (isSoftdata(child) || st.findConsignment(child) != null)) {
                // A single-piece CN (known, or a pickup CN in soft data; no children) is its own
                // parent.
                valid.add(scannedCn(child, child));
            } else if (parent == null) {
                invalid.add(child);
            } else {
                valid.add(scannedCn(parent, child));
                parentsSeen.computeIfAbsent(parent, k -> new ArrayList<>()).add(child.toUpperCase(Locale.ROOT));
            }
        }
        for (Map.Entry<String, List<String>> e : parentsSeen.entrySet()) {
            JsonObject parent = st.findConsignment(e.getKey());
            boolean allThere = true;
            for (JsonElement ch : arrayOf(parent, "child_consignments")) {
                if (!e.getValue().contains(ch.getAsString().toUpperCase(Locale.ROOT))) {
                    allThere = false;
                    missing.add(scannedCn(e.getKey(), ch.getAsString()));
                }
            }
            if (!allThere) partial.add(scannedCn(e.getKey(), e.getKey()));
        }
        JsonObject data = new JsonObject();
        data.add("partial_scanned_consignments", partial);
        data.add("missing_consignments", missing);
        data.add("valid_consignments", valid);
        data.add("invalid_consignments", invalid);
        return ok(data);
    }

    private static JsonObject scannedCn(String parent, String child) {
        JsonObject o = new JsonObject();
        o.addProperty("parent_reference_number", parent);
        o.addProperty("child_reference_number", child);
        return o;
    }

    /**
     * consignment/v1/fetchAndValidate: a scanned CN is OK when the server knows it and it may be
     * added for this rider (pool or own task); otherwise 400 with the reason.
     */
    private JsonElement fetchAndValidate(StubServer.Request r) {
        String ref = r.q("reference_number");
        // A piece's (child) number is answered from its consignment.
        JsonObject c = st.findConsignment(ref) != null ? st.findConsignment(ref) : parentOf(ref);
        if (c == null && "riderapp_flm_scan".equals(r.q("action")) && isSoftdata(ref)) {
            // First-mile (pickup) scan of a CN the customer announced in soft data.
            JsonObject o = ok();
            o.addProperty("reference_number", ref);
            return o;
        }
        if (c == null) throw bad("CONSIGNMENT_NOT_FOUND", "Consignment " + ref + " not found");
        String owner = str(c, "_worker_id");
        if (owner != null && !owner.equals(riderId(r)) && str(c, "_pool") == null) {
            throw bad("CONSIGNMENT_ASSIGNED", "Consignment " + ref + " is assigned to another rider");
        }
        JsonObject o = ok(publicView(c));
        o.addProperty("reference_number", ref);
        return o;
    }

    /** The consignment with this number among its pieces (child_consignments), or null. */
    private JsonObject parentOf(String child) {
        for (JsonObject c : objects("consignments")) {
            for (JsonElement ch : arrayOf(c, "child_consignments")) {
                if (ch.getAsString().equalsIgnoreCase(child)) return c;
            }
        }
        return null;
    }

    /** hubRestriction (RiderService and AppApi): CNs belonging to another hub fail. */
    private JsonElement hubRestriction(StubServer.Request r) {
        JsonArray failed = new JsonArray();
        for (String ref : r.qAll("referenceNumberArray")) {
            JsonObject c = st.findConsignment(ref);
            String hub = c == null ? null : str(c, "_hub_code");
            if (c == null || (hub != null && !hub.equalsIgnoreCase(hubOf(r.rider)))) failed.add(ref);
        }
        // HubRestrictionResponse carries the list at the top level.
        JsonObject o = ok();
        o.add("failed_consignments", failed);
        return o;
    }

    /** checkAdd/RemoveDeliveryTaskFCM: confirms a pushed change against the state. */
    private JsonElement fcmDeliveryTask(StubServer.Request r, boolean add) {
        String ref = r.q("reference_number");
        JsonObject c = st.findConsignment(ref);
        boolean mine = c != null && riderId(r).equals(str(c, "_worker_id")) && str(c, "_pool") == null
                && isOpenStatus(str(c, "status"));
        if (add) {
            if (!mine) throw bad("TASK_NOT_ASSIGNED", "Consignment " + ref + " is not assigned to you");
            return ok(publicView(c));
        }
        if (mine) throw bad("TASK_STILL_ASSIGNED", "Consignment " + ref + " is still assigned to you");
        JsonObject data = new JsonObject();
        data.addProperty("reference_number", ref);
        return ok(data);
    }

    /**
     * getVirtualNumber: the next free number of the service's series (COD/FOD bookings have their
     * own, "SERVICE/COD"); server_rules.virtual_number_series keeps the last one issued.
     */
    private JsonElement virtualNumber(StubServer.Request r) {
        String key = r.q("serviceType") + ("true".equalsIgnoreCase(r.q("isCod")) ? "/COD" : "");
        JsonObject series = objOf(st.db().getAsJsonObject("server_rules").get("virtual_number_series"));
        String number = str(series, key);
        if (number == null) throw bad("NO_VIRTUAL_NUMBER", "No virtual number series for " + key);
        String prefix = number.replaceAll("[0-9]+$", "");
        int width = number.length() - prefix.length();
        long next = Long.parseLong(number.substring(prefix.length()));
        do {
            number = prefix + String.format("%0" + width + "d", ++next);
        } while (st.findConsignment(number) != null);
        series.addProperty(key, number);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("referenceNumber", number);
        return o;
    }

    private JsonElement bridgeCall(StubServer.Request r) {
        String ref = str(r.obj(), "reference_number");
        if (st.findConsignment(ref) == null) throw bad("CONSIGNMENT_NOT_FOUND", "Consignment not found: " + ref);
        JsonObject rec = new JsonObject();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("reference_number", ref);
        rec.addProperty("rider_phone", str(r.rider, "phone"));
        st.record("bridge_calls", rec);
        return ok();
    }

    private JsonElement callLogs(StubServer.Request r) {
        JsonArray logs = arrayOf(r.obj(), "call_logs");
        for (JsonElement e : logs) {
            JsonObject rec = objOf(e).deepCopy();
            rec.addProperty("rider_id", riderId(r));
            st.record("call_logs", rec);
            JsonObject c = st.findConsignment(str(rec, "reference_number"));
            if (c != null) c.addProperty("_last_call_status", str(rec, "status"));
        }
        JsonObject o = ok();
        o.addProperty("count", logs.size());
        return o;
    }

    private JsonElement geoLocation(StubServer.Request r) {
        JsonObject b = r.obj();
        String taskId = str(b, "task_id");
        JsonObject rec = b.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("geolocations", rec);
        JsonObject c = st.findConsignment(taskId);
        if (c == null) {
            for (JsonObject x : objects("consignments")) if (taskId != null && taskId.equals(str(x, "task_id"))) c = x;
        }
        JsonObject target = c != null ? objOf(c.get("location")) : null;
        JsonObject t = st.findPickupTask(taskId);
        if (target != null && c != null) {
            target.addProperty("lat", num(b, "lat", 0));
            target.addProperty("lng", num(b, "lng", 0));
            c.add("location", target);
        } else if (t != null) {
            t.addProperty("location_lat", str(b, "lat"));
            t.addProperty("location_lng", str(b, "lng"));
        }
        return ok();
    }

    // ------------------------------------------------------------------ prepare DRS / outstation / RTB

    private boolean inDrsPoolFor(JsonObject c, JsonObject rider) {
        String pool = str(c, "_pool");
        if ("drs_preassigned".equals(pool)) return str(rider, "id").equals(str(c, "_worker_id"));
        if ("drs_open".equals(pool)) {
            String hub = str(c, "_hub_code");
            return hub == null || hub.equalsIgnoreCase(hubOf(rider));
        }
        return false;
    }

    private JsonElement drsPool(StubServer.Request r) {
        List<JsonObject> open = new ArrayList<>(), pre = new ArrayList<>();
        for (JsonObject c : objects("consignments")) {
            if (!inDrsPoolFor(c, r.rider)) continue;
            ("drs_preassigned".equals(str(c, "_pool")) ? pre : open).add(c);
        }
        JsonObject data = new JsonObject();
        data.add("open", publicList(open));
        data.add("preassigned", publicList(pre));
        return ok(data);
    }

    /** prepareDRS: scanned CNs from the pool become the rider's delivery tasks. */
    private JsonElement prepareDrs(StubServer.Request r) {
        JsonArray out = new JsonArray();
        String drsNumber = st.nextId("DRS");
        for (JsonElement e : arrayOf(r.obj(), "consignments")) {
            JsonObject item = objOf(e);
            String ref = str(item, "reference_number");
            JsonObject res = new JsonObject();
            res.addProperty("reference_number", ref);
            res.addProperty("transaction_id", str(item, "transaction_id"));
            JsonObject c = st.findConsignment(ref);
            String reason = null;
            if (c == null) reason = "Consignment not found";
            else if (inDrsPoolFor(c, r.rider)) {
                c.remove("_pool");
                c.addProperty("_worker_id", riderId(r));
                c.addProperty("status", "assigned");
                c.addProperty("drs_number", drsNumber);
                c.addProperty("scan_time", str(item, "scan_time"));
                if (str(item, "delivery_time_slot") != null) c.addProperty("delivery_time_slot", str(item, "delivery_time_slot"));
            } else if (!(riderId(r).equals(str(c, "_worker_id")) && str(c, "_pool") == null)) {
                reason = "Consignment is not available for DRS";
            }
            res.addProperty("success", reason == null);
            res.addProperty("reason", reason);
            res.addProperty("should_retry", false);
            res.addProperty("consignment_data_present", reason == null);
            res.add("consignment_data", reason == null ? publicView(c) : JsonNull.INSTANCE);
            out.add(res);
        }
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("drs_number", drsNumber);
        st.record("drs_preparations", rec);
        return ok(out);
    }

    private JsonElement outstationPool(StubServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects("consignments")) if ("outstation".equals(str(c, "_pool"))) list.add(c);
        return ok(publicList(list));
    }

    /** markAsReachedHub: outstation CNs reach the rider's hub and join its open DRS pool. */
    private JsonElement markAsReachedHub(StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arrayOf(r.obj(), "consignments")) {
            JsonObject item = objOf(e);
            String ref = str(item, "reference_number");
            JsonObject c = st.findConsignment(ref);
            JsonObject res = new JsonObject();
            res.addProperty("reference_number", ref);
            res.addProperty("transaction_id", str(item, "transaction_id"));
            boolean okay = c != null && "outstation".equals(str(c, "_pool"));
            if (okay) {
                c.addProperty("_pool", "drs_open");
                c.addProperty("_hub_code", hubOf(r.rider));
            }
            res.addProperty("success", okay);
            res.addProperty("reason", okay ? null : "Consignment is not an outstation consignment");
            res.addProperty("should_retry", false);
            res.addProperty("consignment_data_present", okay);
            res.add("consignment_data", okay ? publicView(c) : JsonNull.INSTANCE);
            out.add(res);
        }
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("outstation_arrivals", rec);
        return ok(out);
    }

    /**
     * markConsignmentAsInscanAtHub: the CNs the rider brought in are in-scanned at the rider's hub.
     * Unknown or already in-scanned CNs come back as failures with a reason (CnInScanResponseModel).
     */
    private JsonElement inscanAtHub(StubServer.Request r) {
        JsonArray failures = new JsonArray();
        String hub = hubOf(r.rider);
        for (JsonElement e : arrayOf(r.obj(), "consignments")) {
            String ref = e.getAsString();
            JsonObject c = st.findConsignment(ref);
            String reason = c == null ? "Consignment not found"
                    : hub != null && hub.equalsIgnoreCase(str(c, "_inscanned_at_hub")) ? "Consignment already in-scanned at this hub" : null;
            if (reason == null) {
                c.addProperty("_inscanned_at_hub", hub);
                c.addProperty("_hub_code", hub);
            } else {
                JsonObject failure = new JsonObject();
                failure.addProperty("reference_number", ref);
                failure.addProperty("reason", reason);
                failure.addProperty("message", reason);
                failures.add(failure);
            }
        }
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("hub_code", hub);
        st.record("hub_inscans", rec);
        JsonObject data = new JsonObject();
        data.addProperty("success", failures.size() == 0);
        data.add("failures", failures);
        return ok(data);
    }

    /** Return-to-branch bucket: the rider's attempted (undelivered) consignments not yet returned. */
    private JsonElement rtbList(StubServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : objects("consignments")) {
            String s = str(c, "status");
            if (riderId(r).equals(str(c, "_worker_id")) && (bool(c, "_rtb") || (s != null && s.toLowerCase(Locale.ROOT).startsWith("attempt")))) {
                JsonObject o = new JsonObject();
                o.addProperty("reference_number", str(c, "reference_number"));
                data.add(o);
            }
        }
        return ok(data);
    }

    // ------------------------------------------------------------------ pickups

    private List<JsonObject> ridersPickups(String riderId, boolean adm) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : objects("pickup_tasks")) {
            String ts = str(t, "task_status");
            if (riderId.equals(str(t, "_worker_id")) && str(t, "_pool") == null && bool(t, "isADM") == adm
                    && (ts == null || isOpenStatus(ts))) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonElement pickupList(StubServer.Request r, boolean adm) {
        String taskId = r.q("task_id");
        List<JsonObject> list = ridersPickups(riderId(r), adm);
        if (taskId != null && !taskId.isEmpty()) list.removeIf(t -> !taskId.equals(str(t, "id")));
        return ok(slotsToday(publicList(list)));
    }

    /** The app reads a pickup task's slot as epoch millis; a seed slot "HH:mm" means today at that time. */
    private static JsonArray slotsToday(JsonArray tasks) {
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            for (String key : new String[]{"time_slot_start", "time_slot_end"}) {
                String v = str(t, key);
                if (v != null && v.matches("\\d{1,2}:\\d{2}")) {
                    t.addProperty(key, String.valueOf(LocalDate.now().atTime(LocalTime.parse(v.length() == 4 ? "0" + v : v))
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
                }
            }
        }
        return tasks;
    }

    private boolean inPrsPoolFor(JsonObject t, JsonObject rider) {
        String pool = str(t, "_pool");
        if ("prs_preassigned".equals(pool)) return str(rider, "id").equals(str(t, "_worker_id"));
        if ("prs_open".equals(pool)) {
            String hub = str(t, "_hub_code");
            return hub == null || hub.equalsIgnoreCase(hubOf(rider));
        }
        return false;
    }

    private JsonElement prsPool(StubServer.Request r) {
        List<JsonObject> open = new ArrayList<>(), pre = new ArrayList<>();
        for (JsonObject t : objects("pickup_tasks")) {
            if (!inPrsPoolFor(t, r.rider)) continue;
            ("prs_preassigned".equals(str(t, "_pool")) ? pre : open).add(t);
        }
        JsonObject data = new JsonObject();
        data.add("open", slotsToday(publicList(open)));
        data.add("preassigned", slotsToday(publicList(pre)));
        return ok(data);
    }

    /** preparePRS: chosen pickup tasks from the pool become the rider's pickup tasks. */
    private JsonElement preparePrs(StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arrayOf(r.obj(), "tasks")) {
            JsonObject item = objOf(e);
            String id = str(item, "id");
            JsonObject t = st.findPickupTask(id);
            JsonObject res = new JsonObject();
            res.addProperty("task_id", id);
            res.addProperty("transaction_id", str(item, "transaction_id"));
            String reason = null;
            if (t == null) reason = "Pickup task not found";
            else if (inPrsPoolFor(t, r.rider)) {
                t.remove("_pool");
                t.addProperty("_worker_id", riderId(r));
                t.addProperty("task_status", "assigned");
                t.addProperty("acceptance_time", String.valueOf(System.currentTimeMillis()));
            } else if (!(riderId(r).equals(str(t, "_worker_id")) && str(t, "_pool") == null)) {
                reason = "Pickup task is not available for PRS";
            }
            res.addProperty("success", reason == null);
            res.addProperty("reason", reason);
            res.addProperty("message", reason == null ? "Added" : reason);
            res.addProperty("should_retry", false);
            res.addProperty("task_data_present", reason == null);
            res.add("tasks", reason == null ? publicView(t) : JsonNull.INSTANCE);
            out.add(res);
        }
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("prs_preparations", rec);
        return ok(out);
    }

    /** updatePickupTaskStatus / updateAdmTaskStatus: tasks picked up ("success") or failed. */
    private JsonElement updatePickupTasks(StubServer.Request r, boolean adm) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arrayOf(r.obj(), "tasks")) {
            JsonObject m = objOf(e);
            String id = str(m, "id", "task_id");
            JsonObject t = st.findPickupTask(id);
            JsonObject res = new JsonObject();
            res.addProperty("task_id", id);
            res.addProperty("transaction_id", str(m, "transaction_id"));
            if (t == null || !riderId(r).equals(str(t, "_worker_id"))) {
                res.addProperty("success", false);
                res.addProperty("should_retry", false);
                res.addProperty("reason", t == null ? "Pickup task not found" : "Pickup task is not assigned to this rider");
                res.addProperty("message", str(res, "reason"));
            } else {
                applyPickup(t, m);
                res.addProperty("success", true);
                res.addProperty("should_retry", false);
                res.addProperty("message", "Updated");
                res.addProperty("poc_image", uploadUrl("pickup/" + riderId(r) + "/" + id + "-" + System.currentTimeMillis() + "-poc.jpg"));
            }
            out.add(res);
            JsonObject rec = m.deepCopy();
            rec.addProperty("rider_id", riderId(r));
            rec.addProperty("adm", adm);
            rec.add("result", res.deepCopy());
            st.record("pickup_status_updates", rec);
        }
        return ok(out);
    }

    private void applyPickup(JsonObject t, JsonObject m) {
        String status = str(m, "status");
        t.addProperty("task_status", status);
        t.addProperty("status", status);
        t.addProperty("transaction_id", str(m, "transaction_id"));
        t.addProperty("completion_time", System.currentTimeMillis());
        if (str(m, "failure_reason") != null) t.addProperty("failure_reason", str(m, "failure_reason"));
        if (str(m, "failure_reason_id") != null) t.addProperty("failure_reason_id", str(m, "failure_reason_id"));
        if (m.has("consignments") && m.get("consignments").isJsonArray()) {
            t.add("_picked_up_consignments", m.get("consignments").deepCopy());
            JsonArray picked = m.getAsJsonArray("consignments");
            for (JsonElement pe : picked) {
                JsonObject p = objOf(pe);
                String ref = str(p, "reference_number");
                if (ref == null) continue;
                // Picked-up CNs become known consignments (booked, at the origin hub).
                if (st.findConsignment(ref) == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("reference_number", ref);
                    c.addProperty("status", "picked_up");
                    c.addProperty("num_pieces", str(p, "num_pieces"));
                    c.addProperty("customer_id", str(t, "customer_id"));
                    c.addProperty("_hub_code", str(t, "_hub_code"));
                    c.addProperty("_picked_up_in", str(t, "id"));
                    st.arr("consignments").add(c);
                }
            }
        }
        int count = (int) num(m, "consignment_count", -1);
        if (count >= 0) t.addProperty("consignment_count", count);
    }

    /** createAdhocPickupTask: a pickup the rider created on the spot, stored as a completed task. */
    private JsonElement adhocPickup(StubServer.Request r) {
        JsonObject m = r.obj();
        String id = str(m, "id", "task_id");
        if (id == null || id.isEmpty()) id = st.nextId("ADHOC");
        JsonObject t = st.findPickupTask(id);
        if (t == null) {
            t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("task_type", "adhoc");
            t.addProperty("pickup_type", "adhoc");
            t.addProperty("customer_id", str(m, "customer_id"));
            JsonObject cust = st.findIn("adhoc_customers", "id", str(m, "customer_id"));
            t.addProperty("customer_name", str(cust, "name"));
            t.addProperty("customer_code", str(cust, "code"));
            t.addProperty("location_address_line_1", str(m, "address_line_1"));
            t.addProperty("location_address_line_2", str(m, "address_line_2"));
            t.addProperty("location_pincode", str(m, "pincode"));
            t.addProperty("_worker_id", riderId(r));
            t.addProperty("_hub_code", hubOf(r.rider));
            t.addProperty("selfAdded", true);
            st.arr("pickup_tasks").add(t);
        }
        applyPickup(t, m);
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("task_id", id);
        res.addProperty("should_retry", false);
        res.addProperty("transaction_id", str(m, "transaction_id"));
        res.addProperty("message", "Created");
        res.addProperty("poc_image", uploadUrl("pickup/" + riderId(r) + "/" + id + "-poc.jpg"));
        JsonObject rec = m.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("task_id", id);
        st.record("adhoc_pickups", rec);
        return ok(res);
    }

    /** ADM pickup events (arrived / reset); the answer echoes the posted model. */
    private JsonElement admEvent(StubServer.Request r, String type) {
        JsonObject m = r.obj();
        JsonObject t = st.findPickupTask(str(m, "task_id"));
        if (t == null) throw bad("TASK_NOT_FOUND", "Pickup task not found: " + str(m, "task_id"));
        switch (type) {
            case "arrived_at_location":
            case "adm_arrived":
                t.addProperty("arrival_time", parseTimeOr(str(m, "arrival_time")));
                t.addProperty("arrival_lat", str(m, "lat"));
                t.addProperty("arrival_lng", str(m, "lng"));
                if (str(m, "pickup_start_time") != null) t.addProperty("pickupStartTime", parseTimeOr(str(m, "pickup_start_time")));
                t.addProperty("task_status", "arrived");
                break;
            default:
                t.remove("arrival_time");
                t.addProperty("resetTime", parseTimeOr(str(m, "reset_time")));
                t.addProperty("task_status", "assigned");
        }
        JsonObject rec = m.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("type", type);
        st.record("adm_events", rec);
        return m.deepCopy();
    }

    private static long parseTimeOr(String s) {
        Long t = s == null ? null : parseTime(s);
        return t == null ? System.currentTimeMillis() : t;
    }

    /**
     * Pickup FCM validations. Add: OK with the task when it is the rider's (assigned or in the
     * rider's PRS pools), else 400. Remove: OK with the task id when it is no longer the rider's,
     * else 400. ADM (one path for add and remove): OK with the task while it is the rider's open
     * ADM task, else status REMOVE_TASK, which MainLandingActivity expects for removal.
     */
    private JsonElement fcmPickupTask(StubServer.Request r, String kind) {
        String id = r.q("task_id");
        JsonObject t = st.findPickupTask(id);
        boolean mine = t != null && riderId(r).equals(str(t, "_worker_id"));
        boolean stillThere = t != null && (mine || inPrsPoolFor(t, r.rider)) && isOpenStatus(str(t, "task_status"))
                || t != null && "unassigned".equals(str(t, "task_status")) && inPrsPoolFor(t, r.rider);
        JsonObject idOnly = new JsonObject();
        idOnly.addProperty("id", id);
        switch (kind) {
            case "add":
                if (!stillThere) throw bad("TASK_NOT_ASSIGNED", "Pickup task " + id + " is not assigned to you");
                return ok(publicView(t));
            case "remove":
                if (stillThere) throw bad("TASK_STILL_ASSIGNED", "Pickup task " + id + " is still assigned to you");
                return ok(idOnly);
            default:
                if (mine && str(t, "_pool") == null && isOpenStatus(str(t, "task_status"))) return ok(publicView(t));
                JsonObject o = new JsonObject();
                o.addProperty("status", "REMOVE_TASK");
                o.add("data", t != null ? publicView(t) : idOnly);
                return o;
        }
    }

    private JsonElement search(StubServer.Request r, String list, String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject o : objects(list)) {
            String name = String.valueOf(str(o, "name")).toLowerCase(Locale.ROOT);
            String code = String.valueOf(str(o, "code")).toLowerCase(Locale.ROOT);
            if (q.isEmpty() || name.contains(q) || code.contains(q)) out.add(publicView(o));
        }
        return ok(out);
    }

    /** fetchPickupConsignmentsWithValidSoftdata: the customer's soft-data CNs, 20 at a time. */
    private JsonElement validSoftdata(StubServer.Request r) {
        JsonObject b = r.obj();
        String customer = str(b, "customer_id");
        String after = bool(b, "fetch_next") ? str(b, "last_sorted_reference_number") : null;
        List<String> refs = new ArrayList<>();
        for (JsonObject s : objects("softdata_consignments")) {
            if (customer == null || customer.equals(str(s, "customer_id"))) refs.add(str(s, "reference_number"));
        }
        refs.sort(String::compareTo);
        if (after != null) refs.removeIf(x -> x.compareTo(after) <= 0);
        int page = 20;
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(page, refs.size()); i++) list.add(refs.get(i));
        data.addProperty("is_next_present", refs.size() > page);
        data.addProperty("last_sorted_reference_number_next", list.size() > 0 ? list.get(list.size() - 1).getAsString() : null);
        data.add("reference_number_list", list);
        // ValidPickupCnsResponse has its fields at the top level (no data envelope).
        JsonObject o = ok();
        merge(o, data);
        return o;
    }

    private boolean isSoftdata(String ref) {
        for (JsonObject s : objects("softdata_consignments")) if (ref != null && ref.equalsIgnoreCase(str(s, "reference_number"))) return true;
        return false;
    }

    /** validateConsignmentForPRS: a CN may be added to a pickup if soft data exists for it. */
    private JsonElement validateForPrs(StubServer.Request r) {
        String ref = str(r.obj(), "referenceNumber", "reference_number");
        boolean known = false;
        for (JsonObject s : objects("softdata_consignments")) if (ref != null && ref.equalsIgnoreCase(str(s, "reference_number"))) known = true;
        JsonObject c = st.findConsignment(ref);
        if (c != null && str(c, "_picked_up_in") != null) {
            throw bad("ALREADY_PICKED_UP", "Consignment " + ref + " is already picked up");
        }
        if (!known) throw bad("NO_SOFTDATA", "No soft data for consignment " + ref);
        return ok();
    }

    /** getReschedulingPickupSlots: the seed's daily slots on the asked date (epoch millis). */
    private JsonElement pickupSlots(StubServer.Request r) {
        LocalDate date;
        try {
            date = r.q("date") == null ? LocalDate.now() : LocalDate.parse(r.q("date").substring(0, 10));
        } catch (RuntimeException e) {
            Long t = parseTime(r.q("date"));
            date = t == null ? LocalDate.now() : Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        JsonArray slots = new JsonArray();
        for (JsonObject s : objects("pickup_reschedule_slots")) {
            JsonObject slot = new JsonObject();
            slot.addProperty("time_slot_start", date.atTime(LocalTime.parse(str(s, "start"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            slot.addProperty("time_slot_end", date.atTime(LocalTime.parse(str(s, "end"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            slots.add(slot);
        }
        JsonObject o = ok();
        o.add("pickup_slots", slots);
        return o;
    }

    private JsonElement reschedulePickup(StubServer.Request r) {
        JsonObject b = r.obj();
        JsonObject t = st.findPickupTask(str(b, "id"));
        if (t == null) throw bad("TASK_NOT_FOUND", "Pickup task not found: " + str(b, "id"));
        t.add("time_slot_start", b.get("time_slot_start"));
        t.add("time_slot_end", b.get("time_slot_end"));
        t.addProperty("task_status", "rescheduled");
        JsonObject rec = b.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("pickup_reschedules", rec);
        JsonObject slot = new JsonObject();
        slot.add("time_slot_start", b.get("time_slot_start"));
        slot.add("time_slot_end", b.get("time_slot_end"));
        return ok(slot);
    }

    /** validateTaskOtp: the OTP the customer got for these pickup tasks (see consignor OTPs). */
    private JsonElement validateTaskOtp(StubServer.Request r) {
        JsonObject b = r.obj();
        String otp = str(b, "otp");
        boolean valid = false;
        for (JsonElement e : arrayOf(b, "task_id_list")) {
            JsonObject t = st.findPickupTask(e.getAsString());
            if (t != null && otp != null && otp.equals(str(t, "_otp"))) valid = true;
        }
        JsonObject rec = b.deepCopy();
        rec.addProperty("valid", valid);
        st.record("task_otps", rec);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("is_valid", valid);
        return o;
    }

    // ------------------------------------------------------------------ direct booking

    /** createCPDPDirectBooking: the booking and its CNs are stored; label upload URLs handed back. */
    private JsonElement directBooking(StubServer.Request r) {
        JsonObject b = r.obj();
        String taskId = str(b, "id", "task_reference_number");
        if (taskId == null || taskId.isEmpty()) taskId = st.nextId("BOOK");
        JsonArray cns = new JsonArray();
        boolean success = true;
        for (JsonElement e : arrayOf(b, "consignments")) {
            JsonObject bc = objOf(e);
            String ref = str(bc, "reference_number");
            JsonObject existing = st.findConsignment(ref);
            if (existing != null && !taskId.equals(str(existing, "_booking_id"))) {
                success = false;
                continue;
            }
            if (existing == null) {
                JsonObject c = new JsonObject();
                c.addProperty("reference_number", ref);
                c.addProperty("status", "booked");
                c.addProperty("service_type_name", str(bc, "booking_service_type_id"));
                c.addProperty("num_pieces", str(bc, "no_of_pieces"));
                c.add("location", orNull(bc.get("deliverylocation")));
                c.addProperty("customer_id", str(b, "customer_id"));
                c.addProperty("_booking_id", taskId);
                c.addProperty("_hub_code", str(b, "booking_hub_id") != null ? str(b, "booking_hub_id") : hubOf(r.rider));
                st.arr("consignments").add(c);
            }
            JsonObject cr = new JsonObject();
            cr.addProperty("reference_number", ref);
            cr.addProperty("address_label_url", uploadUrl("booking/" + taskId + "/" + ref + "-label.jpg"));
            cns.add(cr);
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", success);
        data.addProperty("should_retry", false);
        data.addProperty("task_id", taskId);
        data.add("consignments", cns);
        JsonObject rec = b.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("booking_id", taskId);
        rec.addProperty("success", success);
        st.record("bookings", rec);
        return ok(data);
    }

    private JsonElement consignorOtp(StubServer.Request r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("\\+?[0-9]{6,15}")) throw bad("INVALID_PHONE", "Please enter a valid phone number");
        boolean required = !bool(st.db().getAsJsonObject("server_rules"), "consignor_otp_not_required");
        JsonObject data = new JsonObject();
        data.addProperty("otp_required", required);
        if (required) {
            String otp = st.newOtp();
            st.record("otps", otpRecord("consignor", riderId(r), phone, otp));
            JsonObject rec = new JsonObject();
            rec.addProperty("phone", phone);
            rec.addProperty("otp", otp);
            st.record("consignor_otps", rec);
            // Pickup tasks of this consignor accept the same OTP (validateTaskOtp).
            for (JsonObject t : objects("pickup_tasks")) {
                if (phone.equals(str(t, "location_phone"))) t.addProperty("_otp", otp);
            }
            StubServer.log("OTP " + otp + " (consignor) for phone " + phone);
        }
        return ok(data);
    }

    private JsonElement validateConsignorOtp(StubServer.Request r) {
        String phone = str(r.obj(), "phone");
        String otp = str(r.obj(), "otp");
        boolean valid = false;
        JsonArray otps = st.records().getAsJsonArray("otps");
        for (int i = otps.size() - 1; i >= 0; i--) {
            JsonObject o = otps.get(i).getAsJsonObject();
            if ("consignor".equals(str(o, "purpose")) && phone != null && phone.equals(str(o, "phone")) && !bool(o, "used")) {
                valid = otp != null && otp.equals(str(o, "otp"));
                if (valid) o.addProperty("used", true);
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("data", valid);
        return o;
    }

    private static boolean matches(String value, String query) {
        return query == null || query.isEmpty() || (value != null && value.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)));
    }

    private JsonElement countries(StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : objects("countries")) if (matches(str(c, "country"), r.q("country_name"))) out.add(publicView(c));
        return ok(out);
    }

    private JsonElement states(StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : objects("states")) {
            if (matches(str(s, "state_name", "state"), r.q("state_name")) && (r.q("country_name") == null || r.q("country_name").equalsIgnoreCase(str(s, "_country", "country")))) {
                out.add(publicView(s));
            }
        }
        return ok(out);
    }

    private JsonElement cities(StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : objects("cities")) {
            if (matches(str(c, "city_name", "city"), r.q("city_name")) && (r.q("country_name") == null || r.q("country_name").equalsIgnoreCase(str(c, "_country", "country")))) {
                out.add(publicView(c));
            }
        }
        return ok(out);
    }

    /** serviceabilityCheckForDirectBooking: destination pincode in the seed's serviceable list. */
    private JsonElement serviceability(StubServer.Request r) {
        JsonObject b = r.obj();
        List<String> pins = new ArrayList<>();
        for (JsonElement e : st.arr("serviceable_pincodes")) pins.add(e.getAsString());
        JsonArray mapping = new JsonArray();
        for (JsonElement e : arrayOf(b, "consignmentList")) {
            JsonObject c = objOf(e);
            String pin = str(c, "destinationPincode");
            boolean ok = pin != null && pins.contains(pin);
            JsonObject m = new JsonObject();
            m.addProperty("referenceNumber", str(c, "referenceNumber"));
            m.addProperty("serviceable", ok);
            m.addProperty("reason", ok ? null : "Pincode " + pin + " is not serviceable");
            mapping.add(m);
        }
        JsonObject rec = b.deepCopy();
        rec.add("result", mapping.deepCopy());
        st.record("serviceability_checks", rec);
        JsonObject o = new JsonObject();
        o.add("serviceabilityMapping", mapping);
        o.addProperty("taskId", str(b, "taskId"));
        return o;
    }

    private JsonElement commodities(StubServer.Request r) {
        return ok(st.arr("commodities").deepCopy());
    }

    // ------------------------------------------------------------------ trips and kilometres

    private JsonElement addKmReading(StubServer.Request r) {
        JsonObject b = r.obj();
        JsonObject rec = b.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("km_readings", rec);
        String type = str(b, "type");
        if (type != null) r.rider.addProperty("_last_km_" + type.toLowerCase(Locale.ROOT), str(b, "reading"));
        JsonObject data = new JsonObject();
        data.addProperty("transaction_id", str(b, "transaction_id"));
        boolean wantsImage = !bool(b, "image_not_taken");
        data.addProperty("image_signed_url", wantsImage ? uploadUrl("km/" + riderId(r) + "/" + type + "-" + System.currentTimeMillis() + ".jpg") : null);
        JsonObject o = ok(data);
        o.addProperty("should_retry", false);
        return o;
    }

    /**
     * getKMReading: the rider's recorded readings as days, in the order they came: a start opens a
     * day, an end closes the latest day still open (or stands alone as a day without a start).
     */
    private JsonElement kmReadings(StubServer.Request r) {
        JsonArray days = new JsonArray();
        JsonObject open = null;
        for (JsonElement e : st.list("records.km_readings")) {
            JsonObject rec = e.getAsJsonObject();
            if (!riderId(r).equals(str(rec, "rider_id"))) continue;
            JsonObject reading = new JsonObject();
            reading.addProperty("value", num(rec, "reading", 0));
            reading.addProperty("timestamp", (long) num(rec, "timestamp", 0));
            if ("end".equalsIgnoreCase(str(rec, "type")) && open != null) {
                open.add("end_reading", reading);
                open = null;
                continue;
            }
            JsonObject day = new JsonObject();
            boolean start = !"end".equalsIgnoreCase(str(rec, "type"));
            day.add(start ? "start_reading" : "end_reading", reading);
            days.add(day);
            open = start ? day : null;
        }
        return ok(days);
    }

    private JsonElement trip(StubServer.Request r, boolean start) {
        JsonObject b = r.obj();
        JsonObject trip = objOf(r.rider.get("_trip"));
        if (start) {
            if ("started".equals(str(trip, "status"))) throw bad("TRIP_ALREADY_STARTED", "Trip is already started");
            trip = new JsonObject();
            String id = str(b, "trip_id");
            trip.addProperty("id", id != null && !id.isEmpty() ? id : st.nextId("TRIP"));
            trip.addProperty("status", "started");
            trip.addProperty("start_km_reading", num(b, "reading", 0));
            trip.addProperty("started_at", System.currentTimeMillis());
        } else {
            // ReadingDialog knows the message "Trip is already completed".
            if ("completed".equals(str(trip, "status"))) throw bad("TRIP_ALREADY_COMPLETED", "Trip is already completed");
            if (!"started".equals(str(trip, "status"))) throw bad("NO_TRIP", "No trip is running");
            double startKm = num(trip, "start_km_reading", 0);
            double endKm = num(b, "reading", 0);
            if (endKm < startKm) throw bad("INVALID_READING", "End reading is lower than the start reading");
            trip.addProperty("status", "completed");
            trip.addProperty("end_km_reading", endKm);
            trip.addProperty("ended_at", System.currentTimeMillis());
        }
        trip.add("lat", orNull(b.get("lat")));
        trip.add("lng", orNull(b.get("lng")));
        r.rider.add("_trip", trip);
        JsonObject rec = b.deepCopy();
        rec.addProperty("rider_id", riderId(r));
        rec.addProperty("action", start ? "start" : "end");
        rec.addProperty("trip_id", str(trip, "id"));
        st.record("trips", rec);
        // TripStartResponseModel.data is the signed URL for the reading photo.
        String photo = uploadUrl("trip/" + riderId(r) + "/" + str(trip, "id") + (start ? "-start.jpg" : "-end.jpg"));
        trip.addProperty(start ? "start_reading_image" : "end_reading_image", photo);
        JsonObject o = ok(new JsonPrimitive(photo));
        o.addProperty("trip_id", str(trip, "id"));
        return o;
    }

    private JsonElement tripData(StubServer.Request r) {
        JsonObject trip = objOf(r.rider.get("_trip"));
        JsonObject tripData = new JsonObject();
        tripData.addProperty("id", str(trip, "id") != null ? str(trip, "id") : "");
        tripData.addProperty("status", str(trip, "status") != null ? str(trip, "status") : "");
        tripData.addProperty("start_km_reading", num(trip, "start_km_reading", 0));
        tripData.addProperty("start_reading_image", str(trip, "start_reading_image"));
        JsonObject data = new JsonObject();
        data.add("taskData", tasks(riderId(r), ridersConsignments(riderId(r), false)));
        data.add("tripData", tripData);
        return ok(data);
    }

    // ------------------------------------------------------------------ labels

    /** getConsignmentLabelStream: a small one-page PDF naming the consignments. */
    private JsonElement labelStream(StubServer.Request r) {
        List<String> refs = new ArrayList<>();
        boolean byReference = !r.obj().has("isReferenceNumber") || bool(r.obj(), "isReferenceNumber");
        for (JsonElement e : arrayOf(r.obj(), "consignmentIds")) {
            String id = e.getAsString();
            JsonObject c = st.findConsignment(id);
            if (c == null && !byReference) {
                for (JsonObject x : objects("consignments")) if (id.equals(str(x, "task_id"))) c = x;
            }
            if (c == null) throw bad("CONSIGNMENT_NOT_FOUND", "Consignment not found: " + id);
            refs.add(str(c, "reference_number"));
        }
        JsonObject rec = r.obj().deepCopy();
        rec.addProperty("rider_id", riderId(r));
        st.record("label_requests", rec);
        r.rawReply = Pdf.label(refs);
        r.rawContentType = "application/pdf";
        return null;
    }

    // ------------------------------------------------------------------ uploads

    /** PUT (or POST) /upload/<key>: stores the body under the key the server handed out. */
    StubServer.Reply upload(StubServer.Request r, String key) {
        synchronized (st) {
            return uploadLocked(r, key);
        }
    }

    private StubServer.Reply uploadLocked(StubServer.Request r, String key) {
        if (!"PUT".equals(r.method) && !"POST".equals(r.method)) {
            byte[] bytes = st.upload(key);
            if (bytes == null) throw new StubServer.ApiException(404, "NOT_FOUND", "no such upload " + key);
            StubServer.Reply reply = new StubServer.Reply();
            reply.raw = bytes;
            reply.contentType = "application/octet-stream";
            return reply;
        }
        boolean handedOut = false;
        for (JsonElement e : st.records().getAsJsonArray("upload_urls")) {
            if (key.equals(str(e.getAsJsonObject(), "key"))) handedOut = true;
        }
        if (!handedOut) throw new StubServer.ApiException(403, "REQUEST_FORBIDDEN", "Upload URL was not issued: " + key);
        st.storeUpload(key, r.rawBody, r.header("Content-Type"));
        StubServer.log("upload stored " + key + " (" + r.rawBody.length + " bytes)");
        StubServer.Reply reply = new StubServer.Reply();
        reply.raw = new byte[0];
        reply.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(r.rawBody)) + "\"");
        return reply;
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** A minimal valid PDF with one text line per consignment. */
    static class Pdf {
        static byte[] label(List<String> refs) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 780 Td (Shipping label) Tj ");
            for (String ref : refs) text.append("0 -24 Td (").append(ref.replaceAll("[()\\\\]", "")).append(") Tj ");
            text.append("ET");
            String[] objs = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int i = 0; i < objs.length; i++) {
                offsets.add(pdf.length());
                pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
            for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
            pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
