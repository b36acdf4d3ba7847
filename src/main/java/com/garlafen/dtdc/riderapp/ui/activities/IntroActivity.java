/*
 * Shows a swipeable intro inside a ViewPager whose pages come from IntroAdapter, drawn edge to
 * edge behind a transparent status bar. It marks the intro as seen in shared preferences as soon
 * as the screen opens. Pages talk back through EventBus: the action string of each
 * IntroActionEvent reaches onIntroEvent. That method closes the screen, moves forward one page, or
 * tries to open a power-settings screen in another app. Registering in onCreate and unregistering
 * in onDestroy set the span during which those events arrive.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.IntroAdapter;
import com.garlafen.dtdc.riderapp.adapters.IntroPageTransformer;
import com.garlafen.dtdc.riderapp.events.IntroActionEvent;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntroActivity extends RiderActivity {

    @BindView(R.id.vp_intro) ViewPager vpIntro;
    private ViewPager mViewPager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout flags let content draw under the status bar and need API 16, while a
        // transparent status bar colour needs API 21, so each has its own version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The layout must be inflated before ButterKnife.bind, because binding looks up vp_intro
        // inside it and fails if that view is absent.
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        // This registers with EventBus; onDestroy unregisters it again.
        EventBus.getDefault().register(this);

        // This is the same view that vpIntro holds, looked up again by id; all later code uses
        // mViewPager.
        mViewPager = findViewById(R.id.vp_intro);
        String deviceManufacturer = RiderUtils.getDeviceName();
        if (deviceManufacturer != null && deviceManufacturer.toLowerCase().contains("xiaomi")) {
            mViewPager.setAdapter(
                    new IntroAdapter(getSupportFragmentManager(), 2));
        } else {
            mViewPager.setAdapter(
                    new IntroAdapter(getSupportFragmentManager(), 2));
        }
        // With reverseDrawingOrder set to false, pages are drawn in their natural order while
        // IntroPageTransformer animates them during swipes.
        mViewPager.setPageTransformer(false, new IntroPageTransformer());
        // The flag is cleared when the screen is created, not when the intro is finished, so
        // leaving early still counts as seen; apply writes it in the background.
        RiderUtils.getSharedPrefEditor(this).putBoolean("show_intro_screen", false).apply();
    }


    /**
     * Action strings that match no case fall through the switch and are ignored.
     */
    @Subscribe public void onIntroEvent(IntroActionEvent actionEvent) {
        switch (actionEvent.getActionType()) {
            case "intro_event_done":
                onBackPressed();
                break;

            case "intro_event_next":
                // The guard uses the adapter count. With a count of 2, page 0 scrolls smoothly to
                // page 1, and on page 1, the last page, the event does nothing.
                if (mViewPager.getCurrentItem() < (mViewPager.getAdapter().getCount() - 1)) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    Log.d("hello", "move to next tutorial screen");
                }
                break;
            case "intro_event_settings_power":
                // Starting an explicit component that is not installed throws
                // ActivityNotFoundException; the catch turns that, or any other failure, into a
                // short snackbar instead of a crash.
                try {
                    Log.d("hello", "show settings power screen");
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.powerkeeper",
                            "com.miui.powerkeeper.ui.PowerHideModeActivity"));
                    startActivityForResult(intent, 9);
                } catch (Exception e) {
                    e.printStackTrace();
                    RiderUtils.showSnackbar(mViewPager, getString(R.string.intro_settings_error),
                            Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * finish() marks the activity to close, and super.onBackPressed still runs the default back
     * handling afterwards.
     */
    @Override public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from keeping or calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
