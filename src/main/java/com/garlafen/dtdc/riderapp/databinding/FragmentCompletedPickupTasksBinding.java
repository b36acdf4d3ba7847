/*
 * Connects the completed-pickup-tasks layout to typed fields: a toolbar binding, a RecyclerView
 * and two TextViews. inflate builds the tree and delegates to bind, and bind finds each view by id
 * before the private constructor stores them. An instance is created only when all four views
 * exist. getRoot returns the outer LinearLayout that bind receives.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentCompletedPickupTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the included app_toolbar view through ToolbarBinding.bind, so callers reach the
   * toolbar's children through this nested binding.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView rvCompletedTaskListItem;

  @NonNull
  public final TextView tvCompletedPickupTaskCount;

  @NonNull
  public final TextView tvCompletedPickupTitle;

  /**
   * Private so that every instance comes from bind and no field is ever null.
   */
  private FragmentCompletedPickupTasksBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull RecyclerView rvCompletedTaskListItem,
      @NonNull TextView tvCompletedPickupTaskCount, @NonNull TextView tvCompletedPickupTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.rvCompletedTaskListItem = rvCompletedTaskListItem;
    this.tvCompletedPickupTaskCount = tvCompletedPickupTaskCount;
    this.tvCompletedPickupTitle = tvCompletedPickupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedPickupTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedPickupTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given, and
    // the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_completed_pickup_tasks, parent, false);
    if (attachToParent) {
      // Manual attachment keeps bind working on the layout root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedPickupTasksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order and each one updates id first, so the first absent view in that
    // order is the one named in the exception.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.rv_completed_task_list_item;
      RecyclerView rvCompletedTaskListItem = rootView.findViewById(id);
      if (rvCompletedTaskListItem == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_count;
      TextView tvCompletedPickupTaskCount = rootView.findViewById(id);
      if (tvCompletedPickupTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_title;
      TextView tvCompletedPickupTitle = rootView.findViewById(id);
      if (tvCompletedPickupTitle == null) {
        break missingId;
      }

      // The LinearLayout cast depends on the layout's root type and fails with ClassCastException
      // if the root is anything else.
      return new FragmentCompletedPickupTasksBinding((LinearLayout) rootView, binding_appToolbar,
          rvCompletedTaskListItem, tvCompletedPickupTaskCount, tvCompletedPickupTitle);
    }
    // getResourceName yields the full package:type/entry form of the failing id, so a missing
    // tv_completed_pickup_title is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
