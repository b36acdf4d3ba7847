/*
 * Binds the outstation_drs_header layout, whose root LinearLayout is also exposed as
 * llOutstationDrsHeader, to typed fields for a select-all check box, two RelativeLayouts and two
 * text views. The inflate overloads create the tree and delegate to bind. bind checks each
 * looked-up child in order and throws on the first one it cannot find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class OutstationDrsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llOutstationDrsHeader;

  @NonNull
  public final RelativeLayout rlCheckBox;

  @NonNull
  public final RelativeLayout rlSelectAllLayout;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectAllCount;

  private OutstationDrsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull LinearLayout llOutstationDrsHeader,
      @NonNull RelativeLayout rlCheckBox, @NonNull RelativeLayout rlSelectAllLayout,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.llOutstationDrsHeader = llOutstationDrsHeader;
    this.rlCheckBox = rlCheckBox;
    this.rlSelectAllLayout = rlSelectAllLayout;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectAllCount = tvSelectAllCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutstationDrsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutstationDrsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's root rather than the
    // parent; the parent argument only informs the layout params.
    View root = inflater.inflate(R.layout.outstation_drs_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutstationDrsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each missed lookup breaks out with id naming the missing view; the block ends in a return,
    // so the code after it runs only after a miss.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is done and nothing can be missing at this
      // step; id keeps cb_select_all's id, but no break follows this line.
      LinearLayout llOutstationDrsHeader = (LinearLayout) rootView;

      id = R.id.rl_check_box;
      RelativeLayout rlCheckBox = rootView.findViewById(id);
      if (rlCheckBox == null) {
        break missingId;
      }

      id = R.id.rl_select_all_layout;
      RelativeLayout rlSelectAllLayout = rootView.findViewById(id);
      if (rlSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_all_count;
      TextView tvSelectAllCount = rootView.findViewById(id);
      if (tvSelectAllCount == null) {
        break missingId;
      }

      // rootView and llOutstationDrsHeader both refer to the same object, so getRoot() and the
      // field return the same view. A root that is not a LinearLayout fails earlier, at the cast
      // for llOutstationDrsHeader, with ClassCastException.
      return new OutstationDrsHeaderBinding((LinearLayout) rootView, cbSelectAll,
          llOutstationDrsHeader, rlCheckBox, rlSelectAllLayout, tvSelectAll, tvSelectAllCount);
    }
    // The resource name from getResources() makes the exception text identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
