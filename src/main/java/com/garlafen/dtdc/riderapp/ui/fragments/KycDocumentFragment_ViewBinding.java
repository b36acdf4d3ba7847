/*
 * Wires a KycDocumentFragment to its inflated layout: the constructor looks up each required view
 * in the source hierarchy, stores it in the fragment's fields, and routes clicks on five views to
 * the fragment's single onClick(View) handler. The binding keeps its own references to those five
 * clickable views so unbind can detach their listeners after clearing the fragment's fields.
 * unbind is meant to run once; afterwards the binding holds no target, and a second call throws
 * IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class KycDocumentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  private KycDocumentFragment target;

  /**
   * Kept only so unbind can remove the click listener; this and the other four view fields below
   * are set in the constructor and nulled in unbind.
   */
  private View tvKycTypeView;

  private View llKycImageProofPlaceholderView;

  private View btSaveKycView;

  private View ivEditImageProofView;

  private View ivKycTypeView;

  @UiThread
  public KycDocumentFragment_ViewBinding(final KycDocumentFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the prod R class while the other ids use the base package R; each
    // lookup throws with the quoted description if the view is absent or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the same view is needed both as a typed field and as a click source.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.tv_kyc_type, "field 'tvKycType' and method 'onClick'");
    target.tvKycType = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.tv_kyc_type, "field 'tvKycType'", TextView.class);
    tvKycTypeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once; the fragment must tell the five views apart
    // inside onClick by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.consignment_ref_num, "field 'consignmentRefNum'", TextView.class);
    target.consignmentType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.consignment_type, "field 'consignmentType'", TextView.class);
    target.etKycDocumentNumber = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_kyc_document_number, "field 'etKycDocumentNumber'", EditText.class);
    target.llParentKycType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_parent_kyc_type, "field 'llParentKycType'", LinearLayout.class);
    target.llParentKycImageProof = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_parent_kyc_image_proof, "field 'llParentKycImageProof'", LinearLayout.class);
    target.llParentKycDocument = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_parent_kyc_document, "field 'llParentKycDocument'", TextInputLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_kyc_image_proof_placeholder, "field 'llKycImageProofPlaceholder' and method 'onClick'");
    target.llKycImageProofPlaceholder = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_kyc_image_proof_placeholder, "field 'llKycImageProofPlaceholder'", LinearLayout.class);
    llKycImageProofPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_save_kyc, "field 'btSaveKyc' and method 'onClick'");
    target.btSaveKyc = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_save_kyc, "field 'btSaveKyc'", Button.class);
    btSaveKycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivKycDocumentImage = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_kyc_document_proof, "field 'ivKycDocumentImage'", ImageView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_edit_image_proof, "field 'ivEditImageProof' and method 'onClick'");
    target.ivEditImageProof = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_edit_image_proof, "field 'ivEditImageProof'", ImageView.class);
    ivEditImageProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This image view is bound for clicks only and gets no fragment field, which is why it is
    // missing from the field-clearing block in unbind.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_kyc_type, "method 'onClick'");
    ivKycTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KycDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest of the work means any later unbind stops at the check above.
    this.target = null;

    target.toolbar = null;
    target.tvKycType = null;
    target.consignmentRefNum = null;
    target.consignmentType = null;
    target.etKycDocumentNumber = null;
    target.llParentKycType = null;
    target.llParentKycImageProof = null;
    target.llParentKycDocument = null;
    target.llKycImageProofPlaceholder = null;
    target.btSaveKyc = null;
    target.ivKycDocumentImage = null;
    target.ivEditImageProof = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment through the
    // captured final target parameter.
    tvKycTypeView.setOnClickListener(null);
    tvKycTypeView = null;
    llKycImageProofPlaceholderView.setOnClickListener(null);
    llKycImageProofPlaceholderView = null;
    btSaveKycView.setOnClickListener(null);
    btSaveKycView = null;
    ivEditImageProofView.setOnClickListener(null);
    ivEditImageProofView = null;
    ivKycTypeView.setOnClickListener(null);
    ivKycTypeView = null;
  }
}
