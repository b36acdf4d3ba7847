/*
 * Wires PickupFailedSelectReasonFragment's view fields to views in its inflated layout and routes
 * taps on the done button to onAddProofClick. The constructor looks up each required view by id
 * and throws with the quoted field description if a view is missing or of the wrong type. unbind
 * reverses every assignment and detaches the click listener so the views no longer reference the
 * fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class PickupFailedSelectReasonFragment_ViewBinding implements Unbinder {
  private PickupFailedSelectReasonFragment target;

  private View btnAddAttemptProofView;

  public PickupFailedSelectReasonFragment_ViewBinding(PickupFailedSelectReasonFragment target,
                                                      View source) {
    this.target = target;

    // The toolbar id comes from the imported R class, while the other ids come from the app's own
    // R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUndeliveredReasonsSelectText = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_undelivered_reasons_select_text, "field 'tvUndeliveredReasonsSelectText'", TextView.class);
    target.rvUndeliveredReasons = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_undelivered_reasons, "field 'rvUndeliveredReasons'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
    // The raw view is kept separately so unbind can still detach its listener after the target
    // field has been cleared.
    btnAddAttemptProofView = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled. The
    // disable in onAddProofClick guards later taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.client_name = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_client_name, "field 'client_name'", TextView.class);
    target.pickup_task_num = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pickup_task_num, "field 'pickup_task_num'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_undelivered_select_reason_main_layout, "field 'mainRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PickupFailedSelectReasonFragment target = this.target;
    // A second unbind throws, so callers must unbind once per binding; the fragment checks its
    // unbinder for null before calling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUndeliveredReasonsSelectText = null;
    target.rvUndeliveredReasons = null;
    target.btnAddAttemptProof = null;
    target.client_name = null;
    target.pickup_task_num = null;
    target.serviceType = null;
    target.mainRelative = null;

    // Clearing the listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable through the view.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
  }
}
