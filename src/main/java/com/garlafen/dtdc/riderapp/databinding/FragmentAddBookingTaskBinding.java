/*
 * Binds the fragment_add_booking_task views to typed fields: a customer search box with its label
 * and icons, a customer selection row, a two-option radio group, a progress bar, a create button
 * and a nested toolbar binding. The inflate overloads produce the root tree and always finish in
 * bind. bind resolves the ids one by one in a fixed sequence and constructs the binding only if
 * none was absent. The first absent id ends the sequence and becomes the exception message.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddBookingTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * A nested binding for the included toolbar, built in bind from the view found under
   * app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCreateBookingTask;

  /**
   * Held as a plain View, so any view type with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSearchCustomer;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llCodFod;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  @NonNull
  public final ProgressBar pbAddBookingTask;

  @NonNull
  public final RadioButton radioButtonFalse;

  @NonNull
  public final RadioButton radioButtonTrue;

  @NonNull
  public final RadioGroup rgCodFod;

  @NonNull
  public final TextView tvCustomerSearchLabel;

  @NonNull
  public final TextView tvSelectCustomer;

  private FragmentAddBookingTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCreateBookingTask, @NonNull View divider,
      @NonNull ImageView ivSearchCustomer, @NonNull ImageView ivSelectCustomer,
      @NonNull LinearLayout llCodFod, @NonNull LinearLayout llSearchCustomer,
      @NonNull LinearLayout llSelectCustomer, @NonNull ProgressBar pbAddBookingTask,
      @NonNull RadioButton radioButtonFalse, @NonNull RadioButton radioButtonTrue,
      @NonNull RadioGroup rgCodFod, @NonNull TextView tvCustomerSearchLabel,
      @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCreateBookingTask = btCreateBookingTask;
    this.divider = divider;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llCodFod = llCodFod;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.pbAddBookingTask = pbAddBookingTask;
    this.radioButtonFalse = radioButtonFalse;
    this.radioButtonTrue = radioButtonTrue;
    this.rgCodFod = rgCodFod;
    this.tvCustomerSearchLabel = tvCustomerSearchLabel;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind was given, for placing into a hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentAddBookingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root comes back detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBookingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachment is requested, then adds the root to the parent by
    // hand. A null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_add_booking_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBookingTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each id is checked in the order listed, and a null result breaks out at once, so later
      // views are not looked up after a failure.
      id = R.id.actv_search_customer;
      AutoCompleteTextView actvSearchCustomer = rootView.findViewById(id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view in its own binding before the remaining ids are checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_create_booking_task;
      Button btCreateBookingTask = rootView.findViewById(id);
      if (btCreateBookingTask == null) {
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

      id = R.id.ll_cod_fod;
      LinearLayout llCodFod = rootView.findViewById(id);
      if (llCodFod == null) {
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

      id = R.id.pb_add_booking_task;
      ProgressBar pbAddBookingTask = rootView.findViewById(id);
      if (pbAddBookingTask == null) {
        break missingId;
      }

      id = R.id.radioButtonFalse;
      RadioButton radioButtonFalse = rootView.findViewById(id);
      if (radioButtonFalse == null) {
        break missingId;
      }

      id = R.id.radioButtonTrue;
      RadioButton radioButtonTrue = rootView.findViewById(id);
      if (radioButtonTrue == null) {
        break missingId;
      }

      id = R.id.rg_cod_fod;
      RadioGroup rgCodFod = rootView.findViewById(id);
      if (rgCodFod == null) {
        break missingId;
      }

      id = R.id.tv_customer_search_label;
      TextView tvCustomerSearchLabel = rootView.findViewById(id);
      if (tvCustomerSearchLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = rootView.findViewById(id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // Reached only after all fifteen id lookups return non-null. The constructor receives the
      // toolbar binding instead of the raw toolbar view.
      return new FragmentAddBookingTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCreateBookingTask, divider, ivSearchCustomer, ivSelectCustomer,
          llCodFod, llSearchCustomer, llSelectCustomer, pbAddBookingTask, radioButtonFalse,
          radioButtonTrue, rgCodFod, tvCustomerSearchLabel, tvSelectCustomer);
    }
    // id still holds the failing lookup. For example, if radioButtonTrue is absent, id equals
    // R.id.radioButtonTrue and the exception text names that resource, not rg_cod_fod or the later
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
