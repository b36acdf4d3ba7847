/*
 * Connects the developer settings unlock screen's layout to its fragment. The toolbar parts, the
 * username and password fields and the unlock button become fields of the fragment. The toolbar
 * back control and the unlock button get debounced listeners that both call the fragment's
 * onClick(View), which must tell them apart by the view it receives. Toolbar ids come from the
 * prod R class and the rest from the app's R. unbind() reverses the binding and fails on a second
 * call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binds the developer settings unlock screen's toolbar, credential fields and buttons; unbind()
 * clears them again.
 */
public class HomeDevSettingsSecurityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value makes unbind() throw.
     */
    private HomeDevSettingsSecurityFragment target;

    /**
     * The two clickable views are kept so their listeners can be removed once the fragment's
     * fields are nulled.
     */
    private View ivToolbarBackView;
    private View btDialogDevSettingsUnlockView;

    public HomeDevSettingsSecurityFragment_ViewBinding(final HomeDevSettingsSecurityFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a missing id or a view of another type throws, and the
        // quoted description names the field.
        target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
        target.ivToolbarSearchByScan = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search_by_scan, "field 'ivToolbarSearchByScan'", ImageView.class);
        // Bound as the appcompat SearchView, so the layout must use that class at this id.
        target.ivToolbarSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'ivToolbarSearch'", SearchView.class);
        target.llAllIcons = Utils.findRequiredViewAsType(source, R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
        target.rlToolbarHolder = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_holder, "field 'rlToolbarHolder'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlDialogDevSettingsMain = Utils.findRequiredViewAsType(source, R.id.rl_dialog_dev_settings_main, "field 'rlDialogDevSettingsMain'", RelativeLayout.class);
        // The back control is a LinearLayout in the toolbar, looked up once and cast so the field
        // and the listener share one view.
        view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
        target.ivToolbarBack = Utils.castView(view, com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        ivToolbarBackView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
        // The two credential fields are bound for reading only; no listener is set on them here.
        target.etDialogDevSettingsUsername = Utils.findRequiredViewAsType(source, R.id.et_dialog_dev_settings_username, "field 'etDialogDevSettingsUsername'", EditText.class);
        target.etDialogDevSettingsPassword = Utils.findRequiredViewAsType(source, R.id.et_dialog_dev_settings_password, "field 'etDialogDevSettingsPassword'", EditText.class);
        // Looked up once and then cast, so the unlock button field is the same view that receives
        // the click.
        view = Utils.findRequiredView(source, R.id.bt_dialog_dev_settings_unlock, "field 'btdialogDevSettingsUnlock' and method 'onClick'");
        target.btdialogDevSettingsUnlock = Utils.castView(view, R.id.bt_dialog_dev_settings_unlock, "field 'btdialogDevSettingsUnlock'", Button.class);
        btDialogDevSettingsUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target and nulling the field first means a second unbind() fails here before
        // touching any view.
        HomeDevSettingsSecurityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all thirteen fields releases the views from the fragment, which may outlive
        // them.
        target.ivToolbarRefresh = null;
        target.ivToolbarSearchByScan = null;
        target.ivToolbarSearch = null;
        target.llAllIcons = null;
        target.rlToolbarHolder = null;
        target.toolbar = null;
        target.rlDialogDevSettingsMain = null;
        target.ivToolbarBack = null;
        target.tvToolbarLabel = null;
        target.tvToolbarScanCount = null;
        target.etDialogDevSettingsUsername = null;
        target.etDialogDevSettingsPassword = null;
        target.btdialogDevSettingsUnlock = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        ivToolbarBackView.setOnClickListener(null);
        ivToolbarBackView = null;
        btDialogDevSettingsUnlockView.setOnClickListener(null);
        btDialogDevSettingsUnlockView = null;
    }
}
