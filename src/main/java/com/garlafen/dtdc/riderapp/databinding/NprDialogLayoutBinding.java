/*
 * Wraps the npr_dialog_layout layout, whose root is a LinearLayout, and holds references to its
 * recycler view, scroll view and four text views. The inflate overloads create the view tree and
 * call bind, which finds each child by id in a fixed order. Instances only come from bind, so
 * either every field is set or an exception is thrown.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class NprDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNpr;

  @NonNull
  public final ScrollView svNpr;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final TextView tvPartialDelivery;

  @NonNull
  public final TextView tvPartialDeliveryHeader;

  private NprDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNpr,
      @NonNull ScrollView svNpr, @NonNull TextView tvCancel, @NonNull TextView tvOkay,
      @NonNull TextView tvPartialDelivery, @NonNull TextView tvPartialDeliveryHeader) {
    this.rootView = rootView;
    this.rvNpr = rvNpr;
    this.svNpr = svNpr;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
    this.tvPartialDelivery = tvPartialDelivery;
    this.tvPartialDeliveryHeader = tvPartialDeliveryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NprDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NprDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root instead of the parent, which bind
    // needs; passing parent still shapes the layout params.
    View root = inflater.inflate(R.layout.npr_dialog_layout, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NprDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On the first failed lookup the break leaves the block with id still holding that view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.rv_npr;
      // findViewById searches rootView itself and all of its descendants, so the recycler view may
      // sit at any depth, including inside the scroll view.
      RecyclerView rvNpr = rootView.findViewById(id);
      if (rvNpr == null) {
        break missingId;
      }

      id = R.id.sv_npr;
      ScrollView svNpr = rootView.findViewById(id);
      if (svNpr == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      TextView tvOkay = rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_partial_delivery;
      TextView tvPartialDelivery = rootView.findViewById(id);
      if (tvPartialDelivery == null) {
        break missingId;
      }

      id = R.id.tv_partial_delivery_header;
      TextView tvPartialDeliveryHeader = rootView.findViewById(id);
      if (tvPartialDeliveryHeader == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another view type.
      return new NprDialogLayoutBinding((LinearLayout) rootView, rvNpr, svNpr, tvCancel, tvOkay,
          tvPartialDelivery, tvPartialDeliveryHeader);
    }
    // The numeric id is converted to its resource name so the error message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
