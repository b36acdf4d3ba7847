/*
 * Shows a toolbar screen that unlocks developer settings when a username and password are entered.
 * The unlock button checks that both fields are non-blank, then compares both against one string
 * resource. On a match it closes itself and posts LaunchDevSettingsScreenEvent on the default
 * EventBus for another part of the app to handle. The toolbar back arrow and the system back path
 * both close the screen and switch the host's fragment container off.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.LaunchDevSettingsScreenEvent;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeDevSettingsSecurityFragment extends RiderFragment  {
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.iv_toolbar_search_by_scan)
    ImageView ivToolbarSearchByScan;
    @BindView(R.id.iv_toolbar_search)
    SearchView ivToolbarSearch;
    @BindView(R.id.ll_all_icons)
    LinearLayout llAllIcons;
    @BindView(R.id.rl_toolbar_holder)
    RelativeLayout rlToolbarHolder;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_dialog_dev_settings_main)
    RelativeLayout rlDialogDevSettingsMain;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_scan_count)
    TextView tvToolbarScanCount;
    @BindView(R.id.et_dialog_dev_settings_username)
    EditText etDialogDevSettingsUsername;
    @BindView(R.id.et_dialog_dev_settings_password)
    EditText etDialogDevSettingsPassword;
    @BindView(R.id.bt_dialog_dev_settings_unlock)
    Button btdialogDevSettingsUnlock;

    private Unbinder unbinder;

    public HomeDevSettingsSecurityFragment() {
        // Required empty public constructor
    }

    public static HomeDevSettingsSecurityFragment newInstance() {

        return new HomeDevSettingsSecurityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_dev_settings_security, container, false);
        // This first binding exists so the toolbar label can be set here. Its unbinder is not
        // kept; onViewCreated binds again and keeps that one.
        ButterKnife.bind(this, view);
        tvToolbarLabel.setText(getString(R.string.settings_label));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This binding's unbinder is the one released in onDestroyView, so that method relies on
        // onViewCreated having run.
        unbinder = ButterKnife.bind(HomeDevSettingsSecurityFragment.this, view);
        measureActionButton();
    }

    private void measureActionButton() {
        try {
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so the username field reports its natural
            // size. The password field and unlock button then copy that width and height so all
            // three match.
            etDialogDevSettingsUsername.measure(0, 0);
            etDialogDevSettingsPassword.setWidth(etDialogDevSettingsUsername.getMeasuredWidth());
            etDialogDevSettingsPassword.setHeight(etDialogDevSettingsUsername.getMeasuredHeight());
            btdialogDevSettingsUnlock.setWidth(etDialogDevSettingsUsername.getMeasuredWidth());
            btdialogDevSettingsUnlock.setHeight(etDialogDevSettingsUsername.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Throws if onViewCreated never set the unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Both ids route here, and the switch on the view id picks the action.
     */
    @OnClick({com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back, R.id.bt_dialog_dev_settings_unlock})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back:
                try {
                    // Exceptions from closing the screen are only printed and are not reported to
                    // Crashlytics.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.bt_dialog_dev_settings_unlock:
                // Unlock developer settings.

                if (etDialogDevSettingsUsername.getText().toString().trim().equalsIgnoreCase("")) {
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_username_missing), Snackbar.LENGTH_SHORT);
                } else if (etDialogDevSettingsPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_password_missing), Snackbar.LENGTH_SHORT);
                } else if (etDialogDevSettingsUsername.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo)) &&
                        etDialogDevSettingsPassword.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))) {

                    // The screen is removed before the event is posted, so it is gone when the
                    // event is handled.
                    removeSelf((RiderActivity) getLifecycleActivity(), this);

                    LaunchDevSettingsScreenEvent launchDevSettingsScreenEvent = new LaunchDevSettingsScreenEvent();
                    EventBus.getDefault().post(launchDevSettingsScreenEvent);

                } else {
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_wrong_combination), Snackbar.LENGTH_SHORT);
                }

                // This is logged on every unlock tap, including ones that failed validation or had
                // a wrong combination.
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_setting_unlock", "developer_setting_unlock");
                    ((RiderActivity) getLifecycleActivity()).eventLog("dev_setting_unlock", bundle);
                }

                break;
        }
    }

    /**
     * handle back press
     */
    @Override
    public String onBackPressed() {
        // Returns this screen's tag when it closes itself, or "" when it is not visible. The host
        // must be a MainLandingActivity for the cast below to succeed.
        String TAG;
        if (isVisible()) {
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            ((MainLandingActivity) getLifecycleActivity()).toggleFragmentContainerOff();
            TAG = getString(R.string.fragment_dev_settings_security);
            return TAG;
        }
        return "";
    }
}
