/*
 * Holds typed references to the LinearLayout root and two TextViews of the
 * inscan_failed_consignment_item_layout resource, so callers need no lookups of their own. Both
 * inflate overloads end in bind, which finds each child by id and either builds the binding or
 * throws, so a binding is only created once every field has been found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class InscanFailedConsignmentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvRefNum;

  private InscanFailedConsignmentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFailureReason, @NonNull TextView tvRefNum) {
    this.rootView = rootView;
    this.tvFailureReason = tvFailureReason;
    this.tvRefNum = tvRefNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and this call returns the new root. Attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inscan_failed_consignment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is set before each lookup so that, on a break, it still holds the id that failed. For
    // example, a missing tv_refNum leaves id at R.id.tv_refNum.
    missingId: {
      id = R.id.tv_failure_reason;
      TextView tvFailureReason = rootView.findViewById(id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tv_refNum;
      TextView tvRefNum = rootView.findViewById(id);
      if (tvRefNum == null) {
        break missingId;
      }

      return new InscanFailedConsignmentItemLayoutBinding((LinearLayout) rootView, tvFailureReason,
          tvRefNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
