/*
 * Binds the small_scanner_layout, a ConstraintLayout holding two camera widgets (a CameraView and
 * a DecoratedBarcodeView), a flash icon and a text view. inflate builds the tree and passes it to
 * bind, which requires all four children to be present before it builds the holder. Both camera
 * views are exposed side by side through the same holder.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

public final class SmallScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView firebaseCameraView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  /**
   * Barcode view from the zxing-android-embedded library, exposed alongside firebaseCameraView.
   */
  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  private SmallScannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView firebaseCameraView, @NonNull ImageView ivFlash,
      @NonNull TextView tvFirebaseScanClickAnywhere,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.firebaseCameraView = firebaseCameraView;
    this.ivFlash = ivFlash;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.small_scanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in declaration order; at the first null, id keeps that child's id and
    // control jumps to the throw.
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.firebase_camera_view;
      CameraView firebaseCameraView = rootView.findViewById(id);
      if (firebaseCameraView == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = rootView.findViewById(id);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = rootView.findViewById(id);
      if (zxingCameraView == null) {
        break missingId;
      }

      return new SmallScannerLayoutBinding((ConstraintLayout) rootView, firebaseCameraView, ivFlash,
          tvFirebaseScanClickAnywhere, zxingCameraView);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
