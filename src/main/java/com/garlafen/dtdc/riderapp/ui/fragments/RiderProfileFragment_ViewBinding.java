/*
 * Connects RiderProfileFragment to its inflated layout. The constructor fills seven view fields
 * and routes the two buttons' clicks to onChangePasswordClick and onUpdatePhoneClick, keeping its
 * own references to those two buttons. unbind() reverses all of it once. The fragment calls unbind
 * in onDestroyView, so its fields stay null until the next bind.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds the profile screen's views and its two button clicks; unbind() clears them so the
 * fragment keeps no views after its view is destroyed.
 */
public class RiderProfileFragment_ViewBinding implements Unbinder {
    private RiderProfileFragment target;

    private View btChangePasswordView;
    private View btUpdatePhoneView;

    /**
     * target is final so the anonymous listeners can call back into the fragment; they capture the
     * fragment itself, not this binding's field, which unbind later clears.
     */
    public RiderProfileFragment_ViewBinding(final RiderProfileFragment target, View source) {
        this.target = target;

        View view;
        target.rlRiderProfileFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_rider_profile_full_layout, "field 'rlRiderProfileFullLayout'", RelativeLayout.class);
        target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
        target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
        // The lookup and the cast are split so one view serves both as the field and as the click
        // source. The description string names both uses, for the error raised when the view is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.bt_change_password, "field 'btChangePassword' and method 'onChangePasswordClick'");
        target.btChangePassword = Utils.castView(view, R.id.bt_change_password, "field 'btChangePassword'", Button.class);
        btChangePasswordView = view;
        // Debouncing drops a second tap before the first is handled, so one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePasswordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_update_phone, "field 'btUpdatePhone' and method 'onUpdatePhoneClick'");
        target.btUpdatePhone = Utils.castView(view, R.id.bt_update_phone, "field 'btUpdatePhone'", Button.class);
        btUpdatePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdatePhoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        RiderProfileFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRiderProfileFullLayout = null;
        target.tvWelcomeName = null;
        target.tvHubName = null;
        target.tvOrgName = null;
        target.tvWorkerId = null;
        target.btChangePassword = null;
        target.btUpdatePhone = null;

        // The listeners are removed through the kept View references, because the fragment's
        // button fields were already set to null above.
        btChangePasswordView.setOnClickListener(null);
        btChangePasswordView = null;
        btUpdatePhoneView.setOnClickListener(null);
        btUpdatePhoneView = null;
    }
}
