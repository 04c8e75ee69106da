/*
 * Extends FragmentStatePagerAdapter and records each page fragment by position when the pager
 * creates it. It drops the record when the pager destroys that page. Callers can therefore fetch
 * the live fragment of a visible or neighbouring page.
 */
package com.samsung.ecomm.commons.ui.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A fragment pager adapter that keeps the pages it has made while they are attached, so a pager
 * (SelectiveSwipeViewPager wrapping its height) can reach the current page's fragment.
 */
public abstract class RegisteredFragmentsAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public RegisteredFragmentsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment it already holds or restores for the position, so the map
        // always points at the instance actually attached.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super destroys it, so getRegisteredFragment never returns a page that has
        // been torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The attached page at this position, or null. */
    public Fragment getRegisteredFragment(int position) {
        // Pages the state adapter has destroyed, because they were far from the current one, give
        // null here.
        return registeredFragments.get(position);
    }
}
