/*
 * Declares what a panel host activity offers its screens: panel navigation by tag or by Page, the
 * toolbar, a loading state, stored payment methods and deep-link handling. Screens call add or
 * launchFragment to open the next panel, and remove, or hide from HostContainer, to take one away
 * by the same tag.
 */
package com.samsung.ecomm.commons.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecomm.CatalogCallback;

import java.util.List;

/**
 * The activity that hosts the app's panels (screens): it adds, hides (as their {@link HostContainer})
 * and removes them, owns the toolbar and the loading state, and opens deep links.
 */
public interface BasePanelHost extends HostContainer, CatalogCallback {

    /**
     * Built from the interface's class name, so it is a different key from toolbarTitleKey, which
     * is a plain literal; the two are not interchangeable in a Bundle.
     */
    String KEY_TITLE = BasePanelHost.class.getName() + ".KEY_TITLE";
    String toolbarTitleKey = "toolbar_title";

    /**
     * The screens that add(Page, Bundle) can open without the caller building the fragment itself.
     */
    enum Page {
        CATEGORIES, ALL_CATEGORIES, SUB_CATEGORIES, PRODUCTS, PRODUCT_DESCRIPTION,
        PRODUCT_DESCRIPTION_CONFIGURATOR, PRODUCT_SPEC
    }

    void add(Page page, Bundle args);

    void add(Fragment fragment, String tag);

    void add(Fragment fragment, String tag, boolean backPanel, boolean atFront);

    /** Opens the screen as the next panel (as add does). */
    default void launchFragment(Fragment fragment, String tag) {
        // Goes through add(fragment, tag), so a host that overrides that method changes
        // launchFragment too.
        add(fragment, tag);
    }

    boolean remove(String tag);

    void overlay(Fragment fragment, String tag);

    Toolbar getToolbar();

    /** The toolbar's home (navigation) button; null while the toolbar shows none. */
    default android.view.View getHomeButton() {
        return null;
    }

    void setToolbarElevation(float elevation);

    void setToolbarTitle(CharSequence title);

    String getRequestedHomeTab();

    void resetRequestedHomeTab();

    void setLoading(boolean loading);

    void showActionBar(boolean status);

    void restoreToolbarNavigationListener();

    List<EcomCartBillingRecord> getPaymentMethods();

    void setPaymentMethods(List<EcomCartBillingRecord> payWith);

    boolean isPopupAllowed();

    void handleDeepLinkURI(Uri data);
}
