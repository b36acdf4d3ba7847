/*
 * Copies views from an inflated layout into a DeliveredFragment's fields and later clears them
 * again. The constructor looks up each view by id under the source view. A lookup fails with an
 * exception naming the field when the view is missing or has the wrong class. unbind nulls the
 * same fields and the stored target, so it must follow the constructor and can succeed only once.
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

public class DeliveredFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private DeliveredFragment target;

  public DeliveredFragment_ViewBinding(DeliveredFragment target, View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    // Bound without a class check, so the divider stays a plain View.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    target.llParentCodAmount = Utils.findRequiredViewAsType(source, R.id.ll_parent_cod_amount, "field 'llParentCodAmount'", LinearLayout.class);
    target.tvTotalAcceptedCodAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_cash_accepted, "field 'tvTotalAcceptedCodAmount'", TextView.class);
    target.btnStartTrip = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnStartTrip'", Button.class);
    // The toolbar, scanner and flash ids come from the prod R class rather than the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // while any later unbind call throws.
    DeliveredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference set in the constructor, in the same order, so the fragment holds no
    // views after its layout is gone.
    target.rvTaskList = null;
    target.btnTaskList = null;
    target.tvTaskListItemHeaderCounts = null;
    target.tvTaskListItemHeaderTitle = null;
    target.vTaskListItemHeaderDivider = null;
    target.llTaskListItemHeader = null;
    target.llParentCodAmount = null;
    target.tvTotalAcceptedCodAmount = null;
    target.btnStartTrip = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.zxingScanner = null;
    target.llBulkDeliveryFooter = null;
    target.emptyTextView = null;
    target.flashImage = null;
  }
}
