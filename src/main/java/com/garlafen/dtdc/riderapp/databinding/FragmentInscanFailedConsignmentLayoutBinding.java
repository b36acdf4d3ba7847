/*
 * Gives the failed-inscan list screen typed access to its views: a nested toolbar holder, an okay
 * button, a RecyclerView and a count TextView under a LinearLayout root. inflate builds the tree
 * from R.layout.fragment_inscan_failed_consignment_layout and passes its root to bind. bind finds
 * the four children in order and builds one holder whose fields never change. The first missing ID
 * throws a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentInscanFailedConsignmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder built by ToolbarBinding.bind from the view with ID app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btOkay;

  /**
   * Bound from the ID rv_added_pickup_consigment, spelled exactly as it is in the layout
   * resources.
   */
  @NonNull
  public final RecyclerView rvAddedPickupConsigment;

  @NonNull
  public final TextView tvFailedConsignmentCount;

  private FragmentInscanFailedConsignmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btOkay,
      @NonNull RecyclerView rvAddedPickupConsigment,
      @NonNull TextView tvFailedConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btOkay = btOkay;
    this.rvAddedPickupConsigment = rvAddedPickupConsigment;
    this.tvFailedConsignmentCount = tvFailedConsignmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInscanFailedConsignmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInscanFailedConsignmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so parent only shapes the root's layout
    // parameters. A null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_inscan_failed_consignment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInscanFailedConsignmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out at the first null, so the error names the earliest missing ID in this
    // order: app_toolbar, bt_okay, rv_added_pickup_consigment, tv_failed_consignment_count.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Exceptions from ToolbarBinding.bind are not caught, and they pass out before any later
      // child is looked up.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_okay;
      Button btOkay = rootView.findViewById(id);
      if (btOkay == null) {
        break missingId;
      }

      id = R.id.rv_added_pickup_consigment;
      RecyclerView rvAddedPickupConsigment = rootView.findViewById(id);
      if (rvAddedPickupConsigment == null) {
        break missingId;
      }

      id = R.id.tv_failed_consignment_count;
      TextView tvFailedConsignmentCount = rootView.findViewById(id);
      if (tvFailedConsignmentCount == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout throws a
      // ClassCastException rather than the missing-ID error.
      return new FragmentInscanFailedConsignmentLayoutBinding((LinearLayout) rootView,
          binding_appToolbar, btOkay, rvAddedPickupConsigment, tvFailedConsignmentCount);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
