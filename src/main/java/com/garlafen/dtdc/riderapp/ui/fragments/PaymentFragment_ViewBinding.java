/*
 * Connects PaymentFragment's view fields to the views of a layout and routes their clicks back to
 * the fragment. The constructor looks up each view by id inside source and stores it in the
 * matching field of target. For each clickable view it also installs a DebouncingOnClickListener
 * that calls a fragment method, and it keeps its own reference to that view. unbind undoes all of
 * this: it nulls every bound field, detaches each listener and drops the kept references. The
 * constructor must run before the fragment reads those fields, and unbind may be called only once
 * per instance.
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

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlafen.dtdc.riderapp.prod.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private PaymentFragment target;

  /**
   * Together with the nine View fields below, this keeps one clickable view found in the
   * constructor; within this class only unbind reads these fields, to remove their listeners.
   */
  private View view2131361930;

  private View view2131361931;

  private View view2131361906;

  private View view2131362059;

  private View view2131362055;

  private View view2131362058;

  private View view2131362057;

  private View view2131362060;

  private View view2131362056;

  private View view2131362061;

  /**
   * Binds every field in one pass, so source must contain all the ids used here. Each lookup is
   * required: Utils throws IllegalStateException, quoting the field description, when a view is
   * absent or has the wrong class.
   */
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    // The toolbar id comes from the prod R class, all other ids from the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCashPickupConsignmentName = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_cash_pickup_consignment_name, "field 'tvCashPickupConsignmentName'", TextView.class);
    target.tvCashPickupConsignmentType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_cash_pickup_consignment_type, "field 'tvCashPickupConsignmentType'", TextView.class);
    // Clickable views are bound in two steps. findRequiredView gets the plain View, with a
    // description naming both the field and the method, and castView then narrows it so that a
    // class mismatch is reported against the field alone.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_cash_pickup_header, "field 'llCashPickupHeader' and method 'onClick'");
    target.llCashPickupHeader = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_cash_pickup_header, "field 'llCashPickupHeader'", LinearLayout.class);
    view2131361930 = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind clears
    // the listener. doClick passes the clicked view on, so one onClick receives clicks from the
    // header, the detail row and the cash button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is stored as a plain View with no cast, so any view class with this id is
    // accepted.
    target.cashPickupHeaderDivider = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.cash_pickup_header_divider, "field 'cashPickupHeaderDivider'");
    target.ivCashPickupIcon = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_cash_pickup_icon, "field 'ivCashPickupIcon'", ImageView.class);
    target.tvCashPickupCollectCashStaticText = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_cash_pickup_collect_cash_static_text, "field 'tvCashPickupCollectCashStaticText'", TextView.class);
    target.tvCashPickupCollectCashDynamicText = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_cash_pickup_collect_cash_dynamic_text, "field 'tvCashPickupCollectCashDynamicText'", TextView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_cash_pickup_detail, "field 'llCashPickupDetail' and method 'onClick'");
    target.llCashPickupDetail = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_cash_pickup_detail, "field 'llCashPickupDetail'", LinearLayout.class);
    view2131361931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_cash_collected, "field 'btnCashCollected' and method 'onClick'");
    target.btnCashCollected = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.btn_cash_collected, "field 'btnCashCollected'", Button.class);
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaymentSubtotal = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_payment_subtotal, "field 'tvPaymentSubtotal'", TextView.class);
    target.tvPaymentBalance = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_payment_balance, "field 'tvPaymentBalance'", TextView.class);
    target.tvPaymentNetTotal = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_payment_net_total, "field 'tvPaymentNetTotal'", TextView.class);
    target.rvPayments = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_payments_, "field 'rvPayments'", RecyclerView.class);
    target.fabPaymentModeOptionsView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.fabPaymentModeOptionsView, "field 'fabPaymentModeOptionsView'", FloatingActionsMenu.class);
    target.fabContainer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.fabContainer, "field 'fabContainer'", RelativeLayout.class);
    // The floating action buttons are stored as plain View without castView. Each listener calls
    // its own no-argument handler instead of the shared onClick, so the clicked view is not passed
    // on.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabPaymentCash, "field 'fabPaymentCash' and method 'onFabPaymentCashClick'");
    target.fabPaymentCash = view;
    view2131362059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentCashClick();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabPaymentCheque, "field 'fabPaymentCheque' and method 'onFabPaymentChequeClick'");
    target.fabPaymentCheque = view;
    view2131362055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentChequeClick();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabPaymentDD, "field 'fabPaymentDD' and method 'onFabPaymentDdClick'");
    target.fabPaymentDD = view;
    view2131362058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentDdClick();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabOnlinePayment, "field 'fabOnlinePayment' and method 'onFabOnlinePaymentClick'");
    target.fabOnlinePayment = view;
    view2131362057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabOnlinePaymentClick();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabCardPayment, "field 'fabCardPayment' and method 'onFabPaymentCardClicked'");
    target.fabCardPayment = view;
    view2131362060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentCardClicked();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabKnetPayment, "field 'fabKnetPayment' and method 'onFabKnetPaymentClicked'");
    target.fabKnetPayment = view;
    view2131362056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabKnetPaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.fabPaymentLink, "field 'fabPaymentLink' and method 'onFabPaymentLinkClicked'");
    target.fabPaymentLink = view;
    view2131362061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentLinkClicked();
      }
    });
    // Lookups run in the order written; if this one fails, the constructor throws after the
    // earlier fields and listeners have already been set on target.
    target.tvShippingCharges = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_shipping_charges, "field 'tvShippingCharges'", TextView.class);
  }

  /**
   * Takes target into a local and nulls the field first, so a repeated call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a layout it no longer shows.
    target.toolbar = null;
    target.tvCashPickupConsignmentName = null;
    target.tvCashPickupConsignmentType = null;
    target.llCashPickupHeader = null;
    target.cashPickupHeaderDivider = null;
    target.ivCashPickupIcon = null;
    target.tvCashPickupCollectCashStaticText = null;
    target.tvCashPickupCollectCashDynamicText = null;
    target.llCashPickupDetail = null;
    target.btnCashCollected = null;
    target.tvPaymentSubtotal = null;
    target.tvPaymentBalance = null;
    target.tvPaymentNetTotal = null;
    target.rvPayments = null;
    target.fabPaymentModeOptionsView = null;
    target.fabContainer = null;
    target.fabPaymentCash = null;
    target.fabPaymentCheque = null;
    target.fabPaymentDD = null;
    target.fabOnlinePayment = null;
    target.fabCardPayment = null;
    target.fabKnetPayment = null;
    target.fabPaymentLink = null;
    target.tvShippingCharges = null;

    // Each kept view loses its listener before its reference is dropped, which breaks the
    // view-to-listener-to-fragment chain built in the constructor. These references are non-null
    // here because a constructed instance has set all ten of them.
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361931.setOnClickListener(null);
    view2131361931 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131362059.setOnClickListener(null);
    view2131362059 = null;
    view2131362055.setOnClickListener(null);
    view2131362055 = null;
    view2131362058.setOnClickListener(null);
    view2131362058 = null;
    view2131362057.setOnClickListener(null);
    view2131362057 = null;
    view2131362060.setOnClickListener(null);
    view2131362060 = null;
    view2131362056.setOnClickListener(null);
    view2131362056 = null;
    view2131362061.setOnClickListener(null);
    view2131362061 = null;
  }
}
