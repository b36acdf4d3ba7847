/*
 * Binds the force-update screen layout to typed fields so callers reach its two buttons, refresh
 * image and three text views without repeated lookups. Either inflate overload inflates the layout
 * and hands the root to bind. bind finds each child by id in a fixed order and fails fast with a
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout,
 * because bind casts it just before building the object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btForceUpdatePrimary;

  @NonNull
  public final Button btForceUpdateSecondary;

  @NonNull
  public final ImageView ivForceUpdateRefresh;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvForceUpdateErrorMessage;

  @NonNull
  public final AppCompatTextView tvLatestAvailableVersion;

  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btForceUpdatePrimary, @NonNull Button btForceUpdateSecondary,
      @NonNull ImageView ivForceUpdateRefresh, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull AppCompatTextView tvForceUpdateErrorMessage,
      @NonNull AppCompatTextView tvLatestAvailableVersion) {
    this.rootView = rootView;
    this.btForceUpdatePrimary = btForceUpdatePrimary;
    this.btForceUpdateSecondary = btForceUpdateSecondary;
    this.ivForceUpdateRefresh = ivForceUpdateRefresh;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvForceUpdateErrorMessage = tvForceUpdateErrorMessage;
    this.tvLatestAvailableVersion = tvLatestAvailableVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters declared on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the same bind path runs in both
    // cases; with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails the block is left with id still set to
    // that view's id, which the error message then names.
    int id;
    missingId: {
      id = R.id.bt_force_update_primary;
      Button btForceUpdatePrimary = (Button) rootView.findViewById(id);
      if (btForceUpdatePrimary == null) {
        break missingId;
      }

      id = R.id.bt_force_update_secondary;
      Button btForceUpdateSecondary = (Button) rootView.findViewById(id);
      if (btForceUpdateSecondary == null) {
        break missingId;
      }

      id = R.id.iv_force_update_refresh;
      ImageView ivForceUpdateRefresh = (ImageView) rootView.findViewById(id);
      if (ivForceUpdateRefresh == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_force_update_error_message;
      AppCompatTextView tvForceUpdateErrorMessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvForceUpdateErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_latest_available_version;
      AppCompatTextView tvLatestAvailableVersion = (AppCompatTextView) rootView.findViewById(id);
      if (tvLatestAvailableVersion == null) {
        break missingId;
      }

      return new ActivityForceUpdateBinding((LinearLayout) rootView, btForceUpdatePrimary,
          btForceUpdateSecondary, ivForceUpdateRefresh, tvCurrentVersion,
          tvForceUpdateErrorMessage, tvLatestAvailableVersion);
    }
    // For example, if bt_force_update_secondary is absent, id still holds that id here,
    // getResourceName returns a name of the form package:id/bt_force_update_secondary, and the
    // exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
