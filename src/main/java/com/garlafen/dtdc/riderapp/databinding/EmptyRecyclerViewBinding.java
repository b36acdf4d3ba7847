/*
 * Binds the empty_recycler_view layout, a LinearLayout root with a single title TextView, to a
 * final field. inflate creates the view tree and calls bind, which looks up the one child and
 * throws a NullPointerException naming it if it is absent.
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

public final class EmptyRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyRecyclerViewTitle;

  private EmptyRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyRecyclerViewTitle) {
    this.rootView = rootView;
    this.tvEmptyRecyclerViewTitle = tvEmptyRecyclerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView below attaches when asked and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.empty_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecyclerViewBinding bind(@NonNull View rootView) {
    // With just one view to find, the check is a plain if rather than a labeled block.
    int id = R.id.tv_empty_recycler_view_title;
    TextView tvEmptyRecyclerViewTitle = rootView.findViewById(id);
    if (tvEmptyRecyclerViewTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new EmptyRecyclerViewBinding((LinearLayout) rootView, tvEmptyRecyclerViewTitle);
  }
}
