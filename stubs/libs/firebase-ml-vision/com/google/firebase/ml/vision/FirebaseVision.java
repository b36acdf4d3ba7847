/*
 * Stand-in for com.google.firebase.ml.vision.FirebaseVision (Firebase ML Vision), which the Maven
 * registry does not serve. The app only asks it for the on-device text recogniser and keeps it;
 * text is recognised through ML Kit (io.garlafen.textrecognizer).
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {
    private static FirebaseVision instance;
    private FirebaseVisionTextRecognizer onDeviceTextRecognizer;

    private FirebaseVision() {
    }

    public static synchronized FirebaseVision getInstance() {
        if (instance == null) instance = new FirebaseVision();
        return instance;
    }

    public synchronized FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        if (onDeviceTextRecognizer == null) onDeviceTextRecognizer = new FirebaseVisionTextRecognizer();
        return onDeviceTextRecognizer;
    }
}
