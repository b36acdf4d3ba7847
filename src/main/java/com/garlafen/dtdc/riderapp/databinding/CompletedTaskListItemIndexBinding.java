/*
 * Binds the completed_task_list_item_index layout, a LinearLayout root whose six ImageViews, six
 * LinearLayouts and eight TextViews are found by id. inflate builds the tree and always passes it
 * to bind. bind runs the twenty lookups in a fixed order (images, then layouts, then texts) and
 * stops at the first absent one. llItemParent is the root itself, taken by a cast. Every id here
 * comes from the app's own R class, and the resulting holder's fields are all final.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class CompletedTaskListItemIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConginmentCount;

  @NonNull
  public final ImageView ivPickupAddress;

  @NonNull
  public final ImageView ivPickupId;

  @NonNull
  public final ImageView ivRefNo;

  @NonNull
  public final ImageView ivSuccessFailed;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llConsignentCount;

  /**
   * Same object as rootView, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupId;

  @NonNull
  public final LinearLayout llReferenceNumber;

  @NonNull
  public final LinearLayout llSuccessFailed;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final TextView tvCompletedPickupTaskType;

  @NonNull
  public final TextView tvConginmentCount;

  @NonNull
  public final TextView tvItemClientName;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvSuccessFailed;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Private, so instances come only from bind, which passes only views it has found. Most
   * parameters share a type, so a reordered argument would still compile and put a view in the
   * wrong field.
   */
  private CompletedTaskListItemIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivConginmentCount, @NonNull ImageView ivPickupAddress,
      @NonNull ImageView ivPickupId, @NonNull ImageView ivRefNo,
      @NonNull ImageView ivSuccessFailed, @NonNull ImageView ivTimeSlot,
      @NonNull LinearLayout llConsignentCount, @NonNull LinearLayout llItemParent,
      @NonNull LinearLayout llPickupAddress, @NonNull LinearLayout llPickupId,
      @NonNull LinearLayout llReferenceNumber, @NonNull LinearLayout llSuccessFailed,
      @NonNull LinearLayout llTimeSlot, @NonNull TextView tvCompletedPickupTaskType,
      @NonNull TextView tvConginmentCount, @NonNull TextView tvItemClientName,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvPickupId, @NonNull TextView tvRefNo,
      @NonNull TextView tvSuccessFailed, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.ivConginmentCount = ivConginmentCount;
    this.ivPickupAddress = ivPickupAddress;
    this.ivPickupId = ivPickupId;
    this.ivRefNo = ivRefNo;
    this.ivSuccessFailed = ivSuccessFailed;
    this.ivTimeSlot = ivTimeSlot;
    this.llConsignentCount = llConsignentCount;
    this.llItemParent = llItemParent;
    this.llPickupAddress = llPickupAddress;
    this.llPickupId = llPickupId;
    this.llReferenceNumber = llReferenceNumber;
    this.llSuccessFailed = llSuccessFailed;
    this.llTimeSlot = llTimeSlot;
    this.tvCompletedPickupTaskType = tvCompletedPickupTaskType;
    this.tvConginmentCount = tvConginmentCount;
    this.tvItemClientName = tvItemClientName;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupId = tvPickupId;
    this.tvRefNo = tvRefNo;
    this.tvSuccessFailed = tvSuccessFailed;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.completed_task_list_item_index, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskListItemIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Only the first null lookup in this order is reported. A layout missing several ids names
      // the earliest of them in this sequence.
      id = R.id.iv_conginment_count;
      ImageView ivConginmentCount = rootView.findViewById(id);
      if (ivConginmentCount == null) {
        break missingId;
      }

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

      id = R.id.iv_ref_no;
      ImageView ivRefNo = rootView.findViewById(id);
      if (ivRefNo == null) {
        break missingId;
      }

      id = R.id.iv_success_failed;
      ImageView ivSuccessFailed = rootView.findViewById(id);
      if (ivSuccessFailed == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = rootView.findViewById(id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_consignent_count;
      LinearLayout llConsignentCount = rootView.findViewById(id);
      if (llConsignentCount == null) {
        break missingId;
      }

      // id still holds R.id.ll_consignent_count here, but this cast never reaches the missing-id
      // path. A root of another type throws ClassCastException instead.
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

      id = R.id.ll_reference_number;
      LinearLayout llReferenceNumber = rootView.findViewById(id);
      if (llReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_success_failed;
      LinearLayout llSuccessFailed = rootView.findViewById(id);
      if (llSuccessFailed == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = rootView.findViewById(id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_type;
      TextView tvCompletedPickupTaskType = rootView.findViewById(id);
      if (tvCompletedPickupTaskType == null) {
        break missingId;
      }

      id = R.id.tv_conginment_count;
      TextView tvConginmentCount = rootView.findViewById(id);
      if (tvConginmentCount == null) {
        break missingId;
      }

      id = R.id.tv_item_client_name;
      TextView tvItemClientName = rootView.findViewById(id);
      if (tvItemClientName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = rootView.findViewById(id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = rootView.findViewById(id);
      if (tvPickupId == null) {
        break missingId;
      }

      id = R.id.tv_ref_no;
      TextView tvRefNo = rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tv_success_failed;
      TextView tvSuccessFailed = rootView.findViewById(id);
      if (tvSuccessFailed == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = rootView.findViewById(id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // Twenty-two arguments in constructor order. Swapping two of one type, say tvPickupId and
      // tvRefNo, would compile and show each value in the other's view.
      return new CompletedTaskListItemIndexBinding((LinearLayout) rootView, ivConginmentCount,
          ivPickupAddress, ivPickupId, ivRefNo, ivSuccessFailed, ivTimeSlot, llConsignentCount,
          llItemParent, llPickupAddress, llPickupId, llReferenceNumber, llSuccessFailed, llTimeSlot,
          tvCompletedPickupTaskType, tvConginmentCount, tvItemClientName, tvPickupAddress,
          tvPickupId, tvRefNo, tvSuccessFailed, tvTimeSlot);
    }
    // Example: if tv_item_client_name and tv_time_slot are both absent, the first fourteen lookups
    // succeed and the fifteenth breaks with id set to R.id.tv_item_client_name. Only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate passes it through to its caller without a
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
