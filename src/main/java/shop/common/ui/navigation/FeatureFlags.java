package shop.common.ui.navigation;

import com.samsung.ecomm.commons.ui.BasePanelHost;

/** Opens the screens a list links to by name: explore opens all the shop's categories. */
public final class FeatureFlags {

    public static final FeatureFlags instance = new FeatureFlags();

    private FeatureFlags() {
    }

    public void openExplore(BasePanelHost host) {
        host.add(BasePanelHost.Page.ALL_CATEGORIES, null);
    }
}
