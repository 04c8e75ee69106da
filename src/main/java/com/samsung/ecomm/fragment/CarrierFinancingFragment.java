/*
 * Wraps the web screen for one page, taking its URL only through the arguments set by newInstance.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;

import com.samsung.ecomm.CatalogCallback;

/**
 * The carrier's financing application: its web page (the remote config's carrier-financing URL with
 * the page's query) in the app's web screen.
 */
public class CarrierFinancingFragment extends ECommWebViewFragment {

    public static final String TAG = CarrierFinancingFragment.class.getSimpleName();

    public static CarrierFinancingFragment newInstance(String url) {
        CarrierFinancingFragment fragment = new CarrierFinancingFragment();
        Bundle args = new Bundle();
        // The URL goes into the arguments under the inherited URL_KEY, so it is kept when the
        // fragment is recreated.
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    /** Opens the page as the next panel of the navigation. */
    public void open(CatalogCallback navigator, String tag) {
        // Delegates to the inherited addFragment with the given navigator and tag.
        addFragment(navigator, tag);
    }
}
