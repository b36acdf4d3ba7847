/*
 * Wraps the adapter_child_consignment layout, whose LinearLayout root holds two text views.
 * inflate builds the view tree and always ends in bind, which finds both text views by id and
 * throws on the first one absent. rlAppVersionParent is the root itself, so getRoot and that field
 * return the same object. Both child ids come from the prod R class, while the layout id comes
 * from the app's own R.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class AdapterChildConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rlAppVersionParent;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvVersionName;

  private AdapterChildConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlAppVersionParent, @NonNull TextView tvParentName,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvParentName = tvParentName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChildConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChildConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from the parent without adding the view. It is added just below, and only when asked.
    View root = inflater.inflate(R.layout.adapter_child_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChildConsignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any id is
      // checked.
      LinearLayout rlAppVersionParent = (LinearLayout) rootView;

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_parent_name;
      TextView tvParentName = rootView.findViewById(id);
      if (tvParentName == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new AdapterChildConsignmentBinding((LinearLayout) rootView, rlAppVersionParent,
          tvParentName, tvVersionName);
    }
    // Reached only by a break, so id holds the lookup that failed. If tv_version_name is missing,
    // the message ends with that id's full name, in the package:id/tv_version_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
