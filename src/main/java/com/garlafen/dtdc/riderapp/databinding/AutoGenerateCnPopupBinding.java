/*
 * Binds the auto_generate_cn_popup layout: a LinearLayout root holding a Spinner, an EditText, a
 * material TextInputLayout and two TextViews. inflate builds the tree and passes it to bind. bind
 * finds the five children by id in order and fails on the first absent one. llCnGeneratePopup is
 * the root itself, so it and getRoot refer to one object. The holder exposes each view as a final
 * field for callers to read and wire up.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class AutoGenerateCnPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cnGenerateSpinner;

  @NonNull
  public final EditText etTotalCn;

  @NonNull
  public final LinearLayout llCnGeneratePopup;

  @NonNull
  public final TextInputLayout tilTotalCn;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  private AutoGenerateCnPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner cnGenerateSpinner, @NonNull EditText etTotalCn,
      @NonNull LinearLayout llCnGeneratePopup, @NonNull TextInputLayout tilTotalCn,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.cnGenerateSpinner = cnGenerateSpinner;
    this.etTotalCn = etTotalCn;
    this.llCnGeneratePopup = llCnGeneratePopup;
    this.tilTotalCn = tilTotalCn;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoGenerateCnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoGenerateCnPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params. Attaching happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_generate_cn_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoGenerateCnPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cn_generate_spinner;
      Spinner cnGenerateSpinner = rootView.findViewById(id);
      if (cnGenerateSpinner == null) {
        break missingId;
      }

      id = R.id.et_total_cn;
      EditText etTotalCn = rootView.findViewById(id);
      if (etTotalCn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, not the
      // missing-id exception.
      LinearLayout llCnGeneratePopup = (LinearLayout) rootView;

      id = R.id.til_total_cn;
      // Looked up by its own id, separately from etTotalCn, so both must be present for bind to
      // succeed.
      TextInputLayout tilTotalCn = rootView.findViewById(id);
      if (tilTotalCn == null) {
        break missingId;
      }

      id = R.id.tv_popup_cancel;
      TextView tvPopupCancel = rootView.findViewById(id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_ok;
      TextView tvPopupOk = rootView.findViewById(id);
      if (tvPopupOk == null) {
        break missingId;
      }

      return new AutoGenerateCnPopupBinding((LinearLayout) rootView, cnGenerateSpinner, etTotalCn,
          llCnGeneratePopup, tilTotalCn, tvPopupCancel, tvPopupOk);
    }
    // Example: if til_total_cn is missing while the spinner and EditText were found, id holds
    // R.id.til_total_cn. The message reports that name, and tv_popup_cancel and tv_popup_ok are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
