/*
 * Lets the logged-in rider set a new password while showing their name, worker code, organisation
 * and hub from shared preferences. A button tap checks that both fields are filled and equal; then
 * an AsyncTask checks connectivity off the main thread and sends a ChangePasswordRequest through
 * Retrofit under CHANGE_PASSWORD_TAG. onRetrofitSuccess is subscribed on the default EventBus from
 * onAttach until onDestroyView and handles only events with that tag. A status of OK shows a
 * success snackbar and leaves the screen; anything else shows an error. The loader shown before
 * the request is removed on each handled outcome.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ChangePasswordRequest;
import com.garlafen.dtdc.riderapp.models.ChangePasswordResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordFragment extends RiderFragment {

    /**
     * Links the call started in onPostExecute with the events onRetrofitSuccess accepts; any other
     * tag is ignored.
     */
    private static final String CHANGE_PASSWORD_TAG = "CHANGE_PASSWORD_TAG";

    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.et_change_password)
    TextInputEditText etChangePassword;
    @BindView(R.id.til_type_pass)
    TextInputLayout tilTypePass;
    @BindView(R.id.et_retype_password)
    EditText etRetypePassword;
    @BindView(R.id.til_retype_pass)
    TextInputLayout tilRetypePass;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    /**
     * This id and the back button's id come from the com.garlafen.dtdc.riderapp.prod R class
     * rather than the imported R.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.bt_change_pass)
    Button btChangePass;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.rl_change_pass_full_layout)
    RelativeLayout rlChangePassFullLayout;

    private Unbinder unbinder;
    private RiderActivity activity;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Registration here is paired with the unregister call in onDestroyView.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        try {
            // initToolbar uses bound views, so it must follow bind; a failure in either is
            // reported and the view is still returned.
            unbinder = ButterKnife.bind(this, view);
            initToolbar();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets the toolbar title and makes the back area behave like the system back through
     * onBackPressed.
     */
    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.change_password));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each header field falls back to an empty string when its preference key is missing.
        tvWelcomeName.setText(RiderUtils.getSharedPrefs(activity).getString("RIDER_NAME", ""));
        tvWorkerId.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_WORKER_CODE", ""));
        tvOrgName.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        tvHubName.setText(RiderUtils.getSharedPrefs(activity).getString("HUB_CODE", ""));
    }

    /**
     * Empty fields get their error and no request is sent. For example, "abc" against "abd" sets
     * the mismatch error on the retype field, while two equal non-empty values start
     * changePasswordAsync. The analytics event is logged on every tap, whatever the validation
     * result.
     */
    @OnClick(R.id.bt_change_pass)
    public void changePassword() {
        if (etChangePassword.length() <= 0)
            tilTypePass.setError(getString(R.string.input_password));
        if (etRetypePassword.length() <= 0)
            tilRetypePass.setError(getString(R.string.retype_password));
        if (etChangePassword.length() > 0 && etRetypePassword.length() > 0) {
            if (!etRetypePassword.getText().toString().equals(etChangePassword.getText().toString()))
                tilRetypePass.setError(getString(R.string.password_match));
            else {
                new changePasswordAsync().execute();
            }
        }
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("change_password", "change the password");
            ((RiderActivity) getLifecycleActivity()).eventLog("change_password", bundle);
        }
    }

    /**
     * Unbinds the views, ends the EventBus subscription made in onAttach, then calls super; any
     * exception is reported and swallowed.
     */
    @Override
    public void onDestroyView() {
        try {
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }


    }

    /**
     * Hides the soft keyboard before removing the fragment so it does not stay over the next
     * screen. Returns the fragment_change_password string when it removed itself, the superclass
     * result when hidden, and an empty string on any exception.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                removeSelf((RiderActivity) getLifecycleActivity(), ChangePasswordFragment.this);
                return getString(R.string.fragment_change_password);
            } else {
                return super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return "";
    }

    /**
     * Runs in three steps: onPreExecute shows the loader, doInBackground checks connectivity on a
     * worker thread, and onPostExecute on the main thread either sends the request or shows the
     * no-internet toast. Each step returns early once the activity is gone or finishing or the
     * fragment is hidden.
     */
    private class changePasswordAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Set only by doInBackground, so it stays false when the device is offline or the check
         * throws, which sends onPostExecute to the offline branch.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return null;
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible())
                    return;
                super.onPostExecute(args);
                if (isOnline) {
                    ChangePasswordRequest request = new ChangePasswordRequest();
                    // The request carries only the new password, read from the first field;
                    // changePassword already checked that the retype field matches it.
                    request.setNew_password(String.valueOf(etChangePassword.getText()));
                    // Headers come from HeaderGenerator for the current activity; the tag passed
                    // with the call is what onRetrofitSuccess filters on.
                    Call<ChangePasswordResponse> call = RiderApplication.riderService.changePassword(HeaderGenerator.createHeaderMap(activity), request);
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(), call, CHANGE_PASSWORD_TAG, null, null);
                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }

        }
    }

    /**
     * Kept as a field, so every handled event appends to the same text and each log line includes
     * all earlier entries.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    /**
     * Reacts to Retrofit results posted on the default EventBus. Events with other tags are
     * ignored, as are events that arrive after the activity is gone or the fragment is hidden.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            if (tag.equalsIgnoreCase(CHANGE_PASSWORD_TAG)) {
                if (getLifecycleActivity() == null || !isVisible())
                    return;

                logStringBuilder.append("Relax i got this: ");
                logStringBuilder.append(retrofitSuccessEvent.getTag());
                Log.d("hello", logStringBuilder.toString());
                switch (tag) {
                    case CHANGE_PASSWORD_TAG:
                        ChangePasswordResponse changePasswordResponse = (ChangePasswordResponse) response.body();
                        // The status is compared to "OK" ignoring case; a null status or any other
                        // value falls to the could_not_connect snackbar and the screen stays open.
                        if (changePasswordResponse.getStatus() != null && changePasswordResponse.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.password_change_success), 0);
                            onBackPressed();
                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.could_not_connect), 0);
                        }
                        break;

                }


            }
        } catch (Exception e) {
            // Any failure here, such as a null response body, removes the loader and shows a plain
            // "error" snackbar.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlChangePassFullLayout, "error", 0);

        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity as "Change Password".
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Change Password", "ChangePasswordFragment");
    }
}
