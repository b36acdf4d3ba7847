/*
 * Binds the views of the resend-OTP dialog layout, rooted in a LinearLayoutCompat: cancel and send
 * buttons, two header text views, a mobile-number input and a plain View. Creation always goes
 * through bind, directly or via inflate. bind checks the six views in order and either returns a
 * holder of all of them or throws a NullPointerException naming the first missing id. Three of the
 * ids are read from a different R class than the layout constant, and bind succeeds only if those
 * values match ids present in the inflated tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentResendOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInputHeader;

  @NonNull
  public final EditText txtMobileNumber;

  /**
   * Typed as a plain View, so any widget class carrying this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View view4;

  private DialogFragmentResendOtpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnCancel, @NonNull Button btnSendCode, @NonNull TextView txtHeader,
      @NonNull TextView txtInputHeader, @NonNull EditText txtMobileNumber, @NonNull View view4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendCode = btnSendCode;
    this.txtHeader = txtHeader;
    this.txtInputHeader = txtInputHeader;
    this.txtMobileNumber = txtMobileNumber;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentResendOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given a parent nor attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentResendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root; adding it is left to the
    // step below so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_fragment_resend_otp, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so callers
    // must pass a parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentResendOtpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Ids come from both R and com.garlafen.dtdc.riderapp.prod.R; a view is found only if its id in
    // the inflated layout equals the value of the constant used.
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.btnSendCode;
      Button btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInputHeader;
      TextView txtInputHeader = rootView.findViewById(id);
      if (txtInputHeader == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.txtMobileNumber;
      EditText txtMobileNumber = rootView.findViewById(id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; the cast requires the view given to
      // bind to be a LinearLayoutCompat.
      return new DialogFragmentResendOtpBinding((LinearLayoutCompat) rootView, btnCancel,
          btnSendCode, txtHeader, txtInputHeader, txtMobileNumber, view4);
    }
    // getResourceName resolves id against rootView's resources; if id is unknown there, it throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
