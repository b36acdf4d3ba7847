/*
 * Finds the readings list, its empty-state and header layouts, and the add button in the inflated
 * layout, stores them in the fragment's fields, and sends button taps to onAddReadingClick;
 * unbind() undoes all of it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds the kilometre readings list, its empty and header views and the add button; unbind()
 * clears them again.
 */
public class KilometersLandingFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and a second call then throws.
     */
    private KilometersLandingFragment target;

    /**
     * Kept so unbind can remove the listener after the fragment's field has been cleared.
     */
    private View btAddTodaysKmView;

    public KilometersLandingFragment_ViewBinding(final KilometersLandingFragment target, View source) {
        this.target = target;

        View view;
        target.rvAddKilometersLanding = Utils.findRequiredViewAsType(source, R.id.rv_add_kilometers_landing, "field 'rvAddKilometersLanding'", RecyclerView.class);
        target.llKilometersLandingReadingsEmpty = Utils.findRequiredViewAsType(source, R.id.ll_kilometers_landing_readings_empty, "field 'llKilometersLandingReadingsEmpty'", LinearLayout.class);
        target.llKilometersReadingsHeader = Utils.findRequiredViewAsType(source, R.id.ll_kilometers_readings_header, "field 'llKilometersReadingsHeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_todays_km_static_text, "field 'btAddTodaysKm' and method 'onAddReadingClick'");
        // castView throws when the view under this id is not a Button.
        target.btAddTodaysKm = Utils.castView(view, R.id.tv_add_todays_km_static_text, "field 'btAddTodaysKm'", Button.class);
        btAddTodaysKmView = view;
        // Debouncing keeps a double tap from opening the input screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddReadingClick();
            }
        });
    }

    @Override
    public void unbind() {
        KilometersLandingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddKilometersLanding = null;
        target.llKilometersLandingReadingsEmpty = null;
        target.llKilometersReadingsHeader = null;
        target.btAddTodaysKm = null;

        btAddTodaysKmView.setOnClickListener(null);
        btAddTodaysKmView = null;
    }
}
