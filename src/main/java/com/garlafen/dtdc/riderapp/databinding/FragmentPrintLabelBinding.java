/*
 * Wraps the print-label layout, exposing its two buttons, the reference-number text field, the
 * scanner toggle image and two containers as typed fields. Both inflate overloads end in bind,
 * which finds six children by ID in order and builds the object only if all exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentPrintLabelBinding implements ViewBinding {
    /**
     * Root cast to LinearLayout in bind and returned only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btPrintLabelDone;

    @NonNull
    public final Button btScanAndPrintLabel;

    /**
     * Typed as TextInputEditText, so the layout must declare that class or a subclass under this
     * ID, or the typed lookup fails when assigned.
     */
    @NonNull
    public final TextInputEditText etPrintLabelRefNo;

    @NonNull
    public final ImageView ivToggleScanner;

    @NonNull
    public final LinearLayout llBarcodePlaceholder;

    @NonNull
    public final LinearLayout llCnoteParent;

    /**
     * Private, so bind is the only caller, and bind calls it only after all six lookups return
     * non-null.
     */
    private FragmentPrintLabelBinding(@NonNull LinearLayout rootView,
            @NonNull Button btPrintLabelDone, @NonNull Button btScanAndPrintLabel,
            @NonNull TextInputEditText etPrintLabelRefNo, @NonNull ImageView ivToggleScanner,
            @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent) {
        this.rootView = rootView;
        this.btPrintLabelDone = btPrintLabelDone;
        this.btScanAndPrintLabel = btScanAndPrintLabel;
        this.etPrintLabelRefNo = etPrintLabelRefNo;
        this.ivToggleScanner = ivToggleScanner;
        this.llBarcodePlaceholder = llBarcodePlaceholder;
        this.llCnoteParent = llCnoteParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrintLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrintLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the inflated view rather than parent. The parent is
        // still used for layout params, and attachment happens below.
        View root = inflater.inflate(R.layout.fragment_print_label, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrintLabelBinding bind(@NonNull View rootView) {
        // Any missing view breaks out so its resource name can be reported.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the failed view and
        // skips the remaining lookups and the return.
        missingId: {
            id = R.id.bt_print_label_done;
            Button btPrintLabelDone = rootView.findViewById(id);
            if (btPrintLabelDone == null) {
                break missingId;
            }

            id = R.id.bt_scan_and_print_label;
            Button btScanAndPrintLabel = rootView.findViewById(id);
            if (btScanAndPrintLabel == null) {
                break missingId;
            }

            id = R.id.et_print_label_ref_no;
            TextInputEditText etPrintLabelRefNo = rootView.findViewById(id);
            if (etPrintLabelRefNo == null) {
                break missingId;
            }

            id = R.id.iv_toggle_scanner;
            ImageView ivToggleScanner = rootView.findViewById(id);
            if (ivToggleScanner == null) {
                break missingId;
            }

            id = R.id.ll_barcode_placeholder;
            LinearLayout llBarcodePlaceholder = rootView.findViewById(id);
            if (llBarcodePlaceholder == null) {
                break missingId;
            }

            id = R.id.ll_cnote_parent;
            LinearLayout llCnoteParent = rootView.findViewById(id);
            if (llCnoteParent == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentPrintLabelBinding((LinearLayout) rootView, btPrintLabelDone,
                    btScanAndPrintLabel, etPrintLabelRefNo, ivToggleScanner, llBarcodePlaceholder,
                    llCnoteParent);
        }
        // For example, if only ll_cnote_parent is absent, all five earlier lookups pass and the
        // message ends with package:id/ll_cnote_parent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
