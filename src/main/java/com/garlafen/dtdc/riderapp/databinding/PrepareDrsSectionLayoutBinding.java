/*
 * Binds a section header of the prepare_drs_section_layout: a title plus a select-all row made of
 * a checkbox, its label and their containing LinearLayout, under a LinearLayout root. The inflate
 * methods create the header and pass it to bind, which finds the four views in a fixed order and
 * stores them. Code using the header sets the title and reads or toggles the select-all checkbox
 * through these fields.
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

public final class PrepareDrsSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llSelectAllPrepareDrs;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSelectAllPrepareDrs;

  private PrepareDrsSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull LinearLayout llSelectAllPrepareDrs,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSelectAllPrepareDrs) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.llSelectAllPrepareDrs = llSelectAllPrepareDrs;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSelectAllPrepareDrs = tvSelectAllPrepareDrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareDrsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareDrsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and returned; the parent, if given, only supplies layout
    // parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.prepare_drs_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareDrsSectionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checkbox is checked first, so a header missing several views reports the checkbox
      // before the others.
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // Unlike the row root in other bindings, this container is a separate child found by id, so
      // it must carry its own id in the layout.
      id = R.id.ll_select_all_prepare_drs;
      LinearLayout llSelectAllPrepareDrs = rootView.findViewById(id);
      if (llSelectAllPrepareDrs == null) {
        break missingId;
      }

      // Uses the same id name as the title in pickup_task_section_layout, so code written against
      // either header finds its title under one id.
      id = R.id.tv_section_title;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_all_prepare_drs;
      TextView tvSelectAllPrepareDrs = rootView.findViewById(id);
      if (tvSelectAllPrepareDrs == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new PrepareDrsSectionLayoutBinding((LinearLayout) rootView, cbSelectAll,
          llSelectAllPrepareDrs, tvSectionTitle, tvSelectAllPrepareDrs);
    }
    // Converts the id of the first absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
