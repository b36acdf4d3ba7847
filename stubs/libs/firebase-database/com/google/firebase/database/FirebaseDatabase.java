/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which
 * the Maven registry does not serve. Only what the app calls: the default instance and a
 * reference to a path. The database is the one the app's Firebase settings name
 * (firebase_database_url, read into FirebaseOptions as the real client reads it); writes use the
 * database's REST form, a PUT of the value as JSON to <url>/<path>.json.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final String url;
    /** Writes leave the caller's thread, one after another, as the real client's run loop does. */
    final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FirebaseDatabaseWorker");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseDatabase(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String url = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
            if (url == null) {
                // The real class throws a DatabaseException here, not an IllegalStateException.
                throw new IllegalStateException("Can't determine Firebase Database URL (firebase_database_url)");
            }
            instance = new FirebaseDatabase(url);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
