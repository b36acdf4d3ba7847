/*
 * Connects an EditConsignmentsFragment to its layout. The constructor fills the fragment's
 * RecyclerView, button, parent layout, toolbar and count label from the source view and forwards
 * button taps to onClick() with no arguments. unbind() reverses this by nulling those same fields
 * and removing the button's listener. Construction must happen on the UI thread after the layout
 * is inflated, and unbind() is valid only once.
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

public class EditConsignmentsFragment_ViewBinding implements Unbinder {
  private EditConsignmentsFragment target;

  /**
   * The listener captures the target, so this reference lets unbind() remove it and stop the
   * button from keeping the fragment reachable.
   */
  private View view7f0900b9;

  @UiThread
  public EditConsignmentsFragment_ViewBinding(final EditConsignmentsFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvEditConsignmentScreen = Utils.findRequiredViewAsType(source, R.id.rv_edit_consignment_screen, "field 'rvEditConsignmentScreen'", RecyclerView.class);
    // The button is looked up once as a plain View for the listener, then cast to Button for the
    // field; a wrong type throws with the field named in the message.
    view = Utils.findRequiredView(source, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen' and method 'onClick'");
    target.btnEditConsignmentScreen = Utils.castView(view, R.id.btn_edit_consignment_screen, "field 'btnEditConsignmentScreen'", Button.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlEditConsignmentsParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_consignments_parent_layout, "field 'rlEditConsignmentsParentLayout'", RelativeLayout.class);
    // The toolbar id comes from a different R class than the other ids, so both resource sets must
    // hold their ids for binding to succeed.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvConsignmentHeaderUpperCount = Utils.findRequiredViewAsType(source, R.id.tv_consignment_header_upper_count, "field 'tvConsignmentHeaderUpperCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConsignmentsFragment target = this.target;
    // A repeated unbind() fails here because the first call already cleared target.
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
