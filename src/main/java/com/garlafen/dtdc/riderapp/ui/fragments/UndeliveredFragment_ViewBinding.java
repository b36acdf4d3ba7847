/*
 * Binds the views of an inflated layout to the view fields of an UndeliveredFragment, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by id inside the given
 * source view and assigns it to the matching fragment field. A later unbind call nulls those same
 * fields, and only one unbind is allowed per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.dtdc.riderapp.R;

public class UndeliveredFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it is set to null by unbind, which marks the
   * bindings as cleared.
   */
  private UndeliveredFragment target;

  public UndeliveredFragment_ViewBinding(UndeliveredFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given class,
    // naming the quoted field in the message, so a layout missing any view fails here at bind
    // time.
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.btnStartTrip = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnStartTrip'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    UndeliveredFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to these views after
    // unbind.
    target.rvTaskList = null;
    target.btnTaskList = null;
    target.tvTaskListItemHeaderCounts = null;
    target.tvTaskListItemHeaderTitle = null;
    target.vTaskListItemHeaderDivider = null;
    target.llTaskListItemHeader = null;
    target.llBulkDeliveryFooter = null;
    target.btnStartTrip = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.zxingScanner = null;
    target.emptyTextView = null;
    target.flashImage = null;
  }
}
