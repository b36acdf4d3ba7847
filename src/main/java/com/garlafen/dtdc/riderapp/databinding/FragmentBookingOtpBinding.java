/*
 * Gives typed access to the views of the booking OTP layout, so callers reach the toolbar, the
 * next button and the phone input without looking them up. Both inflate overloads lead to bind.
 * bind searches the root for each required view in a fixed order. It either builds the instance or
 * throws, naming the first id it could not find. The instance only holds references, and its
 * fields are final, so none are reassigned after construction.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookingOtpBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the view it is given to ConstraintLayout, so any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding bookingOtpToolbar;

  @NonNull
  public final Button btnNextBookingOtp;

  @NonNull
  public final TextInputEditText etBookingPhone;

  @NonNull
  public final TextInputLayout tilBookingPhoneNumber;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentBookingOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding bookingOtpToolbar, @NonNull Button btnNextBookingOtp,
      @NonNull TextInputEditText etBookingPhone, @NonNull TextInputLayout tilBookingPhoneNumber) {
    this.rootView = rootView;
    this.bookingOtpToolbar = bookingOtpToolbar;
    this.btnNextBookingOtp = btnNextBookingOtp;
    this.etBookingPhone = etBookingPhone;
    this.tilBookingPhoneNumber = tilBookingPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because, with attach true, it returns the parent instead
    // of the layout root, and bind must search from the layout root. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booking_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingOtpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bookingOtpToolbar;
      View bookingOtpToolbar = rootView.findViewById(id);
      // When the toolbar is absent, this branch is skipped and the block ends normally with id
      // still set to the toolbar id. The code below then throws with that name.
      if (bookingOtpToolbar != null) {
        ToolbarBinding binding_bookingOtpToolbar = ToolbarBinding.bind(bookingOtpToolbar);
        id = com.garlafen.dtdc.riderapp.prod.R.id.btnNextBookingOtp;
        Button btnNextBookingOtp = rootView.findViewById(id);
        if (btnNextBookingOtp == null) {
          break missingId;
        }

        id = com.garlafen.dtdc.riderapp.prod.R.id.etBookingPhone;
        TextInputEditText etBookingPhone = rootView.findViewById(id);
        if (etBookingPhone == null) {
          break missingId;
        }

        id = com.garlafen.dtdc.riderapp.prod.R.id.tilBookingPhoneNumber;
        TextInputLayout tilBookingPhoneNumber = rootView.findViewById(id);
        if (tilBookingPhoneNumber == null) {
          break missingId;
        }

        return new FragmentBookingOtpBinding((ConstraintLayout) rootView,
            binding_bookingOtpToolbar, btnNextBookingOtp, etBookingPhone, tilBookingPhoneNumber);
      }
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
