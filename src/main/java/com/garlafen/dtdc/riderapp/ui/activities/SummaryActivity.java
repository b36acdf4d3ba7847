package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garlafen.dtdc.riderapp.prod.R;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliverySummaryFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupSummaryFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

/**
 * The rider's summary of the day, opened from the drawer (MainLandingActivity finishes itself when
 * it starts this screen). Two tabs page between the delivery summary and the pickup summary; back
 * returns to a new MainLandingActivity.
 */
public class SummaryActivity extends RiderActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_toolbar_label) TextView tvToolbarLabel;
    @BindView(R.id.tv_toolbar_scan_count) TextView tvToolbarScanCount;
    @BindView(R.id.iv_toolbar_back) LinearLayout ivToolbarBack;
    /**
     * These ids come from a different R class than those above. Each must name a view in
     * activity_summary, or binding throws.
     */
    @BindView(com.garlafen.dtdc.riderapp.R.id.ll_all_icons) LinearLayout llAllIcons;
    @BindView(com.garlafen.dtdc.riderapp.R.id.tabs) TabLayout tabs;
    @BindView(com.garlafen.dtdc.riderapp.R.id.container) ViewPager container;

    private Unbinder unbinder;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garlafen.dtdc.riderapp.R.layout.activity_summary);
        // Binding must come after setContentView, since the views are looked up in the window.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        setupTabs();
    }

    private void setupToolbar() {
        tvToolbarLabel.setText(getString(com.garlafen.dtdc.riderapp.R.string.summary_title));
        // The shared toolbar's search, refresh and scan icons belong to the task lists.
        llAllIcons.setVisibility(android.view.View.GONE);
        tvToolbarScanCount.setVisibility(android.view.View.GONE);
    }

    private void setupTabs() {
        try {
            // FragmentPagerAdapter keeps each page's fragment once it has been created and only
            // detaches its view when the page is off screen.
            container.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
            // Tabs take their titles from the adapter, so the tab row and the pages stay in step.
            tabs.setupWithViewPager(container);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.iv_toolbar_back) public void onClick() {
        // onBackPressed only finishes the activity, so the event below is still logged.
        onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putString("toolbar_back", "toolbar_back");
        eventLog("toolbar_back_event", bundle);
    }

    @Override protected void onDestroy() {
        // Null only if onCreate stopped before binding. Unbinding a second time would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The landing screen finished itself when it opened the summary, so back starts it again.
     */
    @Override public void onBackPressed() {
        startActivity(new Intent(SummaryActivity.this, MainLandingActivity.class));
        finish();
    }

    /**
     * Page 0 is the delivery summary, page 1 the pickup summary.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override public Fragment getItem(int position) {
            if (position == 0) {
                // newInstance gets a 1-based section number: 1 for deliveries and 2 for pickups.
                return DeliverySummaryFragment.newInstance(position + 1);
            }
            return PickupSummaryFragment.newInstance(position + 1);
        }

        @Override public int getCount() {
            // Must match getItem and getPageTitle, where every position above 0 is the pickup
            // page.
            return 2;
        }

        @Override public CharSequence getPageTitle(int position) {
            return position == 0
                    ? getString(com.garlafen.dtdc.riderapp.R.string.summary_tab_deliveries)
                    : getString(com.garlafen.dtdc.riderapp.R.string.summary_tab_pickups);
        }
    }
}
