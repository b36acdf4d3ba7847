/*
 * Binds fragment_scan_pickup_consignments. inflate creates the view tree and passes its root to
 * bind, which finds each required child in a fixed order and wraps the included toolbar in a
 * ToolbarBinding. It then returns an immutable holder of public view fields. The first id not
 * found stops binding with a NullPointerException carrying that resource name.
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
 * Built only by bind, so every public field is non-null once an instance exists.
 */
public final class FragmentScanPickupConsignmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final Button btScanConsignmentDone;

  @NonNull
  public final EditText etScanConsignmentRefNumber;

  @NonNull
  public final ImageView ivScanConsignmentRefNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * Set to the root LinearLayout rather than to a found child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final RecyclerView rvAddedConsignment;

  @NonNull
  public final TextView tvTotalConsignment;

  private FragmentScanPickupConsignmentsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btAddConsignment,
      @NonNull Button btScanConsignmentDone, @NonNull EditText etScanConsignmentRefNumber,
      @NonNull ImageView ivScanConsignmentRefNumber, @NonNull LinearLayout llBarcodePlaceholder,
      @NonNull LinearLayout llCnoteParent,
      @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull RecyclerView rvAddedConsignment, @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btAddConsignment = btAddConsignment;
    this.btScanConsignmentDone = btScanConsignmentDone;
    this.etScanConsignmentRefNumber = etScanConsignmentRefNumber;
    this.ivScanConsignmentRefNumber = ivScanConsignmentRefNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.rvAddedConsignment = rvAddedConsignment;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself, which bind needs. The parent
    // only provides layout params, and the addView below performs any attaching. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_pickup_consignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Binding the toolbar here means a problem inside it surfaces before bt_add_consignment and
      // the later ids are looked up.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_add_consignment;
      Button btAddConsignment = rootView.findViewById(id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = R.id.bt_scan_consignment_done;
      Button btScanConsignmentDone = rootView.findViewById(id);
      if (btScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.et_scan_consignment_ref_number;
      EditText etScanConsignmentRefNumber = rootView.findViewById(id);
      if (etScanConsignmentRefNumber == null) {
        break missingId;
      }

      id = R.id.iv_scan_consignment_ref_number;
      ImageView ivScanConsignmentRefNumber = rootView.findViewById(id);
      if (ivScanConsignmentRefNumber == null) {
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

      // There is no lookup and no change to id here. A root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.rv_added_consignment;
      RecyclerView rvAddedConsignment = rootView.findViewById(id);
      if (rvAddedConsignment == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = rootView.findViewById(id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Swapping two views of the same type, such
      // as the two Buttons, would compile but put each view in the wrong field.
      return new FragmentScanPickupConsignmentsBinding((LinearLayout) rootView, binding_appToolbar,
          btAddConsignment, btScanConsignmentDone, etScanConsignmentRefNumber,
          ivScanConsignmentRefNumber, llBarcodePlaceholder, llCnoteParent,
          llPickupScanConsignmentParentView, rvAddedConsignment, tvTotalConsignment);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view. For example, a missing rv_added_consignment is reported only after all
    // earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
