/*
 * Wraps the task-details screen layout in an object that exposes each of its views as a typed,
 * non-null field. Callers start at either inflate overload, which leads into the three-argument
 * inflate. That method inflates R.layout.revamp_fragment_task_details and hands the root to bind.
 * bind resolves each view id in turn, wrapping the toolbar subview in its own ToolbarBinding. Only
 * when every lookup succeeds does it pass them all to the private constructor. A single absent id
 * stops the whole bind with an exception naming that id, so a returned instance has every field
 * set.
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
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Instances are immutable: each field is final and assigned once in the constructor, so a binding
 * stays tied to the one view tree it was built from, and a new tree needs a fresh inflate or bind.
 */
public final class RevampFragmentTaskDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind passes the same object as
   * taskDetailParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own widgets are reached through
   * this field's binding.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnLogCall;

  /**
   * Typed as plain View, so bind applies no cast and any view class at that id is accepted.
   */
  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAlternateContact;

  @NonNull
  public final ImageView ivAttemptCount;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivConsignmentRefNumber;

  @NonNull
  public final ImageView ivDialInCn;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivStaticMapImage;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llAddressParent;

  @NonNull
  public final LinearLayout llAlternateContactDetailsParent;

  @NonNull
  public final LinearLayout llAlternateContactParent;

  @NonNull
  public final LinearLayout llAttemptCountParent;

  @NonNull
  public final LinearLayout llCodAttemptsParent;

  @NonNull
  public final LinearLayout llCodParent;

  @NonNull
  public final LinearLayout llConsignmentCustDesc;

  @NonNull
  public final LinearLayout llConsignmentCustPiece;

  @NonNull
  public final LinearLayout llConsignmentCustRef;

  @NonNull
  public final LinearLayout llConsignmentNotes;

  @NonNull
  public final LinearLayout llConsignmentRefParent;

  @NonNull
  public final LinearLayout llDialInCn;

  @NonNull
  public final LinearLayout llLocationParent;

  @NonNull
  public final LinearLayout llPhoneParent;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTimeSlotParent;

  /**
   * The only RelativeLayout field; if the layout element at this id becomes another class, bind
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  /**
   * Declared as LinearLayout, not RelativeLayout like rlTaskDetailFooter; the layout element must
   * match this type or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Not looked up by id: bind assigns the cast root view, so this field and rootView always refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAlternateAddress;

  @NonNull
  public final TextView tvAlternateName;

  @NonNull
  public final TextView tvAlternateRelation;

  @NonNull
  public final TextView tvAttemptCount;

  @NonNull
  public final TextView tvCod;

  @NonNull
  public final TextView tvConsignmentCustDesc;

  @NonNull
  public final TextView tvConsignmentCustPiece;

  @NonNull
  public final TextView tvConsignmentCustRef;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvDialInCn;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

  @NonNull
  public final TextView tvLocationText;

  /**
   * Declared as Button; Button is a TextView subclass on Android, so text setters still apply, but
   * the layout element must be a Button for bind's cast to succeed.
   */
  @NonNull
  public final Button tvNavigateAction;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRequestLocation;

  @NonNull
  public final TextView tvRescheduledTag;

  @NonNull
  public final TextView tvRtoType;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvShowAlternateContactDetails;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed a null check first. Parameters are positional and many share a type, so swapping two
   * TextViews here or at the call in bind would compile and silently wire fields to the wrong
   * views; keep the parameter order, the assignments and the bind call in step.
   */
  private RevampFragmentTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnLogCall,
      @NonNull View dividerTaskDetailFooter, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAlternateContact, @NonNull ImageView ivAttemptCount,
      @NonNull ImageView ivCod, @NonNull ImageView ivConsignmentRefNumber,
      @NonNull ImageView ivDialInCn, @NonNull ImageView ivLocation, @NonNull ImageView ivNotes,
      @NonNull ImageView ivPhone, @NonNull ImageView ivStaticMapImage,
      @NonNull ImageView ivTimeSlot, @NonNull LinearLayout llAddressParent,
      @NonNull LinearLayout llAlternateContactDetailsParent,
      @NonNull LinearLayout llAlternateContactParent, @NonNull LinearLayout llAttemptCountParent,
      @NonNull LinearLayout llCodAttemptsParent, @NonNull LinearLayout llCodParent,
      @NonNull LinearLayout llConsignmentCustDesc, @NonNull LinearLayout llConsignmentCustPiece,
      @NonNull LinearLayout llConsignmentCustRef, @NonNull LinearLayout llConsignmentNotes,
      @NonNull LinearLayout llConsignmentRefParent, @NonNull LinearLayout llDialInCn,
      @NonNull LinearLayout llLocationParent, @NonNull LinearLayout llPhoneParent,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull LinearLayout llTimeSlotParent,
      @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull ScrollView svTaskDetailScrollview,
      @NonNull LinearLayout taskDetailParent, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressName, @NonNull TextView tvAlternateAddress,
      @NonNull TextView tvAlternateName, @NonNull TextView tvAlternateRelation,
      @NonNull TextView tvAttemptCount, @NonNull TextView tvCod,
      @NonNull TextView tvConsignmentCustDesc, @NonNull TextView tvConsignmentCustPiece,
      @NonNull TextView tvConsignmentCustRef, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvDialInCn, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvFooterUndeliveredRetained,
      @NonNull TextView tvLocationText, @NonNull Button tvNavigateAction, @NonNull TextView tvNotes,
      @NonNull TextView tvPhone, @NonNull TextView tvRequestLocation,
      @NonNull TextView tvRescheduledTag, @NonNull TextView tvRtoType,
      @NonNull TextView tvServiceType, @NonNull TextView tvShowAlternateContactDetails,
      @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnLogCall = btnLogCall;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.ivAddress = ivAddress;
    this.ivAlternateContact = ivAlternateContact;
    this.ivAttemptCount = ivAttemptCount;
    this.ivCod = ivCod;
    this.ivConsignmentRefNumber = ivConsignmentRefNumber;
    this.ivDialInCn = ivDialInCn;
    this.ivLocation = ivLocation;
    this.ivNotes = ivNotes;
    this.ivPhone = ivPhone;
    this.ivStaticMapImage = ivStaticMapImage;
    this.ivTimeSlot = ivTimeSlot;
    this.llAddressParent = llAddressParent;
    this.llAlternateContactDetailsParent = llAlternateContactDetailsParent;
    this.llAlternateContactParent = llAlternateContactParent;
    this.llAttemptCountParent = llAttemptCountParent;
    this.llCodAttemptsParent = llCodAttemptsParent;
    this.llCodParent = llCodParent;
    this.llConsignmentCustDesc = llConsignmentCustDesc;
    this.llConsignmentCustPiece = llConsignmentCustPiece;
    this.llConsignmentCustRef = llConsignmentCustRef;
    this.llConsignmentNotes = llConsignmentNotes;
    this.llConsignmentRefParent = llConsignmentRefParent;
    this.llDialInCn = llDialInCn;
    this.llLocationParent = llLocationParent;
    this.llPhoneParent = llPhoneParent;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTimeSlotParent = llTimeSlotParent;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvAlternateAddress = tvAlternateAddress;
    this.tvAlternateName = tvAlternateName;
    this.tvAlternateRelation = tvAlternateRelation;
    this.tvAttemptCount = tvAttemptCount;
    this.tvCod = tvCod;
    this.tvConsignmentCustDesc = tvConsignmentCustDesc;
    this.tvConsignmentCustPiece = tvConsignmentCustPiece;
    this.tvConsignmentCustRef = tvConsignmentCustRef;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvDialInCn = tvDialInCn;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvLocationText = tvLocationText;
    this.tvNavigateAction = tvNavigateAction;
    this.tvNotes = tvNotes;
    this.tvPhone = tvPhone;
    this.tvRequestLocation = tvRequestLocation;
    this.tvRescheduledTag = tvRescheduledTag;
    this.tvRtoType = tvRtoType;
    this.tvServiceType = tvServiceType;
    this.tvShowAlternateContactDetails = tvShowAlternateContactDetails;
    this.tvTimeSlot = tvTimeSlot;
  }

  /**
   * Returns LinearLayout rather than View, a covariant override of ViewBinding.getRoot, so callers
   * get the root's layout type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; with a null parent the inflater has no container to
   * build LayoutParams from, so the root's XML layout attributes are not applied until a parent
   * adds it later.
   */
  @NonNull
  public static RevampFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static RevampFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutParams are built
    // for the parent's type; inflating with true would return the parent instead of the new root,
    // and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.revamp_fragment_task_details, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the inflated root as the value handed to bind.
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks an expected id; when attachToParent was true,
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of this layout, or the casts for
   * taskDetailParent and in the constructor call throw ClassCastException. Views are looked up in
   * the fixed order below, and id always holds the id being tried, so when a lookup returns null,
   * id still names that missing view for the error message. findViewById searches rootView and all
   * its descendants, so ids may sit at any depth.
   */
  @NonNull
  public static RevampFragmentTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks to the code after it, while full success returns
    // from inside, so the lines after the block run only for a missing view.
    missingId: {
      id = R.id.app_toolbar;
      // Fetched as a plain View first; its children are then resolved by ToolbarBinding.bind on
      // this subview rather than on rootView.
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here before the remaining ids are
      // checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_log_call;
      // The declared type sets findViewById's generic return; if the view at this id is not a
      // Button, the assignment throws ClassCastException instead of taking the missing-view path.
      Button btnLogCall = rootView.findViewById(id);
      if (btnLogCall == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      // No type check happens here because the field is a plain View.
      View dividerTaskDetailFooter = rootView.findViewById(id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_alternate_contact;
      ImageView ivAlternateContact = rootView.findViewById(id);
      if (ivAlternateContact == null) {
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

      id = R.id.iv_dial_in_cn;
      ImageView ivDialInCn = rootView.findViewById(id);
      if (ivDialInCn == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notes;
      ImageView ivNotes = rootView.findViewById(id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_static_map_image;
      ImageView ivStaticMapImage = rootView.findViewById(id);
      if (ivStaticMapImage == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = rootView.findViewById(id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address_parent;
      LinearLayout llAddressParent = rootView.findViewById(id);
      if (llAddressParent == null) {
        break missingId;
      }

      id = R.id.ll_alternate_contact_details_parent;
      LinearLayout llAlternateContactDetailsParent = rootView.findViewById(id);
      if (llAlternateContactDetailsParent == null) {
        break missingId;
      }

      id = R.id.ll_alternate_contact_parent;
      LinearLayout llAlternateContactParent = rootView.findViewById(id);
      if (llAlternateContactParent == null) {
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

      id = R.id.ll_consignment_cust_desc;
      LinearLayout llConsignmentCustDesc = rootView.findViewById(id);
      if (llConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_piece;
      LinearLayout llConsignmentCustPiece = rootView.findViewById(id);
      if (llConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_ref;
      LinearLayout llConsignmentCustRef = rootView.findViewById(id);
      if (llConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.ll_consignment_notes;
      LinearLayout llConsignmentNotes = rootView.findViewById(id);
      if (llConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.ll_consignment_ref_parent;
      LinearLayout llConsignmentRefParent = rootView.findViewById(id);
      if (llConsignmentRefParent == null) {
        break missingId;
      }

      id = R.id.ll_dial_in_cn;
      LinearLayout llDialInCn = rootView.findViewById(id);
      if (llDialInCn == null) {
        break missingId;
      }

      id = R.id.ll_location_parent;
      LinearLayout llLocationParent = rootView.findViewById(id);
      if (llLocationParent == null) {
        break missingId;
      }

      id = R.id.ll_phone_parent;
      LinearLayout llPhoneParent = rootView.findViewById(id);
      if (llPhoneParent == null) {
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
      // Assigned to LinearLayout; a RelativeLayout at this id would throw ClassCastException here.
      LinearLayout rlTaskDetailScrollviewChild = rootView.findViewById(id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = rootView.findViewById(id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout, and it is reached only after all earlier lookups have
      // succeeded.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_alternate_address;
      TextView tvAlternateAddress = rootView.findViewById(id);
      if (tvAlternateAddress == null) {
        break missingId;
      }

      id = R.id.tv_alternate_name;
      TextView tvAlternateName = rootView.findViewById(id);
      if (tvAlternateName == null) {
        break missingId;
      }

      id = R.id.tv_alternate_relation;
      TextView tvAlternateRelation = rootView.findViewById(id);
      if (tvAlternateRelation == null) {
        break missingId;
      }

      id = R.id.tv_attempt_count;
      TextView tvAttemptCount = rootView.findViewById(id);
      if (tvAttemptCount == null) {
        break missingId;
      }

      id = R.id.tv_cod;
      TextView tvCod = rootView.findViewById(id);
      if (tvCod == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_desc;
      TextView tvConsignmentCustDesc = rootView.findViewById(id);
      if (tvConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_piece;
      TextView tvConsignmentCustPiece = rootView.findViewById(id);
      if (tvConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_ref;
      TextView tvConsignmentCustRef = rootView.findViewById(id);
      if (tvConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = rootView.findViewById(id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_dial_in_cn;
      TextView tvDialInCn = rootView.findViewById(id);
      if (tvDialInCn == null) {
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

      id = R.id.tv_footer_undelivered_retained;
      TextView tvFooterUndeliveredRetained = rootView.findViewById(id);
      if (tvFooterUndeliveredRetained == null) {
        break missingId;
      }

      id = R.id.tv_location_text;
      TextView tvLocationText = rootView.findViewById(id);
      if (tvLocationText == null) {
        break missingId;
      }

      id = R.id.tv_navigate_action;
      // Must be a Button in the layout, matching the field type.
      Button tvNavigateAction = rootView.findViewById(id);
      if (tvNavigateAction == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_request_location;
      TextView tvRequestLocation = rootView.findViewById(id);
      if (tvRequestLocation == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled_tag;
      TextView tvRescheduledTag = rootView.findViewById(id);
      if (tvRescheduledTag == null) {
        break missingId;
      }

      id = R.id.tv_rto_type;
      TextView tvRtoType = rootView.findViewById(id);
      if (tvRtoType == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_show_alternate_contact_details;
      TextView tvShowAlternateContactDetails = rootView.findViewById(id);
      if (tvShowAlternateContactDetails == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      // Last lookup; reaching the return below means every id resolved.
      TextView tvTimeSlot = rootView.findViewById(id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root is cast again here,
      // and the same object goes in twice, as rootView and as taskDetailParent.
      return new RevampFragmentTaskDetailsBinding((LinearLayout) rootView, binding_appToolbar,
          btnLogCall, dividerTaskDetailFooter, ivAddress, ivAlternateContact, ivAttemptCount,
          ivCod, ivConsignmentRefNumber, ivDialInCn, ivLocation, ivNotes, ivPhone, ivStaticMapImage,
          ivTimeSlot, llAddressParent, llAlternateContactDetailsParent, llAlternateContactParent,
          llAttemptCountParent, llCodAttemptsParent, llCodParent, llConsignmentCustDesc,
          llConsignmentCustPiece, llConsignmentCustRef, llConsignmentNotes, llConsignmentRefParent,
          llDialInCn, llLocationParent, llPhoneParent, llTaskDetailFooter, llTimeSlotParent,
          rlTaskDetailFooter, rlTaskDetailScrollviewChild, svTaskDetailScrollview,
          taskDetailParent, tvAddress, tvAddressName, tvAlternateAddress, tvAlternateName,
          tvAlternateRelation, tvAttemptCount, tvCod, tvConsignmentCustDesc, tvConsignmentCustPiece,
          tvConsignmentCustRef, tvConsignmentReferenceNumber, tvDialInCn, tvFooterDelivered,
          tvFooterUndelivered, tvFooterUndeliveredRetained, tvLocationText, tvNavigateAction,
          tvNotes, tvPhone, tvRequestLocation, tvRescheduledTag, tvRtoType, tvServiceType,
          tvShowAlternateContactDetails, tvTimeSlot);
    }
    // Reached only after a break, with id holding the first id that was missing; getResourceName
    // turns it into the "package:type/entry" form, so a missing tv_time_slot gives a name ending
    // in ":id/tv_time_slot".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause; the message is the
    // fixed prefix joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
