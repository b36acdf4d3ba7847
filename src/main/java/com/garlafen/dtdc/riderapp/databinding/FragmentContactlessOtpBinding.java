/*
 * Maps the contactless OTP layout onto typed fields: two buttons, the OTP input and its
 * TextInputLayout, two containers, a toolbar binding and six TextViews. inflate produces the view
 * tree and passes its root to bind. bind searches for each view by id in field order and calls the
 * private constructor only after every search succeeds. The outer RelativeLayout is exposed twice,
 * once through getRoot and once as rlOtpVerifyFullLayout, which bind takes directly from the root
 * instead of looking it up.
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

public final class FragmentContactlessOtpBinding implements ViewBinding {
  /**
   * Returned by getRoot with the RelativeLayout type, so callers get that type without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btProceed;

  @NonNull
  public final Button btSkipOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llResendOtp;

  /**
   * The same object as rootView: bind assigns the root here rather than finding a child with this
   * name.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  /**
   * Holds a nested binding for the view found under toolbar_holder, produced by
   * ToolbarBinding.bind, and not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final TextView tvAlternatePhone;

  @NonNull
  public final TextView tvCovid;

  @NonNull
  public final TextView tvOtpSendMessage;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * Private, so only bind can build an instance, and it does so only after every view it searches
   * for has been found.
   */
  private FragmentContactlessOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btProceed, @NonNull Button btSkipOtp, @NonNull EditText etOtpCode,
      @NonNull LinearLayout llOtpScreen, @NonNull LinearLayout llResendOtp,
      @NonNull RelativeLayout rlOtpVerifyFullLayout, @NonNull TextInputLayout tilOtpInputHolder,
      @NonNull ToolbarBinding toolbarHolder, @NonNull TextView tvAlternatePhone,
      @NonNull TextView tvCovid, @NonNull TextView tvOtpSendMessage,
      @NonNull TextView tvOtpSentMessage, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btProceed = btProceed;
    this.btSkipOtp = btSkipOtp;
    this.etOtpCode = etOtpCode;
    this.llOtpScreen = llOtpScreen;
    this.llResendOtp = llResendOtp;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.toolbarHolder = toolbarHolder;
    this.tvAlternatePhone = tvAlternatePhone;
    this.tvCovid = tvCovid;
    this.tvOtpSendMessage = tvOtpSendMessage;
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
  public static FragmentContactlessOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactlessOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root instead of the parent, and
    // that root is what bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_contactless_otp, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, placing the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup sets id before searching, so the break leaves id on the view that was missing,
    // and the exception below names that view.
    missingId: {
      id = R.id.bt_proceed;
      Button btProceed = rootView.findViewById(id);
      if (btProceed == null) {
        break missingId;
      }

      id = R.id.bt_skip_otp;
      Button btSkipOtp = rootView.findViewById(id);
      if (btSkipOtp == null) {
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

      // Unchecked cast with no lookup and no id change: a root that is not a RelativeLayout throws
      // ClassCastException here, after five views have already been found.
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
      // The toolbar is bound as soon as it is found, before the TextView lookups that follow.
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.tv_alternate_phone;
      TextView tvAlternatePhone = rootView.findViewById(id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      // This id is camel-cased unlike the snake_case ids around it. The lookup depends on that
      // exact resource name.
      id = R.id.tvCovid;
      TextView tvCovid = rootView.findViewById(id);
      if (tvCovid == null) {
        break missingId;
      }

      // Both tv_otp_send_message and tv_otp_sent_message are required, so a layout that drops
      // either one fails here or at the next step.
      id = R.id.tv_otp_send_message;
      TextView tvOtpSendMessage = rootView.findViewById(id);
      if (tvOtpSendMessage == null) {
        break missingId;
      }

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

      // The root is cast again and also passed as rlOtpVerifyFullLayout, so both fields refer to
      // the same RelativeLayout.
      return new FragmentContactlessOtpBinding((RelativeLayout) rootView, btProceed, btSkipOtp,
          etOtpCode, llOtpScreen, llResendOtp, rlOtpVerifyFullLayout, tilOtpInputHolder,
          binding_toolbarHolder, tvAlternatePhone, tvCovid, tvOtpSendMessage, tvOtpSentMessage,
          tvPhoneNumber, tvResendOtp);
    }
    // Gives the failing id's package:type/entry name. For example, a missing tv_resend_otp is
    // reported by that entry, because id was set just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
