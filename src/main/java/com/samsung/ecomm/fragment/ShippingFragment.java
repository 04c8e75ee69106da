/*
 * The constructor fills the arguments: the shipping URL is read from ConfigStore at construction
 * (null when the key is absent), and the origin is the fixed value MyAccount.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;

import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * The account screen's page of the user's saved shipping addresses: the store's web page
 * (remote config "my_account_shipping_url") in the app's web screen.
 */
public class ShippingFragment extends ECommWebViewFragment {

    public ShippingFragment() {
        Bundle args = new Bundle();
        args.putString(URL_KEY, ConfigStore.getInstance().getString("my_account_shipping_url", null));
        args.putString(ORIGIN_KEY, "MyAccount");
        setArguments(args);
    }
}
