/*
 * Declares navigation done at the activity level. It swaps the shown fragment through a
 * FragmentManager, using titles for the incoming and current fragments. It can remove one
 * fragment, or remove them all alongside a SnackBarAction. It can also switch a RiderActivity
 * between landscape and portrait.
 */
package com.garlafen.dtdc.riderapp.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlafen.dtdc.riderapp.models.SnackBarAction;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;

public interface RiderInterface {
    void switchFragment(FragmentManager fragmentManager, Fragment incomingFragment, String incomingFragmentTitle, String currentFragmentTitle);

    void switchToLandscape(RiderActivity riderActivity);

    void switchToPortrait(RiderActivity riderActivity);

    void removeFragment(FragmentManager fragmentManager, Fragment fragment);

    void removeAllFragments(RiderActivity riderActivity, SnackBarAction snackBarAction);
}
