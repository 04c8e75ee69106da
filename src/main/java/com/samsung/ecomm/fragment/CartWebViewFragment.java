/*
 * Creates web-view overlay dialogs that open a cart page, passing the URL in the arguments under
 * ECommWebViewFragment's URL key.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;

import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog;
import com.sec.android.milksdk.core.util.AppUtils;

import com.samsung.ecom.net.util.EcomFlowGate;

public class CartWebViewFragment extends WebViewOverlayDialog
{
	public static final String FRAGMENT_NAME = CartWebViewFragment.class.getName();

	public static CartWebViewFragment newInstance()
	{
		return newInstanceWithUrl(null);
	}

	public static CartWebViewFragment newInstanceWithUrl(String url) {
		// fall back to the default cart page
		if (EcomFlowGate.isEmpty(url)) {
			// A null or empty URL is replaced by the base URL joined with the cart path, so
			// newInstance opens the default cart.
			url = AppUtils.getBaseUrl() + AppUtils.getCartPath();
		}
		CartWebViewFragment fragment = new CartWebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString(ECommWebViewFragment.URL_KEY, url);
		fragment.setArguments(bundle);
		return fragment;
	}
}
