/*
 * Wraps the cash details dialog layout: a ScrollView root holding an amount field, a text view,
 * and Add and Cancel buttons. inflate builds R.layout.dialog_fragment_cash_details and passes the
 * root to bind. bind finds each child by id and returns a binding only when all four are present;
 * otherwise it throws NullPointerException naming the first missing one.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentCashDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterCashAmount;

  @NonNull
  public final TextView textView;

  private DialogFragmentCashDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterCashAmount, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterCashAmount = etEnterCashAmount;
    this.textView = textView;
  }

  /**
   * Returns the ScrollView that bind received. The root type differs between these layouts, so
   * callers should rely on the type declared here.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand so bind gets the inflated root and not the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_cash_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run Add, Cancel, amount, then the text view; the first null ends the search and
      // fixes which id is reported.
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

      // This id comes from the com.garlafen.dtdc.riderapp.prod R class, unlike the others in this
      // method.
      id = com.garlafen.dtdc.riderapp.prod.R.id.etEnterCashAmount;
      EditText etEnterCashAmount = rootView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.etEnterCashAmount);
      if (etEnterCashAmount == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is any type other than ScrollView.
      return new DialogFragmentCashDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterCashAmount, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
