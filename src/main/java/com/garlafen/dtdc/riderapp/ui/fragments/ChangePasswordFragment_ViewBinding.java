/*
 * Copies the views of an inflated change-password layout into the fragment's fields and attaches a
 * debounced click handler to the change button that calls changePassword. The constructor does all
 * lookups eagerly, so a missing or wrongly typed view fails at bind time rather than on first use.
 * unbind reverses every assignment and detaches the listener, and may run only once per instance.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ChangePasswordFragment target;

  /**
   * Keeps the button view so unbind can detach the click listener it attached.
   */
  private View view7f09007b;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the quoted field if the id is absent from the layout or the view
    // is not of the requested type.
    target.rlChangePassFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_change_pass_full_layout, "field 'rlChangePassFullLayout'", RelativeLayout.class);
    // The toolbar ids come from a different R class than the screen's own views.
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.etChangePassword = Utils.findRequiredViewAsType(source, R.id.et_change_password, "field 'etChangePassword'", TextInputEditText.class);
    target.etRetypePassword = Utils.findRequiredViewAsType(source, R.id.et_retype_password, "field 'etRetypePassword'", EditText.class);
    // Looked up untyped first so the same View can be both cast into the field and kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_change_pass, "field 'btChangePass' and method 'changePassword'");
    target.btChangePass = Utils.castView(view, R.id.bt_change_pass, "field 'btChangePass'", Button.class);
    view7f09007b = view;
    // The debouncing listener ignores rapid repeat taps, so changePassword is not called several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
    target.tilRetypePass = Utils.findRequiredViewAsType(source, R.id.til_retype_pass, "field 'tilRetypePass'", TextInputLayout.class);
    target.tilTypePass = Utils.findRequiredViewAsType(source, R.id.til_type_pass, "field 'tilTypePass'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangePassFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.etChangePassword = null;
    target.etRetypePassword = null;
    target.btChangePass = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;
    target.tilRetypePass = null;
    target.tilTypePass = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
