/*
 * Builds web view fragments for deep-link URLs: a URL containing "my-vouchers" gets a
 * WebViewOverlayDialog flagged to check for a linked mobile number, and any other URL gets this
 * class. getTitle prefers a pending hamburger-menu title and consumes it.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;

import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog;
import com.samsung.revamp.ui.humbugermenu.HumbugerMenuFragment;

public class DeepLinkECommWebViewFragment extends ECommWebViewFragment {
    public static final String TAG3 = DeepLinkECommWebViewFragment.class.getSimpleName();
    public static ECommWebViewFragment createFragment(String url) {
        return DeepLinkECommWebViewFragment.createFragment(url, new Bundle());
    }

    /**
     * The passed bundle is filled in place and becomes the fragment's arguments, so it must be
     * non-null.
     */
    public static ECommWebViewFragment createFragment(String url, Bundle bundle) {
        bundle.putString(URL_KEY, url);
        ECommWebViewFragment ecommWebViewFragment;

        // Substring match, so the text can appear anywhere in the URL.
        if(url.contains("my-vouchers")){
            ecommWebViewFragment = new WebViewOverlayDialog();
            bundle.putBoolean("CheckAccountHasMobileNoLinkedKey",true);
        }else{
            ecommWebViewFragment = new DeepLinkECommWebViewFragment();
        }

        if(url.contains("loyalty-home")){
            // Reads the menu title without clearing it; only getTitle clears it.
            ecommWebViewFragment.title= HumbugerMenuFragment.Companion.getSelectedMenuTitle();
        }

        ecommWebViewFragment.setArguments(bundle);
        return ecommWebViewFragment;
    }

    @Override
    protected String getTitle() {
        // A pending menu title is used once and then cleared
        if (!"".equals(HumbugerMenuFragment.Companion.getSelectedMenuTitle())) {
            String menutitle = HumbugerMenuFragment.Companion.getSelectedMenuTitle();
            HumbugerMenuFragment.Companion.setSelectedMenuTitle("");
            return menutitle;
        }else{
            return pageTitle;
        }

    }
}
