/*
 * ButterKnife's binder for ReschedulePickupDialog, created by ButterKnife.bind in onViewCreated
 * and released through unbind in onDestroyView. It fills the four view fields from the inflated
 * layout and routes clicks on the date label, dismiss icon and reschedule button to their
 * handlers.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class ReschedulePickupDialog_ViewBinding implements Unbinder {
  private ReschedulePickupDialog target;

  /**
   * These keep the clicked views so unbind can detach their listeners.
   */
  private View tvRescheduleDateView;
  private View ivDismissDialogView;
  private View btRescheduleView;

  @UiThread
  public ReschedulePickupDialog_ViewBinding(ReschedulePickupDialog target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw with the quoted description if the id is
    // missing from the layout or has the wrong type.
    target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, R.id.spinner_reschedule_pickup_time_slot, "field 'spinnerTimeSlot'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reschedule_pickup_date, "field 'tvRescheduleDate' and method 'onPickupDateClick'");
    target.tvRescheduleDate = Utils.castView(view, R.id.tv_reschedule_pickup_date, "field 'tvRescheduleDate'", TextView.class);
    tvRescheduleDateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // picker or send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickupDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss_reschedule_popup, "field 'ivDismissDialog' and method 'onCancelClick'");
    target.ivDismissDialog = Utils.castView(view, R.id.iv_dismiss_reschedule_popup, "field 'ivDismissDialog'", ImageView.class);
    ivDismissDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reschedule_pickup, "field 'btReschedule' and method 'onRescheduleClick'");
    target.btReschedule = Utils.castView(view, R.id.bt_reschedule_pickup, "field 'btReschedule'", Button.class);
    btRescheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReschedulePickupDialog target = this.target;
    // A second unbind throws, so the dialog calls it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTimeSlot = null;
    target.tvRescheduleDate = null;
    target.ivDismissDialog = null;
    target.btReschedule = null;

    tvRescheduleDateView.setOnClickListener(null);
    tvRescheduleDateView = null;
    ivDismissDialogView.setOnClickListener(null);
    ivDismissDialogView = null;
    btRescheduleView.setOnClickListener(null);
    btRescheduleView = null;
  }
}
