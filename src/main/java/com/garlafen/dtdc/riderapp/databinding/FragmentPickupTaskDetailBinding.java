/*
 * Gives typed access to the pickup task detail layout: a toolbar include, a slide-to-act control,
 * several buttons, and many LinearLayout containers and TextViews inside a ScrollView with a
 * footer area. Callers get an instance from inflate, which inflates the layout and hands its root
 * to bind, or from bind on a view they already hold. bind resolves every child in a single pass
 * and calls the private constructor only when all are found, so each field of an instance is
 * non-null. The first missing id ends bind with a NullPointerException naming it. The root view is
 * exposed twice, through getRoot and through taskDetailParent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;

/**
 * A view binding class for the layout file 'fragment_pickup_task_detail.xml'.
 */
public final class FragmentPickupTaskDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as taskDetailParent, so both refer to one view object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included toolbar instead of a raw view; the toolbar's children
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Typed as SlideToActView from the slidetoact library, so callers can use that control's own API
   * without casting.
   */
  @NonNull
  public final SlideToActView arrivedSlideAct;

  @NonNull
  public final Button btAdmReschedule;

  @NonNull
  public final Button btArrived;

  @NonNull
  public final LinearLayout llAddressName;

  @NonNull
  public final LinearLayout llChargesToBeCollected;

  @NonNull
  public final LinearLayout llClientName;

  @NonNull
  public final LinearLayout llContactNumber;

  @NonNull
  public final LinearLayout llDeliveryType;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llIsPackagingRequired;

  @NonNull
  public final LinearLayout llItemDetail;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupCity;

  @NonNull
  public final LinearLayout llPickupDate;

  @NonNull
  public final LinearLayout llPickupId;

  /**
   * Bound as a Button even though it shares the ll prefix of the LinearLayout fields; bind looks
   * it up with the Button type.
   */
  @NonNull
  public final Button llPickupReschedule;

  @NonNull
  public final LinearLayout llReferenceNumber;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llTimeSlot;

  /**
   * Footer container typed as RelativeLayout; llTaskDetailFooter is a separate LinearLayout that
   * bind looks up on its own.
   */
  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  /**
   * Typed and looked up as a LinearLayout despite its rl prefix.
   */
  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  /**
   * The ScrollView that bind requires alongside the child container above; this class leaves its
   * scroll position alone.
   */
  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Not a looked-up child: bind fills it with the cast root itself, so any change made through
   * this field also affects getRoot().
   */
  @NonNull
  public final RelativeLayout taskDetailParent;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvChargesToBeCollected;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFooterFailed;

  @NonNull
  public final TextView tvFooterPickupProceed;

  @NonNull
  public final TextView tvIsPackagingRequired;

  @NonNull
  public final TextView tvItemDetail;

  @NonNull
  public final TextView tvPickupDate;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvPickupTaskDetailConsumerAddress;

  @NonNull
  public final TextView tvPickupTaskDetailConsumerName;

  @NonNull
  public final TextView tvPickupTaskDetailDestCity;

  @NonNull
  public final TextView tvPickupType;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Only stores references and checks nothing. Within this class, bind is its only caller, so
   * every check happens there before this runs.
   */
  private FragmentPickupTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull SlideToActView arrivedSlideAct,
      @NonNull Button btAdmReschedule, @NonNull Button btArrived,
      @NonNull LinearLayout llAddressName, @NonNull LinearLayout llChargesToBeCollected,
      @NonNull LinearLayout llClientName, @NonNull LinearLayout llContactNumber,
      @NonNull LinearLayout llDeliveryType, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llIsPackagingRequired, @NonNull LinearLayout llItemDetail,
      @NonNull LinearLayout llPickupAddress, @NonNull LinearLayout llPickupCity,
      @NonNull LinearLayout llPickupDate, @NonNull LinearLayout llPickupId,
      @NonNull Button llPickupReschedule, @NonNull LinearLayout llReferenceNumber,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull LinearLayout llTaskType,
      @NonNull LinearLayout llTimeSlot, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild,
      @NonNull ScrollView svTaskDetailScrollview, @NonNull RelativeLayout taskDetailParent,
      @NonNull TextView tvAddressName, @NonNull TextView tvChargesToBeCollected,
      @NonNull TextView tvContactNumber, @NonNull TextView tvDeliveryType,
      @NonNull TextView tvDescription, @NonNull TextView tvFooterFailed,
      @NonNull TextView tvFooterPickupProceed, @NonNull TextView tvIsPackagingRequired,
      @NonNull TextView tvItemDetail, @NonNull TextView tvPickupDate, @NonNull TextView tvPickupId,
      @NonNull TextView tvPickupTaskDetailConsumerAddress,
      @NonNull TextView tvPickupTaskDetailConsumerName,
      @NonNull TextView tvPickupTaskDetailDestCity, @NonNull TextView tvPickupType,
      @NonNull TextView tvReferenceNumber, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.arrivedSlideAct = arrivedSlideAct;
    this.btAdmReschedule = btAdmReschedule;
    this.btArrived = btArrived;
    this.llAddressName = llAddressName;
    this.llChargesToBeCollected = llChargesToBeCollected;
    this.llClientName = llClientName;
    this.llContactNumber = llContactNumber;
    this.llDeliveryType = llDeliveryType;
    this.llDescription = llDescription;
    this.llIsPackagingRequired = llIsPackagingRequired;
    this.llItemDetail = llItemDetail;
    this.llPickupAddress = llPickupAddress;
    this.llPickupCity = llPickupCity;
    this.llPickupDate = llPickupDate;
    this.llPickupId = llPickupId;
    this.llPickupReschedule = llPickupReschedule;
    this.llReferenceNumber = llReferenceNumber;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTaskType = llTaskType;
    this.llTimeSlot = llTimeSlot;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddressName = tvAddressName;
    this.tvChargesToBeCollected = tvChargesToBeCollected;
    this.tvContactNumber = tvContactNumber;
    this.tvDeliveryType = tvDeliveryType;
    this.tvDescription = tvDescription;
    this.tvFooterFailed = tvFooterFailed;
    this.tvFooterPickupProceed = tvFooterPickupProceed;
    this.tvIsPackagingRequired = tvIsPackagingRequired;
    this.tvItemDetail = tvItemDetail;
    this.tvPickupDate = tvPickupDate;
    this.tvPickupId = tvPickupId;
    this.tvPickupTaskDetailConsumerAddress = tvPickupTaskDetailConsumerAddress;
    this.tvPickupTaskDetailConsumerName = tvPickupTaskDetailConsumerName;
    this.tvPickupTaskDetailDestCity = tvPickupTaskDetailDestCity;
    this.tvPickupType = tvPickupType;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as taskDetailParent.
    return rootView;
  }

  @NonNull
  public static FragmentPickupTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. When given, the
    // parent only supplies layout params, and attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_pickup_task_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing child is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPickupTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id and then searches. A null breaks out of this labeled block
    // with id still holding that step's id. For example, if tv_pickup_id is absent, the 35th
    // lookup breaks with id equal to R.id.tv_pickup_id, and the seven lookups after it never run.
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing only
      // the first one in this order is reported.
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The include's root view is handed to ToolbarBinding.bind, and the nested binding it
      // returns goes into appToolbar.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.arrived_slide_act;
      // findViewById returns a type inferred from the assignment, so a view with this id but an
      // incompatible type throws a ClassCastException here instead of taking the missing-id path.
      SlideToActView arrivedSlideAct = rootView.findViewById(id);
      if (arrivedSlideAct == null) {
        break missingId;
      }

      id = R.id.bt_adm_reschedule;
      Button btAdmReschedule = rootView.findViewById(id);
      if (btAdmReschedule == null) {
        break missingId;
      }

      id = R.id.bt_arrived;
      Button btArrived = rootView.findViewById(id);
      if (btArrived == null) {
        break missingId;
      }

      id = R.id.ll_address_name;
      LinearLayout llAddressName = rootView.findViewById(id);
      if (llAddressName == null) {
        break missingId;
      }

      id = R.id.ll_charges_to_be_collected;
      LinearLayout llChargesToBeCollected = rootView.findViewById(id);
      if (llChargesToBeCollected == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      LinearLayout llClientName = rootView.findViewById(id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.ll_contact_number;
      LinearLayout llContactNumber = rootView.findViewById(id);
      if (llContactNumber == null) {
        break missingId;
      }

      id = R.id.ll_delivery_type;
      LinearLayout llDeliveryType = rootView.findViewById(id);
      if (llDeliveryType == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_is_packaging_required;
      LinearLayout llIsPackagingRequired = rootView.findViewById(id);
      if (llIsPackagingRequired == null) {
        break missingId;
      }

      id = R.id.ll_item_detail;
      LinearLayout llItemDetail = rootView.findViewById(id);
      if (llItemDetail == null) {
        break missingId;
      }

      id = R.id.ll_pickup_address;
      LinearLayout llPickupAddress = rootView.findViewById(id);
      if (llPickupAddress == null) {
        break missingId;
      }

      id = R.id.ll_pickup_city;
      LinearLayout llPickupCity = rootView.findViewById(id);
      if (llPickupCity == null) {
        break missingId;
      }

      id = R.id.ll_pickup_date;
      LinearLayout llPickupDate = rootView.findViewById(id);
      if (llPickupDate == null) {
        break missingId;
      }

      id = R.id.ll_pickup_id;
      LinearLayout llPickupId = rootView.findViewById(id);
      if (llPickupId == null) {
        break missingId;
      }

      // Looked up as a Button, matching the field's declared type rather than its ll prefix.
      id = R.id.ll_pickup_reschedule;
      Button llPickupReschedule = rootView.findViewById(id);
      if (llPickupReschedule == null) {
        break missingId;
      }

      id = R.id.ll_reference_number;
      LinearLayout llReferenceNumber = rootView.findViewById(id);
      if (llReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = rootView.findViewById(id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = rootView.findViewById(id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = rootView.findViewById(id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_scrollview_child;
      // Uses the LinearLayout type, matching the field declaration.
      LinearLayout rlTaskDetailScrollviewChild = rootView.findViewById(id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = rootView.findViewById(id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // The root is cast here instead of being searched for, so it can never take the missing-id
      // path. A root that is not a RelativeLayout throws a ClassCastException at this step, after
      // all 24 lookups above have already succeeded.
      RelativeLayout taskDetailParent = (RelativeLayout) rootView;

      // The TextView lookups from here to the end follow the same pattern; each one either finds
      // its view or breaks with its id.
      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_charges_to_be_collected;
      TextView tvChargesToBeCollected = rootView.findViewById(id);
      if (tvChargesToBeCollected == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      TextView tvContactNumber = rootView.findViewById(id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      TextView tvDeliveryType = rootView.findViewById(id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_footer_failed;
      TextView tvFooterFailed = rootView.findViewById(id);
      if (tvFooterFailed == null) {
        break missingId;
      }

      id = R.id.tv_footer_pickup_proceed;
      TextView tvFooterPickupProceed = rootView.findViewById(id);
      if (tvFooterPickupProceed == null) {
        break missingId;
      }

      id = R.id.tv_is_packaging_required;
      TextView tvIsPackagingRequired = rootView.findViewById(id);
      if (tvIsPackagingRequired == null) {
        break missingId;
      }

      id = R.id.tv_item_detail;
      TextView tvItemDetail = rootView.findViewById(id);
      if (tvItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_pickup_date;
      TextView tvPickupDate = rootView.findViewById(id);
      if (tvPickupDate == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = rootView.findViewById(id);
      if (tvPickupId == null) {
        break missingId;
      }

      // The three consumer-related text views are checked in a row, so a break among them names
      // whichever of the three comes first in this order.
      id = R.id.tv_pickup_task_detail_consumer_address;
      TextView tvPickupTaskDetailConsumerAddress = rootView.findViewById(id);
      if (tvPickupTaskDetailConsumerAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_consumer_name;
      TextView tvPickupTaskDetailConsumerName = rootView.findViewById(id);
      if (tvPickupTaskDetailConsumerName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_dest_city;
      TextView tvPickupTaskDetailDestCity = rootView.findViewById(id);
      if (tvPickupTaskDetailDestCity == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = rootView.findViewById(id);
      if (tvPickupType == null) {
        break missingId;
      }

      id = R.id.tv_reference_number;
      TextView tvReferenceNumber = rootView.findViewById(id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      // This is the 42nd and last id lookup. Reaching the return below means every lookup found a
      // view of a compatible type.
      id = R.id.tv_time_slot;
      TextView tvTimeSlot = rootView.findViewById(id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as taskDetailParent, which is why both
      // fields hold the same view.
      return new FragmentPickupTaskDetailBinding((RelativeLayout) rootView, binding_appToolbar,
          arrivedSlideAct, btAdmReschedule, btArrived, llAddressName, llChargesToBeCollected,
          llClientName, llContactNumber, llDeliveryType, llDescription, llIsPackagingRequired,
          llItemDetail, llPickupAddress, llPickupCity, llPickupDate, llPickupId, llPickupReschedule,
          llReferenceNumber, llTaskDetailFooter, llTaskType, llTimeSlot, rlTaskDetailFooter,
          rlTaskDetailScrollviewChild, svTaskDetailScrollview, taskDetailParent, tvAddressName,
          tvChargesToBeCollected, tvContactNumber, tvDeliveryType, tvDescription, tvFooterFailed,
          tvFooterPickupProceed, tvIsPackagingRequired, tvItemDetail, tvPickupDate, tvPickupId,
          tvPickupTaskDetailConsumerAddress, tvPickupTaskDetailConsumerName, tvPickupTaskDetailDestCity,
          tvPickupType, tvReferenceNumber, tvTaskType, tvTimeSlot);
    }
    // getResourceName converts the id left by the break into its full resource name, so the
    // exception message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
