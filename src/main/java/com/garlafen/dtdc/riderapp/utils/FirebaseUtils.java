package com.garlafen.dtdc.riderapp.utils;

import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;

import java.util.List;

/**
 * The primary barcode scanner of the scan screens: reads the frames of the screen's CameraView
 * with the on-device ML Kit barcode scanner and hands each code it finds, as plain text, to the
 * screen's resultFound. After a code has been handed over no further code is reported until
 * BarcodeFallbackHelper continues or restarts the scan. When the scanner or the camera fails,
 * BarcodeFallbackHelper switches the screen to its ZXing scanner.
 */
public class FirebaseUtils implements FrameProcessor {

    /**
     * Log tag for the scanner's fallback and failure messages.
     */
    private static final String TAG = "FirebaseUtils";
    // The same code read again this soon after it was handed over is the same label, not a new scan
    private static final long SAME_CODE_WINDOW_MS = 1500;

    private final RiderFragment fragment;
    private final CameraView cameraView;
    // Frame drawn over the full-screen camera, shown only while the camera is open
    private final View viewFinder;
    /**
     * Frames arrive on the camera's frame thread, so results, failures and view changes are posted
     * here to reach the screen and its views on the main thread only.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BarcodeScanner scanner;
    private Runnable onScannerFailed;

    /**
     * Written from the screen's thread and read on the frame thread, hence volatile; false until
     * start, so frames from an opened camera are dropped at first.
     */
    private volatile boolean enabled = false;
    // Set when a code has been handed over, cleared by continueScanning or a new start
    private volatile boolean resultDelivered = false;
    private String lastCode;
    private long lastCodeTime;

    public FirebaseUtils(RiderFragment fragment, CameraView cameraView, View viewFinder) {
        this.fragment = fragment;
        this.cameraView = cameraView;
        this.viewFinder = viewFinder;
        try {
            BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                    .build();
            // Built once. When this fails the scanner stays null, process ignores every frame and
            // isAvailable tells the helper to use ZXing.
            scanner = BarcodeScanning.getClient(options);
        } catch (Throwable e) {
            // ML Kit is not usable on this device (e.g. no Play services); the ZXing scanner is used
            Log.d(TAG, "barcode scanner not available: " + e.getMessage());
            scanner = null;
        }
        if (cameraView != null) {
            // Scanning records no sound, so the camera must not ask for the microphone
            cameraView.setAudio(Audio.OFF);
            // Frames start to arrive once the camera opens; process drops them until start has
            // been called.
            cameraView.addFrameProcessor(this);
            cameraView.addCameraListener(new CameraListener() {
                @Override
                public void onCameraOpened(@NonNull CameraOptions options) {
                    setViewFinderVisible(true);
                }

                @Override
                public void onCameraClosed() {
                    setViewFinderVisible(false);
                }

                @Override
                public void onCameraError(@NonNull CameraException exception) {
                    Log.d(TAG, "camera error: " + exception.getMessage());
                    // A camera error stops this scanner and hands over to the other one, like a
                    // failing frame.
                    reportFailure();
                }
            });
        }
        // Hidden until onCameraOpened, so the finder never shows over a camera that is not
        // running.
        setViewFinderVisible(false);
    }

    /**
     * True when the ML Kit scanner could be created.
     */
    boolean isAvailable() {
        return scanner != null;
    }

    /**
     * Told on the main thread when this scanner cannot go on, so the other one can take over.
     */
    void setOnScannerFailed(Runnable onScannerFailed) {
        this.onScannerFailed = onScannerFailed;
    }

    /**
     * Starts reading frames; a code handed over before is forgotten.
     */
    void start() {
        resultDelivered = false;
        enabled = true;
    }

    void stop() {
        enabled = false;
    }

    /**
     * Lets the next code through after one has been handed over.
     */
    void continueScanning() {
        resultDelivered = false;
    }

    // Runs on the camera's frame thread, one frame at a time, so waiting for the scan is fine here
    @Override
    public void process(@NonNull Frame frame) {
        // Cheap checks first: a stopped scanner, a code already handed over or a missing ML Kit
        // client costs no image conversion.
        if (!enabled || resultDelivered || scanner == null) {
            return;
        }
        try {
            InputImage image;
            // The rotation tells ML Kit how far the sensor image is turned from upright, so codes
            // read in any phone orientation.
            int rotation = frame.getRotationToUser();
            // The camera engine decides the frame's data type: NV21 byte arrays or media Images.
            // Any other type is skipped without a scan.
            if (frame.getDataClass() == byte[].class) {
                byte[] data = frame.getData();
                image = InputImage.fromByteArray(data, frame.getSize().getWidth(), frame.getSize().getHeight(),
                        rotation, InputImage.IMAGE_FORMAT_NV21);
            } else if (frame.getDataClass() == Image.class) {
                Image mediaImage = frame.getData();
                image = InputImage.fromMediaImage(mediaImage, rotation);
            } else {
                return;
            }
            // Blocks this thread until ML Kit answers; a failed task throws here and the catch
            // switches to the other scanner.
            List<Barcode> barcodes = Tasks.await(scanner.process(image));
            for (Barcode barcode : barcodes) {
                String code = barcode.getRawValue();
                // Only the first code with a non-empty raw value is reported per frame; codes
                // without raw text are passed over.
                if (code != null && !code.isEmpty()) {
                    deliver(code);
                    break;
                }
            }
        } catch (Exception e) {
            // One failing frame is enough: the scanner is stopped and the screen is told to
            // switch, until start is called again.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            reportFailure();
        }
    }

    /**
     * Synchronized so the check and the setting of resultDelivered, lastCode and lastCodeTime are
     * one step; the flags are checked again since stop or another delivery may have come after
     * process looked.
     */
    private synchronized void deliver(final String code) {
        long now = System.currentTimeMillis();
        if (resultDelivered || !enabled || (code.equals(lastCode) && now - lastCodeTime < SAME_CODE_WINDOW_MS)) {
            return;
        }
        // Set before posting, so the next frames already stop at the first check in process.
        resultDelivered = true;
        lastCode = code;
        lastCodeTime = now;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The screen may have gone while the frame was being read
                if (fragment.isAdded()) {
                    RiderUtils.generateBeepSound(code);
                    fragment.resultFound(code);
                }
            }
        });
    }

    private void reportFailure() {
        // Cleared first so no more frames reach the failing scanner while the switch is posted.
        enabled = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a registered listener the scanner just stays stopped.
                if (onScannerFailed != null) {
                    onScannerFailed.run();
                }
            }
        });
    }

    private void setViewFinderVisible(final boolean visible) {
        if (viewFinder == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the hidden finder takes no room in the layout.
                viewFinder.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
