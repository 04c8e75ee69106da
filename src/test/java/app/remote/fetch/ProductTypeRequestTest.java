/*
 * Checks ProductTypeRequest. The SDK init is prepared from the server's init answer, and then a
 * request for the nail type lists that type's products. The count, plus the first entry's guid and
 * last-modified value, is read back, and the static init future is cleared after the test.
 */
package app.remote.fetch;

import static org.junit.Assert.assertEquals;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.sec.android.milksdk.StubServerRule;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import response.ProductListResponse;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
public class ProductTypeRequestTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // the next test starts with no SDK init done
        InitProviders.getInitHandler().initFuture = null;
    }

    @Test
    public void theProductsOfATypeComeFromTheDomainOfTheInitAnswer() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // The config is reloaded from the app's asset file so the request runs with its settings.
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        // the SDK init is done: its answer (from the stand-in server) names the server for every domain
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // A completed future holds the init answer, so whatever waits on the init gets it at once.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        // blockingGet waits for the parsed response, and the product list keeps the server's
        // order.
        List<ProductListResponse.ProductEntry> products = new ProductTypeRequest("nail").execute().blockingGet().getProducts();

        assertEquals(2, products.size());
        assertEquals("product-nail-sku-1", products.get(0).getProductGuid());
        // The value is compared as a long because it is too large for an int.
        assertEquals(1700000000001L, products.get(0).getLastModified());
    }
}
