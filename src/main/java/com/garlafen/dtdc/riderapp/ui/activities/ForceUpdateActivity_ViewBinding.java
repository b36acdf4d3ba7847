/*
 * Connects ForceUpdateActivity to its layout. The constructor looks up three text views and three
 * clickable views by id, failing if any is missing, and routes each click to target.onClick
 * through a debouncing listener. unbind undoes all of this and clears the references.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
    private ForceUpdateActivity target;

    private View view7f090086;

    private View view7f090087;

    private View view7f0901f4;

    public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
        // Uses the window's decor view as the root, so it only finds views after setContentView
        // has run, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.tvForceUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_force_update_error_message, "field 'tvForceUpdateMessage'", TextView.class);
        target.tvLatestAvailableVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_available_version, "field 'tvLatestAvailableVersion'", TextView.class);
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_force_update_primary, "method 'onClick'");
        view7f090086 = view;
        // DebouncingOnClickListener drops repeated taps that arrive while a click is being
        // handled, so onClick is not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_force_update_secondary, "method 'onClick'");
        view7f090087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_force_update_refresh, "method 'onClick'");
        view7f0901f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForceUpdateActivity target = this.target;
        // Binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvForceUpdateMessage = null;
        target.tvLatestAvailableVersion = null;
        target.tvCurrentVersion = null;

        // Listeners are removed so the views no longer hold the activity through these callbacks.
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f090087.setOnClickListener(null);
        view7f090087 = null;
        view7f0901f4.setOnClickListener(null);
        view7f0901f4 = null;
    }
}
