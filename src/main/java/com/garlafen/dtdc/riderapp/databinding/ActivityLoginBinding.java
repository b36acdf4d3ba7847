/*
 * Binds the login screen layout to typed fields: two EditText inputs, a TextInputLayout, the login
 * button, an ImageView, three TextViews, six LinearLayout holders and a FrameLayout for fragments.
 * Both inflate overloads inflate the layout detached, optionally add it to a parent, and call
 * bind. bind looks up each of the fifteen child views in a fixed order inside a labelled block and
 * either builds the binding or, on the first missing view, throws a NullPointerException naming
 * that id. The root must be a RelativeLayout.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etLoginPass;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final ImageView ivOrgLogo;

  @NonNull
  public final LinearLayout llLoginButtonsHolder;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llLoginLabelHolder;

  @NonNull
  public final LinearLayout llLoginMainHolder;

  @NonNull
  public final LinearLayout llLoginPassHolder;

  @NonNull
  public final LinearLayout llLoginUsernameHolder;

  /**
   * Typed as the Material TextInputLayout, so the cast fails if the layout declares til_login_pass
   * as another view type.
   */
  @NonNull
  public final TextInputLayout tilLoginPass;

  @NonNull
  public final TextView tvDevSettings;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvLoginOrgName;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etLoginPass, @NonNull EditText etLoginUsername,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull ImageView ivOrgLogo,
      @NonNull LinearLayout llLoginButtonsHolder, @NonNull LinearLayout llLoginInputHolder,
      @NonNull LinearLayout llLoginLabelHolder, @NonNull LinearLayout llLoginMainHolder,
      @NonNull LinearLayout llLoginPassHolder, @NonNull LinearLayout llLoginUsernameHolder,
      @NonNull TextInputLayout tilLoginPass, @NonNull TextView tvDevSettings,
      @NonNull TextView tvForgotPass, @NonNull TextView tvLoginOrgName) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etLoginPass = etLoginPass;
    this.etLoginUsername = etLoginUsername;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.ivOrgLogo = ivOrgLogo;
    this.llLoginButtonsHolder = llLoginButtonsHolder;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llLoginLabelHolder = llLoginLabelHolder;
    this.llLoginMainHolder = llLoginMainHolder;
    this.llLoginPassHolder = llLoginPassHolder;
    this.llLoginUsernameHolder = llLoginUsernameHolder;
    this.tilLoginPass = tilLoginPass;
    this.tvDevSettings = tvDevSettings;
    this.tvForgotPass = tvForgotPass;
    this.tvLoginOrgName = tvLoginOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against no parent: the root is not attached and its XML layout parameters
    // are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; adding the view manually keeps a single
    // return path through bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after any break it still holds the id of the lookup that
    // failed.
    int id;
    // Each break jumps past the return to the error path below; reaching the return means all
    // fifteen views were found.
    missingId: {
      id = R.id.bt_login;
      // findViewById searches the root and its descendants, so these ids may sit at any depth in
      // the layout.
      Button btLogin = (Button) rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_login_pass;
      EditText etLoginPass = (EditText) rootView.findViewById(id);
      if (etLoginPass == null) {
        break missingId;
      }

      id = R.id.et_login_username;
      EditText etLoginUsername = (EditText) rootView.findViewById(id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      // Each cast assumes the layout declares the view with this type; a mismatch throws
      // ClassCastException rather than the missing-view error.
      FrameLayout frameFragmentsContainer = (FrameLayout) rootView.findViewById(id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.iv_org_logo;
      ImageView ivOrgLogo = (ImageView) rootView.findViewById(id);
      if (ivOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_buttons_holder;
      LinearLayout llLoginButtonsHolder = (LinearLayout) rootView.findViewById(id);
      if (llLoginButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_input_holder;
      LinearLayout llLoginInputHolder = (LinearLayout) rootView.findViewById(id);
      if (llLoginInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_label_holder;
      LinearLayout llLoginLabelHolder = (LinearLayout) rootView.findViewById(id);
      if (llLoginLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_main_holder;
      LinearLayout llLoginMainHolder = (LinearLayout) rootView.findViewById(id);
      if (llLoginMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_pass_holder;
      LinearLayout llLoginPassHolder = (LinearLayout) rootView.findViewById(id);
      if (llLoginPassHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_username_holder;
      LinearLayout llLoginUsernameHolder = (LinearLayout) rootView.findViewById(id);
      if (llLoginUsernameHolder == null) {
        break missingId;
      }

      id = R.id.til_login_pass;
      TextInputLayout tilLoginPass = (TextInputLayout) rootView.findViewById(id);
      if (tilLoginPass == null) {
        break missingId;
      }

      id = R.id.tv_dev_settings;
      TextView tvDevSettings = (TextView) rootView.findViewById(id);
      if (tvDevSettings == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = (TextView) rootView.findViewById(id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tv_login_org_name;
      TextView tvLoginOrgName = (TextView) rootView.findViewById(id);
      if (tvLoginOrgName == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout is detected only after
      // all child lookups pass.
      return new ActivityLoginBinding((RelativeLayout) rootView, btLogin, etLoginPass,
          etLoginUsername, frameFragmentsContainer, ivOrgLogo, llLoginButtonsHolder,
          llLoginInputHolder, llLoginLabelHolder, llLoginMainHolder, llLoginPassHolder,
          llLoginUsernameHolder, tilLoginPass, tvDevSettings, tvForgotPass, tvLoginOrgName);
    }
    // Example: a layout without tv_forgot_pass breaks out with id set to R.id.tv_forgot_pass, and
    // the thrown message reads Missing required view with ID: followed by a name like
    // package:id/tv_forgot_pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
