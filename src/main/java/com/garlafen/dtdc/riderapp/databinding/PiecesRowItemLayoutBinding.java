/*
 * Binds one row of the pieces_row_item_layout: a checkbox, a details text and a pieces count
 * inside a LinearLayout root. The inflate methods create the row and pass it to bind, which can
 * also bind a row inflated elsewhere. The root is exposed twice, as getRoot and as llParentItem,
 * and bind looks up each of the other three views once, failing on the first one absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class PiecesRowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbItem;

  @NonNull
  public final LinearLayout llParentItem;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPiecesCount;

  private PiecesRowItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbItem, @NonNull LinearLayout llParentItem,
      @NonNull TextView tvDetails, @NonNull TextView tvPiecesCount) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.llParentItem = llParentItem;
    this.tvDetails = tvDetails;
    this.tvPiecesCount = tvPiecesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiecesRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiecesRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the row root is returned; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pieces_row_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiecesRowItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_item;
      AppCompatCheckBox cbItem = rootView.findViewById(id);
      if (cbItem == null) {
        break missingId;
      }

      // The root doubles as this field with no lookup, so a layout whose root is not a
      // LinearLayout throws ClassCastException here rather than the missing-view exception.
      LinearLayout llParentItem = (LinearLayout) rootView;

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_pieces_count;
      TextView tvPiecesCount = rootView.findViewById(id);
      if (tvPiecesCount == null) {
        break missingId;
      }

      // Reached only when the checkbox, details and count views were all found.
      return new PiecesRowItemLayoutBinding((LinearLayout) rootView, cbItem, llParentItem,
          tvDetails, tvPiecesCount);
    }
    // Maps the id of the failed lookup to its resource name so the exception says which row view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
