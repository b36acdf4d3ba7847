/*
 * Binds the views of the on-hold consignment list dialog layout, rooted in a ConstraintLayout: a
 * RecyclerView for the list and a title text view. inflate builds the layout, and bind finds both
 * views. bind returns them in an immutable holder or throws a NullPointerException naming the id
 * not found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogOnHoldConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored; the binding sets no adapter on this list.
   */
  @NonNull
  public final RecyclerView listOfOnHoldConsignments;

  @NonNull
  public final TextView tvCnNoTitle;

  private DialogOnHoldConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listOfOnHoldConsignments, @NonNull TextView tvCnNoTitle) {
    this.rootView = rootView;
    this.listOfOnHoldConsignments = listOfOnHoldConsignments;
    this.tvCnNoTitle = tvCnNoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the return value equal to the layout root,
    // which bind expects.
    View root = inflater.inflate(R.layout.dialog_on_hold_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This id comes from com.garlafen.dtdc.riderapp.prod.R while the next comes from R; each must
      // match an id in the inflated layout.
      id = com.garlafen.dtdc.riderapp.prod.R.id.listOfOnHoldConsignments;
      RecyclerView listOfOnHoldConsignments = rootView.findViewById(id);
      if (listOfOnHoldConsignments == null) {
        break missingId;
      }

      id = R.id.tvCnNoTitle;
      TextView tvCnNoTitle = rootView.findViewById(id);
      if (tvCnNoTitle == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a ConstraintLayout, and it runs only after
      // both lookups succeed.
      return new DialogOnHoldConsignmentListBinding((ConstraintLayout) rootView,
          listOfOnHoldConsignments, tvCnNoTitle);
    }
    // With listOfOnHoldConsignments missing, the error names that id even if tvCnNoTitle is also
    // absent, since the list is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
