/*
 * The constructor sets the arguments: the payment URL is read from ConfigStore when the fragment
 * is constructed (null if the key is absent), and the origin is the fixed value MyAccount.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;

import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * The account screen's page of the user's saved payment methods: the store's web page
 * (remote config "my_account_payment_url") in the app's web screen.
 */
public class PaymentFragment extends ECommWebViewFragment {

    public PaymentFragment() {
        Bundle args = new Bundle();
        args.putString(URL_KEY, ConfigStore.getInstance().getString("my_account_payment_url", null));
        args.putString(ORIGIN_KEY, "MyAccount");
        setArguments(args);
    }
}
