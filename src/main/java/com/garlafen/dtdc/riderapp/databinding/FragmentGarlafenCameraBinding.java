/*
 * Binds the camera fragment layout. inflate builds the view tree from fragment_garlafen_camera,
 * and bind looks up the CameraView and the capture ImageButton by id. It then wraps those views
 * and the root in one immutable holder, whose public fields give direct access to them.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

/**
 * Holds the views of fragment_garlafen_camera; root and rootView refer to the same
 * CoordinatorLayout.
 */
public final class FragmentGarlafenCameraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageButton capturePhoto;

  @NonNull
  public final CoordinatorLayout root;

  private FragmentGarlafenCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CameraView camera, @NonNull ImageButton capturePhoto,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.camera = camera;
    this.capturePhoto = capturePhoto;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarlafenCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarlafenCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without attaching it. Attaching is done by hand below, so bind always receives the layout
    // root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_garlafen_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarlafenCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.capturePhoto;
      ImageButton capturePhoto = rootView.findViewById(id);
      if (capturePhoto == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after both child lookups have passed.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentGarlafenCameraBinding((CoordinatorLayout) rootView, camera, capturePhoto,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
