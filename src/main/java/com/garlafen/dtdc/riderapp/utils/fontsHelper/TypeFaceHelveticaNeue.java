/*
 * Applies bundled Helvetica Neue font faces from the app's assets to TextView, Button and EditText
 * widgets. initialize must receive a Context first: while the context is null, the setters neither
 * load nor apply anything. Each of the seven faces is loaded on first use into its own static
 * field and then reused by every setter for that face, so the TextView, Button and EditText
 * variants of a face share one Typeface. Exceptions from loading or applying a face are printed
 * and reported to Crashlytics as non-fatal instead of being thrown to the caller.
 */
package com.garlafen.dtdc.riderapp.utils.fontsHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

public class TypeFaceHelveticaNeue {
    /**
     * Stays null until initialize runs; every setter checks it before calling getAssets.
     */
    private static Context context;

    /**
     * Asset folder prefix that each setter joins to a file name, e.g. "fonts/HelveticaNeue/" +
     * "HelveticaNeue-Bold.ttf" gives "fonts/HelveticaNeue/HelveticaNeue-Bold.ttf", so the trailing
     * slash is needed.
     */
    private static String HelveticaNeueFilePath = "fonts/HelveticaNeue/";

    /**
     * Calling this again replaces the context, but typefaces already cached in the static fields
     * are kept and not reloaded.
     */
    public static void initialize(Context parent) {
        context = parent;
    }

    /**
     * One cache field per font file, each null until its first successful load; the setters for
     * one face all read and write the same field.
     */
    private static Typeface HelveticaNeue, HelveticaNeueBlackCondensed, HelveticaNeueBold, HelveticaNeueItalic, HelveticaNeueLight,
            HelveticaNeueMedium, HelveticaNeueThin;

    /**
     * Loads the regular face if it is not cached yet, then applies it; a null tv still triggers
     * the load, so a later call finds the face ready.
     */
    public static void setHelveticaNeue(TextView tv) {
        try {
            // Loading happens only while the cache is empty; a failed load leaves the field null,
            // so the next call tries again.
            if (context != null && HelveticaNeue == null) {
                // A missing or unreadable asset makes createFromAsset throw, which lands in the
                // catch below and leaves the widget's typeface unchanged.
                HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf");
            }
            // Both checks are needed: the field is still null when no context was set, and tv may
            // be null.
            if (HelveticaNeue != null && tv != null) {
                tv.setTypeface(HelveticaNeue);
            }
        } catch (Exception e) {
            // Errors are only logged and reported, never rethrown, so a font problem never stops
            // the caller's view setup.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Same load-then-apply steps with the black condensed file, cached in
     * HelveticaNeueBlackCondensed.
     */
    public static void setHelveticaNeueBlackCondensed(TextView tv) {
        try {
            if (context != null && HelveticaNeueBlackCondensed == null) {
                HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf");
            }
            if (HelveticaNeueBlackCondensed != null && tv != null) {
                tv.setTypeface(HelveticaNeueBlackCondensed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uses HelveticaNeue-Bold.ttf, cached in HelveticaNeueBold.
     */
    public static void setHelveticaNeueBold(TextView tv) {
        try {
            if (context != null && HelveticaNeueBold == null) {
                HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf");
            }
            if (HelveticaNeueBold != null && tv != null) {
                tv.setTypeface(HelveticaNeueBold);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uses HelveticaNeue-Italic.ttf, cached in HelveticaNeueItalic.
     */
    public static void setHelveticaNeueItalic(TextView tv) {
        try {
            if (context != null && HelveticaNeueItalic == null) {
                HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf");
            }
            if (HelveticaNeueItalic != null && tv != null) {
                tv.setTypeface(HelveticaNeueItalic);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uses HelveticaNeue-Light.ttf, cached in HelveticaNeueLight.
     */
    public static void setHelveticaNeueLight(TextView tv) {
        try {
            if (context != null && HelveticaNeueLight == null) {
                HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf");
            }
            if (HelveticaNeueLight != null && tv != null) {
                tv.setTypeface(HelveticaNeueLight);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uses HelveticaNeue-Medium.ttf, cached in HelveticaNeueMedium.
     */
    public static void setHelveticaNeueMedium(TextView tv) {
        try {
            if (context != null && HelveticaNeueMedium == null) {
                HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf");
            }
            if (HelveticaNeueMedium != null && tv != null) {
                tv.setTypeface(HelveticaNeueMedium);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uses HelveticaNeue-Thin.ttf, cached in HelveticaNeueThin.
     */
    public static void setHelveticaNeueThin(TextView tv) {
        try {
            if (context != null && HelveticaNeueThin == null) {
                HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf");
            }
            if (HelveticaNeueThin != null && tv != null) {
                tv.setTypeface(HelveticaNeueThin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Button variant of the regular face; it fills or reuses the same HelveticaNeue field as
     * setHelveticaNeue, so whichever of them runs first does the only asset load.
     */
    public static void setHelveticaNeueButton(Button tv) {
        try {
            if (context != null && HelveticaNeue == null) {
                HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf");
            }
            if (HelveticaNeue != null && tv != null) {
                tv.setTypeface(HelveticaNeue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueBlackCondensed with the TextView and EditText variants.
     */
    public static void setHelveticaNeueBlackCondensedButton(Button tv) {
        try {
            if (context != null && HelveticaNeueBlackCondensed == null) {
                HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf");
            }
            if (HelveticaNeueBlackCondensed != null && tv != null) {
                tv.setTypeface(HelveticaNeueBlackCondensed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueBold with the other bold setters.
     */
    public static void setHelveticaNeueBoldButton(Button tv) {
        try {
            if (context != null && HelveticaNeueBold == null) {
                HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf");
            }
            if (HelveticaNeueBold != null && tv != null) {
                tv.setTypeface(HelveticaNeueBold);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueItalic with the other italic setters.
     */
    public static void setHelveticaNeueItalicButton(Button tv) {
        try {
            if (context != null && HelveticaNeueItalic == null) {
                HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf");
            }
            if (HelveticaNeueItalic != null && tv != null) {
                tv.setTypeface(HelveticaNeueItalic);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueLight with the other light setters.
     */
    public static void setHelveticaNeueLightButton(Button tv) {
        try {
            if (context != null && HelveticaNeueLight == null) {
                HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf");
            }
            if (HelveticaNeueLight != null && tv != null) {
                tv.setTypeface(HelveticaNeueLight);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueMedium with the other medium setters.
     */
    public static void setHelveticaNeueMediumButton(Button tv) {
        try {
            if (context != null && HelveticaNeueMedium == null) {
                HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf");
            }
            if (HelveticaNeueMedium != null && tv != null) {
                tv.setTypeface(HelveticaNeueMedium);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueThin with the other thin setters.
     */
    public static void setHelveticaNeueThinButton(Button tv) {
        try {
            if (context != null && HelveticaNeueThin == null) {
                HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf");
            }
            if (HelveticaNeueThin != null && tv != null) {
                tv.setTypeface(HelveticaNeueThin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * EditText variant of the regular face; its steps are the same as setHelveticaNeue, and it
     * shares that method's cache field.
     */
    public static void setHelveticaNeueEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeue == null) {
                HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf");
            }
            if (HelveticaNeue != null && tv != null) {
                tv.setTypeface(HelveticaNeue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueBlackCondensed with the TextView and Button variants.
     */
    public static void setHelveticaNeueBlackCondensedEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeueBlackCondensed == null) {
                HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf");
            }
            if (HelveticaNeueBlackCondensed != null && tv != null) {
                tv.setTypeface(HelveticaNeueBlackCondensed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueBold with the TextView and Button variants.
     */
    public static void setHelveticaNeueBoldEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeueBold == null) {
                HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf");
            }
            if (HelveticaNeueBold != null && tv != null) {
                tv.setTypeface(HelveticaNeueBold);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueItalic with the TextView and Button variants.
     */
    public static void setHelveticaNeueItalicEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeueItalic == null) {
                HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf");
            }
            if (HelveticaNeueItalic != null && tv != null) {
                tv.setTypeface(HelveticaNeueItalic);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * EditText setter for the light face, despite the Button in its name; it shares
     * HelveticaNeueLight with setHelveticaNeueLight.
     */
    public static void setHelveticaNeueLightButtonEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeueLight == null) {
                HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf");
            }
            if (HelveticaNeueLight != null && tv != null) {
                tv.setTypeface(HelveticaNeueLight);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueMedium with the TextView and Button variants.
     */
    public static void setHelveticaNeueMediumEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeueMedium == null) {
                HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf");
            }
            if (HelveticaNeueMedium != null && tv != null) {
                tv.setTypeface(HelveticaNeueMedium);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shares HelveticaNeueThin with the TextView and Button variants.
     */
    public static void setHelveticaNeueThinEditText(EditText tv) {
        try {
            if (context != null && HelveticaNeueThin == null) {
                HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf");
            }
            if (HelveticaNeueThin != null && tv != null) {
                tv.setTypeface(HelveticaNeueThin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
