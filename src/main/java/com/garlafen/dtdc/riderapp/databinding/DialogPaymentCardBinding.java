/*
 * Binds the views of the payment-card dialog layout, rooted in a ScrollView: add and cancel
 * buttons, card-number and cash-amount inputs, a LinearLayout container and a title. inflate
 * creates the view tree and passes its root to bind. bind finds the six views in order, all by ids
 * from the prod R class, and either returns a holder of them or throws, naming the first id not
 * found. The holder only stores references; reading the inputs and handling the buttons is left to
 * whoever owns the binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogPaymentCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etEnterCardNumber;

  @NonNull
  public final EditText etEnterCashAmount;

  /**
   * A container rather than a single widget, bound so the group as a whole can be reached through
   * the binding.
   */
  @NonNull
  public final LinearLayout llCardAmount;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPaymentCardBinding(@NonNull ScrollView rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull EditText etEnterCardNumber,
      @NonNull EditText etEnterCashAmount, @NonNull LinearLayout llCardAmount,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.etEnterCardNumber = etEnterCardNumber;
    this.etEnterCashAmount = etEnterCashAmount;
    this.llCardAmount = llCardAmount;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attaching is used, so getRoot() must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_card, parent, false);
    // attachToParent true requires a non-null parent; the root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every id here comes from com.garlafen.dtdc.riderapp.prod.R rather than R.
    missingId: {
      // An id from one R class matches only if the layout used the same id value; otherwise this
      // lookup returns null and this id's name is reported.
      id = com.garlafen.dtdc.riderapp.prod.R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.etEnterCardNumber;
      EditText etEnterCardNumber = rootView.findViewById(id);
      if (etEnterCardNumber == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.etEnterCashAmount;
      EditText etEnterCashAmount = rootView.findViewById(id);
      if (etEnterCashAmount == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.llCardAmount;
      LinearLayout llCardAmount = rootView.findViewById(id);
      if (llCardAmount == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null; a root that is not a ScrollView throws
      // ClassCastException here.
      return new DialogPaymentCardBinding((ScrollView) rootView, btnAdd, btnCancel,
          etEnterCardNumber, etEnterCashAmount, llCardAmount, tvDialogTitle);
    }
    // id is the value assigned just before the failing break, for example the etEnterCashAmount id
    // if the first three views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
