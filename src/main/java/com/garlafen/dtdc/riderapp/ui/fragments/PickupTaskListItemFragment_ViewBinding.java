/*
 * Binds the views of a PickupTaskListItemFragment's inflated layout into that fragment's fields
 * with ButterKnife lookups: a task RecyclerView, header and footer rows, a toolbar, a barcode
 * camera view and a flash icon. No listeners are attached here, so the fragment must wire any
 * clicks itself, and unbind only has to null fields.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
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

/**
 * Unlike the detail and DRS binders, this one keeps no clickable views, since no listener is
 * registered that would need removing.
 */
public class PickupTaskListItemFragment_ViewBinding implements Unbinder {
  private PickupTaskListItemFragment target;

  public PickupTaskListItemFragment_ViewBinding(PickupTaskListItemFragment target,
      View source) {
    // Every lookup below throws IllegalStateException naming the field if its id is missing under
    // source or the view is of another type.
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    target.tvTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_cancel, "field 'tvTaskListItemFooterCancel'", TextView.class);
    target.llTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel'", LinearLayout.class);
    target.tvTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_done, "field 'tvTaskListItemFooterDone'", TextView.class);
    target.llTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone'", LinearLayout.class);
    target.llTaskListItemFooterMain = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_main, "field 'llTaskListItemFooterMain'", LinearLayout.class);
    target.ivToolbarSort = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort, "field 'ivToolbarSort'", ImageView.class);
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    // toolbar, zxingScanner and flashImage take their ids from the prod package's R class, while
    // the other fields use the imported R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    // DecoratedBarcodeView is the scanner view from the zxing-android-embedded library; binding it
    // only stores the reference and does not start the camera.
    target.zxingScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickupTaskListItemFragment target = this.target;
    // Throws on a second call because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view tree, so the fragment must not read them afterwards.
    target.rvTaskList = null;
    target.tvTaskListItemHeaderTitle = null;
    target.tvTaskListItemFooterCancel = null;
    target.llTaskListItemFooterCancel = null;
    target.tvTaskListItemFooterDone = null;
    target.llTaskListItemFooterDone = null;
    target.llTaskListItemFooterMain = null;
    target.ivToolbarSort = null;
    target.tvTaskListItemHeaderCounts = null;
    target.llTaskListItemHeader = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.zxingScanner = null;
    target.emptyTextView = null;
    target.flashImage = null;
  }
}
