/*
 * Holds references to the toolbar layout's title label, scan counter, search box and action icons,
 * so screens can set them without ID lookups. inflate builds R.layout.toolbar and passes its root
 * to bind. bind may also be called directly on a toolbar view inside a larger layout, as
 * UndeliverdRescheduledLayoutBinding does with its app_toolbar view. Lookups run in one fixed
 * order and stop at the first absent view, so a returned binding has every field set.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolbarConsignmentCopy;

  @NonNull
  public final ImageView ivMapNavigation;

  @NonNull
  public final ImageView ivToolbarAddAdhocPickup;

  /**
   * Typed as LinearLayout rather than ImageView, so the view under this ID must be a LinearLayout
   * or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRefresh;

  /**
   * An AppCompat SearchView, so a platform android.widget.SearchView under this ID would fail the
   * cast in bind.
   */
  @NonNull
  public final SearchView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarSearchByScan;

  @NonNull
  public final LinearLayout llAllIcons;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  /**
   * AppCompat Toolbar found below the root; it is not the root itself, which is a LinearLayout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLabel;

  @NonNull
  public final TextView tvToolbarScanCount;

  private ToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgToolbarConsignmentCopy, @NonNull ImageView ivMapNavigation,
      @NonNull ImageView ivToolbarAddAdhocPickup, @NonNull LinearLayout ivToolbarBack,
      @NonNull ImageView ivToolbarRefresh, @NonNull SearchView ivToolbarSearch,
      @NonNull ImageView ivToolbarSearchByScan, @NonNull LinearLayout llAllIcons,
      @NonNull RelativeLayout rlToolbarHolder, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarLabel, @NonNull TextView tvToolbarScanCount) {
    this.rootView = rootView;
    this.imgToolbarConsignmentCopy = imgToolbarConsignmentCopy;
    this.ivMapNavigation = ivMapNavigation;
    this.ivToolbarAddAdhocPickup = ivToolbarAddAdhocPickup;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRefresh = ivToolbarRefresh;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarSearchByScan = ivToolbarSearchByScan;
    this.llAllIcons = llAllIcons;
    this.rlToolbarHolder = rlToolbarHolder;
    this.toolbar = toolbar;
    this.tvToolbarLabel = tvToolbarLabel;
    this.tvToolbarScanCount = tvToolbarScanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first. parent, if given, only supplies layout parameters, and it must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Each lookup assigns id before calling findViewById, so breaking out leaves id set to the
    // absent view's ID, including those taken from prod.R below.
    missingId: {
      id = R.id.img_toolbar_consignment_copy;
      ImageView imgToolbarConsignmentCopy = rootView.findViewById(id);
      if (imgToolbarConsignmentCopy == null) {
        break missingId;
      }

      id = R.id.iv_map_navigation;
      ImageView ivMapNavigation = rootView.findViewById(id);
      if (ivMapNavigation == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_add_adhoc_pickup;
      ImageView ivToolbarAddAdhocPickup = rootView.findViewById(id);
      if (ivToolbarAddAdhocPickup == null) {
        break missingId;
      }

      // This ID and the last three come from com.garlafen.dtdc.riderapp.prod.R, not the imported R.
      // If their values differ from the IDs inside R.layout.toolbar, findViewById returns null and
      // bind throws.
      id = com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back;
      LinearLayout ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_refresh;
      ImageView ivToolbarRefresh = rootView.findViewById(id);
      if (ivToolbarRefresh == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search;
      // The generic findViewById casts to the AppCompat SearchView at this assignment, so a view
      // of another type here throws ClassCastException rather than breaking out.
      SearchView ivToolbarSearch = rootView.findViewById(id);
      if (ivToolbarSearch == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search_by_scan;
      ImageView ivToolbarSearchByScan = rootView.findViewById(id);
      if (ivToolbarSearchByScan == null) {
        break missingId;
      }

      id = R.id.ll_all_icons;
      LinearLayout llAllIcons = rootView.findViewById(id);
      if (llAllIcons == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = rootView.findViewById(id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label;
      TextView tvToolbarLabel = rootView.findViewById(id);
      if (tvToolbarLabel == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_scan_count;
      TextView tvToolbarScanCount = rootView.findViewById(id);
      if (tvToolbarScanCount == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, imgToolbarConsignmentCopy, ivMapNavigation,
          ivToolbarAddAdhocPickup, ivToolbarBack, ivToolbarRefresh, ivToolbarSearch,
          ivToolbarSearchByScan, llAllIcons, rlToolbarHolder, toolbar, tvToolbarLabel,
          tvToolbarScanCount);
    }
    // getResourceName resolves the ID through the root's Resources. An ID with no entry there
    // makes it throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
