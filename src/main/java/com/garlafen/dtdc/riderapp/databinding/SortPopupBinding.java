/*
 * Binds the sort_popup layout: a LinearLayout root containing a radio group with three radio
 * buttons plus cancel and sort buttons. inflate builds the tree and calls bind, which resolves
 * each child by id and reuses the root itself as llSortPopupContainer. Either every field is set
 * or bind throws naming the first missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class SortPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSortPopupCancel;

  @NonNull
  public final Button btSortPopupSort;

  /**
   * Same object as the root; it has no id lookup of its own.
   */
  @NonNull
  public final LinearLayout llSortPopupContainer;

  @NonNull
  public final RadioButton rbSortPopupDefault;

  @NonNull
  public final RadioButton rbSortPopupSelfSort;

  @NonNull
  public final RadioButton rbSortPopupServiceType;

  @NonNull
  public final RadioGroup rgSortPopup;

  private SortPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btSortPopupCancel,
      @NonNull Button btSortPopupSort, @NonNull LinearLayout llSortPopupContainer,
      @NonNull RadioButton rbSortPopupDefault, @NonNull RadioButton rbSortPopupSelfSort,
      @NonNull RadioButton rbSortPopupServiceType, @NonNull RadioGroup rgSortPopup) {
    this.rootView = rootView;
    this.btSortPopupCancel = btSortPopupCancel;
    this.btSortPopupSort = btSortPopupSort;
    this.llSortPopupContainer = llSortPopupContainer;
    this.rbSortPopupDefault = rbSortPopupDefault;
    this.rbSortPopupSelfSort = rbSortPopupSelfSort;
    this.rbSortPopupServiceType = rbSortPopupServiceType;
    this.rgSortPopup = rgSortPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortPopupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // child that was not found.
    missingId: {
      id = R.id.bt_sort_popup_cancel;
      Button btSortPopupCancel = rootView.findViewById(id);
      if (btSortPopupCancel == null) {
        break missingId;
      }

      id = R.id.bt_sort_popup_sort;
      Button btSortPopupSort = rootView.findViewById(id);
      if (btSortPopupSort == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a LinearLayout throws ClassCastException
      // here, after both buttons have been found.
      LinearLayout llSortPopupContainer = (LinearLayout) rootView;

      id = R.id.rb_sort_popup_default;
      RadioButton rbSortPopupDefault = rootView.findViewById(id);
      if (rbSortPopupDefault == null) {
        break missingId;
      }

      id = R.id.rb_sort_popup_self_sort;
      RadioButton rbSortPopupSelfSort = rootView.findViewById(id);
      if (rbSortPopupSelfSort == null) {
        break missingId;
      }

      id = R.id.rb_sort_popup_service_type;
      RadioButton rbSortPopupServiceType = rootView.findViewById(id);
      if (rbSortPopupServiceType == null) {
        break missingId;
      }

      id = R.id.rg_sort_popup;
      // The group is looked up after its three radio buttons; all of them must exist, and the
      // order only decides which id is reported when several are missing.
      RadioGroup rgSortPopup = rootView.findViewById(id);
      if (rgSortPopup == null) {
        break missingId;
      }

      return new SortPopupBinding((LinearLayout) rootView, btSortPopupCancel, btSortPopupSort,
          llSortPopupContainer, rbSortPopupDefault, rbSortPopupSelfSort, rbSortPopupServiceType,
          rgSortPopup);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
