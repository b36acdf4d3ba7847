/*
 * Gives typed access to the full_screen_scanner_layout views: two scanner views, a flash icon,
 * three plain views and a ConstraintLayout Group. Inflation parses the layout and passes its root
 * to bind. bind checks the seven ids in turn and builds the instance only when all are found;
 * otherwise it throws with the resource name of the first absent one.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

public final class FullScreenScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView barcodeScanner;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references
   * as one unit; it is not their parent container.
   */
  @NonNull
  public final Group viewFinder;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private FullScreenScannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView barcodeScanner, @NonNull ImageView ivFlash, @NonNull View view,
      @NonNull View view2, @NonNull View view3, @NonNull Group viewFinder,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.ivFlash = ivFlash;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.viewFinder = viewFinder;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, which leaves the
    // root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; false keeps
    // the root detached until the addView below.
    View root = inflater.inflate(R.layout.full_screen_scanner_layout, parent, false);
    // A true flag with a null parent throws, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenScannerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.barcode_scanner;
      CameraView barcodeScanner = rootView.findViewById(id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      // view, view2 and view3 are typed as plain View, so any view class with those ids passes.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_finder;
      Group viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = rootView.findViewById(id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // Reached only with all seven locals non-null, which keeps the @NonNull fields honest.
      return new FullScreenScannerLayoutBinding((ConstraintLayout) rootView, barcodeScanner, ivFlash,
          view, view2, view3, viewFinder, zxingCameraView);
    }
    // Builds the message from the resource name of the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
