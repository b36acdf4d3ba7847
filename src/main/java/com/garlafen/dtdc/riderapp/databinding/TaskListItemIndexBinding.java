/*
 * Gives typed, named access to each view of the task_list_item_index layout, so code that fills a
 * task row need not search the tree itself. Control runs inflate, then bind, then the private
 * constructor. bind looks up every required id in a fixed order and builds an instance only if all
 * of them are found. Otherwise it stops at the first absent id and throws, naming that id. Each
 * field is final and refers to a view inside one inflated tree, so an instance is tied to that
 * tree and keeps no other state.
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
 * Implementing ViewBinding lets generic code obtain the row's root through getRoot without knowing
 * this concrete type.
 */
public final class TaskListItemIndexBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind passes the same root object as both this
   * and rlTaskListParent, so the two fields always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatCheckBox, and bind casts to that type; if the layout put another view
   * class at this id, bind would fail with a ClassCastException rather than the missing-id
   * exception.
   */
  @NonNull
  public final AppCompatCheckBox cbTaskList;

  /**
   * A RelativeLayout container found under R.id.consignment_num, not a text or numeric value.
   */
  @NonNull
  public final RelativeLayout consignmentNum;

  /**
   * The ImageView fields are resolved in bind before any LinearLayout, so a missing image id is
   * reported ahead of a missing container.
   */
  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgModifyLocation;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView imgTimeSlot;

  @NonNull
  public final ImageView imgWhatsapp;

  /**
   * Like every public field, these LinearLayout references are non-null once bind has returned, so
   * callers may use them without null checks.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCodAmount;

  @NonNull
  public final LinearLayout llConsignmentCustDesc;

  @NonNull
  public final LinearLayout llConsignmentCustPiece;

  @NonNull
  public final LinearLayout llConsignmentCustRef;

  @NonNull
  public final LinearLayout llConsignmentNotes;

  @NonNull
  public final LinearLayout llFailureReason;

  @NonNull
  public final LinearLayout llGeocodedAddress;

  @NonNull
  public final LinearLayout llModifyLocation;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  @NonNull
  public final LinearLayout llParentTimeSlot;

  @NonNull
  public final LinearLayout llPendingTaskListContent;

  @NonNull
  public final LinearLayout llRescheduled;

  @NonNull
  public final LinearLayout llTaskListItemHolder;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llTimeSlot;

  /**
   * Resolved from R.id.ll_Whatsapp, whose capital letter differs from the lower-case style of the
   * other ids; the layout id must keep that exact spelling or bind throws.
   */
  @NonNull
  public final LinearLayout llWhatsapp;

  /**
   * Not found by id: it is the root view itself cast to RelativeLayout, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlTaskListParent;

  /**
   * The TextView fields are resolved last in bind, after the root has been cast for
   * rlTaskListParent.
   */
  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvCollectionMode;

  @NonNull
  public final TextView tvConsignmentCustDesc;

  @NonNull
  public final TextView tvConsignmentCustPiece;

  @NonNull
  public final TextView tvConsignmentCustRef;

  @NonNull
  public final TextView tvConsignmentNotes;

  @NonNull
  public final TextView tvDeliveredType;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvGeocodedAddress;

  @NonNull
  public final TextView tvModifyLocation;

  @NonNull
  public final TextView tvNavigate;

  /**
   * tvNoOfAttemptsCount and tvNoOfAttemptsText are separate views with separate ids, so each must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvRescheduled;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTypeRto;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null. Many parameters share a type, so swapping two arguments would still
   * compile; the argument order in bind's final call must follow this parameter list exactly.
   */
  private TaskListItemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbTaskList, @NonNull RelativeLayout consignmentNum,
      @NonNull ImageView imgCall, @NonNull ImageView imgModifyLocation,
      @NonNull ImageView imgNavigate, @NonNull ImageView imgTimeSlot,
      @NonNull ImageView imgWhatsapp, @NonNull LinearLayout llAddress, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llCodAmount, @NonNull LinearLayout llConsignmentCustDesc,
      @NonNull LinearLayout llConsignmentCustPiece, @NonNull LinearLayout llConsignmentCustRef,
      @NonNull LinearLayout llConsignmentNotes, @NonNull LinearLayout llFailureReason,
      @NonNull LinearLayout llGeocodedAddress, @NonNull LinearLayout llModifyLocation,
      @NonNull LinearLayout llNavCall, @NonNull LinearLayout llNavigate,
      @NonNull LinearLayout llNoOfAttempts, @NonNull LinearLayout llParentTimeSlot,
      @NonNull LinearLayout llPendingTaskListContent, @NonNull LinearLayout llRescheduled,
      @NonNull LinearLayout llTaskListItemHolder, @NonNull LinearLayout llTaskType,
      @NonNull LinearLayout llTimeSlot, @NonNull LinearLayout llWhatsapp,
      @NonNull RelativeLayout rlTaskListParent, @NonNull TextView tvCall,
      @NonNull TextView tvCodAmount, @NonNull TextView tvCollectionMode,
      @NonNull TextView tvConsignmentCustDesc, @NonNull TextView tvConsignmentCustPiece,
      @NonNull TextView tvConsignmentCustRef, @NonNull TextView tvConsignmentNotes,
      @NonNull TextView tvDeliveredType, @NonNull TextView tvFailureReason,
      @NonNull TextView tvGeocodedAddress, @NonNull TextView tvModifyLocation,
      @NonNull TextView tvNavigate, @NonNull TextView tvNoOfAttemptsCount,
      @NonNull TextView tvNoOfAttemptsText, @NonNull TextView tvRescheduled,
      @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot, @NonNull TextView tvTypeRto, @NonNull TextView tvWhatsapp) {
    // Each assignment stores the reference it was given, not a copy, so changes made through a
    // field act directly on the live view.
    this.rootView = rootView;
    this.cbTaskList = cbTaskList;
    this.consignmentNum = consignmentNum;
    this.imgCall = imgCall;
    this.imgModifyLocation = imgModifyLocation;
    this.imgNavigate = imgNavigate;
    this.imgTimeSlot = imgTimeSlot;
    this.imgWhatsapp = imgWhatsapp;
    this.llAddress = llAddress;
    this.llCall = llCall;
    this.llCodAmount = llCodAmount;
    this.llConsignmentCustDesc = llConsignmentCustDesc;
    this.llConsignmentCustPiece = llConsignmentCustPiece;
    this.llConsignmentCustRef = llConsignmentCustRef;
    this.llConsignmentNotes = llConsignmentNotes;
    this.llFailureReason = llFailureReason;
    this.llGeocodedAddress = llGeocodedAddress;
    this.llModifyLocation = llModifyLocation;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llParentTimeSlot = llParentTimeSlot;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRescheduled = llRescheduled;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskType = llTaskType;
    this.llTimeSlot = llTimeSlot;
    this.llWhatsapp = llWhatsapp;
    this.rlTaskListParent = rlTaskListParent;
    this.tvCall = tvCall;
    this.tvCodAmount = tvCodAmount;
    this.tvCollectionMode = tvCollectionMode;
    this.tvConsignmentCustDesc = tvConsignmentCustDesc;
    this.tvConsignmentCustPiece = tvConsignmentCustPiece;
    this.tvConsignmentCustRef = tvConsignmentCustRef;
    this.tvConsignmentNotes = tvConsignmentNotes;
    this.tvDeliveredType = tvDeliveredType;
    this.tvFailureReason = tvFailureReason;
    this.tvGeocodedAddress = tvGeocodedAddress;
    this.tvModifyLocation = tvModifyLocation;
    this.tvNavigate = tvNavigate;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvRescheduled = tvRescheduled;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTypeRto = tvTypeRto;
    this.tvWhatsapp = tvWhatsapp;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root's XML layout parameters are therefore not resolved
   * against any parent, and the row is returned detached.
   */
  @NonNull
  public static TaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used directly to add
   * the inflated row.
   */
  @NonNull
  public static TaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Inflating with true would
    // return the parent instead of the row's root, and bind would then search the wrong view.
    // Passing the parent still lets the inflater build layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.task_list_item_index, parent, false);
    // Attaching by hand after inflation keeps root pointing at the row itself. That root is what
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure in bind propagates from here too, so inflate can throw the same
    // NullPointerException as bind.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout holding every listed id somewhere in its tree. A null
   * lookup ends in a NullPointerException that names the id. A root of another class ends in a
   * ClassCastException.
   */
  @NonNull
  public static TaskListItemIndexBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it still names the view that was not
    // found.
    int id;
    // The labelled block gives one exit for every failed lookup. Each break jumps past the block
    // to the error code at its end, while the success path returns from inside, so that code runs
    // only on failure.
    missingId: {
      // findViewById searches the root and its descendants. If an id occurs more than once in the
      // tree, the first match found by that search is the one bound.
      id = R.id.cb_task_list;
      AppCompatCheckBox cbTaskList = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbTaskList == null) {
        break missingId;
      }

      // Every step follows one pattern: set id, look it up, cast, and break on null. A new view
      // must use this same pattern, or a failure would report the id of the previous step.
      id = R.id.consignment_num;
      RelativeLayout consignmentNum = (RelativeLayout) rootView.findViewById(id);
      if (consignmentNum == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = (ImageView) rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_modify_location;
      ImageView imgModifyLocation = (ImageView) rootView.findViewById(id);
      if (imgModifyLocation == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = (ImageView) rootView.findViewById(id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.img_time_slot;
      ImageView imgTimeSlot = (ImageView) rootView.findViewById(id);
      if (imgTimeSlot == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = (ImageView) rootView.findViewById(id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = (LinearLayout) rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = (LinearLayout) rootView.findViewById(id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_cod_amount;
      LinearLayout llCodAmount = (LinearLayout) rootView.findViewById(id);
      if (llCodAmount == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_desc;
      LinearLayout llConsignmentCustDesc = (LinearLayout) rootView.findViewById(id);
      if (llConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_piece;
      LinearLayout llConsignmentCustPiece = (LinearLayout) rootView.findViewById(id);
      if (llConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_ref;
      LinearLayout llConsignmentCustRef = (LinearLayout) rootView.findViewById(id);
      if (llConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.ll_consignment_notes;
      LinearLayout llConsignmentNotes = (LinearLayout) rootView.findViewById(id);
      if (llConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.ll_failure_reason;
      LinearLayout llFailureReason = (LinearLayout) rootView.findViewById(id);
      if (llFailureReason == null) {
        break missingId;
      }

      id = R.id.ll_geocoded_address;
      LinearLayout llGeocodedAddress = (LinearLayout) rootView.findViewById(id);
      if (llGeocodedAddress == null) {
        break missingId;
      }

      id = R.id.ll_modify_location;
      LinearLayout llModifyLocation = (LinearLayout) rootView.findViewById(id);
      if (llModifyLocation == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      LinearLayout llNavCall = (LinearLayout) rootView.findViewById(id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = (LinearLayout) rootView.findViewById(id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.ll_no_of_attempts;
      LinearLayout llNoOfAttempts = (LinearLayout) rootView.findViewById(id);
      if (llNoOfAttempts == null) {
        break missingId;
      }

      id = R.id.ll_parent_time_slot;
      LinearLayout llParentTimeSlot = (LinearLayout) rootView.findViewById(id);
      if (llParentTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_pending_task_list_content;
      LinearLayout llPendingTaskListContent = (LinearLayout) rootView.findViewById(id);
      if (llPendingTaskListContent == null) {
        break missingId;
      }

      id = R.id.ll_rescheduled;
      LinearLayout llRescheduled = (LinearLayout) rootView.findViewById(id);
      if (llRescheduled == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_holder;
      LinearLayout llTaskListItemHolder = (LinearLayout) rootView.findViewById(id);
      if (llTaskListItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = (LinearLayout) rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = (LinearLayout) rootView.findViewById(id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_Whatsapp;
      LinearLayout llWhatsapp = (LinearLayout) rootView.findViewById(id);
      if (llWhatsapp == null) {
        break missingId;
      }

      // No lookup and no update of id here. If rootView is not a RelativeLayout, the cast throws
      // ClassCastException directly instead of breaking to the missing-id path.
      RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

      // The id-tracking pattern resumes with the TextView lookups, all of which come after the
      // root cast.
      id = R.id.tv_call;
      TextView tvCall = (TextView) rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = (TextView) rootView.findViewById(id);
      if (tvCodAmount == null) {
        break missingId;
      }

      id = R.id.tv_collection_mode;
      TextView tvCollectionMode = (TextView) rootView.findViewById(id);
      if (tvCollectionMode == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_desc;
      TextView tvConsignmentCustDesc = (TextView) rootView.findViewById(id);
      if (tvConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_piece;
      TextView tvConsignmentCustPiece = (TextView) rootView.findViewById(id);
      if (tvConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_ref;
      TextView tvConsignmentCustRef = (TextView) rootView.findViewById(id);
      if (tvConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.tv_consignment_notes;
      TextView tvConsignmentNotes = (TextView) rootView.findViewById(id);
      if (tvConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.tv_delivered_type;
      TextView tvDeliveredType = (TextView) rootView.findViewById(id);
      if (tvDeliveredType == null) {
        break missingId;
      }

      id = R.id.tv_failure_reason;
      TextView tvFailureReason = (TextView) rootView.findViewById(id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tv_geocoded_address;
      TextView tvGeocodedAddress = (TextView) rootView.findViewById(id);
      if (tvGeocodedAddress == null) {
        break missingId;
      }

      id = R.id.tv_modify_location;
      TextView tvModifyLocation = (TextView) rootView.findViewById(id);
      if (tvModifyLocation == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = (TextView) rootView.findViewById(id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_count;
      TextView tvNoOfAttemptsCount = (TextView) rootView.findViewById(id);
      if (tvNoOfAttemptsCount == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_text;
      TextView tvNoOfAttemptsText = (TextView) rootView.findViewById(id);
      if (tvNoOfAttemptsText == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled;
      TextView tvRescheduled = (TextView) rootView.findViewById(id);
      if (tvRescheduled == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = (TextView) rootView.findViewById(id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = (TextView) rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = (TextView) rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = (TextView) rootView.findViewById(id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_type_rto;
      TextView tvTypeRto = (TextView) rootView.findViewById(id);
      if (tvTypeRto == null) {
        break missingId;
      }

      // The last required lookup; reaching the return below means every id listed was found with a
      // non-null view.
      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = (TextView) rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // The root is cast again here, and the same object is also passed as rlTaskListParent; the
      // argument order matches the constructor's parameter list position by position.
      return new TaskListItemIndexBinding((RelativeLayout) rootView, cbTaskList, consignmentNum,
          imgCall, imgModifyLocation, imgNavigate, imgTimeSlot, imgWhatsapp, llAddress, llCall,
          llCodAmount, llConsignmentCustDesc, llConsignmentCustPiece, llConsignmentCustRef,
          llConsignmentNotes, llFailureReason, llGeocodedAddress, llModifyLocation, llNavCall,
          llNavigate, llNoOfAttempts, llParentTimeSlot, llPendingTaskListContent, llRescheduled,
          llTaskListItemHolder, llTaskType, llTimeSlot, llWhatsapp, rlTaskListParent, tvCall,
          tvCodAmount, tvCollectionMode, tvConsignmentCustDesc, tvConsignmentCustPiece,
          tvConsignmentCustRef, tvConsignmentNotes, tvDeliveredType, tvFailureReason,
          tvGeocodedAddress, tvModifyLocation, tvNavigate, tvNoOfAttemptsCount, tvNoOfAttemptsText,
          tvRescheduled, tvTaskAddress, tvTaskTitle, tvTaskType, tvTimeSlot, tvTypeRto, tvWhatsapp);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry. For example, a missing tv_call gives a message ending in that
    // package's id/tv_call, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown because the failed lookup returned null; the message
    // carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
