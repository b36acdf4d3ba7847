/*
 * Binds the pickup consignment scanning layout. inflate builds the view tree from
 * fragment_scan_pickup_consignment and hands its root to bind. bind looks up each required child
 * by id, wraps the included toolbar in its own ToolbarBinding, and returns one holder whose public
 * final fields expose the views. Lookups run in a fixed order, and the first absent id aborts
 * binding with a NullPointerException naming that resource, so a partly filled binding is never
 * built.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Fields are set once in the private constructor, and instances come only from bind, either
 * directly or through inflate.
 */
public final class FragmentScanPickupConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar, built from the view found under app_toolbar rather
   * than kept as a plain View.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btPickupAddConsignment;

  @NonNull
  public final EditText etPickupScanConsignmentReferenceNumber;

  @NonNull
  public final ImageView ivPickupScanConsignmentReferenceNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * This is not a child lookup. bind assigns the root LinearLayout itself here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final Button pickupScanConsignmentDone;

  @NonNull
  public final RecyclerView rvAddedPickupConsignment;

  @NonNull
  public final TextView tvCnCountText;

  @NonNull
  public final TextView tvTotalConsignment;

  private FragmentScanPickupConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btPickupAddConsignment,
      @NonNull EditText etPickupScanConsignmentReferenceNumber,
      @NonNull ImageView ivPickupScanConsignmentReferenceNumber,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent,
      @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull Button pickupScanConsignmentDone, @NonNull RecyclerView rvAddedPickupConsignment,
      @NonNull TextView tvCnCountText, @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btPickupAddConsignment = btPickupAddConsignment;
    this.etPickupScanConsignmentReferenceNumber = etPickupScanConsignmentReferenceNumber;
    this.ivPickupScanConsignmentReferenceNumber = ivPickupScanConsignmentReferenceNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.pickupScanConsignmentDone = pickupScanConsignmentDone;
    this.rvAddedPickupConsignment = rvAddedPickupConsignment;
    this.tvCnCountText = tvCnCountText;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root receives no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent. The parent still supplies layout params, and addView below does the attaching. A
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_scan_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created right after its view is found, so anything
      // ToolbarBinding.bind throws surfaces before the later ids are checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_pickup_add_consignment;
      Button btPickupAddConsignment = rootView.findViewById(id);
      if (btPickupAddConsignment == null) {
        break missingId;
      }

      id = R.id.et_pickup_scan_consignment_reference_number;
      EditText etPickupScanConsignmentReferenceNumber = rootView.findViewById(id);
      if (etPickupScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.iv_pickup_scan_consignment_reference_number;
      ImageView ivPickupScanConsignmentReferenceNumber = rootView.findViewById(id);
      if (ivPickupScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = rootView.findViewById(id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = rootView.findViewById(id);
      if (llCnoteParent == null) {
        break missingId;
      }

      // Takes the root itself instead of searching by id, and id is left unchanged. A root that is
      // not a LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.pickup_scan_consignment_done;
      Button pickupScanConsignmentDone = rootView.findViewById(id);
      if (pickupScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.rv_added_pickup_consignment;
      RecyclerView rvAddedPickupConsignment = rootView.findViewById(id);
      if (rvAddedPickupConsignment == null) {
        break missingId;
      }

      id = R.id.tvCnCountText;
      TextView tvCnCountText = rootView.findViewById(id);
      if (tvCnCountText == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = rootView.findViewById(id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      return new FragmentScanPickupConsignmentBinding((LinearLayout) rootView, binding_appToolbar,
          btPickupAddConsignment, etPickupScanConsignmentReferenceNumber,
          ivPickupScanConsignmentReferenceNumber, llBarcodePlaceholder, llCnoteParent,
          llPickupScanConsignmentParentView, pickupScanConsignmentDone, rvAddedPickupConsignment,
          tvCnCountText, tvTotalConsignment);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, a
    // layout without tv_total_consignment passes every earlier check, and that name is reported
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
