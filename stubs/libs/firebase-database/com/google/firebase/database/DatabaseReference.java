/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), which
 * the Maven registry does not serve. Only setValue, which the app calls: the value (a map of
 * plain values) goes to the database as JSON with a PUT under the reference's path, and the task
 * completes when the database has answered.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public Task<Void> setValue(Object value) {
        byte[] json = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        database.writer.execute(() -> {
            try {
                // Unlike the real client, no auth token is sent, and a failed write is not kept
                // for a retry.
                HttpURLConnection connection = (HttpURLConnection) new URL(database.url + "/" + path + ".json").openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json);
                }
                int status = connection.getResponseCode();
                connection.disconnect();
                if (status / 100 != 2) {
                    throw new IOException("database answered " + status + " for " + path);
                }
                result.setResult(null);
            } catch (IOException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }
}
