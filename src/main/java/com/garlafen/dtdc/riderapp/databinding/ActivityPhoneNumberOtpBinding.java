/*
 * Gives typed access to the views of the activity_phone_number_otp layout: phone and code inputs,
 * the get-OTP and verify buttons, message and action texts, a logo, and the containers that hold
 * them. inflate creates the tree and always ends in bind. bind checks every required ID in a fixed
 * order and stops at the first that is absent, throwing with its resource name. On success, every
 * public field refers to a view inside the root returned by getRoot. rlOtpVerifyFullLayout is not
 * looked up at all; it is the root itself.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityPhoneNumberOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btGetOtp;

  @NonNull
  public final Button btVerifyOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final ImageView ivOrgLogo;

  @NonNull
  public final LinearLayout llGetOtpButtonsHolder;

  @NonNull
  public final LinearLayout llOtpLabelHolder;

  @NonNull
  public final LinearLayout llOtpMainHolder;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llPhoneNumberInput;

  /**
   * Typed as TextInputLayout despite its ll prefix, because bind stores whatever
   * ll_phone_number_input_holder resolves to in a TextInputLayout variable.
   */
  @NonNull
  public final TextInputLayout llPhoneNumberInputHolder;

  @NonNull
  public final LinearLayout llVerifyOtpButtonsHolder;

  /**
   * Always the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * Private, so the only way in is through bind. Argument order must match the call in bind
   * exactly, since several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityPhoneNumberOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btGetOtp,
      @NonNull Button btVerifyOtp, @NonNull EditText etOtpCode, @NonNull EditText etPhoneNumber,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull ImageView ivOrgLogo,
      @NonNull LinearLayout llGetOtpButtonsHolder, @NonNull LinearLayout llOtpLabelHolder,
      @NonNull LinearLayout llOtpMainHolder, @NonNull LinearLayout llOtpScreen,
      @NonNull LinearLayout llPhoneNumberInput, @NonNull TextInputLayout llPhoneNumberInputHolder,
      @NonNull LinearLayout llVerifyOtpButtonsHolder, @NonNull RelativeLayout rlOtpVerifyFullLayout,
      @NonNull TextInputLayout tilOtpInputHolder, @NonNull TextView tvGoHome,
      @NonNull TextView tvOtpSentMessage, @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btGetOtp = btGetOtp;
    this.btVerifyOtp = btVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.etPhoneNumber = etPhoneNumber;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.ivOrgLogo = ivOrgLogo;
    this.llGetOtpButtonsHolder = llGetOtpButtonsHolder;
    this.llOtpLabelHolder = llOtpLabelHolder;
    this.llOtpMainHolder = llOtpMainHolder;
    this.llOtpScreen = llOtpScreen;
    this.llPhoneNumberInput = llPhoneNumberInput;
    this.llPhoneNumberInputHolder = llPhoneNumberInputHolder;
    this.llVerifyOtpButtonsHolder = llVerifyOtpButtonsHolder;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.tvGoHome = tvGoHome;
    this.tvOtpSentMessage = tvOtpSentMessage;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only informs layout params. Attaching
    // happens below, and only when asked; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_phone_number_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break from this labelled block leaves it holding the
    // first missing ID. The lookups run in the alphabetical order of the field names.
    missingId: {
      id = R.id.bt_get_otp;
      Button btGetOtp = rootView.findViewById(id);
      if (btGetOtp == null) {
        break missingId;
      }

      id = R.id.bt_verify_otp;
      Button btVerifyOtp = rootView.findViewById(id);
      if (btVerifyOtp == null) {
        break missingId;
      }

      id = R.id.et_otp_code;
      EditText etOtpCode = rootView.findViewById(id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = rootView.findViewById(id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.iv_org_logo;
      ImageView ivOrgLogo = rootView.findViewById(id);
      if (ivOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_get_otp_buttons_holder;
      LinearLayout llGetOtpButtonsHolder = rootView.findViewById(id);
      if (llGetOtpButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_label_holder;
      LinearLayout llOtpLabelHolder = rootView.findViewById(id);
      if (llOtpLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_main_holder;
      LinearLayout llOtpMainHolder = rootView.findViewById(id);
      if (llOtpMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_screen;
      LinearLayout llOtpScreen = rootView.findViewById(id);
      if (llOtpScreen == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_input;
      LinearLayout llPhoneNumberInput = rootView.findViewById(id);
      if (llPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_input_holder;
      TextInputLayout llPhoneNumberInputHolder = rootView.findViewById(id);
      if (llPhoneNumberInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_verify_otp_buttons_holder;
      LinearLayout llVerifyOtpButtonsHolder = rootView.findViewById(id);
      if (llVerifyOtpButtonsHolder == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out of the block. id keeps ll_verify_otp_buttons_holder's
      // value until the next step reassigns it, so it is never reported as missing.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = rootView.findViewById(id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = rootView.findViewById(id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_otp_sent_message;
      TextView tvOtpSentMessage = rootView.findViewById(id);
      if (tvOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // The same cast on rootView appears on the line above, so a non-RelativeLayout root would
      // already have thrown ClassCastException there.
      return new ActivityPhoneNumberOtpBinding((RelativeLayout) rootView, btGetOtp, btVerifyOtp,
          etOtpCode, etPhoneNumber, frameFragmentsContainer, ivOrgLogo, llGetOtpButtonsHolder,
          llOtpLabelHolder, llOtpMainHolder, llOtpScreen, llPhoneNumberInput,
          llPhoneNumberInputHolder, llVerifyOtpButtonsHolder, rlOtpVerifyFullLayout,
          tilOtpInputHolder, tvGoHome, tvOtpSentMessage, tvResendOtp);
    }
    // Example: if the first eleven views resolve but ll_phone_number_input_holder does not, id is
    // R.id.ll_phone_number_input_holder. The message then ends with that ID's package:id/name
    // form. Lookups after that point are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
