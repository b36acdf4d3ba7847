/*
 * Binds the delivery OTP layout to typed fields: proceed and skip buttons, the OTP EditText with
 * its TextInputLayout, two containers, a toolbar binding and three TextViews. inflate creates the
 * tree and passes its root to bind. bind finds each view by id in field order and reaches the
 * private constructor only when none is missing. The outer RelativeLayout appears both as the
 * getRoot result and as rlOtpVerifyFullLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentDeliveryOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btProceed;

  @NonNull
  public final Button btnOtpSkip;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llResendOtp;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  /**
   * A nested binding built by ToolbarBinding.bind from the toolbar_holder view, which gives access
   * to the toolbar's own children.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * Private, so instances come only from bind, with all twelve references already checked to be
   * non-null.
   */
  private FragmentDeliveryOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btProceed,
      @NonNull Button btnOtpSkip, @NonNull EditText etOtpCode, @NonNull LinearLayout llOtpScreen,
      @NonNull LinearLayout llResendOtp, @NonNull RelativeLayout rlOtpVerifyFullLayout,
      @NonNull TextInputLayout tilOtpInputHolder, @NonNull ToolbarBinding toolbarHolder,
      @NonNull TextView tvOtpSentMessage, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btProceed = btProceed;
    this.btnOtpSkip = btnOtpSkip;
    this.etOtpCode = etOtpCode;
    this.llOtpScreen = llOtpScreen;
    this.llResendOtp = llResendOtp;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.toolbarHolder = toolbarHolder;
    this.tvOtpSentMessage = tvOtpSentMessage;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held false so that inflate returns the layout root rather than the parent.
    // The parent, if present, still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_delivery_otp, parent, false);
    if (attachToParent) {
      // The root is added manually as the last child of parent only when the caller asks for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so any break leaves it pointing at the first view, in
    // field order, that could not be found.
    missingId: {
      id = R.id.bt_proceed;
      Button btProceed = rootView.findViewById(id);
      if (btProceed == null) {
        break missingId;
      }

      // Unlike bt_proceed, this id is camel-cased, and the lookup must use that exact resource
      // name.
      id = R.id.btnOtpSkip;
      Button btnOtpSkip = rootView.findViewById(id);
      if (btnOtpSkip == null) {
        break missingId;
      }

      id = R.id.et_otp_code;
      EditText etOtpCode = rootView.findViewById(id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.ll_otp_screen;
      LinearLayout llOtpScreen = rootView.findViewById(id);
      if (llOtpScreen == null) {
        break missingId;
      }

      id = R.id.ll_resend_otp;
      LinearLayout llResendOtp = rootView.findViewById(id);
      if (llResendOtp == null) {
        break missingId;
      }

      // Cast with no lookup and no id change. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = rootView.findViewById(id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = rootView.findViewById(id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The toolbar is converted into its nested binding at once, before the remaining TextViews
      // are searched.
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.tv_otp_sent_message;
      TextView tvOtpSentMessage = rootView.findViewById(id);
      if (tvOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // The root is cast once more and also passed as rlOtpVerifyFullLayout, so the two fields
      // share one object.
      return new FragmentDeliveryOtpBinding((RelativeLayout) rootView, btProceed, btnOtpSkip,
          etOtpCode, llOtpScreen, llResendOtp, rlOtpVerifyFullLayout, tilOtpInputHolder,
          binding_toolbarHolder, tvOtpSentMessage, tvPhoneNumber, tvResendOtp);
    }
    // Converts the stored id into its package:type/entry form. For example, if btnOtpSkip is
    // absent, the message names that entry, since id was assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
