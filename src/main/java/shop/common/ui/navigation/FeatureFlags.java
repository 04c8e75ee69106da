/*
 * A stateless singleton that turns link names into navigation calls on a panel host.
 */
package shop.common.ui.navigation;

import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.fragment.MainNavigationHost;

/**
 * Opens the screens a list links to by name: explore opens all the shop's categories; home the home screen's first
 * tab and the shop tab its categories tab, on the app's main navigation host.
 */
public final class FeatureFlags {

    public static final FeatureFlags instance = new FeatureFlags();

    private FeatureFlags() {
    }

    public void openExplore(BasePanelHost host) {
        // Works on any BasePanelHost.
        host.add(BasePanelHost.Page.ALL_CATEGORIES, null);
    }

    public void openHome(BasePanelHost host) {
        // Hosts that are not a MainNavigationHost are ignored, so openHome and openShopTab do
        // nothing on them.
        if (host instanceof MainNavigationHost) ((MainNavigationHost) host).goToTab(0);
    }

    public void openShopTab(BasePanelHost host) {
        if (host instanceof MainNavigationHost) ((MainNavigationHost) host).continueShopping();
    }
}
