/*
 * Gives typed access to the views of the dialog_skip_sms_reason layout: cancel and okay buttons,
 * an EditText and a RecyclerView under a LinearLayout root. Both inflate overloads end in bind,
 * which can also be called on a view inflated elsewhere. bind looks up each view once and throws a
 * NullPointerException naming the first id it cannot find, so an instance only exists when all
 * four fields hold views.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogSkipSmsReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final EditText otherReason;

  @NonNull
  public final RecyclerView reasonsRecyclerView;

  private DialogSkipSmsReasonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOkay, @NonNull EditText otherReason,
      @NonNull RecyclerView reasonsRecyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.otherReason = otherReason;
    this.reasonsRecyclerView = reasonsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipSmsReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipSmsReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the addView below does the attaching; parent still
    // lets the root get layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_skip_sms_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipSmsReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the message below reports.
    missingId: {
      // These ids are read from the R class in the prod package, while inflate takes its layout
      // from the imported R.
      id = com.garlafen.dtdc.riderapp.prod.R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.btnOkay;
      Button btnOkay = rootView.findViewById(id);
      if (btnOkay == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.otherReason;
      EditText otherReason = rootView.findViewById(id);
      if (otherReason == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.reasonsRecyclerView;
      RecyclerView reasonsRecyclerView = rootView.findViewById(id);
      if (reasonsRecyclerView == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSkipSmsReasonBinding((LinearLayout) rootView, btnCancel, btnOkay,
          otherReason, reasonsRecyclerView);
    }
    // Example: if btnOkay is absent, id holds its value and getResourceName gives the full
    // package:id/btnOkay name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
