/*
 * Gives typed access to the views of the fragment_update_phone layout: the phone-number and OTP
 * inputs, their buttons, the resend link and the profile text views. Either inflate overload
 * parses the layout and hands the new root to bind. bind finds each required child by id in a
 * fixed order and builds the instance only once every lookup has succeeded. Every field is final
 * and set once by the private constructor, so getRoot and the public fields keep referring to the
 * views bind found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Instances come only from bind, because the constructor is private; the RelativeLayout root is
 * kept private and reached through getRoot.
 */
public final class FragmentUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRequestOtp;

  @NonNull
  public final Button btVerifyOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llOtpSent;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final LinearLayout llResendOtp;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout rlUpdatePhoneFullLayout;

  @NonNull
  public final TextInputLayout tiOtpCode;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvEnteredPhoneNumber;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  /**
   * Typed as plain View, so any view class carrying the vv_divider id satisfies the lookup.
   */
  @NonNull
  public final View vvDivider;

  /**
   * Stores the views exactly as bind passes them and checks nothing itself; the non-null guarantee
   * rests on bind having tested each one first.
   */
  private FragmentUpdatePhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btRequestOtp,
      @NonNull Button btVerifyOtp, @NonNull EditText etOtpCode, @NonNull EditText etPhoneNumber,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llLoginInputHolder,
      @NonNull LinearLayout llOtpSent, @NonNull LinearLayout llProfileData,
      @NonNull LinearLayout llResendOtp, @NonNull RelativeLayout rlToolBar,
      @NonNull RelativeLayout rlUpdatePhoneFullLayout, @NonNull TextInputLayout tiOtpCode,
      @NonNull TextInputLayout tilPhoneNumber, @NonNull TextView tvEnteredPhoneNumber,
      @NonNull TextView tvHubName, @NonNull TextView tvOrgName, @NonNull TextView tvResendOtp,
      @NonNull TextView tvWelcomeName, @NonNull TextView tvWorkerId, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.btRequestOtp = btRequestOtp;
    this.btVerifyOtp = btVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.etPhoneNumber = etPhoneNumber;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llOtpSent = llOtpSent;
    this.llProfileData = llProfileData;
    this.llResendOtp = llResendOtp;
    this.rlToolBar = rlToolBar;
    this.rlUpdatePhoneFullLayout = rlUpdatePhoneFullLayout;
    this.tiOtpCode = tiOtpCode;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvEnteredPhoneNumber = tvEnteredPhoneNumber;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvResendOtp = tvResendOtp;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from that parent
    // without attaching it; attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_update_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The lookups run in field order, so if both bt_request_otp and et_otp_code were absent, id
    // would still hold bt_request_otp when control reaches the throw.
    missingId: {
      id = R.id.bt_request_otp;
      Button btRequestOtp = rootView.findViewById(id);
      if (btRequestOtp == null) {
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

      id = R.id.ll_login_input_holder;
      LinearLayout llLoginInputHolder = rootView.findViewById(id);
      if (llLoginInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_sent;
      LinearLayout llOtpSent = rootView.findViewById(id);
      if (llOtpSent == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = rootView.findViewById(id);
      if (llProfileData == null) {
        break missingId;
      }

      id = R.id.ll_resend_otp;
      LinearLayout llResendOtp = rootView.findViewById(id);
      if (llResendOtp == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      // The full layout is the root itself, so it is cast rather than looked up and is never
      // reported missing; a root of another type fails here before the remaining ids are checked.
      RelativeLayout rlUpdatePhoneFullLayout = (RelativeLayout) rootView;

      id = R.id.ti_otp_code;
      TextInputLayout tiOtpCode = rootView.findViewById(id);
      if (tiOtpCode == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_entered_phone_number;
      TextView tvEnteredPhoneNumber = rootView.findViewById(id);
      if (tvEnteredPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_hub_name;
      TextView tvHubName = rootView.findViewById(id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = rootView.findViewById(id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      id = R.id.tv_worker_id;
      TextView tvWorkerId = rootView.findViewById(id);
      if (tvWorkerId == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      View vvDivider = rootView.findViewById(id);
      if (vvDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView and
      // rlUpdatePhoneFullLayout end up as the same object.
      return new FragmentUpdatePhoneBinding((RelativeLayout) rootView, btRequestOtp, btVerifyOtp,
          etOtpCode, etPhoneNumber, frameFragmentsContainer, llLoginInputHolder, llOtpSent,
          llProfileData, llResendOtp, rlToolBar, rlUpdatePhoneFullLayout, tiOtpCode, tilPhoneNumber,
          tvEnteredPhoneNumber, tvHubName, tvOrgName, tvResendOtp, tvWelcomeName, tvWorkerId,
          vvDivider);
    }
    // getResourceName turns the int id into its package:type/entry form, ending for example in
    // id/tv_worker_id, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required id fail at binding time, not at some later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
