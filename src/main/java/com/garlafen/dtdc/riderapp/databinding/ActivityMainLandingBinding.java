/*
 * Binds the main landing screen, whose root is a DrawerLayout, to typed fields: two buttons, a
 * FrameLayout for fragments, RelativeLayout and LinearLayout containers, a ListView, a
 * NavigationView, a RecyclerView, two text views, and two included layouts held as nested
 * DrawerHeaderBinding and ToolbarBinding objects. bind walks the ids in a fixed order inside a
 * labelled block, building each nested binding as soon as its include is found. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityMainLandingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btDrawerShiftAction;

  @NonNull
  public final Button btLandingToggleDutyStatus;

  /**
   * Not a child: this field and getRoot refer to the same DrawerLayout instance.
   */
  @NonNull
  public final DrawerLayout dlMainLanding;

  /**
   * A nested binding for the included header, giving typed access to that layout's children.
   */
  @NonNull
  public final DrawerHeaderBinding drawerHeader;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final RelativeLayout llMainLandingHolder;

  @NonNull
  public final LinearLayout llMainLandingOffline;

  @NonNull
  public final ListView lvMainLandingDrawer;

  @NonNull
  public final NavigationView nvMainLanding;

  @NonNull
  public final RelativeLayout rlMainLanding;

  @NonNull
  public final RecyclerView rvLanding;

  @NonNull
  public final ToolbarBinding toolbarMainLanding;

  @NonNull
  public final TextView tvMainLanding;

  @NonNull
  public final TextView tvPendingTransactions;

  /**
   * Private; bind calls it only once every lookup has succeeded, so each field is non-null.
   */
  private ActivityMainLandingBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btDrawerShiftAction, @NonNull Button btLandingToggleDutyStatus,
      @NonNull DrawerLayout dlMainLanding, @NonNull DrawerHeaderBinding drawerHeader,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull RelativeLayout llMainLandingHolder,
      @NonNull LinearLayout llMainLandingOffline, @NonNull ListView lvMainLandingDrawer,
      @NonNull NavigationView nvMainLanding, @NonNull RelativeLayout rlMainLanding,
      @NonNull RecyclerView rvLanding, @NonNull ToolbarBinding toolbarMainLanding,
      @NonNull TextView tvMainLanding, @NonNull TextView tvPendingTransactions) {
    this.rootView = rootView;
    this.btDrawerShiftAction = btDrawerShiftAction;
    this.btLandingToggleDutyStatus = btLandingToggleDutyStatus;
    this.dlMainLanding = dlMainLanding;
    this.drawerHeader = drawerHeader;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llMainLandingHolder = llMainLandingHolder;
    this.llMainLandingOffline = llMainLandingOffline;
    this.lvMainLandingDrawer = lvMainLandingDrawer;
    this.nvMainLanding = nvMainLanding;
    this.rlMainLanding = rlMainLanding;
    this.rvLanding = rvLanding;
    this.toolbarMainLanding = toolbarMainLanding;
    this.tvMainLanding = tvMainLanding;
    this.tvPendingTransactions = tvPendingTransactions;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only when asked, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLandingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.bt_drawer_shift_action;
      Button btDrawerShiftAction = (Button) rootView.findViewById(id);
      if (btDrawerShiftAction == null) {
        break missingId;
      }

      id = R.id.bt_landing_toggle_duty_status;
      Button btLandingToggleDutyStatus = (Button) rootView.findViewById(id);
      if (btLandingToggleDutyStatus == null) {
        break missingId;
      }

      // Taken by casting the root, not by id, so there is nothing to check and id keeps its
      // previous value here.
      DrawerLayout dlMainLanding = (DrawerLayout) rootView;

      id = R.id.drawer_header;
      // The include is fetched as a plain View and then handed to DrawerHeaderBinding.bind, which
      // gives it its own typed fields.
      View drawerHeader = rootView.findViewById(id);
      if (drawerHeader == null) {
        break missingId;
      }
      DrawerHeaderBinding binding_drawerHeader = DrawerHeaderBinding.bind(drawerHeader);

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = (FrameLayout) rootView.findViewById(id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.ll_main_landing_holder;
      // Typed RelativeLayout; the cast must match the type the layout declares for this id.
      RelativeLayout llMainLandingHolder = (RelativeLayout) rootView.findViewById(id);
      if (llMainLandingHolder == null) {
        break missingId;
      }

      id = R.id.ll_main_landing_offline;
      LinearLayout llMainLandingOffline = (LinearLayout) rootView.findViewById(id);
      if (llMainLandingOffline == null) {
        break missingId;
      }

      id = R.id.lv_main_landing_drawer;
      ListView lvMainLandingDrawer = (ListView) rootView.findViewById(id);
      if (lvMainLandingDrawer == null) {
        break missingId;
      }

      id = R.id.nv_main_landing;
      NavigationView nvMainLanding = (NavigationView) rootView.findViewById(id);
      if (nvMainLanding == null) {
        break missingId;
      }

      id = R.id.rl_main_landing;
      RelativeLayout rlMainLanding = (RelativeLayout) rootView.findViewById(id);
      if (rlMainLanding == null) {
        break missingId;
      }

      id = R.id.rv_landing;
      RecyclerView rvLanding = (RecyclerView) rootView.findViewById(id);
      if (rvLanding == null) {
        break missingId;
      }

      id = R.id.toolbar_main_landing;
      // Same pattern as the header: find the include by id, then wrap it in ToolbarBinding, the
      // type the toolbarMainLanding field holds.
      View toolbarMainLanding = rootView.findViewById(id);
      if (toolbarMainLanding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarMainLanding = ToolbarBinding.bind(toolbarMainLanding);

      id = R.id.tv_main_landing;
      TextView tvMainLanding = (TextView) rootView.findViewById(id);
      if (tvMainLanding == null) {
        break missingId;
      }

      id = R.id.tv_pending_transactions;
      TextView tvPendingTransactions = (TextView) rootView.findViewById(id);
      if (tvPendingTransactions == null) {
        break missingId;
      }

      // The root is cast twice, here and for dlMainLanding, both times to DrawerLayout, so both
      // refer to the same object.
      return new ActivityMainLandingBinding((DrawerLayout) rootView, btDrawerShiftAction,
          btLandingToggleDutyStatus, dlMainLanding, binding_drawerHeader, frameFragmentsContainer,
          llMainLandingHolder, llMainLandingOffline, lvMainLandingDrawer, nvMainLanding,
          rlMainLanding, rvLanding, binding_toolbarMainLanding, tvMainLanding, tvPendingTransactions);
    }
    // Example: if tv_pending_transactions is absent, the last break leaves id as
    // R.id.tv_pending_transactions, and the message ends with a name like
    // package:id/tv_pending_transactions. Only the first missing id is reported, even if later
    // ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
