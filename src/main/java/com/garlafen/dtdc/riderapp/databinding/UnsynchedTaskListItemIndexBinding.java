/*
 * Holds typed references to every view in one unsynched task list row: the checkbox, the COD and
 * sync icons, the attempts, retained-tag and task-type groups, and the address, date, time-slot
 * and title texts. inflate builds the row from its layout and hands it to bind. bind looks up
 * nineteen children by id in a fixed order and treats the root itself as the parent layout. It
 * returns a holder only when every lookup succeeds; otherwise it throws, naming the first id not
 * found. All fields are final, so one holder stays tied to one inflated row.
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

public final class UnsynchedTaskListItemIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbTaskList;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivIsSynced;

  @NonNull
  public final ImageView ivTaskListMoreOption;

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

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up, so it is
   * never the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout rlTaskListParent;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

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

  /**
   * Takes the root plus twenty views, in the same order bind finds them. Private, so only bind
   * supplies the arguments, after checking that none is null.
   */
  private UnsynchedTaskListItemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbTaskList, @NonNull ImageView ivCod,
      @NonNull ImageView ivIsSynced, @NonNull ImageView ivTaskListMoreOption,
      @NonNull LinearLayout llNoOfAttempts, @NonNull LinearLayout llPendingTaskListContent,
      @NonNull LinearLayout llRetainedTag, @NonNull LinearLayout llTaskListItemHolder,
      @NonNull LinearLayout llTaskListMoreOptions, @NonNull LinearLayout llTaskType,
      @NonNull RelativeLayout rlTaskListParent, @NonNull TextView tvCodAmount,
      @NonNull TextView tvNoOfAttemptsCount, @NonNull TextView tvNoOfAttemptsText,
      @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskRetainedTag, @NonNull TextView tvTaskTimeSlot,
      @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbTaskList = cbTaskList;
    this.ivCod = ivCod;
    this.ivIsSynced = ivIsSynced;
    this.ivTaskListMoreOption = ivTaskListMoreOption;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRetainedTag = llRetainedTag;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskListMoreOptions = llTaskListMoreOptions;
    this.llTaskType = llTaskType;
    this.rlTaskListParent = rlTaskListParent;
    this.tvCodAmount = tvCodAmount;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskRetainedTag = tvTaskRetainedTag;
    this.tvTaskTimeSlot = tvTaskTimeSlot;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that callers place into a list or container.
    return rootView;
  }

  @NonNull
  public static UnsynchedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsynchedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row as the return value while still applying parent's layout params.
    // Attaching, when requested, happens by hand on the next lines, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.unsynched_task_list_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsynchedTaskListItemIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before calling findViewById and breaks out of this block on null, so
    // the throw below always sees the id that failed. For example, if only iv_is_synced and
    // tv_task_date are absent, the third check fails first and the message names iv_is_synced;
    // tv_task_date is never looked up.
    missingId: {
      id = R.id.cb_task_list;
      AppCompatCheckBox cbTaskList = rootView.findViewById(id);
      if (cbTaskList == null) {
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

      // No lookup is needed because the parent layout is the root itself. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout, before any further ids are
      // checked.
      RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = rootView.findViewById(id);
      if (tvCodAmount == null) {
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

      // Reached only when all nineteen lookups returned non-null views. The root is cast again to
      // fill the private rootView field, so rootView and rlTaskListParent refer to the same
      // object.
      return new UnsynchedTaskListItemIndexBinding((RelativeLayout) rootView, cbTaskList, ivCod,
          ivIsSynced, ivTaskListMoreOption, llNoOfAttempts, llPendingTaskListContent,
          llRetainedTag, llTaskListItemHolder, llTaskListMoreOptions, llTaskType, rlTaskListParent,
          tvCodAmount, tvNoOfAttemptsCount, tvNoOfAttemptsText, tvTaskAddress, tvTaskDate,
          tvTaskRetainedTag, tvTaskTimeSlot, tvTaskTitle, tvTaskType);
    }
    // getResourceName converts the failing id into its full resource name, so the
    // NullPointerException message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
