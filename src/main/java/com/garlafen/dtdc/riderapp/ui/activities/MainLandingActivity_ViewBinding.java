/*
 * Connects MainLandingActivity's view fields to views in its layout and routes clicks on six views
 * to the activity's handler methods. The constructor looks up each id under a root view, casts it
 * and stores it on the activity. ButterKnife's required lookups throw when an id is absent or the
 * view has the wrong class. Every clickable view is also kept in a field of this class so that
 * unbind can detach its listener. Unbind nulls the target first, so it can run once; a second call
 * throws.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.dtdc.riderapp.R;

public class MainLandingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MainLandingActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other five View fields below
   * serve the same purpose for their views.
   */
  private View btLandingToggleDutyStatusView;

  private View btDrawerShiftActionView;

  private View ivToolbarRefreshView;

  private View llMainRefreshView;

  private View tvPendingTransactionsView;

  private View llDrawerHeaderHolderView;

  /**
   * Searches the whole window through the decor view. The activity's content view must already be
   * set, or the required lookups fail.
   */
  public MainLandingActivity_ViewBinding(MainLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainLandingActivity_ViewBinding(final MainLandingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.bt_landing_toggle_duty_status, "field 'btLandingToggleDutyStatus' and method 'onClick'");
    target.btLandingToggleDutyStatus = Utils.castView(view, R.id.bt_landing_toggle_duty_status, "field 'btLandingToggleDutyStatus'", Button.class);
    btLandingToggleDutyStatusView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread post, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The drawer shift button below calls the same no-argument onClick, so the activity cannot
        // tell from the call which button was pressed.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction' and method 'onClick'");
    target.btDrawerShiftAction = Utils.castView(view, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction'", Button.class);
    btDrawerShiftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of another class
    // throws rather than being assigned.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nv_main_landing, "field 'navigationView'", NavigationView.class);
    target.llMainLandingOffline = Utils.findRequiredViewAsType(source, R.id.ll_main_landing_offline, "field 'llMainLandingOffline'", LinearLayout.class);
    target.rlMainLandingRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.rl_main_landing, "field 'rlMainLandingRecyclerContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    ivToolbarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // This view gets only a listener and no field, so the activity holds no reference to it. Both
    // it and the toolbar refresh icon call onRefresh.
    view = Utils.findRequiredView(source, R.id.ll_main_refresh, "method 'onRefresh'");
    llMainRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // This id, like the toolbar id below, is resolved through com.garlafen.dtdc.riderapp.prod.R
    // rather than the R class imported above.
    target.toolBarBack = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'toolBarBack'", LinearLayout.class);
    target.tvDrawerHeaderRiderEmpId = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_rider_emp_id, "field 'tvDrawerHeaderRiderEmpId'", TextView.class);
    target.tvDrawerHeaderRiderName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_rider_name, "field 'tvDrawerHeaderRiderName'", TextView.class);
    target.tvDrawerHeaderRiderHubName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_rider_hub_name, "field 'tvDrawerHeaderRiderHubName'", TextView.class);
    target.tvDrawerHeaderAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_app_version, "field 'tvDrawerHeaderAppVersion'", TextView.class);
    target.tvDrawerHeaderAppCode = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_app_code, "field 'tvDrawerHeaderAppCode'", TextView.class);
    target.rvMainLanding = Utils.findRequiredViewAsType(source, R.id.rv_landing, "field 'rvMainLanding'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goOnDutyMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_landing, "field 'goOnDutyMessage'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main_landing, "field 'drawerLayout'", DrawerLayout.class);
    target.lvDrawer = Utils.findRequiredViewAsType(source, R.id.lv_main_landing_drawer, "field 'lvDrawer'", ListView.class);
    // Cast to RelativeLayout, so the layout must declare this id with that class or binding
    // throws.
    target.llMainLandingHolder = Utils.findRequiredViewAsType(source, R.id.ll_main_landing_holder, "field 'llMainLandingHolder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pending_transactions, "field 'tvPendingTransactions' and method 'onUpdateTransactions'");
    target.tvPendingTransactions = Utils.castView(view, R.id.tv_pending_transactions, "field 'tvPendingTransactions'", TextView.class);
    tvPendingTransactionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateTransactions();
      }
    });
    target.frameFragContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'frameFragContainer'", FrameLayout.class);
    target.ivDrawerOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_drawer_org_logo, "field 'ivDrawerOrgLogo'", ImageView.class);
    // Listener only, with no field; a tap on the drawer header calls openProfileScreen.
    view = Utils.findRequiredView(source, R.id.ll_drawer_header_holder, "method 'openProfileScreen'");
    llDrawerHeaderHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileScreen();
      }
    });
  }

  @Override
  public void unbind() {
    MainLandingActivity target = this.target;
    // Reads the target into a local before nulling the field, so the activity's fields can still
    // be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity keeps no references to its views once unbound.
    target.btLandingToggleDutyStatus = null;
    target.btDrawerShiftAction = null;
    target.navigationView = null;
    target.llMainLandingOffline = null;
    target.rlMainLandingRecyclerContainer = null;
    target.ivToolbarRefresh = null;
    target.toolBarBack = null;
    target.tvDrawerHeaderRiderEmpId = null;
    target.tvDrawerHeaderRiderName = null;
    target.tvDrawerHeaderRiderHubName = null;
    target.tvDrawerHeaderAppVersion = null;
    target.tvDrawerHeaderAppCode = null;
    target.rvMainLanding = null;
    target.toolbar = null;
    target.goOnDutyMessage = null;
    target.drawerLayout = null;
    target.lvDrawer = null;
    target.llMainLandingHolder = null;
    target.tvPendingTransactions = null;
    target.frameFragContainer = null;
    target.ivDrawerOrgLogo = null;

    // The anonymous listeners capture the final target parameter, so each listener is removed to
    // stop the views from holding on to the activity.
    btLandingToggleDutyStatusView.setOnClickListener(null);
    btLandingToggleDutyStatusView = null;
    btDrawerShiftActionView.setOnClickListener(null);
    btDrawerShiftActionView = null;
    ivToolbarRefreshView.setOnClickListener(null);
    ivToolbarRefreshView = null;
    llMainRefreshView.setOnClickListener(null);
    llMainRefreshView = null;
    tvPendingTransactionsView.setOnClickListener(null);
    tvPendingTransactionsView = null;
    llDrawerHeaderHolderView.setOnClickListener(null);
    llDrawerHeaderHolderView = null;
  }
}
