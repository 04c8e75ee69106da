package com.samsung.ecomm.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.IntentActions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The configurator page: a product whose catalogue entry has a product-page configurator opens, from the app's
 * product link (openPdp in MainActivity), on the configurator page, with the product's details from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductDescriptionConfiguratorFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
    }

    @Test
    public void aConfigurableProductOpensOnTheConfiguratorPage() throws Exception {
        MainActivity activity = openConfigurableProduct();
        AppHost.waitFor(() -> AppHost.nav(activity).getNavController().getCurrentDestination().getId()
                == R.id.productDescriptionConfiguratorFragment);
        AppHost.waitFor(() -> "Ann's Galaxy Book".contentEquals(title(activity).getText()));
    }

    @Test
    public void aRefreshReloadsTheProductShown() throws Exception {
        MainActivity activity = openConfigurableProduct();
        TextView title = title(activity);
        AppHost.waitFor(() -> "Ann's Galaxy Book".contentEquals(title.getText()));

        // the merchant renames the product, and the page is told to refresh
        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-CFG1\",\"name\":\"Ann's Galaxy Book Pro\",\"price\":1999}", null);
        activity.sendBroadcast(new Intent(IntentActions.REFRESH));

        AppHost.waitFor(() -> "Ann's Galaxy Book Pro".contentEquals(title.getText()));
    }

    /** Opens the server's configurable product SM-CFG1 from the app's product link, once the configurator page shows it. */
    private MainActivity openConfigurableProduct() throws Exception {
        // the catalogue, with the product's configurator, is the server's, published before the app starts: the app's
        // start-up sync stores it (and would replace product rows written by hand while it runs)
        server.call("POST", "/stub/catalog", "{\"productCategories\":[{\"id\":\"laptops\",\"name\":\"Laptops\","
                + "\"type\":\"category\",\"children\":[{\"id\":\"SM-CFG1\",\"name\":\"Ann's Galaxy Book\",\"type\":\"product\","
                + "\"configurator\":{\"configurator_url\":\"" + server.url("/configure?sku=SM-CFG1")
                + "\",\"pdp_configurator\":true}}]}]}", null);
        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-CFG1\",\"name\":\"Ann's Galaxy Book\",\"price\":1999}", null);
        AppHost.start(server);
        ConfigStore.getInstance().saveConfig(new JSONObject().put("new_product_detail_enabled", false));
        AccountsHelper.getInstance().insertOrUpdate(new Accounts(null, "Guest", "0", "Public", true, null, null, null,
                null, null, null, false, "jwt-guest", null, null, System.currentTimeMillis(), true, true, false, null));
        MainActivity activity = AppHost.launch();
        AppHost.waitFor(() -> {
            Product product = ProductDbHelper.getInstance().getProduct("SM-CFG1", true);
            return product != null && product.getConfigurator() != null;
        });

        ProductDescriptionFragment.openPdp(activity, "Laptops", "SM-CFG1", false, "test", false);

        AppHost.waitFor(() -> AppHost.nav(activity).getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof ProductDescriptionConfiguratorFragment);
        return activity;
    }

    /** The product title of the configurator page shown. */
    private static TextView title(MainActivity activity) {
        return AppHost.nav(activity).getChildFragmentManager().getPrimaryNavigationFragment()
                .requireView().findViewById(R.id.product_details_top_level).findViewById(R.id.product_title);
    }
}
