/*
 * Fills the summary screen's toolbar, tab and pager fields from the given root by id, and sends
 * taps on the toolbar back area to the activity's onClick, which returns to the landing screen.
 * Only that back area gets a listener, so it is the one view kept here for unbind(). Ids come from
 * two R classes: the imported prod one and the app's own.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlafen.dtdc.riderapp.prod.R;

/**
 * Binds the summary screen's toolbar, tabs and pager and its back click; unbind() clears them
 * again.
 */
public class SummaryActivity_ViewBinding implements Unbinder {
    private SummaryActivity target;

    private View ivToolbarBackView;

    @UiThread
    public SummaryActivity_ViewBinding(SummaryActivity target) {
        // The decor view is searched, so the activity must set its content view before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of another type makes the lookup throw, naming the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        ivToolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.llAllIcons = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tabs, "field 'tabs'", TabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.container, "field 'container'", ViewPager.class);
    }

    /**
     * Subclasses that override this must call super so these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        SummaryActivity target = this.target;
        // Calling unbind() twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarLabel = null;
        target.tvToolbarScanCount = null;
        target.ivToolbarBack = null;
        target.llAllIcons = null;
        target.tabs = null;
        target.container = null;

        // The listener captures target, so it is removed to let the activity be released.
        ivToolbarBackView.setOnClickListener(null);
        ivToolbarBackView = null;
    }
}
