/*
 * Looks up the attempt-proof screen's views in the given layout and assigns them to the fragment's
 * fields, with the two photo placeholders forwarding taps to the fragment's single onClick. The
 * constructor must run once the layout is inflated. unbind reverses it once, nulling the fields
 * and then detaching the placeholder listeners through the separately kept view references.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AddAttemptProofFragment_ViewBinding implements Unbinder {
  private AddAttemptProofFragment target;

  /**
   * Held apart from target.placeholder because unbind clears that field before removing the
   * listener.
   */
  private View boundPlaceholderView;

  private View boundSecondPlaceholderView;

  public AddAttemptProofFragment_ViewBinding(final AddAttemptProofFragment target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException naming the quoted field if the id is missing, and
    // castView also throws if the view has a different type.
    target.btnSaveProof = Utils.findRequiredViewAsType(source, R.id.btn_proof_added_save, "field 'btnSaveProof'", Button.class);
    target.ivAttemptProofImage = Utils.findRequiredViewAsType(source, R.id.iv_attempt_proof, "field 'ivAttemptProofImage'", ImageView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_attempt_proof_comments, "field 'etComments'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.view_attempt_proof_placeholder, "field 'placeholder' and method 'onClick'");
    target.placeholder = Utils.castView(view, R.id.view_attempt_proof_placeholder, "field 'placeholder'", LinearLayout.class);
    boundPlaceholderView = view;
    // Both placeholders call the same onClick with the clicked view, so the fragment tells the
    // first photo slot from the second by the view's id. Debouncing lets a fast double tap through
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llAddAttemptProofParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_parent_layout, "field 'llAddAttemptProofParentLayout'", LinearLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_photo, "field 'llPhoto'", LinearLayout.class);
    target.llSecondImage = Utils.findRequiredViewAsType(source, R.id.ll_add_second_attempt_proof_photo, "field 'llSecondImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_second_attempt_proof_placeholder, "field 'llSecondImagePlaceholder' and method 'onClick'");
    target.llSecondImagePlaceholder = Utils.castView(view, R.id.view_second_attempt_proof_placeholder, "field 'llSecondImagePlaceholder'", LinearLayout.class);
    boundSecondPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivSecondAttemptProof = Utils.findRequiredViewAsType(source, R.id.iv_second_attempt_proof, "field 'ivSecondAttemptProof'", ImageView.class);
    // btnSkipPodProof gets no listener here, so any click handling for it has to be set by the
    // fragment.
    target.btnSkipPodProof = Utils.findRequiredViewAsType(source, R.id.btnSkipPodProof, "field 'btnSkipPodProof'", Button.class);
  }

  @Override
  public void unbind() {
    AddAttemptProofFragment target = this.target;
    // Guards against a double unbind. target is nulled right after this check, so the next call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveProof = null;
    target.ivAttemptProofImage = null;
    target.etComments = null;
    target.toolbar = null;
    target.placeholder = null;
    target.llAddAttemptProofParentLayout = null;
    target.llPhoto = null;
    target.llSecondImage = null;
    target.llSecondImagePlaceholder = null;
    target.ivSecondAttemptProof = null;
    target.btnSkipPodProof = null;

    // Removing the listeners releases the anonymous classes that hold the fragment reference.
    boundPlaceholderView.setOnClickListener(null);
    boundPlaceholderView = null;
    boundSecondPlaceholderView.setOnClickListener(null);
    boundSecondPlaceholderView = null;
  }
}
