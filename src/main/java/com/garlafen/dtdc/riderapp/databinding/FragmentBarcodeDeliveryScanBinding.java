/*
 * Binds the views of the barcode delivery scan layout to final fields: the toolbar, the done
 * button, the reference-number text view and icon, two linear containers and the text-input
 * wrapper. Callers normally use an inflate overload, which inflates the layout and passes the root
 * to bind. bind may also be used on an already inflated root. bind resolves the IDs in a fixed
 * order and returns only when every one was found; otherwise it throws with the name of the first
 * missing ID. The root itself doubles as the parent-view field.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBarcodeDeliveryScanBinding implements ViewBinding {
    /**
     * Holds the cast root; a layout whose root is not a RelativeLayout fails in bind with
     * ClassCastException before any instance exists.
     */
    private final RelativeLayout rootView;

    /**
     * Wraps the included toolbar layout, so its inner views are reached through a nested
     * ToolbarBinding instead of through this class.
     */
    public final ToolbarBinding appToolbar;

    public final Button deliveryScanConsignmentDone;

    /**
     * Declared as TextView, so the view under this ID may be any TextView subclass, such as an
     * editable field.
     */
    public final TextView etDeliveryScanConsignmentReferenceNumber;

    public final ImageView ivDeliveryScanConsignmentReferenceNumber;

    public final LinearLayout llBarcodePlaceholder;

    public final LinearLayout llCnoteParent;

    /**
     * Not a separate child: bind stores the root view here, so this field and getRoot return the
     * same object.
     */
    public final RelativeLayout llDeliveryScanConsignmentParentView;

    public final TextInputLayout tilConsignmentRef;

    private FragmentBarcodeDeliveryScanBinding(RelativeLayout rootView, ToolbarBinding appToolbar,
            Button deliveryScanConsignmentDone, TextView etDeliveryScanConsignmentReferenceNumber,
            ImageView ivDeliveryScanConsignmentReferenceNumber, LinearLayout llBarcodePlaceholder,
            LinearLayout llCnoteParent, RelativeLayout llDeliveryScanConsignmentParentView,
            TextInputLayout tilConsignmentRef) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.deliveryScanConsignmentDone = deliveryScanConsignmentDone;
        this.etDeliveryScanConsignmentReferenceNumber = etDeliveryScanConsignmentReferenceNumber;
        this.ivDeliveryScanConsignmentReferenceNumber = ivDeliveryScanConsignmentReferenceNumber;
        this.llBarcodePlaceholder = llBarcodePlaceholder;
        this.llCnoteParent = llCnoteParent;
        this.llDeliveryScanConsignmentParentView = llDeliveryScanConsignmentParentView;
        this.tilConsignmentRef = tilConsignmentRef;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeDeliveryScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the result is detached and carries no parent-supplied
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeDeliveryScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root that bind
        // expects; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_barcode_delivery_scan, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeDeliveryScanBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // The block label is the target of every break below; leaving the block early skips the
        // constructor call and lands on the throw.
        missingId: {
            id = R.id.app_toolbar;
            View appToolbar = rootView.findViewById(id);
            if (appToolbar == null) {
                break missingId;
            }
            // Binding the included toolbar first means its internal checks run before any lookup
            // that follows in this method.
            ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

            id = R.id.delivery_scan_consignment_done;
            Button deliveryScanConsignmentDone = rootView.findViewById(id);
            if (deliveryScanConsignmentDone == null) {
                break missingId;
            }

            id = R.id.et_delivery_scan_consignment_reference_number;
            TextView etDeliveryScanConsignmentReferenceNumber = rootView.findViewById(id);
            if (etDeliveryScanConsignmentReferenceNumber == null) {
                break missingId;
            }

            id = R.id.iv_delivery_scan_consignment_reference_number;
            ImageView ivDeliveryScanConsignmentReferenceNumber = rootView.findViewById(id);
            if (ivDeliveryScanConsignmentReferenceNumber == null) {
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

            // Taken from the root by cast rather than by findViewById, so it cannot be reported as
            // missing.
            RelativeLayout llDeliveryScanConsignmentParentView = (RelativeLayout) rootView;

            id = R.id.til_consignment_ref;
            TextInputLayout tilConsignmentRef = rootView.findViewById(id);
            if (tilConsignmentRef == null) {
                break missingId;
            }

            return new FragmentBarcodeDeliveryScanBinding((RelativeLayout) rootView, binding_appToolbar, deliveryScanConsignmentDone, etDeliveryScanConsignmentReferenceNumber, ivDeliveryScanConsignmentReferenceNumber, llBarcodePlaceholder, llCnoteParent, llDeliveryScanConsignmentParentView, tilConsignmentRef);
        }
        // id still holds the last value assigned before the break, so if both ll_cnote_parent and
        // til_consignment_ref are absent, the message names ll_cnote_parent, the one checked
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
