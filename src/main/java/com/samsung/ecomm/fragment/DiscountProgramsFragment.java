/*
 * Sets the arguments that ECommWebViewFragment reads in onCreateView in the constructor: the page
 * URL comes from remote config and the origin is MyAccount.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;

import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * The account screen's page of the store's discount programmes (employee, student and partner stores) the user can join: the store's web page
 * (remote config "discount_programs_url") in the app's web screen.
 */
public class DiscountProgramsFragment extends ECommWebViewFragment {

    public DiscountProgramsFragment() {
        Bundle args = new Bundle();
        // A missing config key gives null, and the base class then loads nothing because it skips
        // an empty URL.
        args.putString(URL_KEY, ConfigStore.getInstance().getString("discount_programs_url", null));
        args.putString(ORIGIN_KEY, "MyAccount");
        setArguments(args);
    }
}
