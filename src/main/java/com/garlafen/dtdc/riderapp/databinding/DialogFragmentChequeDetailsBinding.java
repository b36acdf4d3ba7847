/*
 * Wraps the cheque details dialog layout: a ScrollView root with fields for the cheque number,
 * amount and favour-of name, a bank spinner, a date text view, and Add and Cancel buttons. inflate
 * builds R.layout.dialog_fragment_cheque_details and passes the root to bind. bind searches for
 * the seven children in a fixed order and returns a binding only when all are found. Otherwise it
 * throws NullPointerException with the resource name of the first missing one, so a binding that
 * gets built never has a null field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentChequeDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterCheckNumber;

  @NonNull
  public final EditText etEnterChequeAmount;

  @NonNull
  public final EditText etEnterFavourOfName;

  @NonNull
  public final Spinner spinnerBankName;

  /**
   * Typed as a plain TextView, unlike the three EditText inputs above.
   */
  @NonNull
  public final TextView tvChequeDate;

  private DialogFragmentChequeDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterCheckNumber,
      @NonNull EditText etEnterChequeAmount, @NonNull EditText etEnterFavourOfName,
      @NonNull Spinner spinnerBankName, @NonNull TextView tvChequeDate) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterCheckNumber = etEnterCheckNumber;
    this.etEnterChequeAmount = etEnterChequeAmount;
    this.etEnterFavourOfName = etEnterFavourOfName;
    this.spinnerBankName = spinnerBankName;
    this.tvChequeDate = tvChequeDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated root. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_cheque_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // btAdd, btCancel, etEnterFavourOfName and spinnerBankName are also looked up by the DD
      // details binding. Each search is limited to this rootView, so sharing ids across layouts
      // does not mix up views.
      id = R.id.btAdd;
      Button btAdd = rootView.findViewById(R.id.btAdd);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(R.id.btCancel);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.etEnterCheckNumber;
      EditText etEnterCheckNumber = rootView.findViewById(R.id.etEnterCheckNumber);
      if (etEnterCheckNumber == null) {
        break missingId;
      }

      id = R.id.etEnterChequeAmount;
      EditText etEnterChequeAmount = rootView.findViewById(R.id.etEnterChequeAmount);
      if (etEnterChequeAmount == null) {
        break missingId;
      }

      id = R.id.etEnterFavourOfName;
      EditText etEnterFavourOfName = rootView.findViewById(R.id.etEnterFavourOfName);
      if (etEnterFavourOfName == null) {
        break missingId;
      }

      id = R.id.spinnerBankName;
      Spinner spinnerBankName = rootView.findViewById(R.id.spinnerBankName);
      if (spinnerBankName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      TextView tvChequeDate = rootView.findViewById(R.id.tvChequeDate);
      if (tvChequeDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new DialogFragmentChequeDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterCheckNumber, etEnterChequeAmount, etEnterFavourOfName, spinnerBankName,
          tvChequeDate);
    }
    // For example, if spinnerBankName and tvChequeDate are both absent, id holds spinnerBankName's
    // value at the break, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
