/*
 * Wraps the pickup_failed_select_reason layout, whose root is a RelativeLayout that is also
 * exposed as rlUndeliveredSelectReasonMainLayout. It holds a button, a LinearLayout, a recycler
 * view, four text views, and a nested ToolbarBinding for an included toolbar. The inflate methods
 * create the tree and call bind. bind finds the toolbar view first and wraps it with
 * ToolbarBinding.bind, then looks up the remaining children in order. A missing view stops it with
 * an exception that names that view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class PickupFailedSelectReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view, so the toolbar's own children are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddAttemptProof;

  @NonNull
  public final TextView llClientName;

  @NonNull
  public final LinearLayout pickupFailureHeader;

  @NonNull
  public final TextView pickupTaskNum;

  @NonNull
  public final RelativeLayout rlUndeliveredSelectReasonMainLayout;

  @NonNull
  public final RecyclerView rvUndeliveredReasons;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvUndeliveredReasonsSelectText;

  private PickupFailedSelectReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddAttemptProof,
      @NonNull TextView llClientName, @NonNull LinearLayout pickupFailureHeader,
      @NonNull TextView pickupTaskNum,
      @NonNull RelativeLayout rlUndeliveredSelectReasonMainLayout,
      @NonNull RecyclerView rvUndeliveredReasons, @NonNull TextView tvServiceType,
      @NonNull TextView tvUndeliveredReasonsSelectText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.llClientName = llClientName;
    this.pickupFailureHeader = pickupFailureHeader;
    this.pickupTaskNum = pickupTaskNum;
    this.rlUndeliveredSelectReasonMainLayout = rlUndeliveredSelectReasonMainLayout;
    this.rvUndeliveredReasons = rvUndeliveredReasons;
    this.tvServiceType = tvServiceType;
    this.tvUndeliveredReasonsSelectText = tvUndeliveredReasonsSelectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFailedSelectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFailedSelectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent, so bind receives the layout's
    // root; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.pickup_failed_select_reason, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFailedSelectReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup leaves the block with id naming that view; anything thrown by
    // ToolbarBinding.bind is not caught here and leaves the method directly.
    missingId: {
      id = R.id.app_toolbar;
      // Found as a plain View, because its typed wrapper comes from ToolbarBinding.bind on the
      // next step.
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the other lookups, so whatever ToolbarBinding.bind throws
      // stops this method before any later view is checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = rootView.findViewById(id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      TextView llClientName = rootView.findViewById(id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.pickup_failure_header;
      LinearLayout pickupFailureHeader = rootView.findViewById(id);
      if (pickupFailureHeader == null) {
        break missingId;
      }

      id = R.id.pickup_task_num;
      TextView pickupTaskNum = rootView.findViewById(id);
      if (pickupTaskNum == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so this step cannot break out; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlUndeliveredSelectReasonMainLayout = (RelativeLayout) rootView;

      id = R.id.rv_undelivered_reasons;
      RecyclerView rvUndeliveredReasons = rootView.findViewById(id);
      if (rvUndeliveredReasons == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_reasons_select_text;
      TextView tvUndeliveredReasonsSelectText = rootView.findViewById(id);
      if (tvUndeliveredReasonsSelectText == null) {
        break missingId;
      }

      // The root is passed as both rootView and rlUndeliveredSelectReasonMainLayout, so the two
      // refer to the same object.
      return new PickupFailedSelectReasonBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, llClientName, pickupFailureHeader, pickupTaskNum,
          rlUndeliveredSelectReasonMainLayout, rvUndeliveredReasons, tvServiceType,
          tvUndeliveredReasonsSelectText);
    }
    // The resource name of id, which holds the last looked-up id, goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
