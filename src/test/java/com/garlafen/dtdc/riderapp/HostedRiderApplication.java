package com.garlafen.dtdc.riderapp;

import com.google.firebase.FirebaseApp;

/**
 * The application as the device starts it: Android runs the manifest's FirebaseInitProvider before
 * Application.onCreate, and Robolectric does not run content providers, so this does that step
 * first, then the app's own onCreate.
 */
public class HostedRiderApplication extends RiderApplication {

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
