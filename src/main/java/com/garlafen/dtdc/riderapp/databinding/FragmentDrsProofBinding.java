/*
 * Holds typed references to the views of the fragment_drs_proof layout, looked up once so callers
 * need no further findViewById calls. The inflate overloads inflate the layout and hand its root
 * to bind. bind finds each required child by id in a fixed order, wraps the included toolbar in
 * its own binding, and passes everything to the private constructor. Construction only happens
 * through bind, so every field is set once and none is null. A missing view ends in a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout fails the
 * cast.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentDrsProofBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveDRSProof;

  @NonNull
  public final Button btnSkipDrsProof;

  @NonNull
  public final LinearLayout drsImagePlaceholder;

  /**
   * A nested binding for the included toolbar, not the toolbar view itself; the toolbar's child
   * views are reached through it.
   */
  @NonNull
  public final ToolbarBinding drsToolbar;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final LinearLayout llBtnHolder;

  @NonNull
  public final LinearLayout rlCaution;

  @NonNull
  public final TextView tvDRS;

  private FragmentDrsProofBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveDRSProof, @NonNull Button btnSkipDrsProof,
      @NonNull LinearLayout drsImagePlaceholder, @NonNull ToolbarBinding drsToolbar,
      @NonNull ImageView ivCapturedImage, @NonNull LinearLayout llBtnHolder,
      @NonNull LinearLayout rlCaution, @NonNull TextView tvDRS) {
    this.rootView = rootView;
    this.btnSaveDRSProof = btnSaveDRSProof;
    this.btnSkipDrsProof = btnSkipDrsProof;
    this.drsImagePlaceholder = drsImagePlaceholder;
    this.drsToolbar = drsToolbar;
    this.ivCapturedImage = ivCapturedImage;
    this.llBtnHolder = llBtnHolder;
    this.rlCaution = rlCaution;
    this.tvDRS = tvDRS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrsProofBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrsProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root; passing true
    // would return the parent instead, and bind would search and cast the wrong view. The parent
    // is still used to build the root's layout parameters, and it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_drs_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrsProofBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and lands after the block with id still
    // holding the lookup that failed. For example, if btnSaveDRSProof is found but btnSkipDrsProof
    // is not, the message names btnSkipDrsProof's resource.
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.btnSaveDRSProof;
      Button btnSaveDRSProof = rootView.findViewById(id);
      if (btnSaveDRSProof == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.btnSkipDrsProof;
      Button btnSkipDrsProof = rootView.findViewById(id);
      if (btnSkipDrsProof == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.drsImagePlaceholder;
      LinearLayout drsImagePlaceholder = rootView.findViewById(id);
      if (drsImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.drsToolbar;
      View drsToolbar = rootView.findViewById(id);
      if (drsToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_drsToolbar = ToolbarBinding.bind(drsToolbar);

      id = com.garlafen.dtdc.riderapp.prod.R.id.ivCapturedImage;
      ImageView ivCapturedImage = rootView.findViewById(id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = R.id.llBtnHolder;
      LinearLayout llBtnHolder = rootView.findViewById(id);
      if (llBtnHolder == null) {
        break missingId;
      }

      id = R.id.rlCaution;
      LinearLayout rlCaution = rootView.findViewById(id);
      if (rlCaution == null) {
        break missingId;
      }

      id = R.id.tvDRS;
      TextView tvDRS = rootView.findViewById(id);
      if (tvDRS == null) {
        break missingId;
      }

      return new FragmentDrsProofBinding((ConstraintLayout) rootView, btnSaveDRSProof,
          btnSkipDrsProof, drsImagePlaceholder, binding_drsToolbar, ivCapturedImage, llBtnHolder,
          rlCaution, tvDRS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
