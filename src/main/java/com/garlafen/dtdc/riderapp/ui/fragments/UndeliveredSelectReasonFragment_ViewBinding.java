/*
 * Connects an UndeliveredSelectReasonFragment to its layout's views: the constructor stores eight
 * required views in the fragment's fields and gives the add-proof button a debounced listener that
 * calls onAddProofClick. unbind clears those fields and the listener and marks the binding spent,
 * so it works once and a second call throws.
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

public class UndeliveredSelectReasonFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeat call is detected.
   */
  private UndeliveredSelectReasonFragment target;

  /**
   * Kept so unbind can detach the only click listener this binding sets.
   */
  private View btnAddAttemptProofView;

  public UndeliveredSelectReasonFragment_ViewBinding(
      final UndeliveredSelectReasonFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar
        .class);
    target.tvUndeliveredReasonsSelectText = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_undelivered_reasons_select_text, "field 'tvUndeliveredReasonsSelectText'", TextView.class);
    target.rvUndeliveredReasons = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_undelivered_reasons, "field 'rvUndeliveredReasons'",RecyclerView.class);
    // Looked up as a plain View since it serves both the Button field and the click listener.
    View view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_add_attempt_proof, "field "
        + "'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.btn_add_attempt_proof, "field "
        + "'btnAddAttemptProof'", Button.class);
    btnAddAttemptProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    // The ll_client_name id is bound to the consignmentRefNum TextView, where the fragment shows
    // the reference number.
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_client_name, "field 'consignmentRefNum'", TextView.class);
    target.pickup_task_num = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pickup_task_num, "field 'pickup_task_num'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_service_type, "field 'serviceType'", TextView.class);
    // This layout is the anchor the fragment uses for its missing-reason snackbar.
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_undelivered_select_reason_main_layout, "field 'mainRelative'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UndeliveredSelectReasonFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tvUndeliveredReasonsSelectText = null;
    target.rvUndeliveredReasons = null;
    target.btnAddAttemptProof = null;
    target.consignmentRefNum = null;
    target.pickup_task_num = null;
    target.serviceType = null;
    target.mainRelative = null;

    // Detaching the listener stops a late click from reaching onAddProofClick after the fragment's
    // view fields are nulled.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
  }
}
