/*
 * Holds the views of edit_booking_add_piece_dialog_layout: a title, OK and cancel buttons, and
 * four TextInputEditText fields for length, breadth, height and weight, under a LinearLayout root.
 * inflate builds the tree, and bind resolves the seven child views and constructs the instance. A
 * missing view stops bind with a NullPointerException whose message names that view's resource, so
 * partially bound objects never reach callers.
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
import com.garlafen.dtdc.riderapp.R;

public final class EditBookingAddPieceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPieceAddDialog;

  @NonNull
  public final Button btnOkPieceAddDialog;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The view with this id must be a TextInputEditText from the Material library, or the generic
   * findViewById assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText tvDialogBreadth;

  @NonNull
  public final TextInputEditText tvDialogHeight;

  @NonNull
  public final TextInputEditText tvDialogLength;

  @NonNull
  public final TextInputEditText tvDialogWeight;

  private EditBookingAddPieceDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelPieceAddDialog, @NonNull Button btnOkPieceAddDialog,
      @NonNull TextView dialogTitle, @NonNull TextInputEditText tvDialogBreadth,
      @NonNull TextInputEditText tvDialogHeight, @NonNull TextInputEditText tvDialogLength,
      @NonNull TextInputEditText tvDialogWeight) {
    this.rootView = rootView;
    this.btnCancelPieceAddDialog = btnCancelPieceAddDialog;
    this.btnOkPieceAddDialog = btnOkPieceAddDialog;
    this.dialogTitle = dialogTitle;
    this.tvDialogBreadth = tvDialogBreadth;
    this.tvDialogHeight = tvDialogHeight;
    this.tvDialogLength = tvDialogLength;
    this.tvDialogWeight = tvDialogWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBookingAddPieceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookingAddPieceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true the view is added
    // to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.edit_booking_add_piece_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookingAddPieceDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order, so if both tv_dialog_height and tv_dialog_weight are absent,
    // height is checked first and is the one reported.
    missingId: {
      id = R.id.btn_cancel_piece_add_dialog;
      Button btnCancelPieceAddDialog = rootView.findViewById(id);
      if (btnCancelPieceAddDialog == null) {
        break missingId;
      }

      id = R.id.btn_ok_piece_add_dialog;
      Button btnOkPieceAddDialog = rootView.findViewById(id);
      if (btnOkPieceAddDialog == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_breadth;
      TextInputEditText tvDialogBreadth = rootView.findViewById(id);
      if (tvDialogBreadth == null) {
        break missingId;
      }

      id = R.id.tv_dialog_height;
      TextInputEditText tvDialogHeight = rootView.findViewById(id);
      if (tvDialogHeight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_length;
      TextInputEditText tvDialogLength = rootView.findViewById(id);
      if (tvDialogLength == null) {
        break missingId;
      }

      id = R.id.tv_dialog_weight;
      TextInputEditText tvDialogWeight = rootView.findViewById(id);
      if (tvDialogWeight == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException for any other root type.
      return new EditBookingAddPieceDialogLayoutBinding((LinearLayout) rootView,
          btnCancelPieceAddDialog, btnOkPieceAddDialog, dialogTitle, tvDialogBreadth, tvDialogHeight,
          tvDialogLength, tvDialogWeight);
    }
    // Runs only after a break. id then holds the failed lookup, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
