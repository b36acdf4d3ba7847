/*
 * Holds direct references to every view a task list row needs, so callers can set text, icons and
 * visibility without repeated ID lookups. inflate builds the row from
 * R.layout.tasks_list_item_index, optionally adds it to a parent, and hands the root to bind. bind
 * can also be called alone on a row view that was inflated elsewhere. bind looks up each child
 * view in a fixed order and throws on the first absent one, so any binding it returns has every
 * field set.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding stays tied to the one view tree it was bound to.
 */
public final class TasksListItemIndexBinding implements ViewBinding {
  /**
   * Same object as rlTaskListParent. It is kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbTaskList;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivIsSynced;

  @NonNull
  public final ImageView ivTaskListMoreOption;

  @NonNull
  public final LinearLayout llCustRefNo;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  @NonNull
  public final LinearLayout llPendingTaskListContent;

  @NonNull
  public final LinearLayout llRetainedTag;

  @NonNull
  public final LinearLayout llTaskListItemHolder;

  @NonNull
  public final LinearLayout llTaskListMoreOptions;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final LinearLayout llWhatsapp;

  /**
   * Not a child lookup: bind fills it by casting the root itself, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlTaskListParent;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvConsignmentWeight;

  @NonNull
  public final TextView tvCustRefNo;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvOngoingTask;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskRetainedTag;

  @NonNull
  public final TextView tvTaskTimeSlot;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Takes views that bind has already checked for null and stores them unchanged. It does no
   * lookups or checks of its own.
   */
  private TasksListItemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbTaskList, @NonNull ImageView imgNavigate,
      @NonNull ImageView imgWhatsapp, @NonNull ImageView ivCod, @NonNull ImageView ivIsSynced,
      @NonNull ImageView ivTaskListMoreOption, @NonNull LinearLayout llCustRefNo,
      @NonNull LinearLayout llNavCall, @NonNull LinearLayout llNavigate,
      @NonNull LinearLayout llNoOfAttempts, @NonNull LinearLayout llPendingTaskListContent,
      @NonNull LinearLayout llRetainedTag, @NonNull LinearLayout llTaskListItemHolder,
      @NonNull LinearLayout llTaskListMoreOptions, @NonNull LinearLayout llTaskType,
      @NonNull LinearLayout llWeight, @NonNull LinearLayout llWhatsapp,
      @NonNull RelativeLayout rlTaskListParent, @NonNull TextView tvClientName,
      @NonNull TextView tvCodAmount, @NonNull TextView tvConsignmentWeight,
      @NonNull TextView tvCustRefNo, @NonNull TextView tvNavigate,
      @NonNull TextView tvNoOfAttemptsCount, @NonNull TextView tvNoOfAttemptsText,
      @NonNull TextView tvOngoingTask, @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskRetainedTag, @NonNull TextView tvTaskTimeSlot,
      @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskType, @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.cbTaskList = cbTaskList;
    this.imgNavigate = imgNavigate;
    this.imgWhatsapp = imgWhatsapp;
    this.ivCod = ivCod;
    this.ivIsSynced = ivIsSynced;
    this.ivTaskListMoreOption = ivTaskListMoreOption;
    this.llCustRefNo = llCustRefNo;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRetainedTag = llRetainedTag;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskListMoreOptions = llTaskListMoreOptions;
    this.llTaskType = llTaskType;
    this.llWeight = llWeight;
    this.llWhatsapp = llWhatsapp;
    this.rlTaskListParent = rlTaskListParent;
    this.tvClientName = tvClientName;
    this.tvCodAmount = tvCodAmount;
    this.tvConsignmentWeight = tvConsignmentWeight;
    this.tvCustRefNo = tvCustRefNo;
    this.tvNavigate = tvNavigate;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvOngoingTask = tvOngoingTask;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskRetainedTag = tvTaskRetainedTag;
    this.tvTaskTimeSlot = tvTaskTimeSlot;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater uses parent only to build fitting layout
    // parameters, and attaching happens below through addView. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.tasks_list_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static TasksListItemIndexBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Labeled block used as a jump target. id always holds the ID being looked up, so breaking out
    // leaves the failing ID in it for the message below. For example, if both iv_cod and
    // tv_whatsapp are absent, only iv_cod is reported, because it is looked up first.
    missingId: {
      id = R.id.cb_task_list;
      // findViewById is generic, so the assignment casts the found view to AppCompatCheckBox. A
      // view of another type under this ID throws ClassCastException here rather than taking the
      // null path.
      AppCompatCheckBox cbTaskList = rootView.findViewById(id);
      if (cbTaskList == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = rootView.findViewById(id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = rootView.findViewById(id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = rootView.findViewById(id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.iv_is_synced;
      ImageView ivIsSynced = rootView.findViewById(id);
      if (ivIsSynced == null) {
        break missingId;
      }

      id = R.id.iv_task_list_more_option;
      ImageView ivTaskListMoreOption = rootView.findViewById(id);
      if (ivTaskListMoreOption == null) {
        break missingId;
      }

      id = R.id.ll_cust_ref_no;
      LinearLayout llCustRefNo = rootView.findViewById(id);
      if (llCustRefNo == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      LinearLayout llNavCall = rootView.findViewById(id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = rootView.findViewById(id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.ll_no_of_attempts;
      LinearLayout llNoOfAttempts = rootView.findViewById(id);
      if (llNoOfAttempts == null) {
        break missingId;
      }

      id = R.id.ll_pending_task_list_content;
      LinearLayout llPendingTaskListContent = rootView.findViewById(id);
      if (llPendingTaskListContent == null) {
        break missingId;
      }

      id = R.id.ll_retained_tag;
      LinearLayout llRetainedTag = rootView.findViewById(id);
      if (llRetainedTag == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_holder;
      LinearLayout llTaskListItemHolder = rootView.findViewById(id);
      if (llTaskListItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_list_more_options;
      LinearLayout llTaskListMoreOptions = rootView.findViewById(id);
      if (llTaskListMoreOptions == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.ll_Whatsapp;
      LinearLayout llWhatsapp = rootView.findViewById(id);
      if (llWhatsapp == null) {
        break missingId;
      }

      // The root itself becomes this field, with no ID check. If the root is not a RelativeLayout,
      // the cast throws ClassCastException, but only after all the earlier lookups have passed.
      RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

      id = R.id.tv_client_name;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = rootView.findViewById(id);
      if (tvCodAmount == null) {
        break missingId;
      }

      id = R.id.tv_consignment_weight;
      TextView tvConsignmentWeight = rootView.findViewById(id);
      if (tvConsignmentWeight == null) {
        break missingId;
      }

      id = R.id.tv_cust_ref_no;
      TextView tvCustRefNo = rootView.findViewById(id);
      if (tvCustRefNo == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = rootView.findViewById(id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_count;
      TextView tvNoOfAttemptsCount = rootView.findViewById(id);
      if (tvNoOfAttemptsCount == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_text;
      TextView tvNoOfAttemptsText = rootView.findViewById(id);
      if (tvNoOfAttemptsText == null) {
        break missingId;
      }

      id = R.id.tv_ongoing_task;
      TextView tvOngoingTask = rootView.findViewById(id);
      if (tvOngoingTask == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = rootView.findViewById(id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_date;
      TextView tvTaskDate = rootView.findViewById(id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_task_retained_tag;
      TextView tvTaskRetainedTag = rootView.findViewById(id);
      if (tvTaskRetainedTag == null) {
        break missingId;
      }

      id = R.id.tv_task_time_slot;
      TextView tvTaskTimeSlot = rootView.findViewById(id);
      if (tvTaskTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rlTaskListParent refer to one object.
      return new TasksListItemIndexBinding((RelativeLayout) rootView, cbTaskList, imgNavigate,
          imgWhatsapp, ivCod, ivIsSynced, ivTaskListMoreOption, llCustRefNo, llNavCall, llNavigate,
          llNoOfAttempts, llPendingTaskListContent, llRetainedTag, llTaskListItemHolder,
          llTaskListMoreOptions, llTaskType, llWeight, llWhatsapp, rlTaskListParent, tvClientName,
          tvCodAmount, tvConsignmentWeight, tvCustRefNo, tvNavigate, tvNoOfAttemptsCount,
          tvNoOfAttemptsText, tvOngoingTask, tvTaskAddress, tvTaskDate, tvTaskRetainedTag,
          tvTaskTimeSlot, tvTaskTitle, tvTaskType, tvWhatsapp);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // form, for example ending in id/tv_whatsapp, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown as a NullPointerException instead of returned as null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
