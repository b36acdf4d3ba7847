package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

/**
 * The rider's profile, opened from the drawer's first item or a tap on the drawer header. It shows
 * the name, hub, organisation and worker code that the login stored in shared preferences, and
 * opens the change password and update phone screens.
 */
public class RiderProfileFragment extends RiderFragment {

    @BindView(R.id.rl_rider_profile_full_layout)
    RelativeLayout rlRiderProfileFullLayout;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    @BindView(R.id.bt_change_password)
    Button btChangePassword;
    @BindView(R.id.bt_update_phone)
    Button btUpdatePhone;

    private Unbinder unbinder;
    private RiderActivity activity;

    /**
     * Takes no arguments, because everything the screen shows is read from shared preferences in
     * onViewCreated.
     */
    public static RiderProfileFragment newInstance() {
        return new RiderProfileFragment();
    }

    /**
     * activity is set only when the host is a RiderActivity. Otherwise it stays null, and the
     * calls made through it later throw inside their own try blocks and are reported.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rider_profile, container, false);
        try {
            // If binding fails, the error is reported and the view is still returned with the
            // bound fields left null. The setText calls in onViewCreated then throw inside their
            // try block.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Read on every view creation, so a name or hub changed by a later login shows up
            // the next time the profile opens. A key never stored shows as empty text.
            tvWelcomeName.setText(RiderUtils.getSharedPrefs(activity).getString(Const.SHARED_PREF_RIDER_NAME, ""));
            tvHubName.setText(RiderUtils.getSharedPrefs(activity).getString(Const.SHARED_PREF_RIDER_HUB_CODE, ""));
            tvOrgName.setText(RiderUtils.getSharedPrefs(activity).getString(Const.USER_LOGIN_ORG_PRETTY_NAME, ""));
            tvWorkerId.setText(RiderUtils.getSharedPrefs(activity).getString(Const.USER_LOGIN_WORKER_CODE, ""));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.bt_change_password)
    public void onChangePasswordClick() {
        try {
            // Added on top of the profile, so backing out of it returns here.
            activity.switchFragment(activity.getSupportFragmentManager(), ChangePasswordFragment.newInstance(),
                    getString(R.string.fragment_change_password), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // This runs after the try, so the event is logged even when opening the screen threw.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("open_change_password", "opening change password");
            ((RiderActivity) getLifecycleActivity()).eventLog("change_password_event", bundle);
        }
    }

    @OnClick(R.id.bt_update_phone)
    public void onUpdatePhoneClick() {
        try {
            activity.switchFragment(activity.getSupportFragmentManager(), UpdatePhoneFragment.newInstance(),
                    getString(R.string.fragment_update_phone), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // As with change password, the event is logged whether or not the switch succeeded.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("open_update_phone", "opening update phone");
            ((RiderActivity) getLifecycleActivity()).eventLog("update_phone_event", bundle);
        }
    }

    /**
     * Returns this screen's name when it closed itself, and an empty string when it did not or
     * when closing threw.
     */
    @Override
    public String onBackPressed() {
        try {
            // Only the visible profile closes itself; when a child screen is on top, that screen
            // handles back first.
            if (isVisible()) {
                removeSelf(activity, this);
                // The drawer turned the fragment container on when it opened this screen.
                if (activity instanceof MainLandingActivity) {
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                }
                return getString(R.string.fragment_rider_profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        try {
            // unbinder stays null when binding failed, and unbinding is skipped then. It runs
            // before super.onDestroyView so the view fields are cleared while the view is being
            // torn down.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to RiderActivity to mark this screen as the current one once the
        // activity exists.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Rider Profile", "RiderProfileFragment");
        }
    }
}
