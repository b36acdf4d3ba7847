/*
 * Binds the activity_pickup_task_list_item layout, a screen with an included toolbar, a sort icon,
 * an overlay, a header with title and counts, a RecyclerView with an empty-state text, and a
 * footer with cancel and done actions. The inflate overloads produce the view tree and pass it to
 * bind. bind resolves each ID, wraps the included toolbar in its own ToolbarBinding, and returns
 * the finished binding. If any required view is absent, it throws naming the first one.
 * taskListItemParent and the private root refer to the same RelativeLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityPickupTaskListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored publicly as taskListItemParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw View: bind finds app_toolbar and hands it to
   * ToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final ImageView ivToolbarSort;

  @NonNull
  public final LinearLayout llOverlay;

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

  /**
   * Typed as RelativeLayout despite its ll prefix, matching the variable that
   * ll_task_list_item_header is stored into in bind.
   */
  @NonNull
  public final RelativeLayout llTaskListItemHeader;

  @NonNull
  public final RecyclerView rvTaskListItem;

  /**
   * Always identical to rootView, since bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout taskListItemParent;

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

  /**
   * Private, so instances exist only after bind has resolved every view. Parameter order must
   * track the constructor call in bind, where several same-typed LinearLayout and TextView
   * arguments sit next to each other.
   */
  private ActivityPickupTaskListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull ImageView ivToolbarSort,
      @NonNull LinearLayout llOverlay, @NonNull LinearLayout llSortIcon,
      @NonNull LinearLayout llTaskListItemFooter, @NonNull LinearLayout llTaskListItemFooterCancel,
      @NonNull LinearLayout llTaskListItemFooterDone,
      @NonNull LinearLayout llTaskListItemFooterMain, @NonNull RelativeLayout llTaskListItemHeader,
      @NonNull RecyclerView rvTaskListItem, @NonNull RelativeLayout taskListItemParent,
      @NonNull TextView tvTaskListItemEmptyView, @NonNull TextView tvTaskListItemFooterCancel,
      @NonNull TextView tvTaskListItemFooterDone, @NonNull TextView tvTaskListItemHeaderCounts,
      @NonNull TextView tvTaskListItemHeaderTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.ivToolbarSort = ivToolbarSort;
    this.llOverlay = llOverlay;
    this.llSortIcon = llSortIcon;
    this.llTaskListItemFooter = llTaskListItemFooter;
    this.llTaskListItemFooterCancel = llTaskListItemFooterCancel;
    this.llTaskListItemFooterDone = llTaskListItemFooterDone;
    this.llTaskListItemFooterMain = llTaskListItemFooterMain;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.rvTaskListItem = rvTaskListItem;
    this.taskListItemParent = taskListItemParent;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.tvTaskListItemFooterCancel = tvTaskListItemFooterCancel;
    this.tvTaskListItemFooterDone = tvTaskListItemFooterDone;
    this.tvTaskListItemHeaderCounts = tvTaskListItemHeaderCounts;
    this.tvTaskListItemHeaderTitle = tvTaskListItemHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment is done explicitly below, and
    // passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pickup_task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupTaskListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search means a break leaves id at the first missing view. The order
    // is alphabetical by field name, starting with app_toolbar.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view has been found. Any failure inside ToolbarBinding.bind
      // surfaces from that call, not through the missingId exit below.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.iv_toolbar_sort;
      ImageView ivToolbarSort = rootView.findViewById(id);
      if (ivToolbarSort == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = rootView.findViewById(id);
      if (llOverlay == null) {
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
      RelativeLayout llTaskListItemHeader = rootView.findViewById(id);
      if (llTaskListItemHeader == null) {
        break missingId;
      }

      id = R.id.rv_task_list_item;
      RecyclerView rvTaskListItem = rootView.findViewById(id);
      if (rvTaskListItem == null) {
        break missingId;
      }

      // No ID is checked for the root, so id still holds R.id.rv_task_list_item until the next
      // step overwrites it. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout taskListItemParent = (RelativeLayout) rootView;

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

      // Passes binding_appToolbar, the wrapped form, rather than the raw view found for
      // app_toolbar.
      return new ActivityPickupTaskListItemBinding((RelativeLayout) rootView, binding_appToolbar,
          ivToolbarSort, llOverlay, llSortIcon, llTaskListItemFooter, llTaskListItemFooterCancel,
          llTaskListItemFooterDone, llTaskListItemFooterMain, llTaskListItemHeader, rvTaskListItem,
          taskListItemParent, tvTaskListItemEmptyView, tvTaskListItemFooterCancel,
          tvTaskListItemFooterDone, tvTaskListItemHeaderCounts, tvTaskListItemHeaderTitle);
    }
    // Example: if rv_task_list_item is absent, the break happens with id equal to
    // R.id.rv_task_list_item. The thrown message then ends with that ID's resource name.
    // Everything after it is skipped, including the root cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
