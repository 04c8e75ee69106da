/*
 * Every instance overwrites the static instance field in onCreate, so the field always names the
 * most recently created content fragment.
 */
package com.samsung.ecomm.fragment;

/**
 * The fragment that fills the main content area; the one shown is kept here while its activity
 * lives, and the activity clears it when it is destroyed.
 */
public class MainContentFragment extends BaseFragment2 {

    public static MainContentFragment instance;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
