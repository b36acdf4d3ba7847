/*
 * Supplies the pages of a fragment pager. getCount returns the page total given to the
 * constructor, and getItem builds a new IntroFragment for each position, passing it a parsed
 * colour and the position.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlafen.dtdc.riderapp.ui.fragments.IntroFragment;

public class IntroAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages the pager shows. It is fixed at construction and only read by getCount.
     */
    private int fragmentsCount = 0;

    public IntroAdapter(FragmentManager fm, int fragmentsCount) {
        super(fm);
        this.fragmentsCount = fragmentsCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Only position 0 gets the first colour; every later position shares the second one.
        switch (position){

            case 0:
                return IntroFragment.newInstance(Color.parseColor("#03A9F4"), position);

            default:
                return IntroFragment.newInstance(Color.parseColor("#ffa628"), position);
        }
    }

    @Override
    public int getCount() {
        return fragmentsCount;
    }
}
