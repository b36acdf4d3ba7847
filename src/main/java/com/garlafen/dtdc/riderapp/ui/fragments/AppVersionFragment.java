/*
 * Shows the app's version history. When the view is created it binds the views, sets up the
 * toolbar and starts an AsyncTask that checks connectivity off the UI thread. If online,
 * onPostExecute sends a Retrofit request tagged GET_APP_VERSIONS_TAG; otherwise it shows an
 * offline snackbar. The reply comes back over EventBus: onRetrofitSuccess keeps only that tag,
 * stores the old-version list and shows either the list or the empty view, plus the installed
 * version name. The fragment registers on the bus in onAttach and unregisters in onDestroyView.
 * The loader shown in onPreExecute is cleared on the offline, data, empty and error-event paths.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AppVersionsAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppVersionData;
import com.garlafen.dtdc.riderapp.models.AppVersionResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * View fields are set by the generated binding in onCreateView and nulled again in onDestroyView,
 * so they can only be used between those two calls.
 */
public class AppVersionFragment extends RiderFragment {
    @BindView(R.id.ll_current_version_info)
    LinearLayout llCurrentVersionInfo;
    @BindView(R.id.tv_current_version_number)
    TextView tvCurrentVersionNumber;
    @BindView(R.id.rv_app_versions)
    RecyclerView rvAppVersions;
    @BindView(R.id.rl_app_versions_full_layout)
    RelativeLayout rlAppVersionsFullLayout;
    /**
     * Reused buffer for debug log lines; each use appends, logs, then resets the length to zero so
     * messages do not pile up.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Set in onAttach only when the host is a RiderActivity; otherwise it stays null but is still
     * passed to the loader, adapter and header helpers.
     */
    private RiderActivity activity;
    private DBHelper dbHelper = null;

    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;

    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    private AppVersionsAdapter appVersionsAdapter;

    private Unbinder unbinder;

    /**
     * Filled from the response in onRetrofitSuccess; it is null until then, and setUpRecyclerView
     * treats null the same as an empty list.
     */
    private ArrayList<AppVersionData> appVersionsList;

    public static AppVersionFragment newInstance() {
        return new AppVersionFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated with attachToRoot false, because the fragment returns the view rather than
        // adding it to the container.
        View view = inflater.inflate(R.layout.fragment_app_versions, container, false);
        try {
            // Binding must come before initToolbar and getAllContent, since both use bound views;
            // the returned Unbinder is what onDestroyView clears.
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
            // Starts the load once the view exists; results arrive later through the EventBus
            // subscribers.
            getAllContent();
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Runs outside the try block, so it binds the same fields again whether or not the guarded
        // steps threw.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.summary_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow takes the same removal path as onBackPressed.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }

            // Subscribes to the Retrofit success and error events; the matching unregister is in
            // onDestroyView.
            EventBus.getDefault().register(AppVersionFragment.this);

        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void getAllContent() {
        try {
            // Creates a new task on every call, because a single AsyncTask instance can only be
            // executed once.
            new getAllContentAsync().execute();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setUpRecyclerView() {
        try {
            // A null or empty list shows the empty view with the no-data text and hides the list.
            if (appVersionsList == null || appVersionsList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                tvNoDataAvailable.setText(R.string.EmptyView_Text);
                rvAppVersions.setVisibility(View.GONE);
                RiderUtils.removeLoader(activity);
            } else {
                emptyView.setVisibility(View.GONE);

                // Builds a new adapter and layout manager for each successful response instead of
                // updating an existing one.
                appVersionsAdapter = new AppVersionsAdapter(activity, appVersionsList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvAppVersions.setLayoutManager(linearLayoutManager);
                rvAppVersions.setVisibility(View.VISIBLE);
                rvAppVersions.setAdapter(appVersionsAdapter);
                RiderUtils.removeLoader(activity);

                logStringBuilder.append("setting up new adapter: ").append(appVersionsList.size());
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);
            }


            // Set on both branches: the current_version_text string, a space, then the installed
            // version name.
            String version = RiderUtils.getAppVersionName(activity);
            tvCurrentVersionNumber.setText(getString(R.string.current_version_text) + " " + version);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            // Clears the loader even on an exception, so the one shown before the request does not
            // stay up.
            RiderUtils.removeLoader(activity);
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        // Returns an empty string when the fragment is not visible or removal throws; otherwise
        // the fragment_app_versions title.
        String title = "";
        try {
            if (isVisible()) {
                // Removes this fragment, then hides the landing activity's fragment container; the
                // cast requires the attached activity to be a MainLandingActivity.
                removeSelf((RiderActivity) getLifecycleActivity(), this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                title = getString(R.string.fragment_app_versions);
            }
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return title;
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String URL = event.getTag();
            // Events with other tags on the same bus are ignored; only the tag sent in
            // onPostExecute is handled.
            if (URL.equalsIgnoreCase("GET_APP_VERSIONS_TAG")) {
                // Drops the result if the fragment is detached or hidden, so no views are touched;
                // this path leaves the loader up.
                if (getLifecycleActivity() == null || !isVisible()) {
                    return;
                }

                logStringBuilder.append("Relax i got this: ").append(event.getTag());
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);

                // The guard above ignores letter case but this case match does not, so a tag that
                // differs only in case passes the guard yet is not handled.
                switch (URL) {
                    case "GET_APP_VERSIONS_TAG":
                        // A null body throws here and lands in the catch, which clears the loader
                        // and shows the generic error snackbar.
                        appVersionsList = ((AppVersionResponse) response.body()).getOld_version_dat();
                        setUpRecyclerView();
                        break;
                }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlAppVersionsFullLayout,
                    getString(R.string.generic_error_msg), 0);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            // An error event with any tag only clears the loader; no message is shown.
            RiderUtils.removeLoader(activity);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // unbind throws IllegalStateException if the bindings are already cleared, which would
            // skip unregister and super.onDestroyView.
            unbinder.unbind();
            EventBus.getDefault().unregister(AppVersionFragment.this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the screen name and class label to the host's setCurrentScreen only while an
        // activity is attached.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity())
                    .setCurrentScreen(getLifecycleActivity(), "App Version", "AppVersionFragment");
        }
    }

    /**
     * Only the connectivity check runs off the UI thread; the request itself starts on the UI
     * thread in onPostExecute.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order;
         * it stays false if the check is skipped or throws, so that case is treated as offline.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {

            //This runs on the UI thread before the thread is initiated
            try {
                // Skips the loader when the activity is gone or finishing.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getLifecycleActivity());
            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return null;
                }

                // Only a positive connectivity check sets the flag.
                if (RiderUtils.isNetworkConnected(getLifecycleActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Returning here skips both the request and removal of the loader shown in
                // onPreExecute.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isVisible()) {
                    return;
                }

                super.onPostExecute(result);
                // When online, shows the full layout and sends the request with the generated
                // header map; the result comes back through onRetrofitSuccess or onRetrofitError.
                if (isOnline) {
                    rlAppVersionsFullLayout.setVisibility(View.VISIBLE);
                    RetrofitNetworkCalls.makeRetrofitCall(getLifecycleActivity(),
                            RiderApplication.riderService.getAllAppVersions(HeaderGenerator.createHeaderMap(activity)),
                            "GET_APP_VERSIONS_TAG", null, null);
                } else {
                    // The offline branch removes the loader shown in onPreExecute.
                    rvAppVersions.setVisibility(View.GONE);
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(rlAppVersionsFullLayout,
                            getString(R.string.no_internet), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(activity);
            }

        }

    }


}
