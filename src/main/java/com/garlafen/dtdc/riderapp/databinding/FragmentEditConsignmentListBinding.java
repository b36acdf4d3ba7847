/*
 * Gives the edit-consignment-list screen typed access to its views. inflate builds the tree from
 * R.layout.fragment_edit_consignment_list and passes its root to bind, which finds each required
 * child by ID and stores them all in one holder whose fields never change. A caller can also pass
 * an already inflated root straight to bind. getRoot then returns the view to attach to the
 * screen. The first child that cannot be found stops binding with a NullPointerException that
 * names its ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Each public field is final and is set once in the private constructor, so every newly inflated
 * tree needs a new holder.
 */
public final class FragmentEditConsignmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEditConsignmentScreen;

  @NonNull
  public final LinearLayout inEditConsignmentHeader;

  /**
   * Same object as the root view: bind casts the root instead of searching for it, so this field
   * and getRoot() refer to one layout.
   */
  @NonNull
  public final RelativeLayout rlEditConsignmentsParentLayout;

  @NonNull
  public final RecyclerView rvEditConsignmentScreen;

  /**
   * Nested holder for the view with ID toolbar1, built by ToolbarBinding.bind during this class's
   * bind.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvConsignmentHeaderUpperCount;

  @NonNull
  public final View vEditConsignmentHeaderDivider;

  private FragmentEditConsignmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEditConsignmentScreen, @NonNull LinearLayout inEditConsignmentHeader,
      @NonNull RelativeLayout rlEditConsignmentsParentLayout,
      @NonNull RecyclerView rvEditConsignmentScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvConsignmentHeaderUpperCount, @NonNull View vEditConsignmentHeaderDivider) {
    this.rootView = rootView;
    this.btnEditConsignmentScreen = btnEditConsignmentScreen;
    this.inEditConsignmentHeader = inEditConsignmentHeader;
    this.rlEditConsignmentsParentLayout = rlEditConsignmentsParentLayout;
    this.rvEditConsignmentScreen = rvEditConsignmentScreen;
    this.toolbar1 = toolbar1;
    this.tvConsignmentHeaderUpperCount = tvConsignmentHeaderUpperCount;
    this.vEditConsignmentHeaderDivider = vEditConsignmentHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // parameters and attaching happens below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditConsignmentListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Lookups run in a fixed order and the first null breaks out. If both
    // btn_edit_consignment_screen and rv_edit_consignment_screen were absent, only the button's ID
    // would be reported.
    missingId: {
      id = R.id.btn_edit_consignment_screen;
      Button btnEditConsignmentScreen = rootView.findViewById(id);
      if (btnEditConsignmentScreen == null) {
        break missingId;
      }

      id = R.id.in_edit_consignment_header;
      LinearLayout inEditConsignmentHeader = rootView.findViewById(id);
      if (inEditConsignmentHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout fails here
      // with a ClassCastException, not with the missing-ID error.
      RelativeLayout rlEditConsignmentsParentLayout = (RelativeLayout) rootView;

      id = R.id.rv_edit_consignment_screen;
      RecyclerView rvEditConsignmentScreen = rootView.findViewById(id);
      if (rvEditConsignmentScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Nothing here catches what ToolbarBinding.bind throws, so its exceptions pass straight out
      // of this method.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_consignment_header_upper_count;
      TextView tvConsignmentHeaderUpperCount = rootView.findViewById(id);
      if (tvConsignmentHeaderUpperCount == null) {
        break missingId;
      }

      id = R.id.v_edit_consignment_header_divider;
      View vEditConsignmentHeaderDivider = rootView.findViewById(id);
      if (vEditConsignmentHeaderDivider == null) {
        break missingId;
      }

      return new FragmentEditConsignmentListBinding((RelativeLayout) rootView,
          btnEditConsignmentScreen, inEditConsignmentHeader, rlEditConsignmentsParentLayout,
          rvEditConsignmentScreen, binding_toolbar1, tvConsignmentHeaderUpperCount,
          vEditConsignmentHeaderDivider);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the ID
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
