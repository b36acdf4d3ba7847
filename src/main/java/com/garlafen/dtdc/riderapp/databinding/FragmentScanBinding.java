/*
 * Binds the scan layout, rooted at a RelativeLayout, into a holder of non-null references,
 * including a nested ToolbarBinding for the toolbar1 view. Both inflate overloads inflate the
 * layout detached and pass its root to bind, which looks up each view by id in a fixed order,
 * stops at the first one missing and throws with its resource name. Only a fully resolved set of
 * lookups reaches the private constructor, so the public fields need no null checks.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given here after casting it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDoneScanning;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final LinearLayout llSelectTimeSlotParent;

  /**
   * The root view itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlScanParentLayout;

  /**
   * Wraps the toolbar1 view in its own binding, so its children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvScanClickAnywhere;

  @NonNull
  public final TextView tvSlotAfter2pm;

  @NonNull
  public final TextView tvSlotBefore2pm;

  @NonNull
  public final View vScanBlackTransparentView;

  /**
   * Private so that instances come only from bind, which has already verified every argument.
   */
  private FragmentScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btDoneScanning,
      @NonNull LinearLayout llOverlay, @NonNull LinearLayout llSelectTimeSlotParent,
      @NonNull RelativeLayout rlScanParentLayout, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvScanClickAnywhere, @NonNull TextView tvSlotAfter2pm,
      @NonNull TextView tvSlotBefore2pm, @NonNull View vScanBlackTransparentView) {
    this.rootView = rootView;
    this.btDoneScanning = btDoneScanning;
    this.llOverlay = llOverlay;
    this.llSelectTimeSlotParent = llSelectTimeSlotParent;
    this.rlScanParentLayout = rlScanParentLayout;
    this.toolbar1 = toolbar1;
    this.tvScanClickAnywhere = tvScanClickAnywhere;
    this.tvSlotAfter2pm = tvSlotAfter2pm;
    this.tvSlotBefore2pm = tvSlotBefore2pm;
    this.vScanBlackTransparentView = vScanBlackTransparentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bt_done_scanning;
      Button btDoneScanning = rootView.findViewById(id);
      if (btDoneScanning == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = rootView.findViewById(id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.ll_select_time_slot_parent;
      LinearLayout llSelectTimeSlotParent = rootView.findViewById(id);
      if (llSelectTimeSlotParent == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never trigger the missing-view path, but it
      // still requires the root to be a RelativeLayout.
      RelativeLayout rlScanParentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Called only after the null check above, so ToolbarBinding.bind always receives a view that
      // was found.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_scan_click_anywhere;
      TextView tvScanClickAnywhere = rootView.findViewById(id);
      if (tvScanClickAnywhere == null) {
        break missingId;
      }

      id = R.id.tv_slot_after_2pm;
      TextView tvSlotAfter2pm = rootView.findViewById(id);
      if (tvSlotAfter2pm == null) {
        break missingId;
      }

      id = R.id.tv_slot_before_2pm;
      TextView tvSlotBefore2pm = rootView.findViewById(id);
      if (tvSlotBefore2pm == null) {
        break missingId;
      }

      id = R.id.v_scan_black_transparent_view;
      View vScanBlackTransparentView = rootView.findViewById(id);
      if (vScanBlackTransparentView == null) {
        break missingId;
      }

      // Reached only when all eight id lookups succeeded, so every argument is non-null.
      return new FragmentScanBinding((RelativeLayout) rootView, btDoneScanning, llOverlay,
          llSelectTimeSlotParent, rlScanParentLayout, binding_toolbar1, tvScanClickAnywhere,
          tvSlotAfter2pm, tvSlotBefore2pm, vScanBlackTransparentView);
    }
    // id holds the value set just before the failing lookup; for example, a missing
    // tv_slot_after_2pm leaves that id here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
