/*
 * Wraps the child consignment validation layout: an included toolbar, a done button, a
 * reference-number input with its TextInputLayout and icon, barcode containers and a RecyclerView
 * for the consignment list. inflate builds the layout unattached and defers to bind. bind first
 * requires the toolbar include and binds it through ToolbarBinding, then checks the remaining ids
 * in order. The field llDeliveryScanConsignmentParentView is the root itself, not a separate
 * lookup.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentChildCnValidationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar, built in bind from the view found under
   * R.id.app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button deliveryScanConsignmentDone;

  @NonNull
  public final EditText etDeliveryScanConsignmentReferenceNumber;

  @NonNull
  public final ImageView ivDeliveryScanConsignmentReferenceNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * Typed as RelativeLayout and filled from the layout root, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout llDeliveryScanConsignmentParentView;

  @NonNull
  public final LinearLayout llMainBarCode;

  /**
   * Stored exactly as found; bind attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvConsignmentList;

  @NonNull
  public final TextInputLayout tilConsignmentRef;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private FragmentChildCnValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button deliveryScanConsignmentDone,
      @NonNull EditText etDeliveryScanConsignmentReferenceNumber,
      @NonNull ImageView ivDeliveryScanConsignmentReferenceNumber,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent,
      @NonNull RelativeLayout llDeliveryScanConsignmentParentView,
      @NonNull LinearLayout llMainBarCode, @NonNull RecyclerView rvConsignmentList,
      @NonNull TextInputLayout tilConsignmentRef) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.deliveryScanConsignmentDone = deliveryScanConsignmentDone;
    this.etDeliveryScanConsignmentReferenceNumber = etDeliveryScanConsignmentReferenceNumber;
    this.ivDeliveryScanConsignmentReferenceNumber = ivDeliveryScanConsignmentReferenceNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llDeliveryScanConsignmentParentView = llDeliveryScanConsignmentParentView;
    this.llMainBarCode = llMainBarCode;
    this.rvConsignmentList = rvConsignmentList;
    this.tilConsignmentRef = tilConsignmentRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildCnValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildCnValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value handed to bind is the layout root. The manual addView
    // then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_child_cn_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildCnValidationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      // All remaining lookups sit inside this branch. A missing toolbar therefore skips them all
      // and leaves the block with id still equal to R.id.app_toolbar.
      if (appToolbar != null) {
        // The toolbar is bound before the other views are checked, so ToolbarBinding.bind runs
        // even when a later view turns out to be missing and the whole bind throws.
        ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);
        id = R.id.delivery_scan_consignment_done;
        Button deliveryScanConsignmentDone = rootView.findViewById(id);
        if (deliveryScanConsignmentDone == null) {
          break missingId;
        }

        id = R.id.et_delivery_scan_consignment_reference_number;
        EditText etDeliveryScanConsignmentReferenceNumber = rootView.findViewById(id);
        if (etDeliveryScanConsignmentReferenceNumber == null) {
          break missingId;
        }

        id = R.id.iv_delivery_scan_consignment_reference_number;
        ImageView ivDeliveryScanConsignmentReferenceNumber = rootView.findViewById(id);
        if (ivDeliveryScanConsignmentReferenceNumber == null) {
          break missingId;
        }

        id = R.id.ll_barcode_placeholder;
        LinearLayout llBarcodePlaceholder = rootView.findViewById(id);
        if (llBarcodePlaceholder == null) {
          break missingId;
        }

        id = R.id.ll_cnote_parent;
        LinearLayout llCnoteParent = rootView.findViewById(id);
        if (llCnoteParent == null) {
          break missingId;
        }

        // No search is made for this view. The cast throws ClassCastException if the root is not a
        // RelativeLayout, rather than reporting a missing id.
        RelativeLayout llDeliveryScanConsignmentParentView = (RelativeLayout) rootView;

        id = R.id.llMainBarCode;
        LinearLayout llMainBarCode = rootView.findViewById(id);
        if (llMainBarCode == null) {
          break missingId;
        }

        id = R.id.rvConsignmentList;
        RecyclerView rvConsignmentList = rootView.findViewById(id);
        if (rvConsignmentList == null) {
          break missingId;
        }

        id = R.id.til_consignment_ref;
        TextInputLayout tilConsignmentRef = rootView.findViewById(id);
        if (tilConsignmentRef == null) {
          break missingId;
        }

        // Every argument here has passed its null check, and the root is passed twice: as rootView
        // and as llDeliveryScanConsignmentParentView.
        return new FragmentChildCnValidationBinding((RelativeLayout) rootView,
            binding_appToolbar, deliveryScanConsignmentDone, etDeliveryScanConsignmentReferenceNumber,
            ivDeliveryScanConsignmentReferenceNumber, llBarcodePlaceholder, llCnoteParent,
            llDeliveryScanConsignmentParentView, llMainBarCode, rvConsignmentList,
            tilConsignmentRef);
      }
    }
    // id holds whichever lookup failed first. For example, with both llMainBarCode and
    // rvConsignmentList absent, the message names llMainBarCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
