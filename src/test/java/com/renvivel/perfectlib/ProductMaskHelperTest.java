/*
 * Checks that the product-mask check reports an update is needed while the local product-mask
 * table lacks the server's nail list, and reports none once the table has been replaced with that
 * list. The test first brings up the SDK against the rule's server. It rebuilds the database
 * helpers, reloads the config, takes domains from the init answer and completes the init future,
 * so later requests resolve without running a real init. The After method undoes that shared state
 * so the next test starts with no init.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;


import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.network.NetworkManager;
import app.remote.fetch.ProductTypeRequest;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import app.sku.ProductMaskInfo;
import app.sku.ProductMaskInfoDao;
import com.renvivel.perfectlib.hc.YMKDatabase;
import response.ProductListResponse;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

/** Product details: the product-mask check compares the server's product list with the local table. */
@RunWith(RobolectricTestRunner.class)
public class ProductMaskHelperTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // initFuture lives on a process-wide handler, so leaving the completed future set would
        // let the next test see an init it never ran.
        InitProviders.getInitHandler().initFuture = null;
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    @Test
    public void checkNeedsUpdateUntilTheTableHoldsTheServerList() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // the SDK's database helpers are process singletons: point them at this test's files
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        // Closing before swapping the helpers drops connections opened during init, which point at
        // the previous helpers' files.
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        // Domains are updated before any request is built, because the requests below take their
        // host from them.
        NetworkManager.updateDomains(init);
        // the SDK init is done (its answer names the stand-in server for every domain)
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);
        app.helper.LibraryInitializer.setLocale("en_US");
        app.helper.LibraryInitializer.setCountry("US");

        // the server lists two nail products that the empty table lacks
        assertTrue(ProductMaskHelper.checkNeedToUpdateForTypes(Collections.singletonList("nail")).subscribeOn(Schedulers.io()).blockingGet());
        // once the table holds the server's list with its dates, nothing is stale
        ProductListResponse nails = new ProductTypeRequest("nail").execute().blockingGet();
        // The rows are built from the same response the check compares against, dates included.
        // The write runs on the io scheduler and is awaited, so the second check already sees it.
        Completable.fromAction(() -> ProductMaskInfoDao.INSTANCE.replaceAll(YMKDatabase.getWritableDatabase(),
                ProductMaskInfo.fromList(nails.getProducts(), "nail"))).subscribeOn(Schedulers.io()).blockingAwait();
        assertFalse(ProductMaskHelper.checkNeedToUpdateForTypes(Collections.singletonList("nail")).subscribeOn(Schedulers.io()).blockingGet());
    }
}
