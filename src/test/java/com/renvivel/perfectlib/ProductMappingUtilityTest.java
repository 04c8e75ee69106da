/*
 * Fetches the nail product mapping from the stub server and maps three effect ids through it. The
 * test first prepares what the fetch needs: the SDK application, the shipped config, the server's
 * init response with its domains, a completed init future, and locale and country. fetchMappings
 * is awaited on the io scheduler before mapEffectIds runs, also off the main thread, so the
 * mapping is in place when it is read. The @After method clears the shared init future.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;

import java.util.Arrays;
import java.util.Collections;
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
import sdk.init.InitProviders;
import sdk.model.InitResponse;

/** The product mapping fetched from the server turns applied SKU ids into the customer's product and shade ids. */
@RunWith(RobolectricTestRunner.class)
public class ProductMappingUtilityTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // The init handler is shared; leaving the future set would let other tests skip their own
        // init.
        InitProviders.getInitHandler().initFuture = null;
    }

    @Test
    public void mappedSkuGetsProductAndShadeIdsAndUnknownOneIsLeftOut() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");

        ProductMappingUtility.fetchMappings(Collections.singletonList("nail")).subscribeOn(Schedulers.io()).blockingAwait();
        // Three inputs: a nail SKU the mapping knows, a nail SKU it does not, and a SKIN_SMOOTH
        // effect with no product or SKU ids.
        List<EffectId> mapped = Single.fromCallable(() -> ProductMappingUtility.mapEffectIds(Arrays.asList(
                EffectId.builder(PerfectEffect.NAIL).productGuid("nail-sku-1").skuGuid("nail-sku-1-item").build(),
                EffectId.builder(PerfectEffect.NAIL).productGuid("no-such-sku").skuGuid("no-such-item").build(),
                EffectId.builder(PerfectEffect.SKIN_SMOOTH).build()))).subscribeOn(Schedulers.io()).blockingGet();

        // Only two come back: the unknown nail SKU is dropped, and the rest keep their input
        // order.
        assertEquals(2, mapped.size());
        // The known SKU's product and SKU guids are both replaced by the mapped product and shade
        // ids.
        assertEquals("product-nail-sku-1", mapped.get(0).productGuid);
        assertEquals("nail-sku-1-shade", mapped.get(0).skuGuid);
        // The effect without ids passes through unchanged in second place.
        assertEquals(PerfectEffect.SKIN_SMOOTH, mapped.get(1).effect);
    }
}
