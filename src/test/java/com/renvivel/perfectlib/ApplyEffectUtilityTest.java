/*
 * Before each test, sets the SDK up against the server held by the rule. The application is
 * initialised, the union database helper gets fresh built-in and live helpers, and the config is
 * reloaded. The server's init response then fills the domains and a completed init future. The
 * test asks useSkuByCacheStrategy for one SKU under three strategies, first with nothing stored
 * and then after an older copy is written to the database. tearDown clears the init future and
 * closes the union helper, because both are process-wide.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import app.sku.Sku;
import app.sku.SkuDao;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

/** The cache-strategy choice of useSkuByCacheStrategy, against the stand-in try-on server. */
@RunWith(RobolectricTestRunner.class)
public class ApplyEffectUtilityTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @Before
    public void setUp() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        // It is closed before its helpers are replaced, so databases opened by an earlier test are
        // not left attached to the singleton.
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // A future that is already done, holding this response, stands for a finished SDK init.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);
        app.helper.LibraryInitializer.setLocale("en_US");
        app.helper.LibraryInitializer.setCountry("US");
    }

    @After
    public void tearDown() {
        InitProviders.getInitHandler().initFuture = null;
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    /**
     * Every call asks for URL images at normal priority, with a fresh cancelable named test.
     * blockingGet rethrows the failure, which the test catches by its type.
     */
    private static Sku use(String guid, DownloadCacheStrategy strategy) {
        return ApplyEffectUtility.useSkuByCacheStrategy(guid, strategy, Configuration.ImageSource.URL,
                new DownloadTaskCancelable("test"), NetworkTaskManager.Priority.NORMAL, false, null).blockingGet();
    }

    @Test
    public void cacheOnlyStaysLocalAndUpdateFirstFallsBackOnTheStoredSku() {
        // CACHE_ONLY never asks the server: a SKU the server has but the database lacks fails
        try {
            use("ring-sku-1", DownloadCacheStrategy.CACHE_ONLY);
            fail("CACHE_ONLY took a SKU that is not stored");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("not in the cache"));
        }
        // UPDATE_FIRST takes the server's metadata (newer than none): the stand-in's SKU has no palette,
        // so its content is refused
        try {
            use("ring-sku-1", DownloadCacheStrategy.UPDATE_FIRST);
            fail("UPDATE_FIRST took a SKU without content");
        } catch (ContentIssueException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("ring-sku-1"));
        }

        // an older copy of the SKU is stored: UPDATE_FIRST falls back on it, CACHE_FIRST takes it at once
        Completable.fromAction(() -> SkuDao.insertOrReplace(YMKDatabase.getWritableDatabase(),
                Sku.builder().setSkuGuid("ring-sku-1").setFeatureType("ring").setName("Old Ring").setLastModified(5L).build()))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // The name Old Ring can only come from the database row, because the server's SKU was
        // refused above.
        assertEquals("Old Ring", use("ring-sku-1", DownloadCacheStrategy.UPDATE_FIRST).getName());
        assertEquals("Old Ring", use("ring-sku-1", DownloadCacheStrategy.CACHE_FIRST).getName());
    }
}
