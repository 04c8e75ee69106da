/*
 * Turns a parsed deep link into a screen in the main activity. The parser calls onDeepLink with
 * the screen name and parameters, every parameter is copied into an argument bundle, and the
 * screen name picks the page to add. The activity must be set first; until then every link is
 * ignored.
 */
package com.samsung.ecomm.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys;
import com.samsung.ecomm.fragment.DeepLinkECommWebViewFragment;
import com.samsung.ecomm.util.DeepLinkParser;
import com.samsung.shop.ui.deeplinks.DeepLinkNotFound;

import java.util.Map;

/**
 * Opens the screen a deep link names in the main activity: a category, all categories, a product,
 * a deal list or collection; a link to the store's web site opens in the web view; any other link
 * shows that it was not found. The link's parameters go to the screen as its arguments.
 */
public class DeeplinkCallback implements DeepLinkParser.Callback {

    private MainActivity activity;

    public void setActivity(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDeepLink(Activity caller, String screen, Map<String, String> params, Uri uri) {
        if (activity == null || screen == null) {
            return;
        }
        Bundle args = new Bundle();
        // Every parameter goes in under its own key, so the page receives them as given even when
        // a case below also copies one under an extra key.
        for (Map.Entry<String, String> param : params.entrySet()) {
            args.putString(param.getKey(), param.getValue());
        }
        switch (screen) {
            // Example: opencategory with category=12 adds the CATEGORIES page with args holding
            // category 12 and EXTRA_CATEGORY_ID 12. A missing category parameter puts null under
            // the extra key.
            case "opencategory":
                args.putString(PanelExtraKeys.EXTRA_CATEGORY_ID, params.get("category"));
                activity.add(BasePanelHost.Page.CATEGORIES, args);
                break;
            case "openallcategories":
                activity.add(BasePanelHost.Page.ALL_CATEGORIES, args);
                break;
            case "openpdp":
                args.putString(PanelExtraKeys.EXTRA_PRODUCT_ID, params.get("sku"));
                activity.add(BasePanelHost.Page.PRODUCT_DESCRIPTION, args);
                break;
            // Both names share one branch: they open the PRODUCTS page keyed by the category
            // parameter.
            case "opendeallist":
            case "opencollection":
                args.putString(PanelExtraKeys.EXTRA_CATEGORY_ID, params.get("category"));
                activity.add(BasePanelHost.Page.PRODUCTS, args);
                break;
            default:
                // Matches the store's host or any subdomain of it; the leading dot keeps a name
                // that merely ends in the same letters from matching. The web view gets the whole
                // link, not only its parameters.
                if (screen.equals("shop.example") || screen.endsWith(".shop.example")) {
                    activity.add(DeepLinkECommWebViewFragment.createFragment(uri.toString()), DeepLinkECommWebViewFragment.TAG3);
                } else {
                    // Every other screen name lands here, and the link's parameters become the
                    // not-found page's arguments.
                    DeepLinkNotFound notFound = new DeepLinkNotFound();
                    notFound.setArguments(args);
                    activity.add(notFound, DeepLinkNotFound.class.getSimpleName());
                }
                break;
        }
    }
}
