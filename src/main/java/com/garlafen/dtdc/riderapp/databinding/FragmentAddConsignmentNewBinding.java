/*
 * Turns the consignment-adding screen's inflated layout into one object with a typed, non-null
 * field for each view the screen uses. Callers either inflate the layout through inflate, which
 * then calls bind, or call bind on a view that already exists. bind finds each required view by id
 * in a fixed order and passes them all to the private constructor. If any view is absent, it
 * throws at once and names the first missing id. The root RelativeLayout fills two fields, and the
 * included toolbar is wrapped in its own ToolbarBinding rather than held as a bare View.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddConsignmentNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind passes the same root object here and to
   * rlAddConsignmentNewFullLayout, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAddConsignmentAdd;

  @NonNull
  public final EditText etAddConsignmentEnterAwb;

  @NonNull
  public final ImageView ivScanConsignment;

  @NonNull
  public final LinearLayout llAddConsignmentNewLowerButtonsScanDone;

  @NonNull
  public final LinearLayout llAddConsignmentNewLowerDone;

  @NonNull
  public final LinearLayout llAddConsignmentNewScan;

  @NonNull
  public final LinearLayout llCurrentVersionInfo;

  @NonNull
  public final RelativeLayout rlAddConsignmentNewFullLayout;

  @NonNull
  public final RecyclerView rvAddConsignmentNewScreen;

  /**
   * Holds a nested binding built from the included toolbar's root view, not the view itself, so
   * callers reach the toolbar's children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvLowerButtonsDone;

  @NonNull
  public final TextView tvScanConsignment;

  @NonNull
  public final View viewHeaderDivider;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field of a
   * constructed instance is ever null.
   */
  private FragmentAddConsignmentNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAddConsignmentAdd, @NonNull EditText etAddConsignmentEnterAwb,
      @NonNull ImageView ivScanConsignment,
      @NonNull LinearLayout llAddConsignmentNewLowerButtonsScanDone,
      @NonNull LinearLayout llAddConsignmentNewLowerDone,
      @NonNull LinearLayout llAddConsignmentNewScan, @NonNull LinearLayout llCurrentVersionInfo,
      @NonNull RelativeLayout rlAddConsignmentNewFullLayout,
      @NonNull RecyclerView rvAddConsignmentNewScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvScanConsignment,
      @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.btAddConsignmentAdd = btAddConsignmentAdd;
    this.etAddConsignmentEnterAwb = etAddConsignmentEnterAwb;
    this.ivScanConsignment = ivScanConsignment;
    this.llAddConsignmentNewLowerButtonsScanDone = llAddConsignmentNewLowerButtonsScanDone;
    this.llAddConsignmentNewLowerDone = llAddConsignmentNewLowerDone;
    this.llAddConsignmentNewScan = llAddConsignmentNewScan;
    this.llCurrentVersionInfo = llCurrentVersionInfo;
    this.rlAddConsignmentNewFullLayout = rlAddConsignmentNewFullLayout;
    this.rvAddConsignmentNewScreen = rvAddConsignmentNewScreen;
    this.toolbar1 = toolbar1;
    this.tvLowerButtonsDone = tvLowerButtonsDone;
    this.tvScanConsignment = tvScanConsignment;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddConsignmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflated root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddConsignmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it, while
    // attaching is always false here. With attaching on, inflate would return the parent instead
    // of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_add_consignment_new, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddConsignmentNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block to the error report below; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.bt_add_consignment_add;
      Button btAddConsignmentAdd = rootView.findViewById(id);
      if (btAddConsignmentAdd == null) {
        break missingId;
      }

      id = R.id.et_add_consignment_enter_awb;
      EditText etAddConsignmentEnterAwb = rootView.findViewById(id);
      if (etAddConsignmentEnterAwb == null) {
        break missingId;
      }

      id = R.id.iv_scan_consignment;
      ImageView ivScanConsignment = rootView.findViewById(id);
      if (ivScanConsignment == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_new_lower_buttons_scan_done;
      LinearLayout llAddConsignmentNewLowerButtonsScanDone = rootView.findViewById(id);
      if (llAddConsignmentNewLowerButtonsScanDone == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_new_lower_done;
      LinearLayout llAddConsignmentNewLowerDone = rootView.findViewById(id);
      if (llAddConsignmentNewLowerDone == null) {
        break missingId;
      }

      id = R.id.ll_add_consignment_new_scan;
      LinearLayout llAddConsignmentNewScan = rootView.findViewById(id);
      if (llAddConsignmentNewScan == null) {
        break missingId;
      }

      id = R.id.ll_current_version_info;
      LinearLayout llCurrentVersionInfo = rootView.findViewById(id);
      if (llCurrentVersionInfo == null) {
        break missingId;
      }

      // The root is itself this layout, so no lookup is done; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout rlAddConsignmentNewFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_add_consignment_new_screen;
      RecyclerView rvAddConsignmentNewScreen = rootView.findViewById(id);
      if (rvAddConsignmentNewScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Found as a plain View so that only its presence is checked in this block; its contents are
      // handed to ToolbarBinding.bind.
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_lower_buttons_done;
      TextView tvLowerButtonsDone = rootView.findViewById(id);
      if (tvLowerButtonsDone == null) {
        break missingId;
      }

      id = R.id.tv_scan_consignment;
      TextView tvScanConsignment = rootView.findViewById(id);
      if (tvScanConsignment == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = rootView.findViewById(id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      return new FragmentAddConsignmentNewBinding(rlAddConsignmentNewFullLayout, btAddConsignmentAdd,
          etAddConsignmentEnterAwb, ivScanConsignment, llAddConsignmentNewLowerButtonsScanDone,
          llAddConsignmentNewLowerDone, llAddConsignmentNewScan, llCurrentVersionInfo,
          rlAddConsignmentNewFullLayout, rvAddConsignmentNewScreen, binding_toolbar1,
          tvLowerButtonsDone, tvScanConsignment, viewHeaderDivider);
    }
    // For example, if only view_header_divider is absent, every earlier check passes and id last
    // holds R.id.view_header_divider. getResourceName turns that into a name of the form
    // package:id/view_header_divider, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
