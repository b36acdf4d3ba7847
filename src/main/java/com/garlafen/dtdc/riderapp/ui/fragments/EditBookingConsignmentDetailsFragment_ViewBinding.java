/*
 * Binds the views of the consignment-details editing layout to fields of
 * EditBookingConsignmentDetailsFragment and routes their text-change and click events to its
 * handler methods. The constructor looks up every view under the given root, writes it into the
 * fragment, and attaches listeners to the inputs and clickable views. For each view with a
 * listener, it keeps the view and the listener object so unbind can detach exactly those listeners
 * later. unbind clears the fragment's view fields and detaches the listeners, and it may run only
 * once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.prod.R;

public class EditBookingConsignmentDetailsFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind. A null value means the bindings are already
	 * cleared, and a second unbind call then throws.
	 */
	private EditBookingConsignmentDetailsFragment target;
	/**
	 * Views that have listeners are kept here, each paired with its TextWatcher where there is
	 * one. removeTextChangedListener only removes the exact instance that was added, so unbind
	 * needs both the view and the watcher object.
	 */
	private View view7f09006e;
	private TextWatcher view7f09006eTextWatcher;
	private View view7f09006d;
	private TextWatcher view7f09006dTextWatcher;
	private View view7f090145;
	private TextWatcher view7f090145TextWatcher;
	/**
	 * Views that get only a click listener have no watcher field, because unbind removes their
	 * listener with setOnClickListener(null).
	 */
	private View view7f090075;
	private View view7f090105;
	private TextWatcher view7f090105TextWatcher;
	private View view7f090339;
	private View view7f09011d;
	private View view7f0902c8;
	private View view7f090141;
	private TextWatcher view7f090141TextWatcher;
	private View view7f09004a;
	private TextWatcher view7f09004aTextWatcher;
	private View view7f090049;
	private TextWatcher view7f090049TextWatcher;
	private View view7f09004c;
	private TextWatcher view7f09004cTextWatcher;
	private View view7f090230;

	/**
	 * source is the root of the inflated layout. Every lookup is a required one: a missing id or a
	 * view of the wrong class throws, and any fields assigned before that point stay assigned. The
	 * description string names the field, and also the method for listener views, so the exception
	 * says which binding failed.
	 */
	public EditBookingConsignmentDetailsFragment_ViewBinding(EditBookingConsignmentDetailsFragment target, View source) {
		this.target = target;

		// The toolbar id comes from the prod R class, while every other id comes from
		// com.garlafen.dtdc.riderapp.R. Both must resolve to ids that exist in the same inflated
		// layout.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// These plain lookups only assign fields. They keep no local reference, so unbind just
		// sets them to null on the fragment.
		target.consignmentNum = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.consignment_num, "field 'consignmentNum'", TextView.class);
		target.spinnerServiceType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_service_type, "field 'spinnerServiceType'", Spinner.class);
		target.spinnerRiskSurchargeType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_risk_surcharge_type, "field 'spinnerRiskSurchargeType'", Spinner.class);
		// The view is fetched untyped and kept in a field so a listener can be attached now and
		// removed in unbind. castView then checks that it really is an EditText before assigning
		// it to the fragment.
		view7f09006e = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.booking_pincode, "field 'bookingPincode' and method 'onTextChanged'");
		target.bookingPincode = Utils.castView(view7f09006e, com.garlafen.dtdc.riderapp.R.id.booking_pincode, "field 'bookingPincode'", EditText.class);
		// Only onTextChanged forwards to the fragment. It fires for every edit, including text set
		// from code, so target.onTextChanged also runs when the fragment fills the pincode itself.
		view7f09006eTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onTextChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f09006e).addTextChangedListener(view7f09006eTextWatcher);
		target.tilPincode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_pincode, "field 'tilPincode'", TextInputLayout.class);
		target.til_phone = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_phone, "field 'til_phone'", TextInputLayout.class);
		view7f09006d = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.booking_phone, "field 'bookingPhone' and method 'onPhoneTextChanged'");
		target.bookingPhone = Utils.castView(view7f09006d, com.garlafen.dtdc.riderapp.R.id.booking_phone, "field 'bookingPhone'", EditText.class);
		// Forwards to onPhoneTextChanged, which the pincode watcher does not call. Each watched
		// field has its own handler on the fragment.
		view7f09006dTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onPhoneTextChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f09006d).addTextChangedListener(view7f09006dTextWatcher);
		// The first address line is typed as TextInputEditText, while the second address line
		// below is a plain EditText with no watcher. Only edits to the first line reach
		// onAddressChanged.
		view7f090145 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_address1, "field 'etBookingAddress1' and method 'onAddressChanged'");
		target.etBookingAddress1 = Utils.castView(view7f090145, com.garlafen.dtdc.riderapp.R.id.et_address1, "field 'etBookingAddress1'", TextInputEditText.class);
		view7f090145TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onAddressChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f090145).addTextChangedListener(view7f090145TextWatcher);
		target.etBookingAddress2 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_address2, "field 'etBookingAddress2'", EditText.class);
		target.tilAddress1 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_address1, "field 'tilAddress1'", TextInputLayout.class);
		// The add button, both radio buttons, the commodity row and the country-code row all call
		// the same target.onClick. That method must tell them apart by the view it receives.
		view7f090075 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_add_consignment, "field 'addConsignment' and method 'onClick'");
		target.addConsignment = Utils.castView(view7f090075, com.garlafen.dtdc.riderapp.R.id.bt_add_consignment, "field 'addConsignment'", Button.class);
		// DebouncingOnClickListener drops further clicks that arrive before the current one has
		// been released on the main thread. This keeps a double tap from running onClick twice.
		view7f090075.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llRiskSurcharge = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_risk_surcharge, "field 'llRiskSurcharge'", LinearLayout.class);
		// The resource id is spelled delclared_value, and the field is declaredValue. Both must
		// stay as they are unless the layout changes too.
		view7f090105 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.delclared_value, "field 'declaredValue' and method 'onTextsChanged'");
		target.declaredValue = Utils.castView(view7f090105, com.garlafen.dtdc.riderapp.R.id.delclared_value, "field 'declaredValue'", EditText.class);
		// Declared-value edits go to onTextsChanged, a separate handler from the pincode's
		// onTextChanged.
		view7f090105TextWatcher = new TextWatcher() {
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
		((TextView) view7f090105).addTextChangedListener(view7f090105TextWatcher);
		target.tilDeclaredValue = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_declared_value, "field 'tilDeclaredValue'", TextInputLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
		// The divider is bound as a bare View with no cast, so any view class in the layout
		// satisfies it.
		target.divider = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.divider, "field 'divider'");
		// The document and non-document choices are handled as clicks rather than through a
		// check-change listener on rgLoadType. A setChecked call made from code therefore does not
		// reach target.onClick.
		view7f090339 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.non_document, "field 'nonDocRadio' and method 'onClick'");
		target.nonDocRadio = Utils.castView(view7f090339, com.garlafen.dtdc.riderapp.R.id.non_document, "field 'nonDocRadio'", RadioButton.class);
		view7f090339.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view7f09011d = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.document, "field 'docRadio' and method 'onClick'");
		target.docRadio = Utils.castView(view7f09011d, com.garlafen.dtdc.riderapp.R.id.document, "field 'docRadio'", RadioButton.class);
		view7f09011d.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llRiskSurchargeSpinner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_risk_surcharge_type, "field 'llRiskSurchargeSpinner'", LinearLayout.class);
		target.tvSelectCommodity = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_commodity, "field 'tvSelectCommodity'", TextView.class);
		// A LinearLayout receives the click here, so the tap area covers the whole commodity row,
		// not just tvSelectCommodity.
		view7f0902c8 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_select_commodity, "field 'llSelectCommodity' and method 'onClick'");
		target.llSelectCommodity = Utils.castView(view7f0902c8, com.garlafen.dtdc.riderapp.R.id.ll_select_commodity, "field 'llSelectCommodity'", LinearLayout.class);
		view7f0902c8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tilNoOfPieces = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tilNoOfPieces, "field 'tilNoOfPieces'", TextInputLayout.class);
		// Piece-count edits go to onPieceTextChanged. The surrounding tilNoOfPieces layout is
		// bound only as a field.
		view7f090141 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.etNoOfPieces, "field 'etNoOfPieces' and method 'onPieceTextChanged'");
		target.etNoOfPieces = Utils.castView(view7f090141, com.garlafen.dtdc.riderapp.R.id.etNoOfPieces, "field 'etNoOfPieces'", EditText.class);
		view7f090141TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onPieceTextChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f090141).addTextChangedListener(view7f090141TextWatcher);
		target.llSerachCountry = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_country, "field 'llSerachCountry'", LinearLayout.class);
		target.llSerachCity = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_city, "field 'llSerachCity'", LinearLayout.class);
		target.llSerachState = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_state, "field 'llSerachState'", LinearLayout.class);
		// Country, city and state each have their own handler. Choosing an autocomplete suggestion
		// replaces the text, so it triggers the same handler as typing.
		view7f09004a = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.actv_search_country, "field 'actvCountry' and method 'onCountryChanged'");
		target.actvCountry = Utils.castView(view7f09004a, com.garlafen.dtdc.riderapp.R.id.actv_search_country, "field 'actvCountry'", AutoCompleteTextView.class);
		view7f09004aTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onCountryChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f09004a).addTextChangedListener(view7f09004aTextWatcher);
		view7f090049 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.actv_search_city, "field 'actvCity' and method 'onCityChanged'");
		target.actvCity = Utils.castView(view7f090049, com.garlafen.dtdc.riderapp.R.id.actv_search_city, "field 'actvCity'", AutoCompleteTextView.class);
		view7f090049TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onCityChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f090049).addTextChangedListener(view7f090049TextWatcher);
		view7f09004c = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.actv_search_state, "field 'actvState' and method 'onStateChanged'");
		target.actvState = Utils.castView(view7f09004c, com.garlafen.dtdc.riderapp.R.id.actv_search_state, "field 'actvState'", AutoCompleteTextView.class);
		view7f09004cTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onStateChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view7f09004c).addTextChangedListener(view7f09004cTextWatcher);
		// These progress bars are bound without listeners. Only the fragment decides when they
		// show.
		target.pbCountry = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pb_country, "field 'pbCountry'", ProgressBar.class);
		target.pbCity = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pb_city, "field 'pbCity'", ProgressBar.class);
		target.pbState = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.pb_state, "field 'pbState'", ProgressBar.class);
		target.tilAddress2 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_address2, "field 'tilAddress2'", TextInputLayout.class);
		target.llDeliveryAddress = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
		target.tilSenderPincode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tilSenderPincode, "field 'tilSenderPincode'", TextInputLayout.class);
		// The layout id bookingSenderincode differs from the field name bookingSenderPincode. No
		// watcher is attached, so sender pincode edits call no fragment method.
		target.bookingSenderPincode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.bookingSenderincode, "field 'bookingSenderPincode'", EditText.class);
		target.llSenderDetails = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_sender_details, "field 'llSenderDetails'", LinearLayout.class);
		// This is the last click-bound view. Like the others, it is released in unbind with
		// setOnClickListener(null).
		view7f090230 = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.llSelectCountryCode, "field 'llSelectCountryCode' and method 'onClick'");
		target.llSelectCountryCode = Utils.castView(view7f090230, com.garlafen.dtdc.riderapp.R.id.llSelectCountryCode, "field 'llSelectCountryCode'", LinearLayout.class);
		view7f090230.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvSelectCountryCode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tvSelectCountryCode, "field 'tvSelectCountryCode'", TextView.class);
		// The radio group is bound as a field only. Its two buttons were wired separately above.
		target.rgLoadType = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rgLoadType, "field 'rgLoadType'", RadioGroup.class);
	}

	@Override
	public void unbind() {
		EditBookingConsignmentDetailsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before any other work, so a repeated or re-entrant unbind fails
		// fast instead of clearing twice.
		this.target = null;

		// After these assignments, the fragment holds no references to views of this layout. Any
		// later fragment code that touches these fields must allow for null.
		target.toolbar = null;
		target.consignmentNum = null;
		target.spinnerServiceType = null;
		target.spinnerRiskSurchargeType = null;
		target.bookingPincode = null;
		target.tilPincode = null;
		target.til_phone = null;
		target.bookingPhone = null;
		target.etBookingAddress1 = null;
		target.etBookingAddress2 = null;
		target.tilAddress1 = null;
		target.addConsignment = null;
		target.llRiskSurcharge = null;
		target.declaredValue = null;
		target.tilDeclaredValue = null;
		target.scrollView = null;
		target.divider = null;
		target.nonDocRadio = null;
		target.docRadio = null;
		target.llRiskSurchargeSpinner = null;
		target.tvSelectCommodity = null;
		target.llSelectCommodity = null;
		target.tilNoOfPieces = null;
		target.etNoOfPieces = null;
		target.llSerachCountry = null;
		target.llSerachCity = null;
		target.llSerachState = null;
		target.actvCountry = null;
		target.actvCity = null;
		target.actvState = null;
		target.pbCountry = null;
		target.pbCity = null;
		target.pbState = null;
		target.tilAddress2 = null;
		target.llDeliveryAddress = null;
		target.tilSenderPincode = null;
		target.bookingSenderPincode = null;
		target.llSenderDetails = null;
		target.llSelectCountryCode = null;
		target.tvSelectCountryCode = null;
		target.rgLoadType = null;

		((TextView) view7f09006e).removeTextChangedListener(view7f09006eTextWatcher);
		view7f09006eTextWatcher = null;
		view7f09006e = null;
		((TextView) view7f09006d).removeTextChangedListener(view7f09006dTextWatcher);
		view7f09006dTextWatcher = null;
		view7f09006d = null;
		((TextView) view7f090145).removeTextChangedListener(view7f090145TextWatcher);
		view7f090145TextWatcher = null;
		view7f090145 = null;
		// Clearing the click listener stops debounced clicks from reaching the fragment after
		// unbind.
		view7f090075.setOnClickListener(null);
		view7f090075 = null;
		((TextView) view7f090105).removeTextChangedListener(view7f090105TextWatcher);
		view7f090105TextWatcher = null;
		view7f090105 = null;
		// Both radio buttons are detached in the same way as the add button, each through its own
		// kept view reference.
		view7f090339.setOnClickListener(null);
		view7f090339 = null;
		view7f09011d.setOnClickListener(null);
		view7f09011d = null;
		view7f0902c8.setOnClickListener(null);
		view7f0902c8 = null;
		((TextView) view7f090141).removeTextChangedListener(view7f090141TextWatcher);
		view7f090141TextWatcher = null;
		view7f090141 = null;
		((TextView) view7f09004a).removeTextChangedListener(view7f09004aTextWatcher);
		view7f09004aTextWatcher = null;
		view7f09004a = null;
		((TextView) view7f090049).removeTextChangedListener(view7f090049TextWatcher);
		view7f090049TextWatcher = null;
		view7f090049 = null;
		((TextView) view7f09004c).removeTextChangedListener(view7f09004cTextWatcher);
		view7f09004cTextWatcher = null;
		view7f09004c = null;
		view7f090230.setOnClickListener(null);
		view7f090230 = null;
	}
}
