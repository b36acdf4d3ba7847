/*
 * Gives typed access to the views of the row_payment layout: inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and wraps them, together with the
 * root, in one holder whose fields are all final. The root LinearLayout is exposed twice, through
 * getRoot() and as itemMainView. A missing child makes bind throw instead of returning a partly
 * filled holder.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class RowPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated row; itemMainView refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMainView;

  @NonNull
  public final ImageView ivRowPaymentDelete;

  @NonNull
  public final ImageView ivRowPaymentIcon;

  @NonNull
  public final TextView tvRowPaymentAmount;

  @NonNull
  public final TextView tvRowPaymentBankName;

  @NonNull
  public final TextView tvRowPaymentSubtitle;

  private RowPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemMainView,
      @NonNull ImageView ivRowPaymentDelete, @NonNull ImageView ivRowPaymentIcon,
      @NonNull TextView tvRowPaymentAmount, @NonNull TextView tvRowPaymentBankName,
      @NonNull TextView tvRowPaymentSubtitle) {
    this.rootView = rootView;
    this.itemMainView = itemMainView;
    this.ivRowPaymentDelete = ivRowPaymentDelete;
    this.ivRowPaymentIcon = ivRowPaymentIcon;
    this.tvRowPaymentAmount = tvRowPaymentAmount;
    this.tvRowPaymentBankName = tvRowPaymentBankName;
    this.tvRowPaymentSubtitle = tvRowPaymentSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the root are not resolved against any
    // container, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attachToRoot stays
    // false so the binding wraps the root view rather than the parent that inflate would return
    // when attaching.
    View root = inflater.inflate(R.layout.row_payment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails on a null receiver.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // The root doubles as itemMainView, so a root that is not a LinearLayout fails here with
    // ClassCastException before any lookup runs.
    LinearLayout itemMainView = (LinearLayout) rootView;

    // id always holds the id being looked up, so after a break it names the first missing child;
    // for example, if iv_row_payment_delete is found but iv_row_payment_icon is not, id is
    // iv_row_payment_icon's id when control reaches the throw.
    int id;
    missingId: {
      id = R.id.iv_row_payment_delete;
      ImageView ivRowPaymentDelete = rootView.findViewById(id);
      if (ivRowPaymentDelete == null) {
        break missingId;
      }

      id = R.id.iv_row_payment_icon;
      ImageView ivRowPaymentIcon = rootView.findViewById(id);
      if (ivRowPaymentIcon == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_amount;
      TextView tvRowPaymentAmount = rootView.findViewById(id);
      if (tvRowPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_bank_name;
      TextView tvRowPaymentBankName = rootView.findViewById(id);
      if (tvRowPaymentBankName == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_subtitle;
      TextView tvRowPaymentSubtitle = rootView.findViewById(id);
      if (tvRowPaymentSubtitle == null) {
        break missingId;
      }

      return new RowPaymentBinding((LinearLayout) rootView, itemMainView, ivRowPaymentDelete,
          ivRowPaymentIcon, tvRowPaymentAmount, tvRowPaymentBankName, tvRowPaymentSubtitle);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
