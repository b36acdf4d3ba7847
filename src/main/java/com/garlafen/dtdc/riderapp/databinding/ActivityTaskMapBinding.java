/*
 * Gives typed, non-null access to the views of the activity_task_map layout, with a nested
 * ToolbarBinding for the app_toolbar subtree. The inflate overloads build the tree and pass its
 * root to bind. bind looks up each required child by id in field order and throws naming the first
 * one absent; otherwise it passes all of them to the private constructor.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityTaskMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * A ConstraintLayout helper that positions views relative to a set of referenced views; it is
   * bound here like any other child and must exist under its id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout infoAllLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllTaskTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLatLngTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ActivityTaskMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Barrier barrier, @NonNull Button btnSave,
      @NonNull LinearLayout infoAllLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvAllTaskTitle, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvInfo, @NonNull TextView tvLatLngTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.barrier = barrier;
    this.btnSave = btnSave;
    this.infoAllLayout = infoAllLayout;
    this.infoLayout = infoLayout;
    this.tvAddress = tvAddress;
    this.tvAllTaskTitle = tvAllTaskTitle;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvInfo = tvInfo;
    this.tvLatLngTitle = tvLatLngTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is left detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets parent supply layout params without attaching; the addView below attaches,
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check lands on the throw below with id still holding the failed id; a
    // missing btnSave, for example, yields a message ending in id/btnSave.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Built right after its view is found; anything ToolbarBinding.bind throws leaves this
      // method directly, without the missing-view message.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.infoAllLayout;
      LinearLayout infoAllLayout = rootView.findViewById(id);
      if (infoAllLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // tvAddress is resolved through com.garlafen.dtdc.riderapp.prod.R, not R. That id must match
      // the one placed in activity_task_map, or bind throws here.
      id = com.garlafen.dtdc.riderapp.prod.R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAllTaskTitle;
      TextView tvAllTaskTitle = rootView.findViewById(id);
      if (tvAllTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLatLngTitle;
      TextView tvLatLngTitle = rootView.findViewById(id);
      if (tvLatLngTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type throws
      // ClassCastException after all lookups have passed.
      return new ActivityTaskMapBinding((ConstraintLayout) rootView, binding_appToolbar, barrier,
          btnSave, infoAllLayout, infoLayout, tvAddress, tvAllTaskTitle, tvDistance, tvDuration,
          tvInfo, tvLatLngTitle);
    }
    // getResourceName turns the recorded id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
