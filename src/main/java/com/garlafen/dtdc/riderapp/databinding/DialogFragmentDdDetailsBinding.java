/*
 * Wraps the dialog_fragment_dd_details layout: a ScrollView root with DD number, DD amount and
 * favour-of name fields, a bank spinner, a date text view, and Add and Cancel buttons. inflate
 * builds the layout and hands the root to bind. bind looks up the seven children in a fixed order
 * and returns a binding only when all are present. Otherwise it throws NullPointerException with
 * the resource name of the first missing one.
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

public final class DialogFragmentDdDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterDDAmount;

  @NonNull
  public final EditText etEnterDDNumber;

  @NonNull
  public final EditText etEnterFavourOfName;

  @NonNull
  public final Spinner spinnerBankName;

  @NonNull
  public final TextView tvDdDate;

  /**
   * Private, so bind is the only way to get a binding, and bind passes a non-null value for every
   * argument.
   */
  private DialogFragmentDdDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterDDAmount,
      @NonNull EditText etEnterDDNumber, @NonNull EditText etEnterFavourOfName,
      @NonNull Spinner spinnerBankName, @NonNull TextView tvDdDate) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterDDAmount = etEnterDDAmount;
    this.etEnterDDNumber = etEnterDDNumber;
    this.etEnterFavourOfName = etEnterFavourOfName;
    this.spinnerBankName = spinnerBankName;
    this.tvDdDate = tvDdDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind receives the root and not the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_dd_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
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

      // The amount is looked up before the number here, the reverse of the cheque binding, so with
      // both missing the amount id is the one reported.
      id = R.id.etEnterDDAmount;
      EditText etEnterDDAmount = rootView.findViewById(R.id.etEnterDDAmount);
      if (etEnterDDAmount == null) {
        break missingId;
      }

      id = R.id.etEnterDDNumber;
      EditText etEnterDDNumber = rootView.findViewById(R.id.etEnterDDNumber);
      if (etEnterDDNumber == null) {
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

      id = R.id.tvDdDate;
      TextView tvDdDate = rootView.findViewById(R.id.tvDdDate);
      if (tvDdDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new DialogFragmentDdDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterDDAmount, etEnterDDNumber, etEnterFavourOfName, spinnerBankName, tvDdDate);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
