/*
 * Connects a TaskListItemFragment to the views of an inflated layout. The constructor looks up
 * each view by resource id inside source, casts it to the type of the matching fragment field and
 * stores it there, and attaches click handlers to five of those views that call back into the
 * fragment. unbind reverses this: it empties every field the constructor filled and detaches the
 * handlers. It may run only once per binding, since a second call finds no target and throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.dtdc.riderapp.R;

/**
 * Holds the fragment being bound plus the five clickable views, so that unbind can still reach
 * them after the constructor returns.
 */
public class TaskListItemFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here marks the binding as
   * already released.
   */
  private TaskListItemFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the fragment keeps
   * its own typed reference to the same view.
   */
  private View llTaskListItemFooterCancelView;
  private View llTaskListItemFooterDoneView;
  private View tvFooterUndeliveredView;
  private View tvFooterUndeliveredRetainedView;
  private View tvFooterDeliveredView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, with
   * the quoted field and method names in the error message. The layout passed as source must
   * therefore contain all of these views.
   */
  public TaskListItemFragment_ViewBinding(final TaskListItemFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found untyped so that one reference can be
    // both cast into the fragment field and given a listener.
    View view;
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    target.btnTripStart = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnTripStart'", Button.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    target.tvTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_cancel, "field 'tvTaskListItemFooterCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel' and method 'onClick'");
    target.llTaskListItemFooterCancel = Utils.castView(view, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel'", LinearLayout.class);
    llTaskListItemFooterCancelView = view;
    // The debouncing listener drops a click that arrives before the previous click has finished
    // posting, so a quick double tap on this footer calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_done, "field 'tvTaskListItemFooterDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone' and method 'onClick'");
    target.llTaskListItemFooterDone = Utils.castView(view, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone'", LinearLayout.class);
    llTaskListItemFooterDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTaskListItemFooterMain = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_main, "field 'llTaskListItemFooterMain'", LinearLayout.class);
    target.ivToolbarSort = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort, "field 'ivToolbarSort'", ImageView.class);
    // The divider is stored as a plain View, so no cast is needed.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    // The three footer status labels route to OnClick, a different method from the onClick used by
    // the two footer layouts above.
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'OnClick'");
    target.tvFooterUndelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
    tvFooterUndeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'OnClick'");
    target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
    tvFooterUndeliveredRetainedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'OnClick'");
    target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    tvFooterDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    // The toolbar, the scanner view and the flash icon take their ids from the prod R class, not
    // from the base R imported above.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local and nulling it first means any later call hits the null check
    // and throws instead of clearing again.
    TaskListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy, so fragment code
    // that reads them after unbind sees null.
    target.rvTaskList = null;
    target.btnTaskList = null;
    target.btnTripStart = null;
    target.tvTaskListItemHeaderTitle = null;
    target.tvTaskListItemFooterCancel = null;
    target.llTaskListItemFooterCancel = null;
    target.tvTaskListItemFooterDone = null;
    target.llTaskListItemFooterDone = null;
    target.llTaskListItemFooterMain = null;
    target.ivToolbarSort = null;
    target.vTaskListItemHeaderDivider = null;
    target.tvFooterUndelivered = null;
    target.tvFooterUndeliveredRetained = null;
    target.tvFooterDelivered = null;
    target.tvTaskListItemHeaderCounts = null;
    target.llTaskListItemHeader = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.llBulkDeliveryFooter = null;
    target.zxingScanner = null;
    target.emptyTextView = null;
    target.flashImage = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds.
    llTaskListItemFooterCancelView.setOnClickListener(null);
    llTaskListItemFooterCancelView = null;
    llTaskListItemFooterDoneView.setOnClickListener(null);
    llTaskListItemFooterDoneView = null;
    tvFooterUndeliveredView.setOnClickListener(null);
    tvFooterUndeliveredView = null;
    tvFooterUndeliveredRetainedView.setOnClickListener(null);
    tvFooterUndeliveredRetainedView = null;
    tvFooterDeliveredView.setOnClickListener(null);
    tvFooterDeliveredView = null;
  }
}
