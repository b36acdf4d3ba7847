/*
 * Binds the fragment_add_attempt_proof_layout views to typed fields: two proof images with their
 * add-photo rows and placeholders, a comments field, and save and skip buttons. Callers use one of
 * the inflate overloads or pass an already inflated root to bind. bind resolves every required id
 * in sequence and stops at the first one that is absent, throwing an exception that names it. The
 * constructor only stores references, so the binding is valid for as long as the inflated tree is.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddAttemptProofLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProofAddedSave;

  @NonNull
  public final Button btnSkipPodProof;

  @NonNull
  public final EditText etAttemptProofComments;

  @NonNull
  public final ImageView ivAttemptProof;

  @NonNull
  public final ImageView ivSecondAttemptProof;

  /**
   * This is the root LinearLayout itself, so it and getRoot refer to the same view.
   */
  @NonNull
  public final LinearLayout llAddAttemptProofParentLayout;

  @NonNull
  public final LinearLayout llAddAttemptProofPhoto;

  @NonNull
  public final LinearLayout llAddSecondAttemptProofPhoto;

  @NonNull
  public final LinearLayout viewAttemptProofPlaceholder;

  @NonNull
  public final LinearLayout viewSecondAttemptProofPlaceholder;

  private FragmentAddAttemptProofLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProofAddedSave, @NonNull Button btnSkipPodProof,
      @NonNull EditText etAttemptProofComments, @NonNull ImageView ivAttemptProof,
      @NonNull ImageView ivSecondAttemptProof,
      @NonNull LinearLayout llAddAttemptProofParentLayout,
      @NonNull LinearLayout llAddAttemptProofPhoto,
      @NonNull LinearLayout llAddSecondAttemptProofPhoto,
      @NonNull LinearLayout viewAttemptProofPlaceholder,
      @NonNull LinearLayout viewSecondAttemptProofPlaceholder) {
    this.rootView = rootView;
    this.btnProofAddedSave = btnProofAddedSave;
    this.btnSkipPodProof = btnSkipPodProof;
    this.etAttemptProofComments = etAttemptProofComments;
    this.ivAttemptProof = ivAttemptProof;
    this.ivSecondAttemptProof = ivSecondAttemptProof;
    this.llAddAttemptProofParentLayout = llAddAttemptProofParentLayout;
    this.llAddAttemptProofPhoto = llAddAttemptProofPhoto;
    this.llAddSecondAttemptProofPhoto = llAddSecondAttemptProofPhoto;
    this.viewAttemptProofPlaceholder = viewAttemptProofPlaceholder;
    this.viewSecondAttemptProofPlaceholder = viewSecondAttemptProofPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Exposes the root LinearLayout that bind received, for the caller to place in its hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentAddAttemptProofLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root and set its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAttemptProofLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the root returned here is always the
    // layout's root. It is added by hand only when requested, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_attempt_proof_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAttemptProofLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order. The label is left at the first null, so the exception
      // reports only the earliest absent id.
      id = R.id.btn_proof_added_save;
      Button btnProofAddedSave = rootView.findViewById(id);
      if (btnProofAddedSave == null) {
        break missingId;
      }

      id = R.id.btnSkipPodProof;
      Button btnSkipPodProof = rootView.findViewById(id);
      if (btnSkipPodProof == null) {
        break missingId;
      }

      id = R.id.et_attempt_proof_comments;
      EditText etAttemptProofComments = rootView.findViewById(id);
      if (etAttemptProofComments == null) {
        break missingId;
      }

      id = R.id.iv_attempt_proof;
      ImageView ivAttemptProof = rootView.findViewById(id);
      if (ivAttemptProof == null) {
        break missingId;
      }

      id = R.id.iv_second_attempt_proof;
      ImageView ivSecondAttemptProof = rootView.findViewById(id);
      if (ivSecondAttemptProof == null) {
        break missingId;
      }

      // Cast, not found by id. This only works when the layout's root is a LinearLayout; any other
      // root type throws a ClassCastException before the remaining lookups run.
      LinearLayout llAddAttemptProofParentLayout = (LinearLayout) rootView;

      id = R.id.ll_add_attempt_proof_photo;
      LinearLayout llAddAttemptProofPhoto = rootView.findViewById(id);
      if (llAddAttemptProofPhoto == null) {
        break missingId;
      }

      id = R.id.ll_add_second_attempt_proof_photo;
      LinearLayout llAddSecondAttemptProofPhoto = rootView.findViewById(id);
      if (llAddSecondAttemptProofPhoto == null) {
        break missingId;
      }

      id = R.id.view_attempt_proof_placeholder;
      LinearLayout viewAttemptProofPlaceholder = rootView.findViewById(id);
      if (viewAttemptProofPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_second_attempt_proof_placeholder;
      LinearLayout viewSecondAttemptProofPlaceholder = rootView.findViewById(id);
      if (viewSecondAttemptProofPlaceholder == null) {
        break missingId;
      }

      // Reached only after all nine id lookups have succeeded. The cast root is passed twice, as
      // rootView and as the parent-layout field.
      return new FragmentAddAttemptProofLayoutBinding((LinearLayout) rootView, btnProofAddedSave,
          btnSkipPodProof, etAttemptProofComments, ivAttemptProof, ivSecondAttemptProof,
          llAddAttemptProofParentLayout, llAddAttemptProofPhoto, llAddSecondAttemptProofPhoto,
          viewAttemptProofPlaceholder, viewSecondAttemptProofPlaceholder);
    }
    // For example, if only iv_second_attempt_proof were absent, the first four lookups pass, id is
    // left at that resource, and getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
