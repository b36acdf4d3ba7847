/*
 * Binds the delivered-to screen's views into fields of the given fragment and hooks three inputs
 * to fragment methods. Edits to the receiver name field call onTextChanged, edits to the receiver
 * phone field call onTextsChanged, and a tap on the done button calls onDeliveredToClick. The
 * constructor keeps each hooked view and text watcher in its own field, since unbind must detach
 * them after the fragment's fields are nulled. Construction happens once the view exists; unbind
 * may run once, and a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class RelationsFragment_ViewBinding implements Unbinder {
  private RelationsFragment target;

  /**
   * The done button has no fragment field, so this is the only reference unbind can use to remove
   * its click listener.
   */
  private View btnTaskDeliveredDoneView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher etReceiverNameTextWatcher;

  private View etReceiverNameView;

  private TextWatcher etReceiverPhoneTextWatcher;

  private View etReceiverPhoneView;

  public RelationsFragment_ViewBinding(final RelationsFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id, or a view of another type, throws with the
    // field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_main_relative, "field 'mainRelative'", RelativeLayout.class);
    target.taskDeliveredHeader = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.task_delivered_header, "field 'taskDeliveredHeader'", LinearLayout.class);
    target.tvTitleTaskDeliveredTo = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_title_task_delivered_to, "field 'tvTitleTaskDeliveredTo'", TextView.class);
    target.tilReceiverName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_receiver_name, "field 'tilReceiverName'", TextInputLayout.class);
    target.tilReceiverPhone = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_receiver_phone, "field 'tilReceiverPhone'", TextInputLayout.class);
    target.llTaskDeliveredReceiver = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_task_delivered_receiver, "field 'llTaskDeliveredReceiver'", LinearLayout.class);
    target.tvTitleTaskAddressType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_title_task_address_type, "field 'tvTitleTaskAddressType'", TextView.class);
    target.llTaskDeliveredAddressType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_task_delivered_address_type, "field 'llTaskDeliveredAddressType'", LinearLayout.class);
    target.tvTaskDeliveredHeaderConsignmentType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_task_delivered_header_consignment_type, "field 'tvTaskDeliveredHeaderConsignmentType'", TextView.class);
    target.tvTaskDeliveredHeaderConsignmentName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_task_delivered_header_consignment_name, "field 'tvTaskDeliveredHeaderConsignmentName'", TextView.class);
    // Both grids are RecyclerViews bound only as fields; nothing in this class sets their
    // adapters.
    target.gridView1 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_relative_gridView_1, "field 'gridView1'", RecyclerView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_relative_gridView_2, "field 'gridView2'", RecyclerView.class);
    // The name input is fetched as a plain View so it can be cast to EditText for the field and
    // also kept for adding and later removing the watcher.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_receiver_name_relation_frag, "field 'etReceiverNameRelationsFrag' and method 'onTextChanged'");
    target.etReceiverNameRelationsFrag = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_receiver_name_relation_frag, "field 'etReceiverNameRelationsFrag'", EditText.class);
    etReceiverNameView = view;
    etReceiverNameTextWatcher = new TextWatcher() {
      // Fires on every edit, including programmatic setText calls, and passes none of the change
      // details to the fragment.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      // Left empty: only the during-change callback forwards to the fragment.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etReceiverNameTextWatcher);
    target.llReceiverNameLayout = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_receiver_name_layout, "field 'llReceiverNameLayout'", LinearLayout.class);
    // The phone input follows the same pattern as the name input but forwards to onTextsChanged
    // instead.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_receiver_phone_relation_frag, "field 'etReceiverPhoneRelationsFrag' and method 'onTextsChanged'");
    target.etReceiverPhoneRelationsFrag = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_receiver_phone_relation_frag, "field 'etReceiverPhoneRelationsFrag'", EditText.class);
    etReceiverPhoneView = view;
    etReceiverPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etReceiverPhoneTextWatcher);
    target.llReceiverPhoneLayout = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_receiver_phone_layout, "field 'llReceiverPhoneLayout'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Bound for its click only; the message names just the method because no field receives this
    // view.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_task_delivered_done, "method 'onDeliveredToClick'");
    btnTaskDeliveredDoneView = view;
    // Debounced, so taps arriving before the main thread runs its queued re-enable are ignored and
    // a quick double tap reports one delivery click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveredToClick();
      }
    });
  }

  @Override
  public void unbind() {
    RelationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above rejects every later call.
    this.target = null;

    // Fields are nulled first; the views stay reachable through this class's own fields for
    // listener removal below.
    target.toolbar = null;
    target.mainRelative = null;
    target.taskDeliveredHeader = null;
    target.tvTitleTaskDeliveredTo = null;
    target.tilReceiverName = null;
    target.tilReceiverPhone = null;
    target.llTaskDeliveredReceiver = null;
    target.tvTitleTaskAddressType = null;
    target.llTaskDeliveredAddressType = null;
    target.tvTaskDeliveredHeaderConsignmentType = null;
    target.tvTaskDeliveredHeaderConsignmentName = null;
    target.gridView1 = null;
    target.gridView2 = null;
    target.etReceiverNameRelationsFrag = null;
    target.llReceiverNameLayout = null;
    target.etReceiverPhoneRelationsFrag = null;
    target.llReceiverPhoneLayout = null;
    target.tvHeader = null;
    target.scrollView = null;

    ((TextView) etReceiverNameView).removeTextChangedListener(etReceiverNameTextWatcher);
    // The watcher was removed on the previous line, so dropping it here also drops its captured
    // fragment reference.
    etReceiverNameTextWatcher = null;
    etReceiverNameView = null;
    ((TextView) etReceiverPhoneView).removeTextChangedListener(etReceiverPhoneTextWatcher);
    etReceiverPhoneTextWatcher = null;
    etReceiverPhoneView = null;
    // Removing the click listener last leaves the done button with no reference back to the
    // fragment.
    btnTaskDeliveredDoneView.setOnClickListener(null);
    btnTaskDeliveredDoneView = null;
  }
}
