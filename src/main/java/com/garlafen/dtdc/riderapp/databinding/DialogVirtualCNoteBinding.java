/*
 * Binds the dialog_virtual_c_note layout to final fields: a LinearLayout root holding OK and
 * cancel buttons and a LinearLayout that contains a Spinner. inflate builds the view tree and
 * hands it to bind. bind resolves the four children in a fixed order and stops at the first one
 * missing, reporting it in a NullPointerException, so no partly filled instance is made.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogVirtualCNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogOkBtn;

  @NonNull
  public final LinearLayout llDialogBookingServiceType;

  @NonNull
  public final Spinner spinnerDialogServiceType;

  private DialogVirtualCNoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogOkBtn,
      @NonNull LinearLayout llDialogBookingServiceType,
      @NonNull Spinner spinnerDialogServiceType) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.llDialogBookingServiceType = llDialogBookingServiceType;
    this.spinnerDialogServiceType = spinnerDialogServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVirtualCNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVirtualCNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps bind working on the layout
    // root itself rather than on the parent, which inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.dialog_virtual_c_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVirtualCNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in field order: cancel, OK, the service-type holder, then the spinner. The
    // first null decides which id is named.
    missingId: {
      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ok_btn;
      Button dialogOkBtn = rootView.findViewById(id);
      if (dialogOkBtn == null) {
        break missingId;
      }

      id = R.id.ll_dialog_booking_service_type;
      LinearLayout llDialogBookingServiceType = rootView.findViewById(id);
      if (llDialogBookingServiceType == null) {
        break missingId;
      }

      id = R.id.spinner_dialog_service_type;
      Spinner spinnerDialogServiceType = rootView.findViewById(id);
      if (spinnerDialogServiceType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all lookups
      // have succeeded.
      return new DialogVirtualCNoteBinding((LinearLayout) rootView, dialogCancelBtn, dialogOkBtn,
          llDialogBookingServiceType, spinnerDialogServiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
