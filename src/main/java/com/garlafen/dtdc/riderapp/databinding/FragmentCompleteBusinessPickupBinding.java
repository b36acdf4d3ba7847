/*
 * Binds the views of the complete-business-pickup layout to typed final fields so that callers
 * need no further lookups. Either inflate overload builds the view tree and passes its root to
 * bind, or a caller runs bind on a tree that already exists. bind looks up every view by id and
 * stops at the first one it cannot find. The private constructor is reached only when every lookup
 * has succeeded, and getRoot returns the layout's outer LinearLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentCompleteBusinessPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built by ToolbarBinding.bind from the view found under app_toolbar, not
   * that view itself, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompletePickup;

  @NonNull
  public final EditText etNumberOfConsignment;

  @NonNull
  public final ImageView ivEditNumberOfConsignment;

  @NonNull
  public final LinearLayout llEditNumberOfConsignment;

  @NonNull
  public final TextInputLayout tilConsignmentCount;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after all six lookups have returned non-null views.
   */
  private FragmentCompleteBusinessPickupBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompletePickup,
      @NonNull EditText etNumberOfConsignment, @NonNull ImageView ivEditNumberOfConsignment,
      @NonNull LinearLayout llEditNumberOfConsignment,
      @NonNull TextInputLayout tilConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompletePickup = btCompletePickup;
    this.etNumberOfConsignment = etNumberOfConsignment;
    this.ivEditNumberOfConsignment = ivEditNumberOfConsignment;
    this.llEditNumberOfConsignment = llEditNumberOfConsignment;
    this.tilConsignmentCount = tilConsignmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBusinessPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBusinessPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind expects. The parent, when present, still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_complete_business_pickup, parent, false);
    if (attachToParent) {
      // Attaches the inflated root by hand as the last child of parent, after its layout params
      // are already set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBusinessPickupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // holding that view's id. The block can finish only by returning, so the code after it runs
    // only for a missing view.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is resolved into its nested binding at once, so a problem inside the toolbar
      // surfaces before the remaining views are searched.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_pickup;
      Button btCompletePickup = rootView.findViewById(id);
      if (btCompletePickup == null) {
        break missingId;
      }

      id = R.id.et_number_of_consignment;
      EditText etNumberOfConsignment = rootView.findViewById(id);
      if (etNumberOfConsignment == null) {
        break missingId;
      }

      id = R.id.iv_edit_number_of_consignment;
      ImageView ivEditNumberOfConsignment = rootView.findViewById(id);
      if (ivEditNumberOfConsignment == null) {
        break missingId;
      }

      id = R.id.ll_edit_number_of_consignment;
      LinearLayout llEditNumberOfConsignment = rootView.findViewById(id);
      if (llEditNumberOfConsignment == null) {
        break missingId;
      }

      id = R.id.til_consignment_count;
      TextInputLayout tilConsignmentCount = rootView.findViewById(id);
      if (tilConsignmentCount == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. A root of any other type throws
      // ClassCastException here, even though every lookup has already succeeded.
      return new FragmentCompleteBusinessPickupBinding((LinearLayout) rootView, binding_appToolbar,
          btCompletePickup, etNumberOfConsignment, ivEditNumberOfConsignment,
          llEditNumberOfConsignment, tilConsignmentCount);
    }
    // Converts the numeric id into its package:type/entry name. For example, if
    // et_number_of_consignment is absent, id still holds that value and the message names that
    // entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
