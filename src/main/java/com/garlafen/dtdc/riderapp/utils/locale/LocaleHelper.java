package com.garlafen.dtdc.riderapp.utils.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Locale;

/**
 * Keeps the app language the rider picked and applies it to contexts. The language code ("en",
 * "hi", "ar", "iw") is stored in the shared prefs under its own key; the display name the locale
 * picker shows is stored separately under "current_locale" by LocaleActivity.
 */
public class LocaleHelper {

    // Holds the language code, unlike "current_locale" which holds the display name
    private static final String SELECTED_LANGUAGE = "locale_helper_selected_language";

    /**
     * Applies the stored language to the given base context; the device language is used until
     * the rider picks one.
     */
    public static Context onAttach(Context context) {
        // Locale.getDefault() is changed by updateResources, so after the first call this fallback
        // is the last applied language, not the device's.
        String lang = getPersistedData(context, Locale.getDefault().getLanguage());
        return setLocale(context, lang);
    }

    /**
     * Same as onAttach(Context), with the language to use when none has been stored yet.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = getPersistedData(context, defaultLanguage);
        return setLocale(context, lang);
    }

    /**
     * Returns the stored language code, or the device language when none has been stored.
     */
    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    /**
     * Stores the language and returns a context whose resources use it. The given context's own
     * resources are updated too, so a screen that keeps using itself also reads the new strings.
     */
    public static Context setLocale(Context context, String language) {
        // onAttach also ends up here, so the first launch stores the device language. From then
        // on, later changes of the device language are not followed.
        persist(context, language);
        return updateResources(context, language);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        try {
            return RiderUtils.getSharedPrefs(context).getString(SELECTED_LANGUAGE, defaultLanguage);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return defaultLanguage;
        }
    }

    private static void persist(Context context, String language) {
        try {
            // apply() writes to disk in the background, but the in-memory prefs change at once, so
            // getLanguage reads the new value straight away.
            RiderUtils.getSharedPrefEditor(context).putString(SELECTED_LANGUAGE, language).apply();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // This sets the default for the whole process, which also affects locale-dependent
        // formatting elsewhere.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Works on a copy, so the live configuration is only replaced through updateConfiguration
        // below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Gives a right-to-left layout for "ar" and "iw".
        configuration.setLayoutDirection(locale);
        // The context's own resources are updated as well, since callers such as MainLandingActivity
        // keep reading strings from themselves after the change.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Below N, only the updated original context carries the language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        return context;
    }
}
