package com.garlafen.dtdc.riderapp.utils;

import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

/**
 * Runs the two barcode scanners of a scan screen: the ML Kit scanner on the CameraView
 * (FirebaseUtils, results to the screen's resultFound) and, where that one is not available or
 * fails, the ZXing DecoratedBarcodeView (results to the screen's BarcodeCallback). Only the scanner
 * in use is shown, and only while scanning. Also switches the torch from the flash icon.
 */
public class BarcodeFallbackHelper {

    private final ImageView flashImage;
    private DecoratedBarcodeView zxingScanner;
    private FirebaseUtils firebaseUtils;
    private CameraView cameraView;

    private BarcodeCallback barcodeCallback;
    private boolean continuous = false;
    private boolean scanning = false;
    // True when the ZXing scanner is used instead of ML Kit
    private boolean useFallback = false;
    private boolean torchOn = false;

    /**
     * A tap flips the torch from torchOn, which only changes when switching succeeded. With a null
     * image there is no torch control.
     */
    public BarcodeFallbackHelper(ImageView flashImage) {
        this.flashImage = flashImage;
        if (flashImage != null) {
            flashImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTorch(!torchOn);
                }
            });
        }
    }

    /**
     * Hands over the screen's scanner views. ZXing is used from the start when there is no
     * CameraView or ML Kit cannot run on this device.
     */
    public void setUpScanners(DecoratedBarcodeView zxingScanner, FirebaseUtils firebaseUtils, CameraView cameraView) {
        this.zxingScanner = zxingScanner;
        this.firebaseUtils = firebaseUtils;
        this.cameraView = cameraView;
        // Decided here, and from then on useFallback only goes from false to true, in
        // switchToFallback.
        useFallback = firebaseUtils == null || cameraView == null || !firebaseUtils.isAvailable();
        if (firebaseUtils != null) {
            // The failure hook is set even when ZXing is already in use; switchToFallback then
            // returns at once.
            firebaseUtils.setOnScannerFailed(new Runnable() {
                @Override
                public void run() {
                    switchToFallback();
                }
            });
        }
        // Nothing is shown until a scan starts
        showViews(false);
    }

    /**
     * Shows the scanner in use and starts it. ZXing results go to the callback; ML Kit results
     * go to the screen's resultFound.
     */
    public void startScanner(BarcodeCallback callback) {
        // A null callback keeps the previous one, which lets switchToFallback restart with the
        // stored callback.
        if (callback != null) {
            barcodeCallback = callback;
        }
        scanning = true;
        showViews(true);
        try {
            if (useFallback) {
                if (zxingScanner != null) {
                    zxingScanner.resume();
                    decodeWithZxing();
                }
            } else {
                // This branch is reached only when setUpScanners found both firebaseUtils and
                // cameraView non-null and ML Kit available.
                firebaseUtils.start();
                if (!cameraView.isOpened()) {
                    cameraView.open();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // ML Kit is dropped for ZXing, and switchToFallback restarts because scanning is
            // already true. A ZXing failure is only reported, so this cannot recurse again.
            if (!useFallback) {
                switchToFallback();
            }
        }
    }

    /**
     * Stops the scanner in use, switches the torch off and hides the scanner views.
     */
    public void stopScanner() {
        scanning = false;
        try {
            // The torch is switched off before the cameras close, through the scanner still in
            // use. Both scanners are then stopped, whichever one was active.
            setTorch(false);
            if (firebaseUtils != null) {
                firebaseUtils.stop();
            }
            if (cameraView != null && cameraView.isOpened()) {
                cameraView.close();
            }
            if (zxingScanner != null) {
                zxingScanner.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        showViews(false);
    }

    /**
     * Lets the next code through after one was delivered, while the scanner keeps running.
     */
    public void continueScanning() {
        if (useFallback) {
            // A single-shot ZXing decode ends with its result, so it is armed again
            if (scanning && !continuous && zxingScanner != null && barcodeCallback != null) {
                zxingScanner.decodeSingle(barcodeCallback);
            }
        } else if (firebaseUtils != null) {
            firebaseUtils.continueScanning();
        }
    }

    /**
     * Brings the scanner in use to the front, hides the other one, and starts scanning.
     */
    public void toggleViews(BarcodeCallback callback) {
        // Same as startScanner: showViews picks the visible scanner from useFallback.
        startScanner(callback);
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isContinuous() {
        return continuous;
    }

    /**
     * In continuous mode the ZXing scanner keeps decoding after each result; the ML Kit scanner
     * still waits for continueScanning.
     */
    public void setContinuous(boolean continuous) {
        // Takes effect at the next decodeWithZxing; a ZXing decode already running is not
        // re-armed.
        this.continuous = continuous;
    }

    private void decodeWithZxing() {
        if (barcodeCallback == null) {
            return;
        }
        if (continuous) {
            zxingScanner.decodeContinuous(barcodeCallback);
        } else {
            zxingScanner.decodeSingle(barcodeCallback);
        }
    }

    // ML Kit or its camera failed: the rest of the session uses ZXing
    private void switchToFallback() {
        // Without a ZXing view the helper stays on ML Kit even after a failure.
        if (useFallback || zxingScanner == null) {
            return;
        }
        // A running scan carries on in ZXing, while an idle helper only hides both views.
        boolean wasScanning = scanning;
        try {
            if (firebaseUtils != null) {
                firebaseUtils.stop();
            }
            if (cameraView != null && cameraView.isOpened()) {
                cameraView.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        useFallback = true;
        if (wasScanning) {
            startScanner(barcodeCallback);
        } else {
            showViews(false);
        }
    }

    private void showViews(boolean show) {
        if (cameraView != null) {
            // For example, show=true with useFallback=false shows the CameraView and hides ZXing.
            // show=false hides both views and the flash icon.
            cameraView.setVisibility(show && !useFallback ? View.VISIBLE : View.GONE);
        }
        if (zxingScanner != null) {
            zxingScanner.setVisibility(show && useFallback ? View.VISIBLE : View.GONE);
        }
        if (flashImage != null) {
            flashImage.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setTorch(boolean on) {
        try {
            if (useFallback) {
                if (zxingScanner != null) {
                    if (on) {
                        zxingScanner.setTorchOn();
                    } else {
                        zxingScanner.setTorchOff();
                    }
                }
            } else if (cameraView != null) {
                cameraView.setFlash(on ? Flash.TORCH : Flash.OFF);
            }
            // torchOn and the icon change only when the switch call did not throw, so they keep
            // matching the real torch state.
            torchOn = on;
            if (flashImage != null) {
                flashImage.setSelected(on);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
