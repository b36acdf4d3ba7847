/*
 * Looks up each view of the organisation screen in the given root by id, casts it and stores it in
 * the activity's field, then sends submit taps to obSubmit and every text change of the name field
 * to onTextChanged. The button, the name field and the watcher are also kept here, because
 * unbind() still needs them after the activity's fields are nulled. unbind() may run only once per
 * binding.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the organisation screen's views, its submit click and the name field's text watcher;
 * unbind() clears them again.
 */
public class OrganisationActivity_ViewBinding implements Unbinder {
    private OrganisationActivity target;

    private View btOrgSubmitView;
    private View etOrgNameView;
    private TextWatcher etOrgNameTextWatcher;

    public OrganisationActivity_ViewBinding(OrganisationActivity target) {
        // Binding against the window's decor view works only after the activity's layout is set;
        // otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public OrganisationActivity_ViewBinding(final OrganisationActivity target, View source) {
        this.target = target;

        View view;
        target.mainRelative = Utils.findRequiredViewAsType(source, R.id.ll_org_main_holder, "field 'mainRelative'", LinearLayout.class);
        target.linearOrgNameHolder = Utils.findRequiredViewAsType(source, R.id.ll_org_name_holder, "field 'linearOrgNameHolder'", LinearLayout.class);
        // The description names both the field and the method, so an error for a missing view
        // names each binding that needs it.
        view = Utils.findRequiredView(source, R.id.bt_org_submit, "field 'btOrgSubmit' and method 'obSubmit'");
        target.btOrgSubmit = Utils.castView(view, R.id.bt_org_submit, "field 'btOrgSubmit'", Button.class);
        btOrgSubmitView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.obSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_org_name, "field 'etOrgName' and method 'onTextChanged'");
        target.etOrgName = Utils.castView(view, R.id.et_org_name, "field 'etOrgName'", EditText.class);
        etOrgNameView = view;
        // Only onTextChanged forwards to the activity. The watcher is held in a field because
        // removing it needs this same instance.
        etOrgNameTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(etOrgNameTextWatcher);
        // This layout gets no listener, so on unbind only its field is cleared.
        target.tilOrgName = Utils.findRequiredViewAsType(source, R.id.til_org_name, "field 'tilOrgName'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        OrganisationActivity target = this.target;
        // A second unbind() throws, since the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the other steps marks the binding cleared even if a later step
        // throws.
        this.target = null;

        target.mainRelative = null;
        target.linearOrgNameHolder = null;
        target.btOrgSubmit = null;
        target.etOrgName = null;
        target.tilOrgName = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        btOrgSubmitView.setOnClickListener(null);
        btOrgSubmitView = null;
        ((TextView) etOrgNameView).removeTextChangedListener(etOrgNameTextWatcher);
        etOrgNameTextWatcher = null;
        etOrgNameView = null;
    }
}
