/*
 * Stand-in for com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer (Firebase ML
 * Vision), which the Maven registry does not serve. The app only holds a reference to it, so it
 * has no members.
 */
package com.google.firebase.ml.vision.text;

public class FirebaseVisionTextRecognizer {
}
