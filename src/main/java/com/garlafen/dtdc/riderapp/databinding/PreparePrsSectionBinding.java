/*
 * Wraps the prepare_prs_section layout so callers reach its title, select-all checkbox and
 * select-all row through typed fields instead of repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind finds each required child by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class PreparePrsSectionBinding implements ViewBinding {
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

  private PreparePrsSectionBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PreparePrsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparePrsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while a non-null parent still supplies layout
    // params; attaching by hand below keeps the inflated root, not the parent, as what bind
    // receives.
    View root = inflater.inflate(R.layout.prepare_prs_section, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparePrsSectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently tried, so breaking out of this block leaves the failing
    // id for the error message below.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all_prepare_drs;
      LinearLayout llSelectAllPrepareDrs = (LinearLayout) rootView.findViewById(id);
      if (llSelectAllPrepareDrs == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = (TextView) rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_all_prepare_drs;
      TextView tvSelectAllPrepareDrs = (TextView) rootView.findViewById(id);
      if (tvSelectAllPrepareDrs == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new PreparePrsSectionBinding((LinearLayout) rootView, cbSelectAll,
          llSelectAllPrepareDrs, tvSectionTitle, tvSelectAllPrepareDrs);
    }
    // For example, if tv_section_title is absent, id still equals R.id.tv_section_title, and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
