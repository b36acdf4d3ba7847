/*
 * Connects a PickupTaskDetailFragment to the views of its inflated layout using ButterKnife. The
 * constructor looks up each required view under the given root, stores it in the fragment's
 * fields, and wires six clickable views to fragment handlers through debouncing listeners. Each
 * clickable view is also kept in a private field of this binder so that unbind can later detach
 * its listener. The constructor runs once per inflated layout, and unbind may be called only once
 * afterward, because a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncorti.slidetoact.SlideToActView;
import com.garlafen.dtdc.riderapp.R;

/**
 * Implements Unbinder so the owning fragment can hold this object and release every binding
 * through a single unbind call.
 */
public class PickupTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PickupTaskDetailFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because unbind needs them to
   * remove listeners after the fragment's fields have been nulled.
   */
  private View contactNumberClickView;

  private View footerPickupProceedClickView;

  private View footerFailedClickView;

  private View arrivedClickView;

  private View resetClickView;

  private View pickupRescheduleClickView;

  /**
   * Each lookup searches under source and throws IllegalStateException naming the field if the id
   * is absent or the view has the wrong type, so the layout must contain every id below. A failure
   * part way through leaves the earlier fields already set.
   */
  public PickupTaskDetailFragment_ViewBinding(PickupTaskDetailFragment target, View source) {
    this.target = target;

    View view;
    target.llClientName = Utils.findRequiredViewAsType(source, R.id.ll_client_name, "field 'llClientName'", LinearLayout.class);
    target.tvTaskDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_name, "field 'tvTaskDetailConsumerName'", TextView.class);
    target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
    target.rlTaskDetailScrollviewChild = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_scrollview_child, "field 'rlTaskDetailScrollviewChild'", LinearLayout.class);
    target.llPickupDate = Utils.findRequiredViewAsType(source, R.id.ll_pickup_date, "field 'llPickupDate'", LinearLayout.class);
    target.tvPickupDate = Utils.findRequiredViewAsType(source, R.id.tv_pickup_date, "field 'tvPickupDate'", TextView.class);
    target.llDeliveryType = Utils.findRequiredViewAsType(source, R.id.ll_delivery_type, "field 'llDeliveryType'", LinearLayout.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.llChargesToBeCollected = Utils.findRequiredViewAsType(source, R.id.ll_charges_to_be_collected, "field 'llChargesToBeCollected'", LinearLayout.class);
    target.tvChargesToBeCollected = Utils.findRequiredViewAsType(source, R.id.tv_charges_to_be_collected, "field 'tvChargesToBeCollected'", TextView.class);
    target.llReferenceNumber = Utils.findRequiredViewAsType(source, R.id.ll_reference_number, "field 'llReferenceNumber'", LinearLayout.class);
    target.tvReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_reference_number, "field 'tvReferenceNumber'", TextView.class);
    target.llPickupCity = Utils.findRequiredViewAsType(source, R.id.ll_pickup_city, "field 'llPickupCity'", LinearLayout.class);
    target.tvDestCity = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_dest_city, "field 'tvDestCity'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.llPickupId = Utils.findRequiredViewAsType(source, R.id.ll_pickup_id, "field 'llPickupId'", LinearLayout.class);
    target.tvPickupId = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvPickupId'", TextView.class);
    target.llItemDetail = Utils.findRequiredViewAsType(source, R.id.ll_item_detail, "field 'llItemDetail'", LinearLayout.class);
    target.tvItemDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_detail, "field 'tvItemDetail'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed, both to keep a reference and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_contact_number, "field 'llContactNumber' and method 'onCallClicked'");
    target.llContactNumber = Utils.castView(view, R.id.ll_contact_number, "field 'llContactNumber'", LinearLayout.class);
    contactNumberClickView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // main-thread post, so a quick double tap on the contact row starts only one onCallClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so this view keeps the fragment reachable until
        // unbind removes the listener.
        target.onCallClicked(p0);
      }
    });
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.llAddressName = Utils.findRequiredViewAsType(source, R.id.ll_address_name, "field 'llAddressName'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.llTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'llTaskType'", LinearLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llPackagingRequired = Utils.findRequiredViewAsType(source, R.id.ll_is_packaging_required, "field 'llPackagingRequired'", LinearLayout.class);
    target.tvPackagingRequired = Utils.findRequiredViewAsType(source, R.id.tv_is_packaging_required, "field 'tvPackagingRequired'", TextView.class);
    target.llPickupAddress = Utils.findRequiredViewAsType(source, R.id.ll_pickup_address, "field 'llPickupAddress'", LinearLayout.class);
    target.tvTaskDetailConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_address, "field 'tvTaskDetailConsumerAddress'", TextView.class);
    target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
    target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_footer_pickup_proceed, "field 'tvFooterPickupProceed' and method 'onClick'");
    target.tvFooterPickupProceed = Utils.castView(view, R.id.tv_footer_pickup_proceed, "field 'tvFooterPickupProceed'", TextView.class);
    footerPickupProceedClickView = view;
    // Proceed, failed and arrived all go to the same onClick, which receives the tapped view and
    // has to tell the three apart by it, for instance by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_failed, "field 'tvFooterFailed' and method 'onClick'");
    target.tvFooterFailed = Utils.castView(view, R.id.tv_footer_failed, "field 'tvFooterFailed'", TextView.class);
    footerFailedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar id is read from the R class of the prod package rather than the imported R, so
    // the inflated layout must carry the id defined there.
    target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bt_arrived, "field 'btArrived' and method 'onClick'");
    target.btArrived = Utils.castView(view, R.id.bt_arrived, "field 'btArrived'", Button.class);
    arrivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id bt_adm_reschedule is bound to the field btReset and dispatched to onResetClick, not
    // to onRescheduleClicked.
    view = Utils.findRequiredView(source, R.id.bt_adm_reschedule, "field 'btReset' and method 'onResetClick'");
    target.btReset = Utils.castView(view, R.id.bt_adm_reschedule, "field 'btReset'", Button.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pickup_reschedule, "field 'btPickupReschedule' and method 'onRescheduleClicked'");
    // castView requires the view at ll_pickup_reschedule to be a Button; any other widget class
    // makes it throw IllegalStateException.
    target.btPickupReschedule = Utils.castView(view, R.id.ll_pickup_reschedule, "field 'btPickupReschedule'", Button.class);
    pickupRescheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClicked(p0);
      }
    });
    target.tvPickuptype = Utils.findRequiredViewAsType(source, R.id.tv_pickup_type, "field 'tvPickuptype'", TextView.class);
    // SlideToActView comes from the slidetoact library and, like the other views, must be present
    // in the layout or the lookup throws.
    target.arrivedSlideAct = Utils.findRequiredViewAsType(source, R.id.arrived_slide_act, "field 'arrivedSlideAct'", SlideToActView.class);
  }

  @Override
  public void unbind() {
    PickupTaskDetailFragment target = this.target;
    // A second call finds target already null and throws, because the field is nulled before any
    // view is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view tree. Fragment code
    // must not touch these fields until a new binding is made.
    target.llClientName = null;
    target.tvTaskDetailConsumerName = null;
    target.svTaskDetailScrollview = null;
    target.rlTaskDetailScrollviewChild = null;
    target.llPickupDate = null;
    target.tvPickupDate = null;
    target.llDeliveryType = null;
    target.tvDeliveryType = null;
    target.llChargesToBeCollected = null;
    target.tvChargesToBeCollected = null;
    target.llReferenceNumber = null;
    target.tvReferenceNumber = null;
    target.llPickupCity = null;
    target.tvDestCity = null;
    target.llTimeSlot = null;
    target.tvTimeSlot = null;
    target.llPickupId = null;
    target.tvPickupId = null;
    target.llItemDetail = null;
    target.tvItemDetail = null;
    target.llContactNumber = null;
    target.tvContactNumber = null;
    target.llAddressName = null;
    target.tvAddressName = null;
    target.llTaskType = null;
    target.tvTaskType = null;
    target.llDescription = null;
    target.tvDescription = null;
    target.llPackagingRequired = null;
    target.tvPackagingRequired = null;
    target.llPickupAddress = null;
    target.tvTaskDetailConsumerAddress = null;
    target.rlTaskDetailFooter = null;
    target.llTaskDetailFooter = null;
    target.tvFooterPickupProceed = null;
    target.tvFooterFailed = null;
    target.toolbar = null;
    target.btArrived = null;
    target.btReset = null;
    target.btPickupReschedule = null;
    target.tvPickuptype = null;
    target.arrivedSlideAct = null;

    // Removing each listener drops the view's reference to the fragment that the anonymous
    // listener captured. These calls assume the constructor completed, since a null reference here
    // would throw NullPointerException.
    contactNumberClickView.setOnClickListener(null);
    contactNumberClickView = null;
    footerPickupProceedClickView.setOnClickListener(null);
    footerPickupProceedClickView = null;
    footerFailedClickView.setOnClickListener(null);
    footerFailedClickView = null;
    arrivedClickView.setOnClickListener(null);
    arrivedClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    pickupRescheduleClickView.setOnClickListener(null);
    pickupRescheduleClickView = null;
  }
}
