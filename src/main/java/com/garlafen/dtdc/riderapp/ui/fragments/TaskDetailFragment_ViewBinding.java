/*
 * Connects the task-detail fragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type, stores it on the fragment, and gives the three delivery-outcome
 * footer views a shared click handler. unbind clears every bound field and removes those three
 * listeners, so the fragment holds no views after its layout is torn down. Binding must follow
 * inflation of a layout containing every id used here, since any missing or wrongly typed view
 * makes the lookup throw, and unbind may run only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskDetailFragment_ViewBinding implements Unbinder {
    private TaskDetailFragment target;

    /**
     * Each of these keeps one footer view so unbind can remove its listener after the fragment's
     * field is nulled.
     */
    private View view7f0904f0;
    private View view7f0904f3;
    private View view7f0904f4;

    /**
     * Binds in a fixed order with no checks between steps, so the first missing id stops the
     * constructor and leaves the later fields unset.
     */
    public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
        this.target = target;

        View view;
        target.tvTaskDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consumer_name, "field 'tvTaskDetailConsumerName'", TextView.class);
        target.tvTaskDetailConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consumer_address, "field 'tvTaskDetailConsumerAddress'", TextView.class);
        target.taskDetailParentLayout = Utils.findRequiredViewAsType(source, R.id.task_detail_parent, "field 'taskDetailParentLayout'", RelativeLayout.class);
        target.tvTaskDetailConsignmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_number, "field 'tvTaskDetailConsignmentNumber'", TextView.class);
        target.tvTaskDetailConsignmentType = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_type, "field 'tvTaskDetailConsignmentType'", TextView.class);
        target.llTaskDetailConsignmentDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_detail, "field 'llTaskDetailConsignmentDetail'", LinearLayout.class);
        target.llTaskDetailConsumerPersonalDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consumer_personal_detail, "field 'llTaskDetailConsumerPersonalDetail'", LinearLayout.class);
        target.tvTaskDetailConsignmentAmountType = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_amount_type, "field 'tvTaskDetailConsignmentAmountType'", TextView.class);
        target.tvTaskDetailConsignmentAmount = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_amount, "field 'tvTaskDetailConsignmentAmount'", TextView.class);
        target.llTaskDetailConsignmentAmount = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_amount, "field 'llTaskDetailConsignmentAmount'", LinearLayout.class);
        target.rlTaskDetailScrollviewChild = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_scrollview_child, "field 'rlTaskDetailScrollviewChild'", LinearLayout.class);
        target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
        target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
        // Divider views are bound as plain View, so no type cast is checked for them.
        target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
        // Looked up untyped first so the same view can both be cast into the field and receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
        target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
        view7f0904f0 = view;
        // All three footer listeners call the same onClick with the tapped view, so one handler
        // serves delivered, undelivered and undelivered-retained; debouncing drops a rapid second
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Follows the same pattern as the delivered view: an untyped lookup, a cast into the
        // field, storage for unbind, then a listener.
        view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
        target.tvFooterUndelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
        view7f0904f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the third and last view given a click listener; every other field is bound
        // without one.
        view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'onClick'");
        target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
        view7f0904f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vTaskDetailConsignmentAmountDivider = Utils.findRequiredView(source, R.id.v_task_detail_consignment_amount_divider, "field 'vTaskDetailConsignmentAmountDivider'");
        target.vTaskDetailConsumerPersonalDetailDivider = Utils.findRequiredView(source, R.id.v_task_detail_consumer_personal_detail_divider, "field 'vTaskDetailConsumerPersonalDetailDivider'");
        target.vTaskDetailConsignmentDetailDivider = Utils.findRequiredView(source, R.id.v_task_detail_consignment_detail_divider, "field 'vTaskDetailConsignmentDetailDivider'");
        target.tvTaskDetailConsignmentStatusStaticText = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_static_text, "field 'tvTaskDetailConsignmentStatusStaticText'", TextView.class);
        target.tvTaskDetailConsignmentStatusDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_dynamic_text, "field 'tvTaskDetailConsignmentStatusDynamicText'", TextView.class);
        target.llTaskDetailConsignmentStatus = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_status, "field 'llTaskDetailConsignmentStatus'", LinearLayout.class);
        target.tvTaskDetailConsignmentStatusDateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_date_time, "field 'tvTaskDetailConsignmentStatusDateTime'", TextView.class);
        target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
        // The toolbar id comes from the prod resource class, while the other ids here come from
        // the base one.
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llCodCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.ll_cod_checkbox_layout, "field 'llCodCheckboxLayout'", LinearLayout.class);
        // Bound as AppCompatCheckBox, so the view at this id must be of that type or a subclass,
        // or the cast fails.
        target.cbIsCod = Utils.findRequiredViewAsType(source, R.id.cb_is_cod_details, "field 'cbIsCod'", AppCompatCheckBox.class);
        target.mapNavigation = Utils.findRequiredViewAsType(source, R.id.iv_map_navigation, "field 'mapNavigation'", ImageView.class);
    }

    @Override
    public void unbind() {
        TaskDetailFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a newly bound field needs a line
        // in both places.
        target.tvTaskDetailConsumerName = null;
        target.tvTaskDetailConsumerAddress = null;
        target.taskDetailParentLayout = null;
        target.tvTaskDetailConsignmentNumber = null;
        target.tvTaskDetailConsignmentType = null;
        target.llTaskDetailConsignmentDetail = null;
        target.llTaskDetailConsumerPersonalDetail = null;
        target.tvTaskDetailConsignmentAmountType = null;
        target.tvTaskDetailConsignmentAmount = null;
        target.llTaskDetailConsignmentAmount = null;
        target.rlTaskDetailScrollviewChild = null;
        target.rlTaskDetailFooter = null;
        target.llTaskDetailFooter = null;
        target.dividerTaskDetailFooter = null;
        target.tvFooterDelivered = null;
        target.tvFooterUndelivered = null;
        target.tvFooterUndeliveredRetained = null;
        target.vTaskDetailConsignmentAmountDivider = null;
        target.vTaskDetailConsumerPersonalDetailDivider = null;
        target.vTaskDetailConsignmentDetailDivider = null;
        target.tvTaskDetailConsignmentStatusStaticText = null;
        target.tvTaskDetailConsignmentStatusDynamicText = null;
        target.llTaskDetailConsignmentStatus = null;
        target.tvTaskDetailConsignmentStatusDateTime = null;
        target.svTaskDetailScrollview = null;
        target.toolbar = null;
        target.llCodCheckboxLayout = null;
        target.cbIsCod = null;
        target.mapNavigation = null;

        // Listeners are removed through the stored views, not the fragment fields, which are
        // already null at this point.
        view7f0904f0.setOnClickListener(null);
        view7f0904f0 = null;
        view7f0904f3.setOnClickListener(null);
        view7f0904f3 = null;
        view7f0904f4.setOnClickListener(null);
        view7f0904f4 = null;
    }
}
