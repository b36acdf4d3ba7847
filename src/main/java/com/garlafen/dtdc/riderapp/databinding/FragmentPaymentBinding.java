/*
 * Binds the payment screen, which holds a toolbar, a list of payments, cash-pickup header and
 * detail views, and a footer of total text views. bind resolves each required child of an inflated
 * RelativeLayout root by id in a fixed order. It wraps the app_toolbar view in a ToolbarBinding
 * and hands everything to the private constructor. The inflate overloads inflate the layout and
 * delegate to bind. If any id is absent, bind throws a NullPointerException naming the first
 * missing resource instead of returning a partly filled object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the app_toolbar view, not the view itself; toolbar contents are reached through
   * ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCashCollected;

  /**
   * Plain View because bind checks only that a view with this id exists, with no narrower type.
   */
  @NonNull
  public final View cashPickupHeaderDivider;

  @NonNull
  public final ImageView ivCashPickupIcon;

  @NonNull
  public final LinearLayout llCashPickupDetail;

  @NonNull
  public final LinearLayout llCashPickupHeader;

  @NonNull
  public final LinearLayout llPaymentTotalFooter;

  /**
   * Looked up by R.id.rv_payments_, whose trailing underscore the field name drops; search the
   * layout for that exact id.
   */
  @NonNull
  public final RecyclerView rvPayments;

  @NonNull
  public final TextView tvCashPickupCollectCashDynamicText;

  @NonNull
  public final TextView tvCashPickupCollectCashStaticText;

  @NonNull
  public final TextView tvCashPickupConsignmentName;

  @NonNull
  public final TextView tvCashPickupConsignmentType;

  @NonNull
  public final TextView tvPaymentBalance;

  @NonNull
  public final TextView tvPaymentNetTotal;

  @NonNull
  public final TextView tvPaymentSubtotal;

  @NonNull
  public final TextView tvShippingCharges;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, after every lookup
   * has succeeded.
   */
  private FragmentPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnCashCollected,
      @NonNull View cashPickupHeaderDivider, @NonNull ImageView ivCashPickupIcon,
      @NonNull LinearLayout llCashPickupDetail, @NonNull LinearLayout llCashPickupHeader,
      @NonNull LinearLayout llPaymentTotalFooter, @NonNull RecyclerView rvPayments,
      @NonNull TextView tvCashPickupCollectCashDynamicText,
      @NonNull TextView tvCashPickupCollectCashStaticText,
      @NonNull TextView tvCashPickupConsignmentName,
      @NonNull TextView tvCashPickupConsignmentType, @NonNull TextView tvPaymentBalance,
      @NonNull TextView tvPaymentNetTotal, @NonNull TextView tvPaymentSubtotal,
      @NonNull TextView tvShippingCharges) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCashCollected = btnCashCollected;
    this.cashPickupHeaderDivider = cashPickupHeaderDivider;
    this.ivCashPickupIcon = ivCashPickupIcon;
    this.llCashPickupDetail = llCashPickupDetail;
    this.llCashPickupHeader = llCashPickupHeader;
    this.llPaymentTotalFooter = llPaymentTotalFooter;
    this.rvPayments = rvPayments;
    this.tvCashPickupCollectCashDynamicText = tvCashPickupCollectCashDynamicText;
    this.tvCashPickupCollectCashStaticText = tvCashPickupCollectCashStaticText;
    this.tvCashPickupConsignmentName = tvCashPickupConsignmentName;
    this.tvCashPickupConsignmentType = tvCashPickupConsignmentType;
    this.tvPaymentBalance = tvPaymentBalance;
    this.tvPaymentNetTotal = tvPaymentNetTotal;
    this.tvPaymentSubtotal = tvPaymentSubtotal;
    this.tvShippingCharges = tvShippingCharges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is done afterwards by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each null lookup breaks out of this labeled block with id still holding that view's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Created before the remaining lookups, so anything ToolbarBinding.bind throws comes before
      // any check on the views that follow.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_cash_collected;
      Button btnCashCollected = rootView.findViewById(id);
      if (btnCashCollected == null) {
        break missingId;
      }

      id = R.id.cash_pickup_header_divider;
      View cashPickupHeaderDivider = rootView.findViewById(id);
      if (cashPickupHeaderDivider == null) {
        break missingId;
      }

      id = R.id.iv_cash_pickup_icon;
      ImageView ivCashPickupIcon = rootView.findViewById(id);
      if (ivCashPickupIcon == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_detail;
      LinearLayout llCashPickupDetail = rootView.findViewById(id);
      if (llCashPickupDetail == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_header;
      LinearLayout llCashPickupHeader = rootView.findViewById(id);
      if (llCashPickupHeader == null) {
        break missingId;
      }

      id = R.id.ll_payment_total_footer;
      LinearLayout llPaymentTotalFooter = rootView.findViewById(id);
      if (llPaymentTotalFooter == null) {
        break missingId;
      }

      // The id keeps its trailing underscore, so renaming the layout id to rv_payments would
      // require changing this line.
      id = R.id.rv_payments_;
      RecyclerView rvPayments = rootView.findViewById(id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_collect_cash_dynamic_text;
      TextView tvCashPickupCollectCashDynamicText = rootView.findViewById(id);
      if (tvCashPickupCollectCashDynamicText == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_collect_cash_static_text;
      TextView tvCashPickupCollectCashStaticText = rootView.findViewById(id);
      if (tvCashPickupCollectCashStaticText == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_consignment_name;
      TextView tvCashPickupConsignmentName = rootView.findViewById(id);
      if (tvCashPickupConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_consignment_type;
      TextView tvCashPickupConsignmentType = rootView.findViewById(id);
      if (tvCashPickupConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_payment_balance;
      TextView tvPaymentBalance = rootView.findViewById(id);
      if (tvPaymentBalance == null) {
        break missingId;
      }

      id = R.id.tv_payment_net_total;
      TextView tvPaymentNetTotal = rootView.findViewById(id);
      if (tvPaymentNetTotal == null) {
        break missingId;
      }

      id = R.id.tv_payment_subtotal;
      TextView tvPaymentSubtotal = rootView.findViewById(id);
      if (tvPaymentSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_shipping_charges;
      TextView tvShippingCharges = rootView.findViewById(id);
      if (tvShippingCharges == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout,
      // even when all children were found.
      return new FragmentPaymentBinding((RelativeLayout) rootView, binding_appToolbar,
          btnCashCollected, cashPickupHeaderDivider, ivCashPickupIcon, llCashPickupDetail,
          llCashPickupHeader, llPaymentTotalFooter, rvPayments, tvCashPickupCollectCashDynamicText,
          tvCashPickupCollectCashStaticText, tvCashPickupConsignmentName,
          tvCashPickupConsignmentType, tvPaymentBalance, tvPaymentNetTotal, tvPaymentSubtotal,
          tvShippingCharges);
    }
    // Reached only after a break. For example, if just tv_shipping_charges is absent, id is
    // R.id.tv_shipping_charges and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
