/*
 * Holds typed references for the pickup_failed_reason_item_layout layout, whose root is a
 * RelativeLayout that is also exposed as rlUndeliveredReasonOuter. Inside it are an edit text, a
 * LinearLayout and a radio button, each found by id. The inflate methods create the view tree and
 * call bind. bind checks the three children in order, then builds the binding, or throws naming
 * the first missing view.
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

public final class PickupFailedReasonItemLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout here, unlike the LinearLayout roots of the other bindings, and
   * returned by getRoot with that type.
   */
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

  private PickupFailedReasonItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edUndeliveredResonOthersInputBox,
      @NonNull LinearLayout llUndeliveredReasonMainLayout,
      @NonNull AppCompatRadioButton rbUndeliveredReason,
      @NonNull RelativeLayout rlUndeliveredReasonOuter) {
    this.rootView = rootView;
    this.edUndeliveredResonOthersInputBox = edUndeliveredResonOthersInputBox;
    this.llUndeliveredReasonMainLayout = llUndeliveredReasonMainLayout;
    this.rbUndeliveredReason = rbUndeliveredReason;
    this.rlUndeliveredReasonOuter = rlUndeliveredReasonOuter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFailedReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFailedReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root; a true flag here would return the parent
    // instead, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.pickup_failed_reason_item_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFailedReasonItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null result from any lookup exits the block with id naming that view.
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

      // The root becomes rlUndeliveredReasonOuter without a lookup, after all three children are
      // found; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlUndeliveredReasonOuter = (RelativeLayout) rootView;

      return new PickupFailedReasonItemLayoutBinding((RelativeLayout) rootView,
          edUndeliveredResonOthersInputBox, llUndeliveredReasonMainLayout, rbUndeliveredReason,
          rlUndeliveredReasonOuter);
    }
    // The numeric id becomes its resource name so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
