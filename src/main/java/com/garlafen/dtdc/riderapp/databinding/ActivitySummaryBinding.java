/*
 * Gives typed, non-null access to the views of the activity_summary layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent; otherwise it hands them all to the
 * private constructor. The resulting object only holds these references, keeps no other state and
 * changes nothing in the views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivitySummaryBinding implements ViewBinding {
  /**
   * Holds the same object as mainContent, because bind passes the cast root for both; getRoot
   * returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final ImageView ivMapNavigation;

  @NonNull
  public final ImageView ivToolbarAddAdhocPickup;

  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRefresh;

  @NonNull
  public final SearchView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarSearchByScan;

  @NonNull
  public final LinearLayout llAllIcons;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  @NonNull
  public final TabItem tabItem;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLabel;

  @NonNull
  public final TextView tvToolbarScanCount;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing and just stores the references.
   */
  private ActivitySummaryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager container, @NonNull ImageView ivMapNavigation,
      @NonNull ImageView ivToolbarAddAdhocPickup, @NonNull LinearLayout ivToolbarBack,
      @NonNull ImageView ivToolbarRefresh, @NonNull SearchView ivToolbarSearch,
      @NonNull ImageView ivToolbarSearchByScan, @NonNull LinearLayout llAllIcons,
      @NonNull CoordinatorLayout mainContent, @NonNull RelativeLayout rlToolbarHolder,
      @NonNull TabItem tabItem, @NonNull TabItem tabItem2, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarLabel,
      @NonNull TextView tvToolbarScanCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.ivMapNavigation = ivMapNavigation;
    this.ivToolbarAddAdhocPickup = ivToolbarAddAdhocPickup;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRefresh = ivToolbarRefresh;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarSearchByScan = ivToolbarSearchByScan;
    this.llAllIcons = llAllIcons;
    this.mainContent = mainContent;
    this.rlToolbarHolder = rlToolbarHolder;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvToolbarLabel = tvToolbarLabel;
    this.tvToolbarScanCount = tvToolbarScanCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to build layout params
    // and the addView below does the attaching. With attachToParent true, parent must not be null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check skips the return at the end of this block and reaches the throw
    // below, with id still set to the failed id. A missing iv_toolbar_refresh, for example, gives
    // a message ending in id/iv_toolbar_refresh. Checks run in field order, so only the first
    // missing view is named.
    missingId: {
      id = R.id.appbar;
      // findViewById casts its result to the declared type, so a view of another class under this
      // id throws ClassCastException here instead of reaching the missing-view path.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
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

      // This id and the toolbar label ids below come from com.garlafen.dtdc.riderapp.prod.R rather
      // than R. They must resolve to the same ids that are used inside activity_summary, or the
      // lookup returns null and bind throws.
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

      // The root serves as mainContent, so no lookup is needed; if the root is not a
      // CoordinatorLayout this cast throws ClassCastException before the ids after it are checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = rootView.findViewById(id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      id = R.id.tabItem;
      // Checked like the other ids, so the layout must leave a view with the tabItem id in the
      // tree after inflation or bind fails here.
      TabItem tabItem = rootView.findViewById(id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tabItem2;
      TabItem tabItem2 = rootView.findViewById(id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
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

      // Reached only when every lookup succeeded, so each public field of the result is non-null.
      return new ActivitySummaryBinding((CoordinatorLayout) rootView, appbar, container,
          ivMapNavigation, ivToolbarAddAdhocPickup, ivToolbarBack, ivToolbarRefresh,
          ivToolbarSearch, ivToolbarSearchByScan, llAllIcons, mainContent, rlToolbarHolder, tabItem,
          tabItem2, tabs, toolbar, tvToolbarLabel, tvToolbarScanCount);
    }
    // getResourceName returns a package:type/entry string, and it is called only on failure, so
    // successful binds never resolve names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
