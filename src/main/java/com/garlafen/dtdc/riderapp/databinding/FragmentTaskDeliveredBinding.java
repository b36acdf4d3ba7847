/*
 * Binds the views of the fragment_task_delivered layout to typed, final fields so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind directly on a view they have already inflated.
 * bind looks up every required id under the root in a fixed order and wraps the toolbar view in
 * its own nested binding. It constructs the object only once every lookup has succeeded; otherwise
 * it throws, naming the first id it could not find. The resulting object only holds references and
 * exposes the layout root through getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentTaskDeliveredBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it is given to RelativeLayout, so a root of any other type
   * fails with ClassCastException once the lookups before that cast have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but the nested binding built by ToolbarBinding.bind from the view found under
   * app_toolbar; the toolbar's own children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnTaskDeliveredDone;

  @NonNull
  public final EditText etReceiverNameRelationFrag;

  @NonNull
  public final EditText etReceiverPhoneRelationFrag;

  @NonNull
  public final LinearLayout llReceiverNameLayout;

  @NonNull
  public final LinearLayout llReceiverPhoneLayout;

  @NonNull
  public final RecyclerView llRelativeGridView1;

  @NonNull
  public final RecyclerView llRelativeGridView2;

  @NonNull
  public final LinearLayout llTaskDeliveredAddressType;

  @NonNull
  public final LinearLayout llTaskDeliveredReceiver;

  /**
   * Refers to the same object as rootView, because bind reuses the root for it instead of
   * searching by id.
   */
  @NonNull
  public final RelativeLayout rlMainRelative;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout taskDeliveredHeader;

  @NonNull
  public final TextInputLayout tilReceiverName;

  @NonNull
  public final TextInputLayout tilReceiverPhone;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTaskDeliveredHeaderConsignmentName;

  @NonNull
  public final TextView tvTaskDeliveredHeaderConsignmentType;

  @NonNull
  public final TextView tvTitleTaskAddressType;

  @NonNull
  public final TextView tvTitleTaskDeliveredTo;

  /**
   * Private, so instances come only from bind, which checks each argument for null before passing
   * it; the constructor stores them without further checks.
   */
  private FragmentTaskDeliveredBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnTaskDeliveredDone,
      @NonNull EditText etReceiverNameRelationFrag, @NonNull EditText etReceiverPhoneRelationFrag,
      @NonNull LinearLayout llReceiverNameLayout, @NonNull LinearLayout llReceiverPhoneLayout,
      @NonNull RecyclerView llRelativeGridView1, @NonNull RecyclerView llRelativeGridView2,
      @NonNull LinearLayout llTaskDeliveredAddressType,
      @NonNull LinearLayout llTaskDeliveredReceiver, @NonNull RelativeLayout rlMainRelative,
      @NonNull ScrollView scrollView, @NonNull LinearLayout taskDeliveredHeader,
      @NonNull TextInputLayout tilReceiverName, @NonNull TextInputLayout tilReceiverPhone,
      @NonNull TextView tvHeader, @NonNull TextView tvTaskDeliveredHeaderConsignmentName,
      @NonNull TextView tvTaskDeliveredHeaderConsignmentType,
      @NonNull TextView tvTitleTaskAddressType, @NonNull TextView tvTitleTaskDeliveredTo) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnTaskDeliveredDone = btnTaskDeliveredDone;
    this.etReceiverNameRelationFrag = etReceiverNameRelationFrag;
    this.etReceiverPhoneRelationFrag = etReceiverPhoneRelationFrag;
    this.llReceiverNameLayout = llReceiverNameLayout;
    this.llReceiverPhoneLayout = llReceiverPhoneLayout;
    this.llRelativeGridView1 = llRelativeGridView1;
    this.llRelativeGridView2 = llRelativeGridView2;
    this.llTaskDeliveredAddressType = llTaskDeliveredAddressType;
    this.llTaskDeliveredReceiver = llTaskDeliveredReceiver;
    this.rlMainRelative = rlMainRelative;
    this.scrollView = scrollView;
    this.taskDeliveredHeader = taskDeliveredHeader;
    this.tilReceiverName = tilReceiverName;
    this.tilReceiverPhone = tilReceiverPhone;
    this.tvHeader = tvHeader;
    this.tvTaskDeliveredHeaderConsignmentName = tvTaskDeliveredHeaderConsignmentName;
    this.tvTaskDeliveredHeaderConsignmentType = tvTaskDeliveredHeaderConsignmentType;
    this.tvTitleTaskAddressType = tvTitleTaskAddressType;
    this.tvTitleTaskDeliveredTo = tvTitleTaskDeliveredTo;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is created unattached and
   * gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentTaskDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. Passing the parent still lets the root receive layout parameters from it, and
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_task_delivered, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is then called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child id under rootView and returns a populated binding, or throws
   * NullPointerException naming the first missing id; rootView itself must be a RelativeLayout.
   */
  @NonNull
  public static FragmentTaskDeliveredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, leaving id holding the failing id. The
    // success path returns from inside the block, so the lines after it run only when a view is
    // missing.
    missingId: {
      View appToolbar;
      // The toolbar is fetched as a plain View and then wrapped, so this lookup succeeds whatever
      // view class carries app_toolbar.
      id = R.id.app_toolbar;
      appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // Lookups run in the order of the field names, and that order decides which id is reported.
      // For example, if both til_receiver_name and tv_header are absent, the message names
      // til_receiver_name because it is checked first.
      id = R.id.btn_task_delivered_done;
      Button btnTaskDeliveredDone = rootView.findViewById(id);
      if (btnTaskDeliveredDone == null) {
        break missingId;
      }

      id = R.id.et_receiver_name_relation_frag;
      // findViewById's result is assigned to a typed local, so a view of a different class under
      // this id throws ClassCastException here instead of being reported as missing.
      EditText etReceiverNameRelationFrag = rootView.findViewById(id);
      if (etReceiverNameRelationFrag == null) {
        break missingId;
      }

      id = R.id.et_receiver_phone_relation_frag;
      EditText etReceiverPhoneRelationFrag = rootView.findViewById(id);
      if (etReceiverPhoneRelationFrag == null) {
        break missingId;
      }

      id = R.id.ll_receiver_name_layout;
      LinearLayout llReceiverNameLayout = rootView.findViewById(id);
      if (llReceiverNameLayout == null) {
        break missingId;
      }

      id = R.id.ll_receiver_phone_layout;
      LinearLayout llReceiverPhoneLayout = rootView.findViewById(id);
      if (llReceiverPhoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_relative_gridView_1;
      RecyclerView llRelativeGridView1 = rootView.findViewById(id);
      if (llRelativeGridView1 == null) {
        break missingId;
      }

      id = R.id.ll_relative_gridView_2;
      RecyclerView llRelativeGridView2 = rootView.findViewById(id);
      if (llRelativeGridView2 == null) {
        break missingId;
      }

      id = R.id.ll_task_delivered_address_type;
      LinearLayout llTaskDeliveredAddressType = rootView.findViewById(id);
      if (llTaskDeliveredAddressType == null) {
        break missingId;
      }

      id = R.id.ll_task_delivered_receiver;
      LinearLayout llTaskDeliveredReceiver = rootView.findViewById(id);
      if (llTaskDeliveredReceiver == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so id is not updated here; if this cast fails,
      // the exception is a ClassCastException, not the missing-view message.
      RelativeLayout rlMainRelative = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.task_delivered_header;
      LinearLayout taskDeliveredHeader = rootView.findViewById(id);
      if (taskDeliveredHeader == null) {
        break missingId;
      }

      id = R.id.til_receiver_name;
      TextInputLayout tilReceiverName = rootView.findViewById(id);
      if (tilReceiverName == null) {
        break missingId;
      }

      id = R.id.til_receiver_phone;
      TextInputLayout tilReceiverPhone = rootView.findViewById(id);
      if (tilReceiverPhone == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_task_delivered_header_consignment_name;
      TextView tvTaskDeliveredHeaderConsignmentName = rootView.findViewById(id);
      if (tvTaskDeliveredHeaderConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_task_delivered_header_consignment_type;
      TextView tvTaskDeliveredHeaderConsignmentType = rootView.findViewById(id);
      if (tvTaskDeliveredHeaderConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_title_task_address_type;
      TextView tvTitleTaskAddressType = rootView.findViewById(id);
      if (tvTitleTaskAddressType == null) {
        break missingId;
      }

      id = R.id.tv_title_task_delivered_to;
      TextView tvTitleTaskDeliveredTo = rootView.findViewById(id);
      if (tvTitleTaskDeliveredTo == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the same root object is passed
      // both as rootView and as rlMainRelative.
      return new FragmentTaskDeliveredBinding((RelativeLayout) rootView, binding_appToolbar,
          btnTaskDeliveredDone, etReceiverNameRelationFrag, etReceiverPhoneRelationFrag,
          llReceiverNameLayout, llReceiverPhoneLayout, llRelativeGridView1, llRelativeGridView2,
          llTaskDeliveredAddressType, llTaskDeliveredReceiver, rlMainRelative, scrollView,
          taskDeliveredHeader, tilReceiverName, tilReceiverPhone, tvHeader,
          tvTaskDeliveredHeaderConsignmentName, tvTaskDeliveredHeaderConsignmentType,
          tvTitleTaskAddressType, tvTitleTaskDeliveredTo);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:type/entry
    // form, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers can rely on every field of a returned
    // binding being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
