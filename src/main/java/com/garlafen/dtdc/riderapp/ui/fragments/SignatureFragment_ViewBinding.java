/*
 * Connects the fragment's annotated fields to views in its inflated layout by id and routes clicks
 * on the clear icon and the done button to onClearClick and onSignatureBtnClick. unbind reverses
 * all of this by nulling every field and detaching both listeners, so it can run only once per
 * binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.dtdc.riderapp.prod.R;

public class SignatureFragment_ViewBinding implements Unbinder {
  private SignatureFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners: this field holds the
   * done button and the next one holds the clear icon.
   */
  private View view2131296454;

  private View view2131296790;

  public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from the
    // layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_toolbar_refresh, "field 'imgSignatureRefresh' and method 'onClearClick'");
    target.imgSignatureRefresh = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_toolbar_refresh, "field 'imgSignatureRefresh'", ImageView.class);
    view2131296790 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_signature_done, "field 'btnSignatureDone' and method 'onSignatureBtnClick'");
    target.btnSignatureDone = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.btn_signature_done, "field 'btnSignatureDone'", Button.class);
    view2131296454 = view;
    // The same debouncing keeps a double tap on done from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureBtnClick();
      }
    });
    target.mainLinear = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.fragment_signature_parent_layout, "field 'mainLinear'", LinearLayout.class);
    target.signatureRelative = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_signature_relative, "field 'signatureRelative'", RelativeLayout.class);
    target.rlSignatureMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_signature, "field 'rlSignatureMain'", RelativeLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_signature, "field 'tvSignature'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.signaturePad = null;
    target.imgSignatureRefresh = null;
    target.btnSignatureDone = null;
    target.mainLinear = null;
    target.signatureRelative = null;
    target.rlSignatureMain = null;
    target.tvSignature = null;

    // Detaching the listeners releases their reference to the fragment through target.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
