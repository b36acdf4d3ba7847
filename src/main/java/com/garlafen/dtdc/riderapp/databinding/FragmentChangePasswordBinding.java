/*
 * Gives typed access to the change-password layout: two password inputs with their TextInputLayout
 * wrappers, the submit button, the profile text views and the surrounding containers. inflate
 * creates the layout unattached and hands its root to bind. bind checks fourteen ids in order and
 * throws on the first missing one. The fifteenth public field is the root itself rather than a
 * looked-up child. Callers read the public final fields after binding; none are reassigned.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Same object as rlChangePassFullLayout, since bind fills both from the single root it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangePass;

  @NonNull
  public final TextInputEditText etChangePassword;

  /**
   * Declared as a plain EditText, so the view with this id only has to be an EditText or a
   * subclass. By contrast, the first password field must be a TextInputEditText, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etRetypePassword;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final RelativeLayout rlChangePassFullLayout;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final TextInputLayout tilRetypePass;

  @NonNull
  public final TextInputLayout tilTypePass;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  /**
   * Typed as a plain View, so any view class carrying this id passes bind.
   */
  @NonNull
  public final View vvDevider;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btChangePass,
      @NonNull TextInputEditText etChangePassword, @NonNull EditText etRetypePassword,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llLoginInputHolder,
      @NonNull LinearLayout llProfileData, @NonNull RelativeLayout rlChangePassFullLayout,
      @NonNull RelativeLayout rlToolBar, @NonNull TextInputLayout tilRetypePass,
      @NonNull TextInputLayout tilTypePass, @NonNull TextView tvHubName,
      @NonNull TextView tvOrgName, @NonNull TextView tvWelcomeName, @NonNull TextView tvWorkerId,
      @NonNull View vvDevider) {
    this.rootView = rootView;
    this.btChangePass = btChangePass;
    this.etChangePassword = etChangePassword;
    this.etRetypePassword = etRetypePassword;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llProfileData = llProfileData;
    this.rlChangePassFullLayout = rlChangePassFullLayout;
    this.rlToolBar = rlToolBar;
    this.tilRetypePass = tilRetypePass;
    this.tilTypePass = tilTypePass;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDevider = vvDevider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root and not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and each sets id before searching, so the exception names
      // the earliest missing view in this sequence.
      id = R.id.bt_change_pass;
      Button btChangePass = rootView.findViewById(id);
      if (btChangePass == null) {
        break missingId;
      }

      id = R.id.et_change_password;
      TextInputEditText etChangePassword = rootView.findViewById(id);
      if (etChangePassword == null) {
        break missingId;
      }

      id = R.id.et_retype_password;
      EditText etRetypePassword = rootView.findViewById(id);
      if (etRetypePassword == null) {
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

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = rootView.findViewById(id);
      if (llProfileData == null) {
        break missingId;
      }

      // No lookup here. The root itself serves as this view, so it can never fail a null check,
      // but the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlChangePassFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.til_retype_pass;
      TextInputLayout tilRetypePass = rootView.findViewById(id);
      if (tilRetypePass == null) {
        break missingId;
      }

      id = R.id.til_type_pass;
      TextInputLayout tilTypePass = rootView.findViewById(id);
      if (tilTypePass == null) {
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

      id = R.id.vv_devider;
      View vvDevider = rootView.findViewById(id);
      if (vvDevider == null) {
        break missingId;
      }

      // The first argument and rlChangePassFullLayout are the same root reference, so getRoot and
      // the field return one object.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, btChangePass,
          etChangePassword, etRetypePassword, frameFragmentsContainer, llLoginInputHolder,
          llProfileData, rlChangePassFullLayout, rlToolBar, tilRetypePass, tilTypePass, tvHubName,
          tvOrgName, tvWelcomeName, tvWorkerId, vvDevider);
    }
    // Reached only through a break, so id holds the first missing id. For example, if tv_org_name
    // and vv_devider are both absent, only tv_org_name is reported, because the break happens
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
