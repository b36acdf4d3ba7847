/*
 * Binds the views of the booking consignment payment-detail form to final fields, so callers can
 * reach the form without their own lookups. The form has a toolbar, a proceed button, input fields
 * with their text-input wrappers, two spinners with their containers, two radio buttons, a scroll
 * view and a reference-number label. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up each ID in alphabetical order of its field, delegates the included
 * toolbar to ToolbarBinding.bind and builds the instance only when every lookup succeeds. The
 * first absent ID aborts the whole bind with a NullPointerException naming it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookingConsignmentPaymentDetailBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to LinearLayout, so a layout with a
     * different root type throws ClassCastException on that cast.
     */
    private final LinearLayout rootView;

    /**
     * Nested binding of the included toolbar, created from the view found under R.id.app_toolbar.
     */
    public final ToolbarBinding appToolbar;

    public final Button btProceed;

    public final LinearLayout consignmentDetailHeader;

    /**
     * Typed as plain View, so any view class under R.id.divider is accepted; the same holds for
     * paperworkDivider.
     */
    public final View divider;

    /**
     * Each editable field and its wrapping TextInputLayout, such as etCodAmount and tilCodAmount,
     * are bound as separate fields, and bind requires both IDs to be present.
     */
    public final EditText etCodAmount;

    public final EditText etFavour;

    public final EditText etInvoiceValue;

    public final EditText etRemark;

    public final LinearLayout llBookingInputParent;

    public final LinearLayout llCollectionMode;

    public final LinearLayout llPaperwork;

    public final View paperworkDivider;

    /**
     * Both radio buttons are required; bind fails if either rb_cod or rb_fod is absent.
     */
    public final RadioButton rbCod;

    public final RadioButton rbFod;

    /**
     * Unlike the roots of the other bindings, the scroll view is found by its own ID, so it is a
     * descendant of the LinearLayout root and not the root itself.
     */
    public final ScrollView scrollView;

    /**
     * Each spinner has a matching container field, llCollectionMode and llPaperwork, and both the
     * spinner and its container must be in the layout.
     */
    public final Spinner spinnerCollectionMode;

    public final Spinner spinnerPaperwork;

    public final TextInputLayout tilCodAmount;

    public final TextInputLayout tilFavour;

    public final TextInputLayout tilInvoiceValue;

    public final TextInputLayout tilRemark;

    public final TextView tvRefNum;

    /**
     * Private, so instances come only from bind, and every field it receives has already passed a
     * null check.
     */
    private FragmentBookingConsignmentPaymentDetailBinding(LinearLayout rootView,
            ToolbarBinding appToolbar, Button btProceed, LinearLayout consignmentDetailHeader, View divider,
            EditText etCodAmount, EditText etFavour, EditText etInvoiceValue, EditText etRemark,
            LinearLayout llBookingInputParent, LinearLayout llCollectionMode, LinearLayout llPaperwork,
            View paperworkDivider, RadioButton rbCod, RadioButton rbFod, ScrollView scrollView,
            Spinner spinnerCollectionMode, Spinner spinnerPaperwork, TextInputLayout tilCodAmount,
            TextInputLayout tilFavour, TextInputLayout tilInvoiceValue, TextInputLayout tilRemark,
            TextView tvRefNum) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.btProceed = btProceed;
        this.consignmentDetailHeader = consignmentDetailHeader;
        this.divider = divider;
        this.etCodAmount = etCodAmount;
        this.etFavour = etFavour;
        this.etInvoiceValue = etInvoiceValue;
        this.etRemark = etRemark;
        this.llBookingInputParent = llBookingInputParent;
        this.llCollectionMode = llCollectionMode;
        this.llPaperwork = llPaperwork;
        this.paperworkDivider = paperworkDivider;
        this.rbCod = rbCod;
        this.rbFod = rbFod;
        this.scrollView = scrollView;
        this.spinnerCollectionMode = spinnerCollectionMode;
        this.spinnerPaperwork = spinnerPaperwork;
        this.tilCodAmount = tilCodAmount;
        this.tilFavour = tilFavour;
        this.tilInvoiceValue = tilInvoiceValue;
        this.tilRemark = tilRemark;
        this.tvRefNum = tvRefNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingConsignmentPaymentDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Gives the inflater no container, so the root is returned unattached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingConsignmentPaymentDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false so the inflater
        // returns the layout root, which bind needs, instead of the parent.
        View root = inflater.inflate(R.layout.fragment_booking_consignment_payment_detail, parent, false);
        if (attachToParent) {
            // addView is called directly on parent, so attachToParent set to true with a null
            // parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingConsignmentPaymentDetailBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // Every failed check breaks to the end of this block, past the return, so control reaches
        // the throw with id naming the failing lookup.
        missingId: {
            id = R.id.app_toolbar;
            // Looked up as a generic View because only ToolbarBinding.bind needs it, and that call
            // receives the included layout's root.
            View appToolbar = rootView.findViewById(id);
            if (appToolbar == null) {
                break missingId;
            }
            // Runs before the bt_proceed lookup, so any exception from the nested bind takes
            // priority over a missing button in this layout.
            ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

            id = R.id.bt_proceed;
            Button btProceed = rootView.findViewById(id);
            if (btProceed == null) {
                break missingId;
            }

            id = R.id.consignment_detail_header;
            LinearLayout consignmentDetailHeader = rootView.findViewById(id);
            if (consignmentDetailHeader == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_cod_amount;
            // The generic findViewById result is cast to the declared type on assignment, so a
            // view of another class under et_cod_amount throws ClassCastException here instead of
            // returning null.
            EditText etCodAmount = rootView.findViewById(id);
            if (etCodAmount == null) {
                break missingId;
            }

            id = R.id.et_favour;
            EditText etFavour = rootView.findViewById(id);
            if (etFavour == null) {
                break missingId;
            }

            id = R.id.et_invoice_value;
            EditText etInvoiceValue = rootView.findViewById(id);
            if (etInvoiceValue == null) {
                break missingId;
            }

            // Lookup order decides what is reported: if et_remark and tv_ref_num are both missing,
            // the message names et_remark, because that check breaks out first.
            id = R.id.et_remark;
            EditText etRemark = rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.ll_booking_input_parent;
            LinearLayout llBookingInputParent = rootView.findViewById(id);
            if (llBookingInputParent == null) {
                break missingId;
            }

            id = R.id.ll_collection_mode;
            LinearLayout llCollectionMode = rootView.findViewById(id);
            if (llCollectionMode == null) {
                break missingId;
            }

            id = R.id.ll_paperwork;
            LinearLayout llPaperwork = rootView.findViewById(id);
            if (llPaperwork == null) {
                break missingId;
            }

            id = R.id.paperwork_divider;
            View paperworkDivider = rootView.findViewById(id);
            if (paperworkDivider == null) {
                break missingId;
            }

            id = R.id.rb_cod;
            RadioButton rbCod = rootView.findViewById(id);
            if (rbCod == null) {
                break missingId;
            }

            id = R.id.rb_fod;
            RadioButton rbFod = rootView.findViewById(id);
            if (rbFod == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spinner_collection_mode;
            Spinner spinnerCollectionMode = rootView.findViewById(id);
            if (spinnerCollectionMode == null) {
                break missingId;
            }

            id = R.id.spinner_paperwork;
            Spinner spinnerPaperwork = rootView.findViewById(id);
            if (spinnerPaperwork == null) {
                break missingId;
            }

            id = R.id.til_cod_amount;
            TextInputLayout tilCodAmount = rootView.findViewById(id);
            if (tilCodAmount == null) {
                break missingId;
            }

            id = R.id.til_favour;
            TextInputLayout tilFavour = rootView.findViewById(id);
            if (tilFavour == null) {
                break missingId;
            }

            id = R.id.til_invoice_value;
            TextInputLayout tilInvoiceValue = rootView.findViewById(id);
            if (tilInvoiceValue == null) {
                break missingId;
            }

            id = R.id.til_remark;
            TextInputLayout tilRemark = rootView.findViewById(id);
            if (tilRemark == null) {
                break missingId;
            }

            id = R.id.tv_ref_num;
            TextView tvRefNum = rootView.findViewById(id);
            if (tvRefNum == null) {
                break missingId;
            }

            // All 22 public fields are set from locals that passed their null checks above; the
            // root is cast again here for the constructor's LinearLayout parameter.
            return new FragmentBookingConsignmentPaymentDetailBinding((LinearLayout) rootView, binding_appToolbar, btProceed, consignmentDetailHeader, divider, etCodAmount, etFavour, etInvoiceValue, etRemark, llBookingInputParent, llCollectionMode, llPaperwork, paperworkDivider, rbCod, rbFod, scrollView, spinnerCollectionMode, spinnerPaperwork, tilCodAmount, tilFavour, tilInvoiceValue, tilRemark, tvRefNum);
        }
        // Converts the failing integer ID to its resource name through the root view's Resources,
        // so the message names the view, for example one ending in id/spinner_paperwork.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
