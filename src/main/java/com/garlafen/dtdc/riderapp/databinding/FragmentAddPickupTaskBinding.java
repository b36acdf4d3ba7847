/*
 * Collects the views of the create-pickup-task form into one object: a customer search field and
 * selector, three address fields, a load-type spinner, a create button and the toolbar. inflate
 * creates the layout and passes its root to bind. bind looks up fourteen children by id in a set
 * order, wraps the included toolbar in a ToolbarBinding, and then calls the private constructor.
 * The root LinearLayout is cast and stored as rootView. The first view bind cannot find stops it
 * with a NullPointerException naming that id.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddPickupTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to this root, which bind stores after casting the
   * passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * Nested binding for the included toolbar, not a view; bind creates it only after finding the
   * include's root.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCreatePickupTask;

  @NonNull
  public final EditText etCreatePickupAddressLine1;

  @NonNull
  public final EditText etCreatePickupAddressLine2;

  @NonNull
  public final EditText etCreatePickupAddressPincode;

  @NonNull
  public final ImageView ivSearchCustomer;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  @NonNull
  public final Spinner loadTypeSpinner;

  /**
   * Bound apart from etCreatePickupAddressPincode, so the wrapping layout and the text field
   * inside it are reached through separate fields.
   */
  @NonNull
  public final TextInputLayout tilPickupPincode;

  @NonNull
  public final TextView tvSelectCustomer;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only once every
   * argument has been found.
   */
  private FragmentAddPickupTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCreatePickupTask, @NonNull EditText etCreatePickupAddressLine1,
      @NonNull EditText etCreatePickupAddressLine2,
      @NonNull EditText etCreatePickupAddressPincode, @NonNull ImageView ivSearchCustomer,
      @NonNull ImageView ivSelectCustomer, @NonNull LinearLayout llSearchCustomer,
      @NonNull LinearLayout llSelectCustomer, @NonNull Spinner loadTypeSpinner,
      @NonNull TextInputLayout tilPickupPincode, @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCreatePickupTask = btCreatePickupTask;
    this.etCreatePickupAddressLine1 = etCreatePickupAddressLine1;
    this.etCreatePickupAddressLine2 = etCreatePickupAddressLine2;
    this.etCreatePickupAddressPincode = etCreatePickupAddressPincode;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.loadTypeSpinner = loadTypeSpinner;
    this.tilPickupPincode = tilPickupPincode;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPickupTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call so that the inflater returns the new root, which bind
    // then searches; the parent is passed only so the inflater can build layout params for it.
    View root = inflater.inflate(R.layout.fragment_add_pickup_task, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPickupTaskBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the error report after it can read the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure ends the search; with both this field and
      // the button missing, only actv_search_customer is reported.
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
      // The include is checked only for existence in this block; its inner views are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_create_pickup_task;
      Button btCreatePickupTask = rootView.findViewById(id);
      if (btCreatePickupTask == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_1;
      EditText etCreatePickupAddressLine1 = rootView.findViewById(id);
      if (etCreatePickupAddressLine1 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_2;
      EditText etCreatePickupAddressLine2 = rootView.findViewById(id);
      if (etCreatePickupAddressLine2 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_pincode;
      EditText etCreatePickupAddressPincode = rootView.findViewById(id);
      if (etCreatePickupAddressPincode == null) {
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

      id = R.id.loadTypeSpinner;
      Spinner loadTypeSpinner = rootView.findViewById(id);
      if (loadTypeSpinner == null) {
        break missingId;
      }

      id = R.id.til_pickup_pincode;
      TextInputLayout tilPickupPincode = rootView.findViewById(id);
      if (tilPickupPincode == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = rootView.findViewById(id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentAddPickupTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCreatePickupTask, etCreatePickupAddressLine1,
          etCreatePickupAddressLine2, etCreatePickupAddressPincode, ivSearchCustomer,
          ivSelectCustomer, llSearchCustomer, llSelectCustomer, loadTypeSpinner, tilPickupPincode,
          tvSelectCustomer);
    }
    // If loadTypeSpinner is the first absent view, id holds R.id.loadTypeSpinner, and the message
    // ends with that id's full resource name, e.g. package:id/loadTypeSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
