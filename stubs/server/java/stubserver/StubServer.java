// Stand-in for the rider app's company server (see stubs/server/README.md); not part of the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the rider app's company server (the API behind RiderService / AppApi).
 *
 * A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson. It answers
 * the endpoints the app calls under /api/RiderApp/... from a real, changing state seeded from
 * stubs/server/seed.json (see StubState and RiderApi), hands out upload URLs pointing back at itself
 * (/upload/<key>, PUT stores the bytes) and offers a read-back API for runs and tests:
 * GET /_stub/state (whole state as JSON), GET /_stub/otp?phone=..., GET /_stub/upload/<key>,
 * POST /_stub/reset (reload the seed), and for test set-up POST /_stub/rules, /_stub/app_settings,
 * /_stub/riders/<id> (JSON object merged in), /_stub/consignments, /_stub/pickup_tasks (one object),
 * /_stub/pay/<reference_number> (the customer paid online).
 *
 * Start alone (from /work/main, after compiling the test sources):
 *   mvn -q exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
 * or standalone:
 *   javac -cp gson.jar -d /tmp/stub stubs/server/java/stubserver/*.java
 *   java -cp /tmp/stub:gson.jar stubserver.StubServer [port] [seed.json]
 * Port: first argument, else system property stub.port, else env STUB_PORT, else 8089.
 * Seed: second argument, else system property stub.seed, else env STUB_SEED, else
 * stubs/server/seed.json searched from the working directory upwards.
 *
 * In-process (tests): StubServer s = StubServer.start(8089); s.state(); ...; s.stop();
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path seedFile;
    private volatile StubState state;
    private volatile RiderApi api;
    private final int port;

    private StubServer(int port, Path seedFile) throws IOException {
        this.seedFile = seedFile;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        this.state = StubState.load(seedFile, this.port);
        this.api = new RiderApi(state, this);
        this.executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        log("listening on http://127.0.0.1:" + this.port + "/api/ (seed " + seedFile + ")");
    }

    // ---------------------------------------------------------------- Java API

    /** Starts a server on the configured port (stub.port / STUB_PORT / 8089) with the default seed. */
    public static StubServer start() throws IOException {
        return start(configuredPort(null));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the default seed file. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, defaultSeed());
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        return new StubServer(port, seedFile);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    public StubState state() {
        return state;
    }

    public int port() {
        return port;
    }

    /** Base URL the app's base_url must match, e.g. http://127.0.0.1:8089/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    /** Throws the state away and reloads the seed file. */
    public synchronized void reset() throws IOException {
        state = StubState.load(seedFile, port);
        api = new RiderApi(state, this);
        log("state reset from " + seedFile);
    }

    public static void main(String[] args) throws Exception {
        int port = configuredPort(args.length > 0 ? args[0] : null);
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StubServer server = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    static int configuredPort(String arg) {
        String p = arg != null ? arg : System.getProperty("stub.port", System.getenv("STUB_PORT"));
        return p != null && !p.trim().isEmpty() ? Integer.parseInt(p.trim()) : DEFAULT_PORT;
    }

    static Path defaultSeed() {
        String s = System.getProperty("stub.seed", System.getenv("STUB_SEED"));
        if (s != null && !s.isEmpty()) return Paths.get(s);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs/server/seed.json");
            if (Files.exists(candidate)) return candidate;
            dir = dir.getParent();
        }
        return Paths.get("stubs/server/seed.json");
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One parsed request as the handlers see it. */
    static class Request {
        String method;
        String path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Headers headers;
        byte[] rawBody;
        JsonElement body = JsonNull.INSTANCE;
        /** The rider the access token belongs to (null before login). */
        JsonObject rider;
        /** A non-JSON answer set by a handler (the label PDF). */
        byte[] rawReply;
        String rawContentType;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null || v.isEmpty() ? null : v;
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** A reply: status, JSON (or raw bytes) and extra headers. */
    static class Reply {
        int status = 200;
        JsonElement json;
        byte[] raw;
        String contentType = "application/json; charset=utf-8";
        Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(JsonElement json) {
            Reply r = new Reply();
            r.json = json;
            return r;
        }
    }

    /** An error answer in the server's {"error":{...}} form, read by RetrofitErrorUtils. */
    static class ApiException extends RuntimeException {
        final int status;
        final JsonObject error = new JsonObject();

        ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            error.addProperty("name", "Error");
            error.addProperty("status", status);
            error.addProperty("statusCode", status);
            error.addProperty("code", code);
            error.addProperty("message", message);
        }

        ApiException reason(String reason) {
            error.addProperty("reason", reason);
            return this;
        }

        ApiException with(String key, JsonElement value) {
            error.add(key, value);
            return this;
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            o.add("error", error);
            return o;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Request req = new Request();
        Reply reply;
        try {
            req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            req.path = ex.getRequestURI().getRawPath();
            req.headers = ex.getRequestHeaders();
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            req.rawBody = readAll(ex.getRequestBody());
            String ct = req.header("Content-Type");
            if (req.rawBody.length > 0 && (ct == null || ct.contains("json"))) {
                try {
                    req.body = JsonParser.parseString(new String(req.rawBody, StandardCharsets.UTF_8));
                } catch (RuntimeException notJson) {
                    req.body = JsonNull.INSTANCE;
                }
            }
            reply = route(req);
        } catch (ApiException e) {
            reply = Reply.json(e.body());
            reply.status = e.status;
        } catch (Exception e) {
            e.printStackTrace(System.out);
            ApiException err = new ApiException(500, "INTERNAL_ERROR", String.valueOf(e));
            reply = Reply.json(err.body());
            reply.status = 500;
        }
        byte[] out = reply.raw != null ? reply.raw : GSON.toJson(reply.json == null ? JsonNull.INSTANCE : reply.json).getBytes(StandardCharsets.UTF_8);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> e : reply.headers.entrySet()) h.set(e.getKey(), e.getValue());
        log(req.method + " " + req.path + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "")
                + " -> " + reply.status + (req.rider != null ? " (rider " + StubState.str(req.rider, "id") + ")" : ""));
        if ("HEAD".equals(req.method)) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
        ex.close();
    }

    private Reply route(Request req) throws IOException {
        String path = req.path;
        if (path.startsWith("/upload/")) {
            return api.upload(req, URLDecoder.decode(path.substring("/upload/".length()), "UTF-8"));
        }
        if (path.startsWith("/static/")) {
            // A file the stand-in keeps in static/ next to its seed (the app download the seed's
            // app_update link names) is served as it is.
            Path dir = seedFile.toAbsolutePath().getParent().resolve("static");
            Path kept = dir.resolve(path.substring("/static/".length())).normalize();
            if (kept.startsWith(dir) && Files.isRegularFile(kept)) {
                Reply r = new Reply();
                r.raw = Files.readAllBytes(kept);
                r.contentType = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                return r;
            }
            // Logo and sample image URLs in the seed point here: a 1x1 PNG for any .png/.jpg.
            if (!path.endsWith(".png") && !path.endsWith(".jpg")) throw new ApiException(404, "NOT_FOUND", "no such file " + path);
            Reply r = new Reply();
            r.raw = java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
            r.contentType = "image/png";
            return r;
        }
        if (path.startsWith("/_stub/")) {
            return readBack(req, path.substring("/_stub/".length()));
        }
        // Only PUT is handled here. The Realtime Database REST API also takes GET, PATCH, POST and
        // DELETE on these paths; here those fall through to api.dispatch instead.
        if (path.startsWith("/database/") && path.endsWith(".json") && "PUT".equals(req.method)) {
            // The Firebase Realtime Database's REST write (the app's live tracking through the
            // firebase-database stand-in): the value is kept under its path, and echoed back.
            String node = path.substring("/database/".length(), path.length() - ".json".length());
            state.putDatabaseValue(URLDecoder.decode(node, "UTF-8"), req.body);
            return Reply.json(req.body);
        }
        return api.dispatch(req);
    }

    /** Read-back API for runs and tests; it never changes the state except /_stub/reset. */
    private Reply readBack(Request req, String what) throws IOException {
        if (what.equals("state")) {
            Reply r = new Reply();
            r.raw = state.snapshotJson().getBytes(StandardCharsets.UTF_8);
            return r;
        }
        if (what.equals("otp")) {
            JsonObject o = new JsonObject();
            o.addProperty("otp", state.lastOtp(req.q("phone")));
            return Reply.json(o);
        }
        if (what.startsWith("upload/")) {
            byte[] bytes = state.upload(URLDecoder.decode(what.substring(7), "UTF-8"));
            if (bytes == null) throw new ApiException(404, "NOT_FOUND", "no such upload");
            Reply r = new Reply();
            r.raw = bytes;
            r.contentType = "application/octet-stream";
            return r;
        }
        if (what.equals("reset") && "POST".equals(req.method)) {
            reset();
            JsonObject o = new JsonObject();
            o.addProperty("status", "OK");
            return Reply.json(o);
        }
        if ("POST".equals(req.method)) {
            // Test set-up: POST a JSON object to change the state.
            JsonObject body = req.obj();
            if (what.equals("rules")) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) state.setRule(e.getKey(), e.getValue());
                return Reply.json(body);
            }
            if (what.equals("app_settings")) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) state.setAppSetting(e.getKey(), e.getValue());
                return Reply.json(body);
            }
            if (what.startsWith("riders/")) {
                return Reply.json(state.patchRider(what.substring(7), body));
            }
            if (what.startsWith("pay/")) {
                state.markPaid(URLDecoder.decode(what.substring(4), "UTF-8"));
                return Reply.json(body);
            }
            if (what.equals("consignments")) {
                state.putConsignment(body);
                return Reply.json(body);
            }
            if (what.equals("pickup_tasks")) {
                state.putPickupTask(body);
                return Reply.json(body);
            }
        }
        throw new ApiException(404, "NOT_FOUND", "unknown read-back " + what);
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
