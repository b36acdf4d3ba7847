/*
 * Binds the camera layout. The inflate overloads create the layout and pass its root to bind. bind
 * checks that the two frame containers and the capture image view exist under that root, then
 * wraps them. The lookup order decides which id is reported when more than one view is missing:
 * the first absent one from top to bottom.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCameraParent;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final ImageView ivClickPhoto;

  private FragmentCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCameraParent, @NonNull FrameLayout flCameraPreview,
      @NonNull ImageView ivClickPhoto) {
    this.rootView = rootView;
    this.flCameraParent = flCameraParent;
    this.flCameraPreview = flCameraPreview;
    this.ivClickPhoto = ivClickPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root itself. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Each lookup sets id first, so a null result breaks out with exactly this id. For example,
      // if only iv_click_photo is missing, id ends as R.id.iv_click_photo and that name appears in
      // the exception.
      id = R.id.fl_camera_parent;
      FrameLayout flCameraParent = rootView.findViewById(id);
      if (flCameraParent == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      FrameLayout flCameraPreview = rootView.findViewById(id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_click_photo;
      ImageView ivClickPhoto = rootView.findViewById(id);
      if (ivClickPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentCameraBinding((LinearLayout) rootView, flCameraParent, flCameraPreview,
          ivClickPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
