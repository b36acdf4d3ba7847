/*
 * Binds the views of the booking OTP-entry screen to final fields: the next button, the toolbar,
 * the OTP input and its layout wrapper, the resend icon, text and timer, and two message labels.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds each ID in turn
 * and wraps the included toolbar in a ToolbarBinding. It constructs the instance only after every
 * lookup has returned non-null. Some IDs are read from the app R class and others from the
 * prod-package R class, and every one of them must be present in the inflated tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookingEnterOtpBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final Button btnNextEnterOtp;

    /**
     * Nested binding for the included toolbar, created by ToolbarBinding.bind from the view under
     * R.id.enterBookingOtpToolbar.
     */
    public final ToolbarBinding enterBookingOtpToolbar;

    /**
     * Typed as TextInputEditText, so the view under etEnterOtp must be that class or a subclass;
     * its wrapper is bound separately as tilOtp.
     */
    public final TextInputEditText etEnterOtp;

    public final ImageView ivResend;

    public final TextView resendOtp;

    /**
     * resendOtp and resendTimer are both required TextViews; bind fails if either ID is absent
     * from the layout.
     */
    public final TextView resendTimer;

    public final TextInputLayout tilOtp;

    public final TextView tvOtpMessage;

    public final TextView tvPhoneNumber;

    private FragmentBookingEnterOtpBinding(ConstraintLayout rootView, Button btnNextEnterOtp,
            ToolbarBinding enterBookingOtpToolbar, TextInputEditText etEnterOtp, ImageView ivResend,
            TextView resendOtp, TextView resendTimer, TextInputLayout tilOtp, TextView tvOtpMessage,
            TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.btnNextEnterOtp = btnNextEnterOtp;
        this.enterBookingOtpToolbar = enterBookingOtpToolbar;
        this.etEnterOtp = etEnterOtp;
        this.ivResend = ivResend;
        this.resendOtp = resendOtp;
        this.resendTimer = resendTimer;
        this.tilOtp = tilOtp;
        this.tvOtpMessage = tvOtpMessage;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the caller receives a detached root that carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root for bind; the parent
        // is used only to build layout params.
        View root = inflater.inflate(R.layout.fragment_booking_enter_otp, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, since addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingEnterOtpBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // Any break below leaves this labeled block early, skipping the constructor call and
        // reaching the throw with id set to the failing lookup.
        missingId: {
            // This ID comes from the prod-package R class, not the imported R; the lookup still
            // searches the root and its descendants in the inflated layout.
            id = com.garlafen.dtdc.riderapp.prod.R.id.btnNextEnterOtp;
            Button btnNextEnterOtp = rootView.findViewById(id);
            if (btnNextEnterOtp == null) {
                break missingId;
            }

            // Taken from the imported R class, unlike the button above; the toolbar view is kept
            // only long enough to build its nested binding.
            id = R.id.enterBookingOtpToolbar;
            View enterBookingOtpToolbar = rootView.findViewById(id);
            if (enterBookingOtpToolbar == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises comes
            // before a missing etEnterOtp or later ID is reported.
            ToolbarBinding binding_enterBookingOtpToolbar = ToolbarBinding.bind(enterBookingOtpToolbar);

            id = com.garlafen.dtdc.riderapp.prod.R.id.etEnterOtp;
            TextInputEditText etEnterOtp = rootView.findViewById(id);
            if (etEnterOtp == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.ivResend;
            ImageView ivResend = rootView.findViewById(id);
            if (ivResend == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.resendOtp;
            TextView resendOtp = rootView.findViewById(id);
            if (resendOtp == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.resendTimer;
            TextView resendTimer = rootView.findViewById(id);
            if (resendTimer == null) {
                break missingId;
            }

            // Back to the imported R class; tilOtp and tvOtpMessage are resolved there, while the
            // other lookups use the prod-package class.
            id = R.id.tilOtp;
            TextInputLayout tilOtp = rootView.findViewById(id);
            if (tilOtp == null) {
                break missingId;
            }

            id = R.id.tvOtpMessage;
            TextView tvOtpMessage = rootView.findViewById(id);
            if (tvOtpMessage == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.tvPhoneNumber;
            TextView tvPhoneNumber = rootView.findViewById(id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded, so every field passed to the private
            // constructor is non-null.
            return new FragmentBookingEnterOtpBinding((ConstraintLayout) rootView, btnNextEnterOtp, binding_enterBookingOtpToolbar, etEnterOtp, ivResend, resendOtp, resendTimer, tilOtp, tvOtpMessage, tvPhoneNumber);
        }
        // Resolves the failing ID through the root view's Resources, whichever R class it came
        // from, so the message carries a resource name such as one ending in id/tvPhoneNumber.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
