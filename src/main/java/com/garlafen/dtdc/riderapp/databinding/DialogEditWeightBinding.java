/*
 * Wraps the edit-weight dialog layout: a reference-number text view, a weight input inside a
 * TextInputLayout, and OK and Cancel buttons on a LinearLayout root. inflate builds
 * R.layout.dialog_edit_weight and hands the root to bind. bind looks up the five children in order
 * and returns a binding only when all are found. Otherwise it throws NullPointerException naming
 * the first absent id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class DialogEditWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogOkBtn;

  @NonNull
  public final TextInputLayout tilConsignmentWeight;

  @NonNull
  public final TextView tvConsignmentRefNo;

  /**
   * An editable input, typed as TextInputEditText despite the tv prefix of its name.
   */
  @NonNull
  public final TextInputEditText tvConsignmentWeight;

  private DialogEditWeightBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogOkBtn,
      @NonNull TextInputLayout tilConsignmentWeight,
      @NonNull TextView tvConsignmentRefNo, @NonNull TextInputEditText tvConsignmentWeight) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.tilConsignmentWeight = tilConsignmentWeight;
    this.tvConsignmentRefNo = tvConsignmentRefNo;
    this.tvConsignmentWeight = tvConsignmentWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent by hand below so bind always
    // receives the inflated root. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditWeightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The buttons are checked first, so a layout missing a button reports that id before any of
      // the three views below.
      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = rootView.findViewById(R.id.dialog_cancel_btn);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ok_btn;
      Button dialogOkBtn = rootView.findViewById(R.id.dialog_ok_btn);
      if (dialogOkBtn == null) {
        break missingId;
      }

      // This id and the two after it come from the com.garlafen.dtdc.riderapp.prod R class, not the
      // imported R. If the layout's ids do not match these values, the lookup returns null and the
      // view is reported as missing.
      id = com.garlafen.dtdc.riderapp.prod.R.id.tilConsignmentWeight;
      TextInputLayout tilConsignmentWeight = rootView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tilConsignmentWeight);
      if (tilConsignmentWeight == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tvConsignmentRefNo;
      TextView tvConsignmentRefNo = rootView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tvConsignmentRefNo);
      if (tvConsignmentRefNo == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tvConsignmentWeight;
      TextInputEditText tvConsignmentWeight = rootView.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tvConsignmentWeight);
      if (tvConsignmentWeight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogEditWeightBinding((LinearLayout) rootView, dialogCancelBtn, dialogOkBtn,
          tilConsignmentWeight, tvConsignmentRefNo, tvConsignmentWeight);
    }
    // id still holds the last value assigned before the break, so the message names the view that
    // was not found. getResourceName throws Resources.NotFoundException instead if that id is not
    // in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
