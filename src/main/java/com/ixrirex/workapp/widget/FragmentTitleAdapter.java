/*
 * Supplies a ViewPager with fragments from a list and a title for each page, read either from
 * string resource ids or from plain strings. The constructor fixes which array is used. The
 * two-argument constructor leaves the source on resources with no ids, so every title is empty.
 */
package com.ixrirex.workapp.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrirex.workapp.MainApplication;

import java.util.List;

/**
 * fragment page + title
 *
 */

public class FragmentTitleAdapter extends FragmentPagerAdapter {
    private static final int SOURCE_RES = 0;
    private static final int SOURCE_STRING = 1;
    protected List<Fragment> fragments;

    /**
     * Defaults to SOURCE_RES, and only the array-taking constructors set it.
     */
    private int titleSource;
    private int[] titleResIds;

    private String[] titleStrings;

    public FragmentTitleAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Tells the pager to re-read getCount and the pages after the list is swapped.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments != null && fragments.size() >= arg0 ? fragments.get(arg0) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the chosen array, a null array or a null fragment list gives an empty
        // title, and so does a resource id of 0.
        if (titleSource == SOURCE_RES) {
            if (fragments != null && titleResIds != null && titleResIds.length > position) {
                int titleId = titleResIds[position];
                return titleId != 0 ? MainApplication.getInstance().getApplicationContext().getText(titleId) : "";
            }
        } else if (titleSource == SOURCE_STRING) {
            if (fragments != null && titleStrings != null && titleStrings.length > position) {
                return titleStrings[position];
            }
        }
        return "";
    }

    public FragmentTitleAdapter(FragmentManager fm, List<Fragment> fragments, int[] titleResIds) {
        super(fm);
        this.fragments = fragments;
        this.titleResIds = titleResIds;
        this.titleSource = SOURCE_RES;
    }

    public void setTitleStrings(String[] titleStrings) {
        // Only stores the array. It is read for titles only when the source is SOURCE_STRING,
        // which the String[] constructor sets.
        this.titleStrings = titleStrings;
    }

    public void setTitleSource(int sourceType) {
    }

    public FragmentTitleAdapter(FragmentManager fm, List<Fragment> fragments, String[] titleStrings) {
        super(fm);
        this.fragments = fragments;
        this.titleStrings = titleStrings;
        this.titleSource = SOURCE_STRING;
    }

}
