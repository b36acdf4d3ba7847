/*
 * Declares what a fragment must do against a RiderActivity: switch its orientation, remove itself,
 * pop the fragment back stack at once, and answer a back press with a String.
 */
package com.garlafen.dtdc.riderapp.interfaces;

import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;

public interface RiderFragmentInterface {
    void switchToLandscape(RiderActivity riderActivity);

    void switchToPortrait(RiderActivity riderActivity);

    void removeSelf(RiderActivity riderActivity, RiderFragment riderFragment);

    void popFragmentBackStackImmediate(RiderActivity riderActivity);

    String onBackPressed();
}
