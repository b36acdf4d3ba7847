/*
 * Holds typed references to the views of one undelivered-reason row, so callers read fields
 * instead of searching the view tree each time. Both inflate overloads build the row from its
 * layout resource and pass the new view to bind. bind looks up each required child by id and
 * builds the holder only if all are found; otherwise it throws, naming the first id not found. The
 * outer layout field and the root are the same RelativeLayout instance.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class UndeliveredReasonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edUndeliveredResonOthersInputBox;

  @NonNull
  public final LinearLayout llUndeliveredReasonMainLayout;

  @NonNull
  public final AppCompatRadioButton rbUndeliveredReason;

  @NonNull
  public final RelativeLayout rlUndeliveredReasonOuter;

  @NonNull
  public final View vUndeliveredReasonDivider;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private UndeliveredReasonItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edUndeliveredResonOthersInputBox,
      @NonNull LinearLayout llUndeliveredReasonMainLayout,
      @NonNull AppCompatRadioButton rbUndeliveredReason,
      @NonNull RelativeLayout rlUndeliveredReasonOuter,
      @NonNull View vUndeliveredReasonDivider) {
    this.rootView = rootView;
    this.edUndeliveredResonOthersInputBox = edUndeliveredResonOthersInputBox;
    this.llUndeliveredReasonMainLayout = llUndeliveredReasonMainLayout;
    this.rbUndeliveredReason = rbUndeliveredReason;
    this.rlUndeliveredReasonOuter = rlUndeliveredReasonOuter;
    this.vUndeliveredReasonDivider = vUndeliveredReasonDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliveredReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliveredReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than the parent, while parent still
    // supplies layout params; attaching is then done by hand below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.undelivered_reason_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndeliveredReasonItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ed_undelivered_reson_others_input_box;
      AppCompatEditText edUndeliveredResonOthersInputBox = rootView.findViewById(id);
      if (edUndeliveredResonOthersInputBox == null) {
        break missingId;
      }

      id = R.id.ll_undelivered_reason_main_layout;
      LinearLayout llUndeliveredReasonMainLayout = rootView.findViewById(id);
      if (llUndeliveredReasonMainLayout == null) {
        break missingId;
      }

      id = R.id.rb_undelivered_reason;
      AppCompatRadioButton rbUndeliveredReason = rootView.findViewById(id);
      if (rbUndeliveredReason == null) {
        break missingId;
      }

      // The outer layout is the root view itself, so it needs no lookup and cannot be missing. The
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlUndeliveredReasonOuter = (RelativeLayout) rootView;

      id = R.id.v_undelivered_reason_divider;
      View vUndeliveredReasonDivider = rootView.findViewById(id);
      if (vUndeliveredReasonDivider == null) {
        break missingId;
      }

      return new UndeliveredReasonItemLayoutBinding((RelativeLayout) rootView,
          edUndeliveredResonOthersInputBox, llUndeliveredReasonMainLayout, rbUndeliveredReason,
          rlUndeliveredReasonOuter, vUndeliveredReasonDivider);
    }
    // Reached only through a break, so id holds the first id, in the order checked above, whose
    // lookup returned null. getResourceName turns that id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
