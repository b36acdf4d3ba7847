/*
 * Wires the retail task detail layout to its fragment. The constructor looks up each view by id,
 * assigns it to a fragment field, and connects four clickable views (undelivered, delivered,
 * check-in and next) to the fragment's single onClick handler. unbind() nulls every field the
 * constructor assigned and detaches those four listeners.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds the retail task detail screen's views and its delivered, undelivered, next and check-in
 * clicks; unbind() clears them again.
 */
public class RetailTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; null means unbind has already run.
     */
    private RetailTaskDetailFragment target;

    /**
     * The four clickable views are kept here because the fragment's fields for them are nulled
     * before their listeners are detached.
     */
    private View tvFooterUndeliveredView;
    private View tvFooterDeliveredView;
    private View btnCheckInView;
    private View btnNextView;

    public RetailTaskDetailFragment_ViewBinding(final RetailTaskDetailFragment target, View source) {
        this.target = target;

        View view;
        // The toolbar id comes from the prod package's R class, while every other id here uses the
        // imported R, so the layout has to contain the id defined there.
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvConsignmentName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_name, "field 'tvConsignmentName'", TextView.class);
        target.ivRefNumber = Utils.findRequiredViewAsType(source, R.id.iv_consignment_ref_number, "field 'ivRefNumber'", ImageView.class);
        target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvServiceType'", TextView.class);
        target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
        target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvNavigate = Utils.findRequiredViewAsType(source, R.id.tv_navigate_action, "field 'tvNavigate'", TextView.class);
        target.tvCod = Utils.findRequiredViewAsType(source, R.id.tv_cod, "field 'tvCod'", TextView.class);
        target.tvRescheduledTag = Utils.findRequiredViewAsType(source, R.id.tv_rescheduled_tag, "field 'tvRescheduledTag'", TextView.class);
        target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
        // Each lookup throws if its id is missing, and because lookups run in order, an exception
        // leaves the fields assigned before it set.
        view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
        target.tvFooterUndelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
        tvFooterUndeliveredView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onClick tells the four buttons apart by the
                // view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
        target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
        tvFooterDeliveredView = view;
        // Butterknife's debouncing flag is shared by all such listeners, so a tap on any of the
        // four right after another is dropped until the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
        // Looked up without a type, so this field takes any View.
        target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
        target.rvPieces = Utils.findRequiredViewAsType(source, R.id.rv_pieces, "field 'rvPieces'", RecyclerView.class);
        target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces, "field 'tvPieces'", TextView.class);
        target.llConsignmentRefParent = Utils.findRequiredViewAsType(source, R.id.ll_consignment_ref_parent, "field 'llConsignmentRefParent'", LinearLayout.class);
        target.llTimeSlotParent = Utils.findRequiredViewAsType(source, R.id.ll_time_slot_parent, "field 'llTimeSlotParent'", LinearLayout.class);
        target.llCodParent = Utils.findRequiredViewAsType(source, R.id.ll_cod_parent, "field 'llCodParent'", LinearLayout.class);
        target.llPhoneParent = Utils.findRequiredViewAsType(source, R.id.ll_phone_parent, "field 'llPhoneParent'", LinearLayout.class);
        target.llAttemptCountParent = Utils.findRequiredViewAsType(source, R.id.ll_attempt_count_parent, "field 'llAttemptCountParent'", LinearLayout.class);
        target.tvAttemptCount = Utils.findRequiredViewAsType(source, R.id.tv_attempt_count, "field 'tvAttemptCount'", TextView.class);
        // Field, id and method names differ here (btCheckIn sits under btn_check_in); the quoted
        // strings only label errors, and the ids decide the lookup.
        view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btCheckIn' and method 'onClick'");
        target.btCheckIn = Utils.castView(view, R.id.btn_check_in, "field 'btCheckIn'", Button.class);
        btnCheckInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAddressParent = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddressParent'", LinearLayout.class);
        target.llPieces = Utils.findRequiredViewAsType(source, R.id.ll_pieces, "field 'llPieces'", LinearLayout.class);
        target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
        // The id is tv_checkdIn in the layout resources, so renaming either side breaks this
        // lookup.
        target.tvCheckedIn = Utils.findRequiredViewAsType(source, R.id.tv_checkdIn, "field 'tvCheckedIn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onClick'");
        target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RetailTaskDetailFragment target = this.target;
        // Prevents a second unbind, which would otherwise call setOnClickListener on the already
        // nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, in the same order, so no view stays
        // reachable through the fragment.
        target.toolbar = null;
        target.tvConsignmentName = null;
        target.ivRefNumber = null;
        target.tvRefNumber = null;
        target.tvServiceType = null;
        target.ivTimeSlot = null;
        target.tvTimeSlot = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvNavigate = null;
        target.tvCod = null;
        target.tvRescheduledTag = null;
        target.llTaskDetailFooter = null;
        target.tvFooterUndelivered = null;
        target.tvFooterDelivered = null;
        target.rlTaskDetailFooter = null;
        target.dividerTaskDetailFooter = null;
        target.rvPieces = null;
        target.tvPieces = null;
        target.llConsignmentRefParent = null;
        target.llTimeSlotParent = null;
        target.llCodParent = null;
        target.llPhoneParent = null;
        target.llAttemptCountParent = null;
        target.tvAttemptCount = null;
        target.btCheckIn = null;
        target.llAddressParent = null;
        target.llPieces = null;
        target.llTaskDetail = null;
        target.tvCheckedIn = null;
        target.btNext = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        tvFooterUndeliveredView.setOnClickListener(null);
        tvFooterUndeliveredView = null;
        tvFooterDeliveredView.setOnClickListener(null);
        tvFooterDeliveredView = null;
        btnCheckInView.setOnClickListener(null);
        btnCheckInView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
