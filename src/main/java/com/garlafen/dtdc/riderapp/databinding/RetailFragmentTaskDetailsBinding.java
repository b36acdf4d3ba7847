/*
 * Wraps the retail task-details layout as typed view references, so a screen can reach each widget
 * without its own lookups. Callers either call inflate, which inflates
 * R.layout.retail_fragment_task_details and hands the result to bind, or call bind directly on a
 * view already inflated from that layout. bind looks up every required child by id in a fixed
 * order and wraps the toolbar sub-layout in its own ToolbarBinding. Only when all lookups succeed
 * does it build the instance; the first id not found ends the call with a NullPointerException
 * naming that id. The root must be a LinearLayout, and taskDetailParent refers to that same root
 * object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Every field is final and set once in the private constructor, so an instance holds the views
 * found in one inflated hierarchy; inflating again yields a new instance whose references point at
 * the new views.
 */
public final class RetailFragmentTaskDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that taskDetailParent holds,
   * since bind casts the root once for each.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the view with id app_toolbar and passes it to
   * ToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAttemptCount;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivConsignmentRefNumber;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPieces;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressParent;

  @NonNull
  public final LinearLayout llAttemptCountParent;

  @NonNull
  public final LinearLayout llCodAttemptsParent;

  @NonNull
  public final LinearLayout llCodParent;

  @NonNull
  public final LinearLayout llConsignmentRefParent;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final LinearLayout llPhoneParent;

  @NonNull
  public final LinearLayout llPieces;

  @NonNull
  public final LinearLayout llTaskDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTimeSlotParent;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  /**
   * Declared as a LinearLayout; bind's lookup assigns it through findViewById's inferred type, so
   * a view of another class under this id ends in a ClassCastException rather than the missing-id
   * error.
   */
  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPieces;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Not found by id: bind assigns the root view itself, so this and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlternatePhone;

  @NonNull
  public final TextView tvAttemptCount;

  @NonNull
  public final TextView tvCheckdIn;

  @NonNull
  public final TextView tvCod;

  @NonNull
  public final TextView tvConsignmentName;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvNavigateAction;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPieces;

  @NonNull
  public final TextView tvRescheduledTag;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Private so that bind is the only way to create an instance. The arguments must follow the
   * field order exactly; many share a type (eleven are TextViews, fourteen are LinearLayouts), so
   * swapping two of them still compiles but binds the wrong widgets.
   */
  private RetailFragmentTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnCheckIn, @NonNull Button btnNext,
      @NonNull View dividerTaskDetailFooter, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAttemptCount, @NonNull ImageView ivCod,
      @NonNull ImageView ivConsignmentRefNumber, @NonNull ImageView ivPhone,
      @NonNull ImageView ivPieces, @NonNull ImageView ivTimeSlot, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressParent, @NonNull LinearLayout llAttemptCountParent,
      @NonNull LinearLayout llCodAttemptsParent, @NonNull LinearLayout llCodParent,
      @NonNull LinearLayout llConsignmentRefParent, @NonNull LinearLayout llNavigation,
      @NonNull LinearLayout llPhoneParent, @NonNull LinearLayout llPieces,
      @NonNull LinearLayout llTaskDetail, @NonNull LinearLayout llTaskDetailFooter,
      @NonNull LinearLayout llTimeSlotParent, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull RecyclerView rvPieces,
      @NonNull ScrollView svTaskDetailScrollview, @NonNull LinearLayout taskDetailParent,
      @NonNull TextView tvAddress, @NonNull TextView tvAlternatePhone,
      @NonNull TextView tvAttemptCount, @NonNull TextView tvCheckdIn, @NonNull TextView tvCod,
      @NonNull TextView tvConsignmentName, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvFooterDelivered, @NonNull TextView tvFooterUndelivered,
      @NonNull TextView tvNavigateAction, @NonNull TextView tvPhone, @NonNull TextView tvPieces,
      @NonNull TextView tvRescheduledTag, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCheckIn = btnCheckIn;
    this.btnNext = btnNext;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.ivAddress = ivAddress;
    this.ivAttemptCount = ivAttemptCount;
    this.ivCod = ivCod;
    this.ivConsignmentRefNumber = ivConsignmentRefNumber;
    this.ivPhone = ivPhone;
    this.ivPieces = ivPieces;
    this.ivTimeSlot = ivTimeSlot;
    this.llAddress = llAddress;
    this.llAddressParent = llAddressParent;
    this.llAttemptCountParent = llAttemptCountParent;
    this.llCodAttemptsParent = llCodAttemptsParent;
    this.llCodParent = llCodParent;
    this.llConsignmentRefParent = llConsignmentRefParent;
    this.llNavigation = llNavigation;
    this.llPhoneParent = llPhoneParent;
    this.llPieces = llPieces;
    this.llTaskDetail = llTaskDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTimeSlotParent = llTimeSlotParent;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.rvPieces = rvPieces;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddress = tvAddress;
    this.tvAlternatePhone = tvAlternatePhone;
    this.tvAttemptCount = tvAttemptCount;
    this.tvCheckdIn = tvCheckdIn;
    this.tvCod = tvCod;
    this.tvConsignmentName = tvConsignmentName;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvNavigateAction = tvNavigateAction;
    this.tvPhone = tvPhone;
    this.tvPieces = tvPieces;
    this.tvRescheduledTag = tvRescheduledTag;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false; with a null parent LayoutInflater cannot build
    // layout params for the root, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. The parent is
    // still passed so the root gets layout params for that parent type, and because nothing is
    // attached yet, the call returns the inflated root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.retail_fragment_task_details, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so lookups are scoped to
    // this layout and never to the parent's other children.
    return bind(root);
  }

  @NonNull
  public static RetailFragmentTaskDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found and the code after the block can report it.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw at its end; the
    // return inside is reached only when all lookups succeed. Example: if the layout lacks tv_cod,
    // id equals R.id.tv_cod at the break, and the exception message reads "Missing required view
    // with ID: " followed by that id's resource name.
    missingId: {
      id = R.id.app_toolbar;
      // findViewById searches rootView and all of its descendants, so a view nested at any depth
      // is found, and the first match in the search wins when two views share an id.
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining checks run; if a later view is missing, this
      // nested binding is simply dropped with the failed call.
      final ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_check_in;
      Button btnCheckIn = rootView.findViewById(id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = rootView.findViewById(id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_attempt_count;
      ImageView ivAttemptCount = rootView.findViewById(id);
      if (ivAttemptCount == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = rootView.findViewById(id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.iv_consignment_ref_number;
      ImageView ivConsignmentRefNumber = rootView.findViewById(id);
      if (ivConsignmentRefNumber == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_pieces;
      ImageView ivPieces = rootView.findViewById(id);
      if (ivPieces == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = rootView.findViewById(id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_parent;
      LinearLayout llAddressParent = rootView.findViewById(id);
      if (llAddressParent == null) {
        break missingId;
      }

      id = R.id.ll_attempt_count_parent;
      LinearLayout llAttemptCountParent = rootView.findViewById(id);
      if (llAttemptCountParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_attempts_parent;
      LinearLayout llCodAttemptsParent = rootView.findViewById(id);
      if (llCodAttemptsParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_parent;
      LinearLayout llCodParent = rootView.findViewById(id);
      if (llCodParent == null) {
        break missingId;
      }

      id = R.id.ll_consignment_ref_parent;
      LinearLayout llConsignmentRefParent = rootView.findViewById(id);
      if (llConsignmentRefParent == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.ll_phone_parent;
      LinearLayout llPhoneParent = rootView.findViewById(id);
      if (llPhoneParent == null) {
        break missingId;
      }

      id = R.id.ll_pieces;
      LinearLayout llPieces = rootView.findViewById(id);
      if (llPieces == null) {
        break missingId;
      }

      id = R.id.ll_task_detail;
      LinearLayout llTaskDetail = rootView.findViewById(id);
      if (llTaskDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = rootView.findViewById(id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_time_slot_parent;
      LinearLayout llTimeSlotParent = rootView.findViewById(id);
      if (llTimeSlotParent == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = rootView.findViewById(id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_scrollview_child;
      LinearLayout rlTaskDetailScrollviewChild = rootView.findViewById(id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      id = R.id.rv_pieces;
      RecyclerView rvPieces = rootView.findViewById(id);
      if (rvPieces == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = rootView.findViewById(id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a LinearLayout throws
      // ClassCastException here, not the NullPointerException below.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alternate_phone;
      TextView tvAlternatePhone = rootView.findViewById(id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      id = R.id.tv_attempt_count;
      TextView tvAttemptCount = rootView.findViewById(id);
      if (tvAttemptCount == null) {
        break missingId;
      }

      id = R.id.tv_checkdIn;
      TextView tvCheckdIn = rootView.findViewById(id);
      if (tvCheckdIn == null) {
        break missingId;
      }

      id = R.id.tv_cod;
      TextView tvCod = rootView.findViewById(id);
      if (tvCod == null) {
        break missingId;
      }

      id = R.id.tv_consignment_name;
      TextView tvConsignmentName = rootView.findViewById(id);
      if (tvConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = rootView.findViewById(id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = rootView.findViewById(id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_navigate_action;
      TextView tvNavigateAction = rootView.findViewById(id);
      if (tvNavigateAction == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pieces;
      TextView tvPieces = rootView.findViewById(id);
      if (tvPieces == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled_tag;
      TextView tvRescheduledTag = rootView.findViewById(id);
      if (tvRescheduledTag == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = rootView.findViewById(id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. rootView is cast a second time, so the same
      // object becomes both the root field and taskDetailParent, which were already checked as one
      // LinearLayout above.
      return new RetailFragmentTaskDetailsBinding((LinearLayout) rootView, binding_appToolbar,
          btnCheckIn, btnNext, dividerTaskDetailFooter, ivAddress, ivAttemptCount, ivCod,
          ivConsignmentRefNumber, ivPhone, ivPieces, ivTimeSlot, llAddress, llAddressParent,
          llAttemptCountParent, llCodAttemptsParent, llCodParent, llConsignmentRefParent,
          llNavigation, llPhoneParent, llPieces, llTaskDetail, llTaskDetailFooter, llTimeSlotParent,
          rlTaskDetailFooter, rlTaskDetailScrollviewChild, rvPieces, svTaskDetailScrollview,
          taskDetailParent, tvAddress, tvAlternatePhone, tvAttemptCount, tvCheckdIn, tvCod,
          tvConsignmentName, tvConsignmentReferenceNumber, tvFooterDelivered, tvFooterUndelivered,
          tvNavigateAction, tvPhone, tvPieces, tvRescheduledTag, tvTaskType, tvTimeSlot);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form Resources
    // uses, so the message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException that names the first missing view, so a layout that
    // lacks any required id never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
