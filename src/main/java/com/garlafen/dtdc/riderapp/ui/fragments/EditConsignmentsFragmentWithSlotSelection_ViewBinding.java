/*
 * Binds the views of an EditConsignmentsFragmentWithSlotSelection to its fields through
 * ButterKnife. The constructor looks up each required view in the inflated layout, stores it on
 * the target and sends button taps to target.onClick(). unbind() later clears those fields and the
 * listener. It may run only once per binding, because the target is nulled on the first call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditConsignmentsFragmentWithSlotSelection_ViewBinding implements Unbinder {
  private EditConsignmentsFragmentWithSlotSelection target;

  /**
   * The button view is kept here so unbind() can detach its click listener after the fragment's
   * fields are cleared.
   */
  private View view7f0900b9;

  @UiThread
  public EditConsignmentsFragmentWithSlotSelection_ViewBinding(
      final EditConsignmentsFragmentWithSlotSelection target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field, so the layout must hold all five ids.
    target.rvEditConsignmentScreen = Utils.findRequiredViewAsType(source, R.id.rv_edit_consignment_screen, "field 'rvEditConsignmentScreen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen' and method 'onClick'");
    target.btnEditConsignmentScreen = Utils.castView(view, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen'", Button.class);
    view7f0900b9 = view;
    // The debouncing listener drops a repeat tap until the first one has been dispatched, so one
    // press calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlEditConsignmentsParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_consignments_parent_layout, "field 'rlEditConsignmentsParentLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvConsignmentHeaderUpperCount = Utils.findRequiredViewAsType(source, R.id.tv_consignment_header_upper_count, "field 'tvConsignmentHeaderUpperCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConsignmentsFragmentWithSlotSelection target = this.target;
    // Nulling target on the first call makes a second unbind() throw here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEditConsignmentScreen = null;
    target.btnEditConsignmentScreen = null;
    target.rlEditConsignmentsParentLayout = null;
    target.toolbar = null;
    target.tvConsignmentHeaderUpperCount = null;

    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
