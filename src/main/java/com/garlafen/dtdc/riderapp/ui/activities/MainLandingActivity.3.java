package com.garlafen.dtdc.riderapp.ui.activities;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DrawerAdapter;
import com.garlafen.dtdc.riderapp.adapters.MainLandingListAdapter;
import com.garlafen.dtdc.riderapp.models.DrawerItem;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.ui.fragments.KilometersLandingFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderProfileFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.SyncStatusFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;
import java.util.ArrayList;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FocusShape;

public class MainLandingActivity extends RiderActivity {
    MainLandingListAdapter adapter;
    public String language;
    private final BroadcastReceiver mGpsReceiver;
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameFragContainer;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;
    @BindView(R.id.iv_drawer_org_logo)
    ImageView ivDrawerOrgLogo;

    private Boolean isOnDuty;
    private BroadcastReceiver serviceReceiver;
    private boolean showTutorial;

    private Boolean isOtherAppPresent;
    private Integer latestVersion;
    private String appDownloadURL;

    /**
     * Locks the drawer closed while a fragment covers the list so it cannot be swiped open over
     * it; toggleFragmentContainerOff reverses each step.
     */
    public void toggleFragmentContainerOn() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rvMainLanding.setVisibility(View.GONE);
        frameFragContainer.setVisibility(View.VISIBLE);
        drawerLayout.getStatusBarBackgroundDrawable();
        // isOnDuty is a Boolean and is unboxed here, so it must be set before any fragment is
        // opened or a NullPointerException is thrown.
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.GONE);
        }
    }

    public void toggleFragmentContainerOff() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        rvMainLanding.setVisibility(View.VISIBLE);
        frameFragContainer.setVisibility(View.GONE);
        // The duty button is shown again only when off duty, matching the hide in
        // toggleFragmentContainerOn.
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.VISIBLE);
        }
    }

    private void registerGPSReceiver() {
        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Listens for location provider changes system-wide, so it uses registerReceiver rather
        // than the local broadcast manager.
        registerReceiver(mGpsReceiver, gpsFilter);
    }

    private void registerUpdateServiceReceiver() {
        // Only local broadcasts with action "toActivity" reach serviceReceiver; senders in this
        // app must use that exact action string.
        IntentFilter serviceFilter = new IntentFilter("toActivity");
        LocalBroadcastManager.getInstance(this).
                registerReceiver(serviceReceiver, serviceFilter);
    }

    private void loadToolbar() {
        try {
            toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back).setVisibility(View.GONE);
            TextView tvLabel = (TextView) toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            tvLabel.setText(getString(R.string.home_title));
            // The value is applied directly as a layout margin in pixels, despite the parameter
            // name; -15 pulls the label 15 pixels left.
            setMarginLeft(tvLabel, -15);
            toolbar.findViewById(R.id.iv_toolbar_refresh).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException;
     * only the left margin changes.
     */
    public static void setMarginLeft(View view, int dpSize) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                view.getLayoutParams();
        marginLayoutParams.setMargins(
                dpSize, // left
                marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin);
    }

    private void loadNavigationMenu() {
        try {
            // The update entry is offered only when a known latest version exceeds 211; a null
            // latestVersion means no update item.
            boolean shouldAddUpdateItem = latestVersion != null && 211 < latestVersion;
            ArrayList<DrawerItem> drawerItems = returnCommonDrawerItems(shouldAddUpdateItem);
            verifyOtherAppExists();
            // isOtherAppPresent is a Boolean; verifyOtherAppExists must set it, or this unboxing
            // throws and the outer catch skips the rest of the drawer setup.
            if (isOtherAppPresent)
                drawerItems.add(6, new DrawerItem(9, getString(R.string.nav_switch_app), R.drawable.nav_drawer_export_db, 0));
            String lang = LocaleHelper.getLanguage(MainLandingActivity.this);
            // Each branch uses a different default display name; the stored "current_locale" value
            // wins whenever one has been saved, and any unlisted language falls to the default
            // branch.
            switch (lang) {
                case "ar":
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "عربى");
                    break;
                case "hi":
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "हिन्दी");
                    break;
                case "en":
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "English");
                    break;
                default:
                    language = RiderUtils.getSharedPrefs(this).getString("current_locale", "עברית");
            }

            Log.d("currentLang", language);

            DrawerAdapter adapter = new DrawerAdapter(this, drawerItems, language);
            lvDrawer.setAdapter(adapter);

            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    toolbar,
                    R.string.app_name,
                    R.string.app_name
            );

            // The toggle must be a drawer listener so the toolbar icon tracks the drawer;
            // syncState then aligns it with the current open or closed state.
            drawerLayout.addDrawerListener(mDrawerToggle);
            mDrawerToggle.syncState();

            // An empty URL is passed to Glide when no logo is stored, leaving the logo view to
            // Glide's empty-load handling.
            String orgLogoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            Glide.with(this).load(orgLogoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDrawerOrgLogo);

            // A second listener is added; both the toggle and this one receive every drawer event.
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                    if (showTutorial) {
                        Log.d("MAINLANDING", "LOCALE >> " + LocaleHelper.getLanguage(MainLandingActivity.this));
                        drawerLayout.openDrawer(Gravity.LEFT);
                        // Scrolling to row 3 brings the locale picker row into view, so it is
                        // among the laid-out children searched below.
                        lvDrawer.smoothScrollToPositionFromTop(3, 0, 0);
                        // posted so the drawer rows are laid out before they are searched
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Resources resources = RiderApplication.context.getResources();
                                // getChildCount covers only rows currently laid out, not the whole
                                // adapter; a row scrolled off screen is not found and no tutorial
                                // is shown.
                                int totalListItems = lvDrawer.getChildCount();
                                for (int i = 0; i < totalListItems; i++) {
                                    View listItemChild = lvDrawer.getChildAt(i);
                                    TextView tvListItemTitle = listItemChild.findViewById(R.id.tv_drawer_title);
                                    // The row is matched by its visible title text, so the check
                                    // follows the current language and breaks if the drawer title
                                    // differs from nav_item_locale_picker.
                                    if (tvListItemTitle.getText().toString().equalsIgnoreCase(getString(R.string.nav_item_locale_picker))) {
                                        RiderUtils.showTutorial(MainLandingActivity.this, lvDrawer.getChildAt(i),
                                                resources.getString(R.string.language_preferences_tutorial),
                                                FocusShape.ROUNDED_RECTANGLE, Gravity.BOTTOM | Gravity.LEFT,
                                                new DismissListener() {
                                                    @Override
                                                    public void onDismiss(String id) {
                                                        // Clearing the flag here and in preferences means
                                                        // the tutorial shows once; reopening the drawer
                                                        // afterwards only opens it.
                                                        showTutorial = false;
                                                        try {
                                                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean
                                                                    ("show_tutorial", false).apply();
                                                            Intent intent = new Intent(MainLandingActivity.this, LocaleActivity.class);
                                                            startActivity(intent);
                                                            // The activity is finished so LocaleActivity
                                                            // replaces it rather than stacking on top.
                                                            finish();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSkipped(String id) {
                                                    }
                                                });
                                    }
                                }
                            }
                        }, 0);
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });

            lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemId, long l) {
                    try {
                        // itemId is the clicked row position, so drawerItems must stay the same
                        // list handed to DrawerAdapter; the switch then acts on each item's own
                        // id, not on its position.
                        switch (drawerItems.get(itemId).getId()) {
                            case 0:
                                drawerLayout.closeDrawer(Gravity.START);
                                switchFragment(
                                        getSupportFragmentManager(),
                                        RiderProfileFragment.newInstance(),
                                        getResources().getString(R.string.fragment_rider_profile),
                                        "ADD"
                                );
                                toggleFragmentContainerOn();
                                break;
                            case 1:
                                // The kilometre reading screen opens only while on duty; off duty
                                // the click is ignored and the drawer stays open.
                                if (isOnDuty) {
                                    drawerLayout.closeDrawer(Gravity.START);
                                    switchFragment(
                                            getSupportFragmentManager(),
                                            KilometersLandingFragment.newInstance(),
                                            getResources().getString(R.string.fragment_kilometers_landing_tag),
                                            "ADD"
                                    );
                                    toggleFragmentContainerOn();
                                }
                                break;
                            case 2:
                                takeTransactionsDump();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;
                            case 3:
                                startActivity(new Intent(MainLandingActivity.this, SummaryActivity.class));
                                // Finishing makes the summary screen replace this one in the back
                                // stack.
                                finish();
                                break;
                            case 5:
                                drawerLayout.closeDrawer(Gravity.START);
                                SyncStatusFragment fragment = SyncStatusFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_sync_status), "ADD");
                                toggleFragmentContainerOn();
                                break;
                            case 6:
                                // The editor change is not applied or committed on this line.
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putInt("which_scanner_to_use", 0);
                                handleLogout();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;
                            case 7:
                                RiderUtils.showLoader(MainLandingActivity.this);
                                // Shows a loader first; the task started here runs asynchronously
                                // and the drawer is closed without waiting for it.
                                MainLandingActivity.sendAppStateToServer sendState = new MainLandingActivity.sendAppStateToServer(MainLandingActivity.this);
                                sendState.execute();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;
                            case 8:
                                RiderUtils.showLoader(MainLandingActivity.this);
                                // The database export runs on a separate thread to keep the UI
                                // thread free; results return through runOnUiThread because views
                                // may only be touched on the UI thread.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (RiderUtils.exportDB(MainLandingActivity.this)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(
                                                            llMainLandingHolder,
                                                            getString(R.string.export_db_success),
                                                            Snackbar.LENGTH_LONG
                                                    );
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(
                                                            llMainLandingHolder,
                                                            getString(R.string.export_db_error),
                                                            Snackbar.LENGTH_LONG
                                                    );
                                                }
                                            });
                                        }
                                    }
                                };
                                Thread thread = new Thread(runnable);
                                thread.start();
                                break;
                            case 9:
                                try {
                                    if (isOtherAppPresent) {
                                        SharedPreferences prefs = RiderUtils.getSharedPrefs(MainLandingActivity.this);
                                        // An empty package name is used when none is stored;
                                        // getLaunchIntentForPackage then returns null and
                                        // startActivity throws, which the catch reports.
                                        String packageName = prefs.getString("other_app_package_name", "");
                                        PackageManager manager = getPackageManager();
                                        Intent i = manager.getLaunchIntentForPackage(packageName);
                                        startActivity(i);
                                    } else {
                                        drawerLayout.closeDrawer(Gravity.START);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                }
                                break;
                            case 10:
                                try {
                                    startActivity(new Intent(MainLandingActivity.this, LocaleActivity.class));
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 11:
                                refreshData();
                                break;
                            case 12:
                                drawerLayout.closeDrawer(Gravity.START);
                                // A null URL means no download is attempted and only a toast is
                                // shown.
                                if (appDownloadURL != null) {
                                    RiderUtils.downloadAndInstallLatestApp(MainLandingActivity.this, appDownloadURL, false);
                                } else {
                                    showToast("Sorry Could not Download app");
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Order here fixes drawer order and the index used when inserting the switch-app entry; the
     * update item, when present, is always first.
     */
    private ArrayList<DrawerItem> returnCommonDrawerItems(boolean shouldAddUpdateItem) {
        ArrayList<DrawerItem> commonDrawerItems = new ArrayList<>();
        if (shouldAddUpdateItem)
            commonDrawerItems.add(new DrawerItem(12, getString(R.string.nav_download_latest_app), R.drawable.ic_cloud_download_white_36dp, 0));
        commonDrawerItems.add(new DrawerItem(1, getString(R.string.nav_item_km_reading), R.drawable.nav_drawer_km_reading, 0));
        commonDrawerItems.add(new DrawerItem(11, getString(R.string.nav_item_force_refresh), R.drawable.ic_nav_refresh, 0));
        commonDrawerItems.add(new DrawerItem(5, getString(R.string.nav_sync_status), R.drawable.nav_drawer_sync_status, 0));
        commonDrawerItems.add(new DrawerItem(3, getString(R.string.nav_item_rider_summary), R.drawable.nav_drawer_summary, 0));
        commonDrawerItems.add(new DrawerItem(10, getString(R.string.nav_item_locale_picker), R.drawable.ic_translate, 0));
        commonDrawerItems.add(new DrawerItem(0, getString(R.string.nav_item_profile), R.drawable.ic_user_profile, 0));
        commonDrawerItems.add(new DrawerItem(2, getString(R.string.nav_item_export_dump), R.drawable.nav_drawer_export_dump, 0));
        commonDrawerItems.add(new DrawerItem(7, getString(R.string.nav_item_send_state), R.drawable.nav_drawer_export_dump, 0));
        commonDrawerItems.add(new DrawerItem(6, getString(R.string.nav_item_logout), R.drawable.nav_drawer_logout, 0));
        return commonDrawerItems;
    }

    private void handleLogout() {
        try {
            // Logout is offered only while connected; offline the rider gets a dismiss-only popup
            // instead.
            if (NetworkReceiver.isConnected) {
                RiderUtils.showLogoutPopup(
                        MainLandingActivity.this,
                        getString(R.string.logout_title),
                        getString(R.string.logout_msg),
                        getString(R.string.logout_button_pos),
                        true
                );
            } else {
                RiderUtils.showSimplePopup(MainLandingActivity.this,
                        "No Internet",
                        "You must be connected to the internet to logout",
                        getString(R.string.alert_button_pos_ok),
                        "",
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        },
                        null,
                        true
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void takeTransactionsDump() {
        try {
            String fullPath = RiderUtils.takeTransactionTableDump("transaction");
            // An empty path is treated as a failed dump; the success message appears for any other
            // path.
            if (fullPath.equalsIgnoreCase("")) {
                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_dump_error), Snackbar.LENGTH_LONG);
            } else {
                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_dump_success), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
