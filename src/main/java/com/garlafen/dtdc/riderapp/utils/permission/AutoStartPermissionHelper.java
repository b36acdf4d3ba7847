package com.garlafen.dtdc.riderapp.utils.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Some phone makers stop apps from starting in the background unless the user allows "auto
 * start" in a settings screen of their own; without it the location tracking and upload services
 * do not survive. This opens that screen on the phones that have one.
 */
public class AutoStartPermissionHelper {

    /**
     * Created lazily by getInstance. It holds no state of its own.
     */
    private static AutoStartPermissionHelper instance;

    // The auto-start settings screens, by the brand name the phones report in Build.BRAND
    private static final List<ComponentName> XIAOMI = Collections.singletonList(
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
    /**
     * Entries are tried in list order, and the first installed one is opened. The order therefore
     * decides which screen a phone offering several will show.
     */
    private static final List<ComponentName> OPPO = Arrays.asList(
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
    private static final List<ComponentName> VIVO = Arrays.asList(
            new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
    private static final List<ComponentName> HUAWEI = Arrays.asList(
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
    private static final List<ComponentName> ASUS = Collections.singletonList(
            new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"));
    private static final List<ComponentName> LETV = Collections.singletonList(
            new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));

    private AutoStartPermissionHelper() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AutoStartPermissionHelper getInstance() {
        if (instance == null) {
            instance = new AutoStartPermissionHelper();
        }
        return instance;
    }

    /**
     * True when this phone has an auto-start settings screen that can be opened.
     */
    public boolean isAutoStartPermissionAvailable(Context context) {
        // Brands that are not listed give an empty list, so the result is false.
        for (ComponentName component : componentsForBrand()) {
            if (isActivityFound(context, component)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the phone's auto-start settings screen; returns false when the phone has none or it
     * cannot be opened.
     */
    public boolean getAutoStartPermission(Context context) {
        for (ComponentName component : componentsForBrand()) {
            // If starting this screen throws, the loop goes on to the next candidate instead of
            // giving up.
            if (isActivityFound(context, component)) {
                try {
                    Intent intent = new Intent().setComponent(component);
                    // NEW_TASK lets a non-Activity context, such as a service or the application,
                    // start the screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }
        return false;
    }

    private List<ComponentName> componentsForBrand() {
        // Locale.ROOT avoids locale-specific lowercasing, such as the Turkish dotless i, after
        // LocaleHelper changes the default locale. A null brand becomes "", which falls to the
        // empty list.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        switch (brand) {
            case "xiaomi":
            case "redmi":
            case "poco":
                return XIAOMI;
            case "oppo":
            case "realme":
                return OPPO;
            case "vivo":
            case "iqoo":
                return VIVO;
            case "huawei":
            case "honor":
                return HUAWEI;
            case "asus":
                return ASUS;
            case "letv":
                return LETV;
            default:
                return Collections.emptyList();
        }
    }

    private boolean isActivityFound(Context context, ComponentName component) {
        Intent intent = new Intent().setComponent(component);
        // Because the intent is explicit, the query returns only the named activity, or nothing
        // when it is not installed.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
