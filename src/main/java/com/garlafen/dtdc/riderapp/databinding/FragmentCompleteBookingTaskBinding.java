/*
 * Binds the complete-booking-task layout: a customer search field with its icons and rows, a
 * consignment count input, the submit button, a progress bar, a divider, the client name text and
 * an included toolbar. inflate creates the layout unattached and calls bind. bind checks thirteen
 * ids from top to bottom and throws, naming the first missing one. Callers then use the public
 * final fields directly.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentCompleteBookingTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * Nested binding for the included toolbar. bind builds it only after confirming the included
   * view exists.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteBookingTask;

  /**
   * Plain EditText. bind neither reads nor checks its text, so any parsing of the count is left to
   * the code using this binding.
   */
  @NonNull
  public final EditText consignmentCount;

  /**
   * Typed as View, so any view class carrying the divider id passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSearchCustomer;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  @NonNull
  public final LinearLayout llTotalConsignments;

  @NonNull
  public final ProgressBar pbAddBookingTask;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvSelectCustomer;

  /**
   * Private, so instances come only from bind, which null-checks each view before calling it.
   */
  private FragmentCompleteBookingTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCompleteBookingTask, @NonNull EditText consignmentCount,
      @NonNull View divider, @NonNull ImageView ivSearchCustomer, @NonNull ImageView ivSelectCustomer,
      @NonNull LinearLayout llSearchCustomer, @NonNull LinearLayout llSelectCustomer,
      @NonNull LinearLayout llTotalConsignments, @NonNull ProgressBar pbAddBookingTask,
      @NonNull TextView tvPickupClientName, @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCompleteBookingTask = btCompleteBookingTask;
    this.consignmentCount = consignmentCount;
    this.divider = divider;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.llTotalConsignments = llTotalConsignments;
    this.pbAddBookingTask = pbAddBookingTask;
    this.tvPickupClientName = tvPickupClientName;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind searches from the layout root and not from the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_complete_booking_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The ids are checked in alphabetical order, so when several views are absent, the one
      // reported is the earliest in that order.
      id = R.id.actv_search_customer;
      AutoCompleteTextView actvSearchCustomer = rootView.findViewById(id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      // A missing toolbar breaks out before ToolbarBinding.bind, so the nested binding is only
      // ever built from a non-null view.
      if (appToolbar == null) {
        break missingId;
      }
      // The nested binding is created before the later checks, so it is built even if a view
      // further down is missing and bind throws.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_booking_task;
      Button btCompleteBookingTask = rootView.findViewById(id);
      if (btCompleteBookingTask == null) {
        break missingId;
      }

      id = R.id.consignment_count;
      EditText consignmentCount = rootView.findViewById(id);
      if (consignmentCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_search_customer;
      ImageView ivSearchCustomer = rootView.findViewById(id);
      if (ivSearchCustomer == null) {
        break missingId;
      }

      id = R.id.iv_select_customer;
      ImageView ivSelectCustomer = rootView.findViewById(id);
      if (ivSelectCustomer == null) {
        break missingId;
      }

      id = R.id.ll_search_customer;
      LinearLayout llSearchCustomer = rootView.findViewById(id);
      if (llSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ll_select_customer;
      LinearLayout llSelectCustomer = rootView.findViewById(id);
      if (llSelectCustomer == null) {
        break missingId;
      }

      id = R.id.ll_total_consignments;
      LinearLayout llTotalConsignments = rootView.findViewById(id);
      if (llTotalConsignments == null) {
        break missingId;
      }

      id = R.id.pb_add_booking_task;
      ProgressBar pbAddBookingTask = rootView.findViewById(id);
      if (pbAddBookingTask == null) {
        break missingId;
      }

      id = R.id.tv_pickup_client_name;
      TextView tvPickupClientName = rootView.findViewById(id);
      if (tvPickupClientName == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = rootView.findViewById(id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here
      // even when every child view was found.
      return new FragmentCompleteBookingTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCompleteBookingTask, consignmentCount, divider, ivSearchCustomer,
          ivSelectCustomer, llSearchCustomer, llSelectCustomer, llTotalConsignments,
          pbAddBookingTask, tvPickupClientName, tvSelectCustomer);
    }
    // Only a break reaches here, so id names the first failed lookup. For example, if
    // pb_add_booking_task and tv_select_customer are both missing, pb_add_booking_task is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
