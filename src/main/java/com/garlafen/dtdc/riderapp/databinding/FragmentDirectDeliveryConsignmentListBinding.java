/*
 * Holds typed references to the toolbar, completion button, header, list and count text of the
 * fragment_direct_delivery_consignment_list layout. inflate builds the layout and hands its root
 * to bind. bind finds each required view by id and either builds the holder or throws, naming the
 * first missing id. The toolbar is kept not as a plain view but as a nested ToolbarBinding made
 * from the view found under app_toolbar.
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

public final class FragmentDirectDeliveryConsignmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the view under app_toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteAddingConsignment;

  @NonNull
  public final LinearLayout consignmentDetailHeader;

  @NonNull
  public final RecyclerView rvAddedConsigment;

  @NonNull
  public final TextView tvConsignmentCount;

  private FragmentDirectDeliveryConsignmentListBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompleteAddingConsignment,
      @NonNull LinearLayout consignmentDetailHeader, @NonNull RecyclerView rvAddedConsigment,
      @NonNull TextView tvConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompleteAddingConsignment = btCompleteAddingConsignment;
    this.consignmentDetailHeader = consignmentDetailHeader;
    this.rvAddedConsigment = rvAddedConsigment;
    this.tvConsignmentCount = tvConsignmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_direct_delivery_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that failed rather than
      // the one before it.
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null from here. The
      // lookup above keeps a plain View, which is the type handed on.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_adding_consignment;
      Button btCompleteAddingConsignment = rootView.findViewById(id);
      if (btCompleteAddingConsignment == null) {
        break missingId;
      }

      id = R.id.consignment_detail_header;
      LinearLayout consignmentDetailHeader = rootView.findViewById(id);
      if (consignmentDetailHeader == null) {
        break missingId;
      }

      id = R.id.rv_added_consigment;
      RecyclerView rvAddedConsigment = rootView.findViewById(id);
      if (rvAddedConsigment == null) {
        break missingId;
      }

      id = R.id.tv_consignment_count;
      TextView tvConsignmentCount = rootView.findViewById(id);
      if (tvConsignmentCount == null) {
        break missingId;
      }

      return new FragmentDirectDeliveryConsignmentListBinding((LinearLayout) rootView,
          binding_appToolbar, btCompleteAddingConsignment, consignmentDetailHeader, rvAddedConsigment,
          tvConsignmentCount);
    }
    // Example: a layout without rv_added_consigment passes the toolbar, button and header checks,
    // then breaks with id set to R.id.rv_added_consigment, and the message names that id.
    // tv_consignment_count is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
