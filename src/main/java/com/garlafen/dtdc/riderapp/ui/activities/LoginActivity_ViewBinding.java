/*
 * Binds LoginActivity's login form views found under a root view and wires three callbacks. Taps
 * on the login button call onLogin, any edit to the password field calls onTextChanged, and taps
 * on the forgot-password text call loadForgotPassFrag. The views that carry listeners are also
 * kept here, along with the password TextWatcher, so that unbind can detach exactly those
 * listeners after nulling every bound field of the activity. unbind works once; later calls throw.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btLoginView;
  private View etPassView;
  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener; a new watcher would
   * not match, and the old one would stay attached.
   */
  private TextWatcher etPassTextWatcher;
  private View tvForgotPassView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if bt_login is missing; the view is then cast to Button and also
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onLogin'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_pass, "field 'etPass' and method 'onTextChanged'");
    target.etPass = Utils.castView(view, R.id.et_login_pass, "field 'etPass'", EditText.class);
    etPassView = view;
    // onTextChanged fires on every change to the password text, including each typed or deleted
    // character and any setText. The before and after callbacks are empty, so the activity gets
    // one call per change.
    etPassTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPassTextWatcher);
    // The remaining fields have no listener, so they are found and type-checked in one step and
    // not kept here.
    target.tilLoginPass = Utils.findRequiredViewAsType(source, R.id.til_login_pass, "field 'tilLoginPass'", TextInputLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
    target.linearUsernameHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_username_holder, "field 'linearUsernameHolder'", LinearLayout.class);
    target.linearPasswordHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_pass_holder, "field 'linearPasswordHolder'", LinearLayout.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.ll_login_main_holder, "field 'mainRelative'", LinearLayout.class);
    target.linearLoginLabelHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_label_holder, "field 'linearLoginLabelHolder'", LinearLayout.class);
    // The forgot-password text is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tvForgotPass' and method 'loadForgotPassFrag'");
    target.tvForgotPass = Utils.castView(view, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
    tvForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadForgotPassFrag();
      }
    });
    target.tvDevSettings = Utils.findRequiredViewAsType(source, R.id.tv_dev_settings, "field 'tvDevSettings'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'frameContainer'", FrameLayout.class);
    target.linearLayoutInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_input_holder, "field 'linearLayoutInputHolder'", LinearLayout.class);
    target.linearLayoutButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_buttons_holder, "field 'linearLayoutButtonsHolder'", LinearLayout.class);
    target.ivOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_org_logo, "field 'ivOrgLogo'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_login_org_name, "field 'tvOrgName'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLogin = null;
    target.etPass = null;
    target.tilLoginPass = null;
    target.etUsername = null;
    target.linearUsernameHolder = null;
    target.linearPasswordHolder = null;
    target.mainRelative = null;
    target.linearLoginLabelHolder = null;
    target.tvForgotPass = null;
    target.tvDevSettings = null;
    target.frameContainer = null;
    target.linearLayoutInputHolder = null;
    target.linearLayoutButtonsHolder = null;
    target.ivOrgLogo = null;
    target.tvOrgName = null;

    // Listeners come off before the stored views are dropped, including the password watcher, so
    // none of these views can call into the released activity.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    ((TextView) etPassView).removeTextChangedListener(etPassTextWatcher);
    etPassTextWatcher = null;
    etPassView = null;
    tvForgotPassView.setOnClickListener(null);
    tvForgotPassView = null;
  }
}
