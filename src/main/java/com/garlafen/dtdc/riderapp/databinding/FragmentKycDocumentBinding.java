/*
 * Wraps the KYC document screen's views. bind looks up every required child of an inflated root by
 * id and stores typed references in final public fields. The two inflate overloads inflate the
 * layout and pass the result to bind. The root must be a LinearLayout, and the app_toolbar view is
 * wrapped in its own ToolbarBinding. A missing id makes bind throw a NullPointerException naming
 * that resource, so a caller either gets a fully populated object or an exception.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentKycDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the app_toolbar view, not the view itself, so the toolbar's
   * contents are reached through ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btSaveKyc;

  @NonNull
  public final TextView consignmentRefNum;

  @NonNull
  public final TextView consignmentType;

  @NonNull
  public final EditText etKycDocumentNumber;

  @NonNull
  public final ImageView ivEditImageProof;

  @NonNull
  public final ImageView ivKycDocumentProof;

  @NonNull
  public final ImageView ivKycType;

  @NonNull
  public final LinearLayout llKycImageProofPlaceholder;

  /**
   * bind assigns its lookup to a TextInputLayout variable, so the view with this id must be a
   * TextInputLayout or the assignment fails with ClassCastException.
   */
  @NonNull
  public final TextInputLayout llParentKycDocument;

  @NonNull
  public final LinearLayout llParentKycImageProof;

  @NonNull
  public final LinearLayout llParentKycType;

  @NonNull
  public final TextView tvKycType;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling here.
   */
  private FragmentKycDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btSaveKyc,
      @NonNull TextView consignmentRefNum, @NonNull TextView consignmentType,
      @NonNull EditText etKycDocumentNumber, @NonNull ImageView ivEditImageProof,
      @NonNull ImageView ivKycDocumentProof, @NonNull ImageView ivKycType,
      @NonNull LinearLayout llKycImageProofPlaceholder,
      @NonNull TextInputLayout llParentKycDocument, @NonNull LinearLayout llParentKycImageProof,
      @NonNull LinearLayout llParentKycType, @NonNull TextView tvKycType) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btSaveKyc = btSaveKyc;
    this.consignmentRefNum = consignmentRefNum;
    this.consignmentType = consignmentType;
    this.etKycDocumentNumber = etKycDocumentNumber;
    this.ivEditImageProof = ivEditImageProof;
    this.ivKycDocumentProof = ivKycDocumentProof;
    this.ivKycType = ivKycType;
    this.llKycImageProofPlaceholder = llKycImageProofPlaceholder;
    this.llParentKycDocument = llParentKycDocument;
    this.llParentKycImageProof = llParentKycImageProof;
    this.llParentKycType = llParentKycType;
    this.tvKycType = tvKycType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root's layout params fit it, and never attaches here; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_kyc_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id;
    // only the path where every view is found reaches the return inside.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything ToolbarBinding.bind throws comes before
      // any check on the views that follow.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_save_kyc;
      Button btSaveKyc = rootView.findViewById(id);
      if (btSaveKyc == null) {
        break missingId;
      }

      id = R.id.consignment_ref_num;
      TextView consignmentRefNum = rootView.findViewById(id);
      if (consignmentRefNum == null) {
        break missingId;
      }

      id = R.id.consignment_type;
      TextView consignmentType = rootView.findViewById(id);
      if (consignmentType == null) {
        break missingId;
      }

      id = R.id.et_kyc_document_number;
      EditText etKycDocumentNumber = rootView.findViewById(id);
      if (etKycDocumentNumber == null) {
        break missingId;
      }

      id = R.id.iv_edit_image_proof;
      ImageView ivEditImageProof = rootView.findViewById(id);
      if (ivEditImageProof == null) {
        break missingId;
      }

      id = R.id.iv_kyc_document_proof;
      ImageView ivKycDocumentProof = rootView.findViewById(id);
      if (ivKycDocumentProof == null) {
        break missingId;
      }

      id = R.id.iv_kyc_type;
      ImageView ivKycType = rootView.findViewById(id);
      if (ivKycType == null) {
        break missingId;
      }

      id = R.id.ll_kyc_image_proof_placeholder;
      LinearLayout llKycImageProofPlaceholder = rootView.findViewById(id);
      if (llKycImageProofPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_parent_kyc_document;
      TextInputLayout llParentKycDocument = rootView.findViewById(id);
      if (llParentKycDocument == null) {
        break missingId;
      }

      id = R.id.ll_parent_kyc_image_proof;
      LinearLayout llParentKycImageProof = rootView.findViewById(id);
      if (llParentKycImageProof == null) {
        break missingId;
      }

      id = R.id.ll_parent_kyc_type;
      LinearLayout llParentKycType = rootView.findViewById(id);
      if (llParentKycType == null) {
        break missingId;
      }

      id = R.id.tv_kyc_type;
      TextView tvKycType = rootView.findViewById(id);
      if (tvKycType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new FragmentKycDocumentBinding((LinearLayout) rootView, binding_appToolbar, btSaveKyc,
          consignmentRefNum, consignmentType, etKycDocumentNumber, ivEditImageProof,
          ivKycDocumentProof, ivKycType, llKycImageProofPlaceholder, llParentKycDocument,
          llParentKycImageProof, llParentKycType, tvKycType);
    }
    // Reached only through a break. For example, if tv_kyc_type alone were absent, id equals
    // R.id.tv_kyc_type and the message ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
