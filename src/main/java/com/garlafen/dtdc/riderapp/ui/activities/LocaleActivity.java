/*
 * Lets the user pick the app language from a list of four labels. The choice is applied through
 * LocaleHelper, stored in Const.CURRENT_LOCALE and shared preferences, and logged as an analytics
 * event. onCreate inflates the layout, binds views, sets the title, fills the list and then
 * attaches the row touch listener; the listener reads the locales list, so the list must be built
 * first. Leaving by the back key, the toolbar back view or the confirm button always opens
 * MainLandingActivity and finishes this screen.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.adapters.LocalePickerAdapter;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.prod.R;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import java.util.ArrayList;

public class LocaleActivity extends RiderActivity {

    @BindView(R.id.tv_toolbar_label) TextView tvToolbarLabel;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(com.garlafen.dtdc.riderapp.R.id.rv_locale) RecyclerView rvLocale;
    @BindView(R.id.iv_toolbar_back) LinearLayout ivToolbarBack;
    @BindView(R.id.tv_toolbar_scan_count) TextView tvToolbarScanCount;
    @BindView(com.garlafen.dtdc.riderapp.R.id.iv_toolbar_search) SearchView ivToolbarSearch;
    @BindView(com.garlafen.dtdc.riderapp.R.id.iv_toolbar_refresh) ImageView ivToolbarRefresh;
    @BindView(com.garlafen.dtdc.riderapp.R.id.iv_toolbar_search_by_scan) ImageView ivToolbarSearchByScan;
    @BindView(com.garlafen.dtdc.riderapp.R.id.ll_all_icons) LinearLayout llAllIcons;
    @BindView(com.garlafen.dtdc.riderapp.R.id.rl_toolbar_holder) RelativeLayout rlToolbarHolder;
    /**
     * Filled by setupLocaleList. A tapped row's position indexes this list, so its order must
     * match the rows LocalePickerAdapter shows.
     */
    private ArrayList<String> locales = null;

    private Unbinder unbinder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garlafen.dtdc.riderapp.R.layout.activity_locale);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        setupLocaleList();
        setupClickListener();
    }

    private void setupToolbar() {
        // setting title
        tvToolbarLabel.setText(getString(com.garlafen.dtdc.riderapp.R.string.locale_picker_screen_title));
    }

    /**
     * The base context is wrapped by LocaleHelper before the activity uses it, so resources load
     * in the stored language whenever the screen is created.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    private void setupClickListener() {
        rvLocale.addOnItemTouchListener(
                new RecyclerTouchListener(this, rvLocale, new RecyclerClickListener() {
                    @Override public void onClick(View view, int position) {
                        // lang starts as the stored preference value, but each named case
                        // overwrites it with a language code.
                        String lang = RiderUtils.getSharedPrefs(LocaleActivity.this)
                                .getString("current_locale", "");
                        String selectedLang = locales.get(position);
                        RiderUtils.showLoader(LocaleActivity.this);
                        Context context;
                        // The tapped label is matched exactly. For example, row 3 is the fourth
                        // label added in addLocales; it hits the case that sets "ar", calls
                        // setLocale and logs an event under the key "arabic". A label with no case
                        // keeps this activity as the context and changes no language.
                        switch (selectedLang) {
                            case "English":
                                Log.e("hello", "changing locale to english");
                                lang = "en";
                                context = LocaleHelper.setLocale(LocaleActivity.this, lang);
                                setUserProperty("current_langauge", lang);
                                Bundle bundle = new Bundle();
                                bundle.putString("english", "changing locale to english");
                                eventLog("change_locale_event", bundle);
                                break;
                            case "\u0939\u093f\u0928\u094d\u0926\u0940":
                                Log.e("hello", "changing locale to hindi");
                                lang = "hi";
                                context = LocaleHelper.setLocale(LocaleActivity.this, lang);
                                setUserProperty("current_langauge", lang);
                                Bundle b1 = new Bundle();
                                b1.putString("hindi", "changing locale to hindi");
                                eventLog("change_locale_event", b1);
                                break;
                            case "\u0639\u0631\u0628\u0649":
                                Log.e("hello", "changing locale to Arabic");
                                lang = "ar";
                                context = LocaleHelper.setLocale(LocaleActivity.this, lang);
                                setUserProperty("current_langauge", lang);
                                Bundle b2 = new Bundle();
                                b2.putString("arabic", "changing locale to arabic");
                                eventLog("change_locale_event", b2);
                                break;
                            case "\u05e2\u05d1\u05e8\u05d9\u05ea":
                                Log.e("hello", "changing locale to hebrew");
                                lang = "iw";
                                context = LocaleHelper.setLocale(LocaleActivity.this, lang);
                                setUserProperty("current_langauge", lang);
                                Bundle b3 = new Bundle();
                                b3.putString("hebrew", "changing locale to hebrew");
                                eventLog("change_locale_event", b3);
                                break;
                            default:
                                context = LocaleActivity.this;
                                break;
                        }

                        // The display label is stored here, not the language code, and this
                        // happens for every tap, including labels that matched no case.
                        Const.CURRENT_LOCALE = selectedLang;
                        RiderUtils.getSharedPrefEditor(LocaleActivity.this)
                                .putString("current_locale", selectedLang)
                                .apply();
                        Log.d("currentLocale", "current_locale");

                        // The loader is shown and removed inside the same click callback, with no
                        // asynchronous step in between.
                        RiderUtils.removeLoader(LocaleActivity.this);
                        updateViews(context);
                    }

                    @Override public void onLongClick(View view, int position) {

                    }
                }));
    }

    /**
     * Only the toolbar title is read again from the returned context's resources; other text on
     * screen keeps the old language until the activity is recreated.
     */
    private void updateViews(Context context) {
        Resources resource = context.getResources();
        tvToolbarLabel.setText(resource.getString(com.garlafen.dtdc.riderapp.R.string.locale_picker_screen_title));
    }

    /**
     * clearLocaleList runs before addLocales, so repeated calls rebuild the same four entries
     * instead of appending duplicates.
     */
    private void setupLocaleList() {
        clearLocaleList();
        addLocales();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvLocale.setLayoutManager(llm);
        LocalePickerAdapter localePickerAdapter = new LocalePickerAdapter(this, locales);
        rvLocale.setAdapter(localePickerAdapter);
    }

    private void addLocales() {
        locales.add("English");
        locales.add("\u0939\u093f\u0928\u094d\u0926\u0940");
        locales.add("\u05e2\u05d1\u05e8\u05d9\u05ea");
        locales.add("\u0639\u0631\u0628\u0649");
    }

    private void clearLocaleList() {
        if (locales == null) {
            locales = new ArrayList<>();
        } else {
            locales.clear();
        }
    }

    /**
     * onBackPressed finishes the activity but does not end this method, so the analytics event is
     * still logged afterwards.
     */
    @OnClick({ R.id.iv_toolbar_back }) public void onClick() {
        onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putString("toolbar_back", "toolbar_back");
        eventLog("toolbar_back_event", bundle);
    }

    /**
     * The language is already saved when a row is tapped, so confirming only navigates away.
     */
    @OnClick(com.garlafen.dtdc.riderapp.R.id.btn_locale_confirm) public void confirmLocale() {
        onBackPressed();
    }

    /**
     * unbinder stays null if onCreate stopped before binding, so the check guards unbind.
     */
    @Override protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * super is not called, so back always hands over to MainLandingActivity instead of returning
     * to whatever screen was underneath.
     */
    @Override public void onBackPressed() {
        startActivity(new Intent(LocaleActivity.this, MainLandingActivity.class));
        finish();
    }
}
