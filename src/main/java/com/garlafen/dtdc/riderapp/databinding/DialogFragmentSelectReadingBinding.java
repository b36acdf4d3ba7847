/*
 * Binds the views of the select-reading dialog layout, rooted in a LinearLayout: a radio group,
 * start and end reading radio buttons, a title, and OK and cancel text views. inflate produces the
 * view tree, and bind locates each of the six views by id. bind returns an immutable holder or
 * throws for the first id it cannot find. The binding only collects references; which radio button
 * is checked and what OK and cancel do is left to the code holding the binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentSelectReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two radio buttons are bound as separate fields in addition to the group, so callers can
   * check either one directly or query the group's checked id.
   */
  @NonNull
  public final RadioButton rbSelectReadingPopupEndReading;

  @NonNull
  public final RadioButton rbSelectReadingPopupStartReading;

  @NonNull
  public final RadioGroup rgSelectReadingPopupRadioGroup;

  /**
   * Cancel and OK are TextViews rather than Buttons, and no click handling is set on them here.
   */
  @NonNull
  public final TextView tvSelectReadingPopupCancel;

  @NonNull
  public final TextView tvSelectReadingPopupOk;

  @NonNull
  public final TextView tvSelectReadingPopupTitle;

  private DialogFragmentSelectReadingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectReadingPopupEndReading,
      @NonNull RadioButton rbSelectReadingPopupStartReading,
      @NonNull RadioGroup rgSelectReadingPopupRadioGroup,
      @NonNull TextView tvSelectReadingPopupCancel, @NonNull TextView tvSelectReadingPopupOk,
      @NonNull TextView tvSelectReadingPopupTitle) {
    this.rootView = rootView;
    this.rbSelectReadingPopupEndReading = rbSelectReadingPopupEndReading;
    this.rbSelectReadingPopupStartReading = rbSelectReadingPopupStartReading;
    this.rgSelectReadingPopupRadioGroup = rgSelectReadingPopupRadioGroup;
    this.tvSelectReadingPopupCancel = tvSelectReadingPopupCancel;
    this.tvSelectReadingPopupOk = tvSelectReadingPopupOk;
    this.tvSelectReadingPopupTitle = tvSelectReadingPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied through any parent's
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_select_reading, parent, false);
    // When attaching, the root is added to the parent with addView after inflation, so parent must
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectReadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order is end reading, start reading, group, cancel, OK, title; a layout missing both
    // the group and the title reports the group's id.
    missingId: {
      id = R.id.rb_select_reading_popup_end_reading;
      RadioButton rbSelectReadingPopupEndReading = rootView.findViewById(id);
      if (rbSelectReadingPopupEndReading == null) {
        break missingId;
      }

      id = R.id.rb_select_reading_popup_start_reading;
      RadioButton rbSelectReadingPopupStartReading = rootView.findViewById(id);
      if (rbSelectReadingPopupStartReading == null) {
        break missingId;
      }

      id = R.id.rg_select_reading_popup_radio_group;
      RadioGroup rgSelectReadingPopupRadioGroup = rootView.findViewById(id);
      if (rgSelectReadingPopupRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_cancel;
      TextView tvSelectReadingPopupCancel = rootView.findViewById(id);
      if (tvSelectReadingPopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_ok;
      TextView tvSelectReadingPopupOk = rootView.findViewById(id);
      if (tvSelectReadingPopupOk == null) {
        break missingId;
      }

      id = R.id.tv_select_reading_popup_title;
      TextView tvSelectReadingPopupTitle = rootView.findViewById(id);
      if (tvSelectReadingPopupTitle == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so each view above may sit at any
      // depth; the root itself must be a LinearLayout for this cast.
      return new DialogFragmentSelectReadingBinding((LinearLayout) rootView,
          rbSelectReadingPopupEndReading, rbSelectReadingPopupStartReading,
          rgSelectReadingPopupRadioGroup, tvSelectReadingPopupCancel, tvSelectReadingPopupOk,
          tvSelectReadingPopupTitle);
    }
    // id holds the value from the last assignment before the break, which is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
