/*
 * Connects an intro page's views to its fragment. The constructor finds each of six views by id in
 * the inflated layout, stores it in the matching fragment field, and sends the two buttons' clicks
 * to the fragment's handlers; unbind() reverses every step. The fragment creates this through
 * ButterKnife.bind in onCreateView and keeps it as its Unbinder.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds an intro page's texts and its two buttons; unbind() clears them again.
 */
public class IntroFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private IntroFragment target;

    /**
     * The button views are kept so unbind can detach their listeners after the fragment's fields
     * have been nulled.
     */
    private View btIntroActionView;
    private View btIntroActionSecondaryView;

    public IntroFragment_ViewBinding(final IntroFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong type, throws from the failing lookup and leaves set
        // the fields assigned before it; IntroFragment catches and reports that exception.
        target.frameIntroMain = Utils.findRequiredViewAsType(source, R.id.frame_intro_main, "field 'frameIntroMain'", FrameLayout.class);
        target.tvIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'tvIntroTitle'", TextView.class);
        target.tvIntroDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_intro_description_label, "field 'tvIntroDescriptionLabel'", TextView.class);
        target.tvIntroDescriptionText = Utils.findRequiredViewAsType(source, R.id.tv_intro_description_text, "field 'tvIntroDescriptionText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_intro_action, "field 'btIntroAction' and method 'onIntroActionClick'");
        target.btIntroAction = Utils.castView(view, R.id.bt_intro_action, "field 'btIntroAction'", Button.class);
        btIntroActionView = view;
        // Debouncing keeps a double tap from skipping a page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntroActionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_intro_action_secondary, "field 'btIntroActionSecondary' and method 'onIntroSecondaryActionClick'");
        target.btIntroActionSecondary = Utils.castView(view, R.id.bt_intro_action_secondary, "field 'btIntroActionSecondary'", Button.class);
        btIntroActionSecondaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntroSecondaryActionClick();
            }
        });
    }

    @Override
    public void unbind() {
        IntroFragment target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameIntroMain = null;
        target.tvIntroTitle = null;
        target.tvIntroDescriptionLabel = null;
        target.tvIntroDescriptionText = null;
        target.btIntroAction = null;
        target.btIntroActionSecondary = null;

        btIntroActionView.setOnClickListener(null);
        btIntroActionView = null;
        btIntroActionSecondaryView.setOnClickListener(null);
        btIntroActionSecondaryView = null;
    }
}
