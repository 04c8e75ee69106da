/*
 * Tests FeatureTypeRegistry.requestSkuMetadataByGuid against a local server started by
 * StubServerRule. The test first puts everything in place that the request depends on:
 * SdkApplication, the bundled config, locale and country, an InitResponse fetched from the
 * server's init endpoint, the domains from that response, and a completed init future. It then
 * asks for three guids and for none at all, and checks the metadata returned and the error
 * outcome.
 */
package app.sku2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import app.sku.SkuMetadata;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
public class FeatureTypeRegistryTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // initFuture is shared state on the init handler. Clearing it keeps a later test from
        // seeing an init that is already complete.
        InitProviders.getInitHandler().initFuture = null;
    }

    @Test
    public void skuMetadataComesFromTheServerForTheNonEmptyGuids() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        // The init body is read straight from the server, and NetworkManager.updateDomains then
        // points later requests at the domains it lists.
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // An already completed future means the request does not wait for a real init run.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        FeatureTypeRegistry.SkuRequestOptions options = new FeatureTypeRegistry.SkuRequestOptions.Builder().build();
        // The empty guid in the middle is skipped, so three inputs give two results, in input
        // order. The Single runs on the io scheduler while blockingGet waits on the test thread.
        SkuOutcome<Collection<SkuMetadata>> outcome = FeatureTypeRegistry
                .requestSkuMetadataByGuid(Arrays.asList("nail-sku-1", "", "ring-sku-1"), 1, options)
                .subscribeOn(Schedulers.io()).blockingGet();
        List<SkuMetadata> skus = new ArrayList<>(outcome.getOrThrow());
        assertEquals(2, skus.size());
        assertEquals("nail", skus.get(0).type);
        assertEquals("Coral Nail", skus.get(0).skuName);
        assertEquals("ring-sku-1-item", skus.get(1).items.get(0).itemGUID);

        // no guid at all: an error outcome, not a failed Single
        assertFalse(FeatureTypeRegistry.requestSkuMetadataByGuid(Collections.<String>emptyList(), 1, options)
                .blockingGet().hasValue());
    }
}
