/*
 * Gives typed access to the views of the fragment_edit_booking_consignment_detail layout, whose
 * root must be a LinearLayout. Either inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and calls bind. bind looks up each required view by id in
 * alphabetical order of its field name, turns the included app toolbar into a nested
 * ToolbarBinding, and passes the results positionally to the private constructor. Because bind is
 * the only path to the constructor and returns only after every lookup succeeds, all fields are
 * final and non-null. The first missing view in lookup order raises a NullPointerException naming
 * its resource.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentEditBookingConsignmentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCity;

  @NonNull
  public final AutoCompleteTextView actvSearchCountry;

  @NonNull
  public final AutoCompleteTextView actvSearchState;

  /**
   * A nested binding for the included toolbar rather than a view; the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final EditText bookingPhone;

  @NonNull
  public final EditText bookingPincode;

  @NonNull
  public final EditText bookingSenderincode;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final LinearLayout consignmentDetailHeader;

  @NonNull
  public final TextView consignmentNum;

  @NonNull
  public final EditText delclaredValue;

  /**
   * Declared as a plain View, as is viewDivider, so callers get only View methods without casting.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton document;

  /**
   * Typed as the Material TextInputEditText while the other text fields are plain EditText, so the
   * view declared at et_address1 must be an instance of that class.
   */
  @NonNull
  public final TextInputEditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etNoOfPieces;

  @NonNull
  public final ImageView ivSelectCommodity;

  @NonNull
  public final LinearLayout llBookingAddress;

  @NonNull
  public final LinearLayout llBookingInputParent;

  @NonNull
  public final LinearLayout llBookingServiceType;

  @NonNull
  public final LinearLayout llDeliveryAddress;

  @NonNull
  public final LinearLayout llRiskSurcharge;

  @NonNull
  public final LinearLayout llRiskSurchargeType;

  @NonNull
  public final LinearLayout llSearchCity;

  @NonNull
  public final LinearLayout llSearchCountry;

  @NonNull
  public final LinearLayout llSearchState;

  @NonNull
  public final LinearLayout llSelectCommodity;

  @NonNull
  public final LinearLayout llSelectCountryCode;

  @NonNull
  public final LinearLayout llSenderDetails;

  @NonNull
  public final RadioButton nonDocument;

  @NonNull
  public final ProgressBar pbCity;

  @NonNull
  public final ProgressBar pbCountry;

  @NonNull
  public final ProgressBar pbState;

  @NonNull
  public final RadioGroup rgLoadType;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerRiskSurchargeType;

  @NonNull
  public final Spinner spinnerServiceType;

  @NonNull
  public final TextInputLayout tilAddress1;

  @NonNull
  public final TextInputLayout tilAddress2;

  @NonNull
  public final TextInputLayout tilDeclaredValue;

  @NonNull
  public final TextInputLayout tilNoOfPieces;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPincode;

  @NonNull
  public final TextInputLayout tilSenderPincode;

  @NonNull
  public final TextView tvSelectCommodity;

  @NonNull
  public final TextView tvSelectCountryCode;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters are positional and many share a type: fourteen LinearLayout parameters including
   * rootView, seven TextInputLayout and six EditText. Swapping two of the same type in the call in
   * bind still compiles but binds fields to the wrong views. Keep the parameter list, the
   * assignments and that call in the same order.
   */
  private FragmentEditBookingConsignmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCity,
      @NonNull AutoCompleteTextView actvSearchCountry,
      @NonNull AutoCompleteTextView actvSearchState, @NonNull ToolbarBinding appToolbar,
      @NonNull EditText bookingPhone, @NonNull EditText bookingPincode,
      @NonNull EditText bookingSenderincode, @NonNull Button btAddConsignment,
      @NonNull LinearLayout consignmentDetailHeader, @NonNull TextView consignmentNum,
      @NonNull EditText delclaredValue, @NonNull View divider, @NonNull RadioButton document,
      @NonNull TextInputEditText etAddress1, @NonNull EditText etAddress2,
      @NonNull EditText etNoOfPieces, @NonNull ImageView ivSelectCommodity,
      @NonNull LinearLayout llBookingAddress, @NonNull LinearLayout llBookingInputParent,
      @NonNull LinearLayout llBookingServiceType, @NonNull LinearLayout llDeliveryAddress,
      @NonNull LinearLayout llRiskSurcharge, @NonNull LinearLayout llRiskSurchargeType,
      @NonNull LinearLayout llSearchCity, @NonNull LinearLayout llSearchCountry,
      @NonNull LinearLayout llSearchState, @NonNull LinearLayout llSelectCommodity,
      @NonNull LinearLayout llSelectCountryCode, @NonNull LinearLayout llSenderDetails,
      @NonNull RadioButton nonDocument, @NonNull ProgressBar pbCity, @NonNull ProgressBar pbCountry,
      @NonNull ProgressBar pbState, @NonNull RadioGroup rgLoadType, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerRiskSurchargeType, @NonNull Spinner spinnerServiceType,
      @NonNull TextInputLayout tilAddress1, @NonNull TextInputLayout tilAddress2,
      @NonNull TextInputLayout tilDeclaredValue, @NonNull TextInputLayout tilNoOfPieces,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilPincode,
      @NonNull TextInputLayout tilSenderPincode, @NonNull TextView tvSelectCommodity,
      @NonNull TextView tvSelectCountryCode, @NonNull View viewDivider) {
    // Each field is assigned exactly once here and, being final, can never be rebound, so a
    // different view tree needs a new binding from bind.
    this.rootView = rootView;
    this.actvSearchCity = actvSearchCity;
    this.actvSearchCountry = actvSearchCountry;
    this.actvSearchState = actvSearchState;
    this.appToolbar = appToolbar;
    this.bookingPhone = bookingPhone;
    this.bookingPincode = bookingPincode;
    this.bookingSenderincode = bookingSenderincode;
    this.btAddConsignment = btAddConsignment;
    this.consignmentDetailHeader = consignmentDetailHeader;
    this.consignmentNum = consignmentNum;
    this.delclaredValue = delclaredValue;
    this.divider = divider;
    this.document = document;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etNoOfPieces = etNoOfPieces;
    this.ivSelectCommodity = ivSelectCommodity;
    this.llBookingAddress = llBookingAddress;
    this.llBookingInputParent = llBookingInputParent;
    this.llBookingServiceType = llBookingServiceType;
    this.llDeliveryAddress = llDeliveryAddress;
    this.llRiskSurcharge = llRiskSurcharge;
    this.llRiskSurchargeType = llRiskSurchargeType;
    this.llSearchCity = llSearchCity;
    this.llSearchCountry = llSearchCountry;
    this.llSearchState = llSearchState;
    this.llSelectCommodity = llSelectCommodity;
    this.llSelectCountryCode = llSelectCountryCode;
    this.llSenderDetails = llSenderDetails;
    this.nonDocument = nonDocument;
    this.pbCity = pbCity;
    this.pbCountry = pbCountry;
    this.pbState = pbState;
    this.rgLoadType = rgLoadType;
    this.scrollView = scrollView;
    this.spinnerRiskSurchargeType = spinnerRiskSurchargeType;
    this.spinnerServiceType = spinnerServiceType;
    this.tilAddress1 = tilAddress1;
    this.tilAddress2 = tilAddress2;
    this.tilDeclaredValue = tilDeclaredValue;
    this.tilNoOfPieces = tilNoOfPieces;
    this.tilPhone = tilPhone;
    this.tilPincode = tilPincode;
    this.tilSenderPincode = tilSenderPincode;
    this.tvSelectCommodity = tvSelectCommodity;
    this.tvSelectCountryCode = tvSelectCountryCode;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root that bind received; its static type is LinearLayout because bind
    // casts it.
    return rootView;
  }

  @NonNull
  public static FragmentEditBookingConsignmentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBookingConsignmentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root itself; with true it
    // would return the parent, and bind would search and cast the wrong view. The parent still
    // shapes the root's layout parameters, and it must be non-null when attachToParent is true
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_edit_booking_consignment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBookingConsignmentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block, and only the return at its end leaves
    // normally, so code after the block runs only for a missing view. Example: if actv_search_city
    // and actv_search_country are found but actv_search_state is not, id is left at
    // actv_search_state and that resource name is reported.
    missingId: {
      id = R.id.actv_search_city;
      // findViewById searches rootView and its descendants and takes its result type from the
      // variable. A view of an unrelated class at this id throws ClassCastException instead of
      // reaching the null check.
      AutoCompleteTextView actvSearchCity = rootView.findViewById(id);
      if (actvSearchCity == null) {
        break missingId;
      }

      id = R.id.actv_search_country;
      AutoCompleteTextView actvSearchCountry = rootView.findViewById(id);
      if (actvSearchCountry == null) {
        break missingId;
      }

      id = R.id.actv_search_state;
      AutoCompleteTextView actvSearchState = rootView.findViewById(id);
      if (actvSearchState == null) {
        break missingId;
      }

      // Only the included toolbar's root is checked here; the views inside it are left to
      // ToolbarBinding.bind on the following line.
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.booking_phone;
      EditText bookingPhone = rootView.findViewById(id);
      if (bookingPhone == null) {
        break missingId;
      }

      id = R.id.booking_pincode;
      EditText bookingPincode = rootView.findViewById(id);
      if (bookingPincode == null) {
        break missingId;
      }

      // Lookups follow field names, not id names, which is why bookingSenderincode comes right
      // after booking_pincode. Renaming an id in the layout means changing the matching reference
      // here as well.
      id = R.id.bookingSenderincode;
      EditText bookingSenderincode = rootView.findViewById(id);
      if (bookingSenderincode == null) {
        break missingId;
      }

      id = R.id.bt_add_consignment;
      Button btAddConsignment = rootView.findViewById(id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = R.id.consignment_detail_header;
      LinearLayout consignmentDetailHeader = rootView.findViewById(id);
      if (consignmentDetailHeader == null) {
        break missingId;
      }

      id = R.id.consignment_num;
      TextView consignmentNum = rootView.findViewById(id);
      if (consignmentNum == null) {
        break missingId;
      }

      id = R.id.delclared_value;
      EditText delclaredValue = rootView.findViewById(id);
      if (delclaredValue == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class at this id is accepted.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // document and non_document are looked up separately from rgLoadType; bind does not check
      // that they sit inside that group.
      id = R.id.document;
      RadioButton document = rootView.findViewById(id);
      if (document == null) {
        break missingId;
      }

      id = R.id.et_address1;
      TextInputEditText etAddress1 = rootView.findViewById(id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.et_address2;
      EditText etAddress2 = rootView.findViewById(id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.etNoOfPieces;
      EditText etNoOfPieces = rootView.findViewById(id);
      if (etNoOfPieces == null) {
        break missingId;
      }

      id = R.id.iv_select_commodity;
      ImageView ivSelectCommodity = rootView.findViewById(id);
      if (ivSelectCommodity == null) {
        break missingId;
      }

      id = R.id.ll_booking_address;
      LinearLayout llBookingAddress = rootView.findViewById(id);
      if (llBookingAddress == null) {
        break missingId;
      }

      id = R.id.ll_booking_input_parent;
      LinearLayout llBookingInputParent = rootView.findViewById(id);
      if (llBookingInputParent == null) {
        break missingId;
      }

      id = R.id.ll_booking_service_type;
      LinearLayout llBookingServiceType = rootView.findViewById(id);
      if (llBookingServiceType == null) {
        break missingId;
      }

      id = R.id.ll_delivery_address;
      LinearLayout llDeliveryAddress = rootView.findViewById(id);
      if (llDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.ll_risk_surcharge;
      LinearLayout llRiskSurcharge = rootView.findViewById(id);
      if (llRiskSurcharge == null) {
        break missingId;
      }

      id = R.id.ll_risk_surcharge_type;
      LinearLayout llRiskSurchargeType = rootView.findViewById(id);
      if (llRiskSurchargeType == null) {
        break missingId;
      }

      id = R.id.ll_search_city;
      LinearLayout llSearchCity = rootView.findViewById(id);
      if (llSearchCity == null) {
        break missingId;
      }

      id = R.id.ll_search_country;
      LinearLayout llSearchCountry = rootView.findViewById(id);
      if (llSearchCountry == null) {
        break missingId;
      }

      id = R.id.ll_search_state;
      LinearLayout llSearchState = rootView.findViewById(id);
      if (llSearchState == null) {
        break missingId;
      }

      id = R.id.ll_select_commodity;
      LinearLayout llSelectCommodity = rootView.findViewById(id);
      if (llSelectCommodity == null) {
        break missingId;
      }

      id = R.id.llSelectCountryCode;
      LinearLayout llSelectCountryCode = rootView.findViewById(id);
      if (llSelectCountryCode == null) {
        break missingId;
      }

      id = R.id.ll_sender_details;
      LinearLayout llSenderDetails = rootView.findViewById(id);
      if (llSenderDetails == null) {
        break missingId;
      }

      id = R.id.non_document;
      RadioButton nonDocument = rootView.findViewById(id);
      if (nonDocument == null) {
        break missingId;
      }

      // The three progress bars are required like every other view; a layout without any one of
      // them makes bind throw.
      id = R.id.pb_city;
      ProgressBar pbCity = rootView.findViewById(id);
      if (pbCity == null) {
        break missingId;
      }

      id = R.id.pb_country;
      ProgressBar pbCountry = rootView.findViewById(id);
      if (pbCountry == null) {
        break missingId;
      }

      id = R.id.pb_state;
      ProgressBar pbState = rootView.findViewById(id);
      if (pbState == null) {
        break missingId;
      }

      id = R.id.rgLoadType;
      RadioGroup rgLoadType = rootView.findViewById(id);
      if (rgLoadType == null) {
        break missingId;
      }

      // Since the root must be a LinearLayout and ScrollView is a FrameLayout, whenever bind
      // returns the view found here is a descendant of the root, not the root itself.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // bind only finds the spinners; it sets no adapter, selection or listener on these or any
      // other view.
      id = R.id.spinner_risk_surcharge_type;
      Spinner spinnerRiskSurchargeType = rootView.findViewById(id);
      if (spinnerRiskSurchargeType == null) {
        break missingId;
      }

      id = R.id.spinner_service_type;
      Spinner spinnerServiceType = rootView.findViewById(id);
      if (spinnerServiceType == null) {
        break missingId;
      }

      // Each TextInputLayout is fetched by its own id, separately from the edit text inside it;
      // bind does not check that the pairs are nested.
      id = R.id.til_address1;
      TextInputLayout tilAddress1 = rootView.findViewById(id);
      if (tilAddress1 == null) {
        break missingId;
      }

      id = R.id.til_address2;
      TextInputLayout tilAddress2 = rootView.findViewById(id);
      if (tilAddress2 == null) {
        break missingId;
      }

      id = R.id.til_declared_value;
      TextInputLayout tilDeclaredValue = rootView.findViewById(id);
      if (tilDeclaredValue == null) {
        break missingId;
      }

      id = R.id.tilNoOfPieces;
      TextInputLayout tilNoOfPieces = rootView.findViewById(id);
      if (tilNoOfPieces == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = rootView.findViewById(id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.til_pincode;
      TextInputLayout tilPincode = rootView.findViewById(id);
      if (tilPincode == null) {
        break missingId;
      }

      id = R.id.tilSenderPincode;
      TextInputLayout tilSenderPincode = rootView.findViewById(id);
      if (tilSenderPincode == null) {
        break missingId;
      }

      id = R.id.tv_select_commodity;
      TextView tvSelectCommodity = rootView.findViewById(id);
      if (tvSelectCommodity == null) {
        break missingId;
      }

      id = R.id.tvSelectCountryCode;
      TextView tvSelectCountryCode = rootView.findViewById(id);
      if (tvSelectCountryCode == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required view was found.
      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found. The arguments follow the constructor's parameter order exactly.
      return new FragmentEditBookingConsignmentDetailBinding((LinearLayout) rootView, actvSearchCity,
          actvSearchCountry, actvSearchState, binding_appToolbar, bookingPhone, bookingPincode,
          bookingSenderincode, btAddConsignment, consignmentDetailHeader, consignmentNum,
          delclaredValue, divider, document, etAddress1, etAddress2, etNoOfPieces, ivSelectCommodity,
          llBookingAddress, llBookingInputParent, llBookingServiceType, llDeliveryAddress,
          llRiskSurcharge, llRiskSurchargeType, llSearchCity, llSearchCountry, llSearchState,
          llSelectCommodity, llSelectCountryCode, llSenderDetails, nonDocument, pbCity, pbCountry,
          pbState, rgLoadType, scrollView, spinnerRiskSurchargeType, spinnerServiceType, tilAddress1,
          tilAddress2, tilDeclaredValue, tilNoOfPieces, tilPhone, tilPincode, tilSenderPincode,
          tvSelectCommodity, tvSelectCountryCode, viewDivider);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
