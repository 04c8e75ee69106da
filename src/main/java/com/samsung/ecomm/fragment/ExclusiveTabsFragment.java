/*
 * Registers itself with the hosting activity on every attach if that activity implements
 * ExclusiveTabsCallback. It answers false to both of the host's tab questions. Other screens
 * broadcast ACTION_REFRESH_TABS using the action string built from the class name.
 */
package com.samsung.ecomm.fragment;

import android.app.Activity;

/**
 * The home screen's offers ("exclusives") page. Its host is told which page it is, and asks it
 * whether it shows its own row of tabs and whether that row is docked under the toolbar; the page
 * has no tab row of its own, so neither is true. A broadcast of {@link #ACTION_REFRESH_TABS} makes
 * the home screen lay its tabs out again.
 */
public class ExclusiveTabsFragment extends BaseFragment2 {

    /**
     * The action is built from the full class name, so it is unique to this class.
     */
    public static final String ACTION_REFRESH_TABS = ExclusiveTabsFragment.class.getName() + ".ACTION_REFRESH_TABS";

    /** The activity that hosts the home screen. */
    public interface ExclusiveTabsCallback {
        void setTargetFragment(ExclusiveTabsFragment frag);

        boolean hasTabs();

        boolean areTabsDocked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activities that do not implement the callback are left alone; the registration runs on
        // every attach, not only the first.
        if (activity instanceof ExclusiveTabsCallback) {
            ((ExclusiveTabsCallback) activity).setTargetFragment(this);
        }
    }

    /**
     * Both answers are constant false, whatever the fragment's state.
     */
    public boolean hasTabs() {
        return false;
    }

    public boolean areTabsDocked() {
        return false;
    }
}
