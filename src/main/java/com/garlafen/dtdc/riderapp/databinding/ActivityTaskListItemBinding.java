/*
 * Gives typed, non-null access to the views of the activity_task_list_item layout, including a
 * nested ToolbarBinding for the app_toolbar subtree. The inflate overloads build the view tree and
 * hand its root to bind. bind finds each required child by id in field order and builds the nested
 * binding as soon as its view is found. On success it passes everything to the private
 * constructor; if any id is absent, it stops and throws with that id's resource name. Instances
 * only hold the references and keep no other state.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityTaskListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding rather than a view: bind wraps the view found under app_toolbar with
   * ToolbarBinding.bind, so the views under that id are reached through this field rather than
   * directly.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnStartTrip;

  @NonNull
  public final Button btnTaskList;

  @NonNull
  public final ImageView ivToolbarSort;

  @NonNull
  public final LinearLayout llBulkDeliveryFooter;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final LinearLayout llParentCodAmount;

  @NonNull
  public final LinearLayout llSortIcon;

  @NonNull
  public final LinearLayout llTaskListItemFooter;

  @NonNull
  public final LinearLayout llTaskListItemFooterCancel;

  @NonNull
  public final LinearLayout llTaskListItemFooterDone;

  @NonNull
  public final LinearLayout llTaskListItemFooterMain;

  @NonNull
  public final RelativeLayout llTaskListItemHeader;

  @NonNull
  public final RecyclerView rvTaskListItem;

  @NonNull
  public final RelativeLayout taskListItemParent;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

  @NonNull
  public final TextView tvTaskListItemEmptyView;

  @NonNull
  public final TextView tvTaskListItemFooterCancel;

  @NonNull
  public final TextView tvTaskListItemFooterDone;

  @NonNull
  public final TextView tvTaskListItemHeaderCounts;

  @NonNull
  public final TextView tvTaskListItemHeaderTitle;

  @NonNull
  public final TextView tvTotalCashAccepted;

  /**
   * Typed as plain View, so any view class placed under this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vTaskListItemHeaderDivider;

  /**
   * Private so instances come only from bind, after every argument has been checked for null;
   * nothing is checked here.
   */
  private ActivityTaskListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnStartTrip, @NonNull Button btnTaskList,
      @NonNull ImageView ivToolbarSort, @NonNull LinearLayout llBulkDeliveryFooter,
      @NonNull LinearLayout llOverlay, @NonNull LinearLayout llParentCodAmount,
      @NonNull LinearLayout llSortIcon, @NonNull LinearLayout llTaskListItemFooter,
      @NonNull LinearLayout llTaskListItemFooterCancel,
      @NonNull LinearLayout llTaskListItemFooterDone,
      @NonNull LinearLayout llTaskListItemFooterMain,
      @NonNull RelativeLayout llTaskListItemHeader, @NonNull RecyclerView rvTaskListItem,
      @NonNull RelativeLayout taskListItemParent, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvFooterUndeliveredRetained,
      @NonNull TextView tvTaskListItemEmptyView, @NonNull TextView tvTaskListItemFooterCancel,
      @NonNull TextView tvTaskListItemFooterDone, @NonNull TextView tvTaskListItemHeaderCounts,
      @NonNull TextView tvTaskListItemHeaderTitle, @NonNull TextView tvTotalCashAccepted,
      @NonNull View vTaskListItemHeaderDivider) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnStartTrip = btnStartTrip;
    this.btnTaskList = btnTaskList;
    this.ivToolbarSort = ivToolbarSort;
    this.llBulkDeliveryFooter = llBulkDeliveryFooter;
    this.llOverlay = llOverlay;
    this.llParentCodAmount = llParentCodAmount;
    this.llSortIcon = llSortIcon;
    this.llTaskListItemFooter = llTaskListItemFooter;
    this.llTaskListItemFooterCancel = llTaskListItemFooterCancel;
    this.llTaskListItemFooterDone = llTaskListItemFooterDone;
    this.llTaskListItemFooterMain = llTaskListItemFooterMain;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.rvTaskListItem = rvTaskListItem;
    this.taskListItemParent = taskListItemParent;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.tvTaskListItemFooterCancel = tvTaskListItemFooterCancel;
    this.tvTaskListItemFooterDone = tvTaskListItemFooterDone;
    this.tvTaskListItemHeaderCounts = tvTaskListItemHeaderCounts;
    this.tvTaskListItemHeaderTitle = tvTaskListItemHeaderTitle;
    this.tvTotalCashAccepted = tvTotalCashAccepted;
    this.vTaskListItemHeaderDivider = vTaskListItemHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is left detached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params here and the
    // explicit addView below attaches the root. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return at the end of this block and falls to the throw below, with id
    // holding the last id tried. If tv_footer_delivered were absent, the message would end in
    // id/tv_footer_delivered and no later id would be checked.
    missingId: {
      id = R.id.app_toolbar;
      // Looked up as a plain View because it is passed on to ToolbarBinding.bind rather than
      // stored directly.
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and anything it throws passes straight out of this
      // method without the missing-view message below.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // From here on every field has its own id check; the order of these blocks decides which
      // missing view is reported when several are absent.
      id = R.id.btn_start_trip;
      Button btnStartTrip = rootView.findViewById(id);
      if (btnStartTrip == null) {
        break missingId;
      }

      id = R.id.btn_task_list;
      Button btnTaskList = rootView.findViewById(id);
      if (btnTaskList == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_sort;
      ImageView ivToolbarSort = rootView.findViewById(id);
      if (ivToolbarSort == null) {
        break missingId;
      }

      id = R.id.ll_bulk_delivery_footer;
      LinearLayout llBulkDeliveryFooter = rootView.findViewById(id);
      if (llBulkDeliveryFooter == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = rootView.findViewById(id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.ll_parent_cod_amount;
      LinearLayout llParentCodAmount = rootView.findViewById(id);
      if (llParentCodAmount == null) {
        break missingId;
      }

      id = R.id.ll_sort_icon;
      LinearLayout llSortIcon = rootView.findViewById(id);
      if (llSortIcon == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer;
      LinearLayout llTaskListItemFooter = rootView.findViewById(id);
      if (llTaskListItemFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_cancel;
      LinearLayout llTaskListItemFooterCancel = rootView.findViewById(id);
      if (llTaskListItemFooterCancel == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_done;
      LinearLayout llTaskListItemFooterDone = rootView.findViewById(id);
      if (llTaskListItemFooterDone == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_main;
      LinearLayout llTaskListItemFooterMain = rootView.findViewById(id);
      if (llTaskListItemFooterMain == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_header;
      // findViewById casts to the declared type, so a view under this id that is not a
      // RelativeLayout throws ClassCastException here rather than taking the missing-view path.
      RelativeLayout llTaskListItemHeader = rootView.findViewById(id);
      if (llTaskListItemHeader == null) {
        break missingId;
      }

      id = R.id.rv_task_list_item;
      // The RecyclerView is only found here; no adapter or layout manager is set, so the caller
      // must attach those before it shows items.
      RecyclerView rvTaskListItem = rootView.findViewById(id);
      if (rvTaskListItem == null) {
        break missingId;
      }

      // The root is reused as taskListItemParent without a lookup; a root that is not a
      // RelativeLayout makes this cast throw ClassCastException before the footer ids are checked.
      RelativeLayout taskListItemParent = (RelativeLayout) rootView;

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = rootView.findViewById(id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = rootView.findViewById(id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered_retained;
      TextView tvFooterUndeliveredRetained = rootView.findViewById(id);
      if (tvFooterUndeliveredRetained == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_empty_view;
      TextView tvTaskListItemEmptyView = rootView.findViewById(id);
      if (tvTaskListItemEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_footer_cancel;
      TextView tvTaskListItemFooterCancel = rootView.findViewById(id);
      if (tvTaskListItemFooterCancel == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_footer_done;
      TextView tvTaskListItemFooterDone = rootView.findViewById(id);
      if (tvTaskListItemFooterDone == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_header_counts;
      TextView tvTaskListItemHeaderCounts = rootView.findViewById(id);
      if (tvTaskListItemHeaderCounts == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_header_title;
      TextView tvTaskListItemHeaderTitle = rootView.findViewById(id);
      if (tvTaskListItemHeaderTitle == null) {
        break missingId;
      }

      // tv_total_cash_accepted is required like the footer counters, so a layout that lacks it
      // fails the whole bind, not just this field.
      id = R.id.tv_total_cash_accepted;
      TextView tvTotalCashAccepted = rootView.findViewById(id);
      if (tvTotalCashAccepted == null) {
        break missingId;
      }

      id = R.id.v_task_list_item_header_divider;
      View vTaskListItemHeaderDivider = rootView.findViewById(id);
      if (vTaskListItemHeaderDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every field of the new binding is non-null.
      // The root is cast once more for rootView, so it and taskListItemParent are one object.
      return new ActivityTaskListItemBinding((RelativeLayout) rootView, binding_appToolbar,
          btnStartTrip, btnTaskList, ivToolbarSort, llBulkDeliveryFooter, llOverlay,
          llParentCodAmount, llSortIcon, llTaskListItemFooter, llTaskListItemFooterCancel,
          llTaskListItemFooterDone, llTaskListItemFooterMain, llTaskListItemHeader, rvTaskListItem,
          taskListItemParent, tvFooterDelivered, tvFooterUndelivered, tvFooterUndeliveredRetained,
          tvTaskListItemEmptyView, tvTaskListItemFooterCancel, tvTaskListItemFooterDone,
          tvTaskListItemHeaderCounts, tvTaskListItemHeaderTitle, tvTotalCashAccepted,
          vTaskListItemHeaderDivider);
    }
    // getResourceName formats the recorded id as a package:type/entry string, and is called only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
