/*
 * Exposes the views of the completed pickup task details layout as typed final fields: a toolbar
 * binding, four image views, several containers, a RecyclerView and six TextViews. inflate creates
 * the view tree and hands its root to bind. bind resolves each view by id in field order and calls
 * the private constructor only once all of them are found. One field, llItemParent, is the root
 * itself and needs no lookup, so the root is reachable both as llItemParent and through getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentCompletedPicupTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final ImageView ivPickupAddress;

  @NonNull
  public final ImageView ivPickupId;

  @NonNull
  public final ImageView ivPrintLabel;

  @NonNull
  public final ImageView ivTimeSlot;

  /**
   * Typed as RelativeLayout even though its name begins like the LinearLayout fields, and bind
   * looks it up with that same type.
   */
  @NonNull
  public final RelativeLayout llClientName;

  /**
   * Refers to the same object that getRoot returns, because bind assigns the root view here rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupId;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final RecyclerView rvCompletedConsignmentListItem;

  @NonNull
  public final TextView tvCompletedPickupTaskType;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupConsignmenyCountWeight;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvPickupTaskDetailConsumerName;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Private, so the eighteen references arrive only from bind, each one already checked to be
   * non-null.
   */
  private FragmentCompletedPicupTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull ImageView ivPickupAddress,
      @NonNull ImageView ivPickupId, @NonNull ImageView ivPrintLabel,
      @NonNull ImageView ivTimeSlot, @NonNull RelativeLayout llClientName,
      @NonNull LinearLayout llItemParent, @NonNull LinearLayout llPickupAddress,
      @NonNull LinearLayout llPickupId, @NonNull LinearLayout llTimeSlot,
      @NonNull RecyclerView rvCompletedConsignmentListItem,
      @NonNull TextView tvCompletedPickupTaskType, @NonNull TextView tvPickupAddress,
      @NonNull TextView tvPickupConsignmenyCountWeight, @NonNull TextView tvPickupId,
      @NonNull TextView tvPickupTaskDetailConsumerName, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.ivPickupAddress = ivPickupAddress;
    this.ivPickupId = ivPickupId;
    this.ivPrintLabel = ivPrintLabel;
    this.ivTimeSlot = ivTimeSlot;
    this.llClientName = llClientName;
    this.llItemParent = llItemParent;
    this.llPickupAddress = llPickupAddress;
    this.llPickupId = llPickupId;
    this.llTimeSlot = llTimeSlot;
    this.rvCompletedConsignmentListItem = rvCompletedConsignmentListItem;
    this.tvCompletedPickupTaskType = tvCompletedPickupTaskType;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupConsignmenyCountWeight = tvPickupConsignmenyCountWeight;
    this.tvPickupId = tvPickupId;
    this.tvPickupTaskDetailConsumerName = tvPickupTaskDetailConsumerName;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedPicupTaskDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedPicupTaskDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs in order
    // to cast it and search below it. A non-null parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_completed_picup_task_details, parent, false);
    if (attachToParent) {
      // When asked, the root is added as the last child of parent only after inflation has
      // finished.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedPicupTaskDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so at any break it holds exactly the id whose lookup
    // returned null, and the code after the block builds its message from it.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Converts the included toolbar into a nested ToolbarBinding as soon as it is found, before
      // any later lookup runs.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.iv_pickup_address;
      ImageView ivPickupAddress = rootView.findViewById(id);
      if (ivPickupAddress == null) {
        break missingId;
      }

      id = R.id.iv_pickup_id;
      ImageView ivPickupId = rootView.findViewById(id);
      if (ivPickupId == null) {
        break missingId;
      }

      // This id is camel-cased unlike its neighbours. The binding keeps the resource name exactly
      // as it stands, so a rename in the layout must be matched here.
      id = R.id.ivPrintLabel;
      ImageView ivPrintLabel = rootView.findViewById(id);
      if (ivPrintLabel == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = rootView.findViewById(id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      RelativeLayout llClientName = rootView.findViewById(id);
      if (llClientName == null) {
        break missingId;
      }

      // Unchecked cast with no lookup and no id update: if the root is not a LinearLayout, a
      // ClassCastException is thrown here rather than the missing-view exception, and it happens
      // partway through the lookups.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.ll_pickup_address;
      LinearLayout llPickupAddress = rootView.findViewById(id);
      if (llPickupAddress == null) {
        break missingId;
      }

      id = R.id.ll_pickup_id;
      LinearLayout llPickupId = rootView.findViewById(id);
      if (llPickupId == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = rootView.findViewById(id);
      if (llTimeSlot == null) {
        break missingId;
      }

      // The RecyclerView is found here, but nothing in this class gives it an adapter or layout
      // manager.
      id = R.id.rv_completed_consignment_list_item;
      RecyclerView rvCompletedConsignmentListItem = rootView.findViewById(id);
      if (rvCompletedConsignmentListItem == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_type;
      TextView tvCompletedPickupTaskType = rootView.findViewById(id);
      if (tvCompletedPickupTaskType == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = rootView.findViewById(id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignmeny_count_weight;
      TextView tvPickupConsignmenyCountWeight = rootView.findViewById(id);
      if (tvPickupConsignmenyCountWeight == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = rootView.findViewById(id);
      if (tvPickupId == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_consumer_name;
      TextView tvPickupTaskDetailConsumerName = rootView.findViewById(id);
      if (tvPickupTaskDetailConsumerName == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = rootView.findViewById(id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again and also passed as llItemParent, so the rootView
      // field and the llItemParent field end up holding the same object.
      return new FragmentCompletedPicupTaskDetailsBinding((LinearLayout) rootView, binding_appToolbar,
          ivPickupAddress, ivPickupId, ivPrintLabel, ivTimeSlot, llClientName, llItemParent,
          llPickupAddress, llPickupId, llTimeSlot, rvCompletedConsignmentListItem,
          tvCompletedPickupTaskType, tvPickupAddress, tvPickupConsignmenyCountWeight, tvPickupId,
          tvPickupTaskDetailConsumerName, tvTimeSlot);
    }
    // Resolves the last assigned id into its package:type/entry name. For example, if tv_time_slot
    // is the first view not found, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
