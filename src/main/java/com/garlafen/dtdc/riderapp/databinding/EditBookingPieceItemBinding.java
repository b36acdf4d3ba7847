/*
 * Binds the edit_booking_piece_item layout to typed fields: a LinearLayout root with a details
 * LinearLayout and six TextViews (pieceB, pieceH, pieceL, pieceWeight, pieceItemSno,
 * pieceItemAddEdit). Either inflate overload inflates the layout and calls bind. bind resolves the
 * seven ids in order and throws a NullPointerException naming the first it cannot find, so each
 * field of a returned instance holds a view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class EditBookingPieceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemPieceDetails;

  @NonNull
  public final TextView pieceB;

  @NonNull
  public final TextView pieceH;

  @NonNull
  public final TextView pieceItemAddEdit;

  @NonNull
  public final TextView pieceItemSno;

  @NonNull
  public final TextView pieceL;

  @NonNull
  public final TextView pieceWeight;

  private EditBookingPieceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemPieceDetails, @NonNull TextView pieceB, @NonNull TextView pieceH,
      @NonNull TextView pieceItemAddEdit, @NonNull TextView pieceItemSno, @NonNull TextView pieceL,
      @NonNull TextView pieceWeight) {
    this.rootView = rootView;
    this.llItemPieceDetails = llItemPieceDetails;
    this.pieceB = pieceB;
    this.pieceH = pieceH;
    this.pieceItemAddEdit = pieceItemAddEdit;
    this.pieceItemSno = pieceItemSno;
    this.pieceL = pieceL;
    this.pieceWeight = pieceWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBookingPieceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookingPieceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root, which
    // bind needs for its LinearLayout cast. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.edit_booking_piece_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookingPieceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the code breaks out of this block with id set to the id just tried,
    // skipping the constructor.
    missingId: {
      id = R.id.ll_item_piece_details;
      LinearLayout llItemPieceDetails = rootView.findViewById(id);
      if (llItemPieceDetails == null) {
        break missingId;
      }

      id = R.id.piece_b;
      TextView pieceB = rootView.findViewById(id);
      if (pieceB == null) {
        break missingId;
      }

      id = R.id.piece_h;
      TextView pieceH = rootView.findViewById(id);
      if (pieceH == null) {
        break missingId;
      }

      id = R.id.piece_item_add_edit;
      TextView pieceItemAddEdit = rootView.findViewById(id);
      if (pieceItemAddEdit == null) {
        break missingId;
      }

      id = R.id.piece_item_sno;
      TextView pieceItemSno = rootView.findViewById(id);
      if (pieceItemSno == null) {
        break missingId;
      }

      id = R.id.piece_l;
      TextView pieceL = rootView.findViewById(id);
      if (pieceL == null) {
        break missingId;
      }

      id = R.id.piece_weight;
      TextView pieceWeight = rootView.findViewById(id);
      if (pieceWeight == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or the cast throws ClassCastException.
      return new EditBookingPieceItemBinding((LinearLayout) rootView, llItemPieceDetails, pieceB,
          pieceH, pieceItemAddEdit, pieceItemSno, pieceL, pieceWeight);
    }
    // Example: when piece_item_sno is absent, the four lookups before it succeed, id holds its
    // value, and the exception text ends in id/piece_item_sno.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
