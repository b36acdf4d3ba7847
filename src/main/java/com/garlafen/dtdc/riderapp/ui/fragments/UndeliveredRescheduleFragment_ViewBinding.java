/*
 * Connects an UndeliveredRescheduleFragment to the views of its inflated layout. The constructor
 * looks up each required view in source, stores it in the fragment's fields and attaches debounced
 * click listeners that forward the add-proof button to onAddProofClick and the date row to
 * onDdDateClick. unbind reverses this once: it clears the fragment's fields, detaches both
 * listeners and marks the binding spent, so a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class UndeliveredRescheduleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone, which
   * unbind checks before doing anything else.
   */
  private UndeliveredRescheduleFragment target;

  private View btnAddAttemptProofView;

  /**
   * The date row has no field on the fragment, only a click handler, so this reference is how
   * unbind reaches it to remove the listener.
   */
  private View llDateView;

  public UndeliveredRescheduleFragment_ViewBinding(
      final UndeliveredRescheduleFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar
        .class);
    // Looked up once as a plain View because the same view is both stored as a Button field and
    // given the click listener below.
    View view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_add_attempt_proof, "field "
        + "'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.btn_add_attempt_proof, "field "
        + "'btnAddAttemptProof'", Button.class);
    btnAddAttemptProofView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run once
    // more, so a fast double tap runs onAddProofClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_ref_num, "field "
        + "'consignmentRefNum'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_service_type, "field "
        + "'tvServiceType'", TextView.class);
    target.spinnerUndeliveredReason = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_undeliverd_reason, "field "
            + "'spinnerUndeliveredReason'", Spinner.class);
    target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_time_slot, "field "
            + "'spinnerTimeSlot'", Spinner.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_date, "field "
        + "'tvDate'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_time_slot, "field "
        + "'llTimeSlot'", LinearLayout.class);
    target.llReschedule= Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_reschedule, "field "
            + "'llReschedule'", LinearLayout.class);

    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_date, "method 'onDdDateClick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDdDateClick();
      }
    });
  }

  @Override
  public void unbind() {
    UndeliveredRescheduleFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.btnAddAttemptProof = null;
    target.consignmentRefNum = null;
    target.tvServiceType = null;
    target.spinnerUndeliveredReason = null;
    target.spinnerTimeSlot = null;
    target.tvDate = null;
    target.llTimeSlot = null;
    target.llReschedule = null;

    // Removing the listeners stops a late click from calling into the fragment after its view
    // fields have been nulled.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
