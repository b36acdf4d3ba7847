/*
 * Connects PendingTaskDetailFragment's view fields to a layout. The constructor finds each view by
 * id inside source and assigns it to target. Four of those views also get a
 * DebouncingOnClickListener that forwards the click to target.onClick, and this object keeps a
 * reference to each of the four. unbind, which may run only once, nulls every fragment field and
 * then clears those listeners. Every lookup is required, so the layout must contain each id used
 * here with a view of the stated type.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PendingTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call.
   */
  private PendingTaskDetailFragment target;

  /**
   * This and the three View fields below keep the clickable views; within this class only unbind
   * reads them, to detach their listeners.
   */
  private View view2131361927;

  private View view2131362083;

  private View view2131362085;

  private View view2131362084;

  /**
   * source is searched for each id in the order written. The first view that is missing or of
   * another class throws IllegalStateException and leaves the fragment bound only up to that
   * point.
   */
  public PendingTaskDetailFragment_ViewBinding(final PendingTaskDetailFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only
    // appears in the error message, so it has no effect on which view is bound.
    target.llCodParent = Utils.findRequiredViewAsType(source, R.id.ll_cod_parent, "field 'llCodParent'", LinearLayout.class);
    target.llAttemptCountParent = Utils.findRequiredViewAsType(source, R.id.ll_attempt_count_parent, "field 'llAttemptCountParent'", LinearLayout.class);
    target.llConsignmentRefParent = Utils.findRequiredViewAsType(source, R.id.ll_consignment_ref_parent, "field 'llConsignmentRefParent'", LinearLayout.class);
    target.llTimeSlotParent = Utils.findRequiredViewAsType(source, R.id.ll_time_slot_parent, "field 'llTimeSlotParent'", LinearLayout.class);
    target.llPhoneParent = Utils.findRequiredViewAsType(source, R.id.ll_phone_parent, "field 'llPhoneParent'", LinearLayout.class);
    target.llAddressParent = Utils.findRequiredViewAsType(source, R.id.ll_address_parent, "field 'llAddressParent'", LinearLayout.class);
    target.llLocationParent = Utils.findRequiredViewAsType(source, R.id.ll_location_parent, "field 'llLocationParent'", LinearLayout.class);
    target.llALternateContactParent = Utils.findRequiredViewAsType(source, R.id.ll_alternate_contact_parent, "field 'llALternateContactParent'", LinearLayout.class);
    target.llALternateContactDetailsParent = Utils.findRequiredViewAsType(source, R.id.ll_alternate_contact_details_parent, "field 'llALternateContactDetailsParent'", LinearLayout.class);
    // Field names and ids differ here: ivRefNumber maps to iv_consignment_ref_number and
    // tvRefNumber to tv_consignment_reference_number. Search by the id when changing the layout.
    target.ivRefNumber = Utils.findRequiredViewAsType(source, R.id.iv_consignment_ref_number, "field 'ivRefNumber'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocationText = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'tvLocationText'", TextView.class);
    target.tvRequestLocation = Utils.findRequiredViewAsType(source, R.id.tv_request_location, "field 'tvRequestLocation'", TextView.class);
    target.tvNavigate = Utils.findRequiredViewAsType(source, R.id.tv_navigate_action, "field 'tvNavigate'", TextView.class);
    target.ivStaticMapImage = Utils.findRequiredViewAsType(source, R.id.iv_static_map_image, "field 'ivStaticMapImage'", ImageView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.tvRescheduledTag = Utils.findRequiredViewAsType(source, R.id.tv_rescheduled_tag, "field 'tvRescheduledTag'", TextView.class);
    target.ivCod = Utils.findRequiredViewAsType(source, R.id.iv_cod, "field 'ivCod'", ImageView.class);
    target.tvCod = Utils.findRequiredViewAsType(source, R.id.tv_cod, "field 'tvCod'", TextView.class);
    target.ivAttemptCount = Utils.findRequiredViewAsType(source, R.id.iv_attempt_count, "field 'ivAttemptCount'", ImageView.class);
    target.tvAttemptCount = Utils.findRequiredViewAsType(source, R.id.tv_attempt_count, "field 'tvAttemptCount'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAlternateAddress = Utils.findRequiredViewAsType(source, R.id.tv_alternate_address, "field 'tvAlternateAddress'", TextView.class);
    target.tvAlternateName = Utils.findRequiredViewAsType(source, R.id.tv_alternate_name, "field 'tvAlternateName'", TextView.class);
    target.tvAlternateRelation = Utils.findRequiredViewAsType(source, R.id.tv_alternate_relation, "field 'tvAlternateRelation'", TextView.class);
    // btnLogCall needs a listener, so it is found as a plain View and cast in a separate step.
    // castView reports a class mismatch against the field name only.
    view = Utils.findRequiredView(source, R.id.btn_log_call, "field 'btnLogCall' and method 'onClick'");
    target.btnLogCall = Utils.castView(view, R.id.btn_log_call, "field 'btnLogCall'", Button.class);
    view2131361927 = view;
    // The anonymous listener captures target, so the button holds the fragment until unbind
    // removes the listener. All four clickable views forward to the same onClick with the view
    // itself, so that argument is the only thing that differs between their calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRtoType = Utils.findRequiredViewAsType(source, R.id.tv_rto_type, "field 'tvRtoType'", TextView.class);
    // taskDetailParentLayout is bound from task_detail_parent; the field name and the id differ.
    target.taskDetailParentLayout = Utils.findRequiredViewAsType(source, R.id.task_detail_parent, "field 'taskDetailParentLayout'", LinearLayout.class);
    target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
    target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
    // The divider is stored as a plain View with no cast, so any view class with this id is
    // accepted.
    target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
    // The three footer views are TextViews made clickable only by these listeners. Each is found,
    // cast, kept and given a debounced listener in the same order as btnLogCall.
    view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
    target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    view2131362083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
    target.tvFooterUndelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
    view2131362085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'onClick'");
    target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
    view2131362084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound by type like the other plain fields. A view with this id that is
    // not a ScrollView fails the constructor.
    target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
    // The toolbar id comes from the prod R class.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The remaining views are bound without listeners. Their order here only decides which missing
    // id is reported first.
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.llConsignmentsNotes = Utils.findRequiredViewAsType(source, R.id.ll_consignment_notes, "field 'llConsignmentsNotes'", LinearLayout.class);
    target.llCodAttemptsParent = Utils.findRequiredViewAsType(source, R.id.ll_cod_attempts_parent, "field 'llCodAttemptsParent'", LinearLayout.class);
    target.llDialInCn = Utils.findRequiredViewAsType(source, R.id.ll_dial_in_cn, "field 'llDialInCn'", LinearLayout.class);
    target.tvDialInCn = Utils.findRequiredViewAsType(source, R.id.tv_dial_in_cn, "field 'tvDialInCn'", TextView.class);
    target.llConsignmentCustRef = Utils.findRequiredViewAsType(source, R.id.ll_consignment_cust_ref, "field 'llConsignmentCustRef'", LinearLayout.class);
    target.tvConsignmentCustRef = Utils.findRequiredViewAsType(source, R.id.tv_consignment_cust_ref, "field 'tvConsignmentCustRef'", TextView.class);
    target.llConsignmentCustDesc = Utils.findRequiredViewAsType(source, R.id.ll_consignment_cust_desc, "field 'llConsignmentCustDesc'", LinearLayout.class);
    target.tvConsignmentCustDesc = Utils.findRequiredViewAsType(source, R.id.tv_consignment_cust_desc, "field 'tvConsignmentCustDesc'", TextView.class);
    target.llConsignmentCustPiece = Utils.findRequiredViewAsType(source, R.id.ll_consignment_cust_piece, "field 'llConsignmentCustPiece'", LinearLayout.class);
    target.tvConsignmentCustPiece = Utils.findRequiredViewAsType(source, R.id.tv_consignment_cust_piece, "field 'tvConsignmentCustPiece'", TextView.class);
  }

  /**
   * Reads target into a local and nulls the field before any clearing. A second call therefore
   * finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PendingTaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including toolbar, which was looked up
    // through the prod R class. After this the fragment keeps no views of the old layout.
    target.llCodParent = null;
    target.llAttemptCountParent = null;
    target.llConsignmentRefParent = null;
    target.llTimeSlotParent = null;
    target.llPhoneParent = null;
    target.llAddressParent = null;
    target.llLocationParent = null;
    target.llALternateContactParent = null;
    target.llALternateContactDetailsParent = null;
    target.ivRefNumber = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.tvRefNumber = null;
    target.ivLocation = null;
    target.tvLocationText = null;
    target.tvRequestLocation = null;
    target.tvNavigate = null;
    target.ivStaticMapImage = null;
    target.tvServiceType = null;
    target.ivTimeSlot = null;
    target.tvTimeSlot = null;
    target.tvRescheduledTag = null;
    target.ivCod = null;
    target.tvCod = null;
    target.ivAttemptCount = null;
    target.tvAttemptCount = null;
    target.ivAddress = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.tvAlternateAddress = null;
    target.tvAlternateName = null;
    target.tvAlternateRelation = null;
    target.btnLogCall = null;
    target.tvRtoType = null;
    target.taskDetailParentLayout = null;
    target.rlTaskDetailFooter = null;
    target.llTaskDetailFooter = null;
    target.dividerTaskDetailFooter = null;
    target.tvFooterDelivered = null;
    target.tvFooterUndelivered = null;
    target.tvFooterUndeliveredRetained = null;
    target.svTaskDetailScrollview = null;
    target.toolbar = null;
    target.tvNotes = null;
    target.llConsignmentsNotes = null;
    target.llCodAttemptsParent = null;
    target.llDialInCn = null;
    target.tvDialInCn = null;
    target.llConsignmentCustRef = null;
    target.tvConsignmentCustRef = null;
    target.llConsignmentCustDesc = null;
    target.tvConsignmentCustDesc = null;
    target.llConsignmentCustPiece = null;
    target.tvConsignmentCustPiece = null;

    // Each listener is removed before its kept reference is dropped, breaking the link from the
    // view through the anonymous listener back to the fragment. All four references are non-null
    // here because a constructed instance has set them.
    view2131361927.setOnClickListener(null);
    view2131361927 = null;
    view2131362083.setOnClickListener(null);
    view2131362083 = null;
    view2131362085.setOnClickListener(null);
    view2131362085 = null;
    view2131362084.setOnClickListener(null);
    view2131362084 = null;
  }
}
