/*
 * Drives SkuHandler end to end against the rule's server. setUp brings up the SDK, points the
 * database helpers at this test's files, completes the init future and calls SkuHandler.init;
 * tearDown releases the handler and undoes that shared state. The helpers sync, needToUpdate and
 * await turn the handler's callbacks into return values by pumping the Robolectric main looper
 * until a result arrives or twenty seconds pass. storedNames reads the SkuOnly table directly, so
 * tests can check what a sync wrote and whether a later sync rewrote a row.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
public class SkuHandlerTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        SkuHandler.release();
        // the next test starts with no SDK init done
        InitProviders.getInitHandler().initFuture = null;
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    @Before
    public void setUp() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // the SDK's database helpers are process singletons: point them at this test's files
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        // the SDK init is done: its answer (from the stand-in server) names the server for every domain
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);
        app.helper.LibraryInitializer.setLocale("en_US");
        app.helper.LibraryInitializer.setCountry("US");
        SkuHandler.init(Configuration.ImageSource.URL);
    }

    /**
     * Robolectric does not run the main looper on its own, so callbacks posted there only fire
     * when it is idled; the loop does that every 10 ms. After 20 seconds without a result it
     * returns null, which fails the caller's assertEquals instead of hanging.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static Object sync(PerfectEffect effect) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Success is stored as the string "ok" and failure as the Throwable itself, so a failed
        // assertEquals("ok", ...) shows the error. Progress is ignored.
        SkuHandler.getInstance().syncSkuListByEffect(effect, new SkuHandler.SyncServerCallback() {
            @Override public void progress(double progress) { }
            @Override public void onSuccess() { result.set("ok"); }
            @Override public void onFailure(Throwable throwable) { result.set(throwable); }
        });
        return await(result);
    }

    private static Object needToUpdate(PerfectEffect effect) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        SkuHandler.getInstance().checkNeedToUpdate(effect, new SkuHandler.CheckNeedToUpdateCallback() {
            // The boolean is boxed into the reference, so false still counts as a result and ends
            // the wait; only null means pending.
            @Override public void onSuccess(boolean needToUpdate) { result.set(needToUpdate); }
            @Override public void onFailure(Throwable throwable) { result.set(throwable); }
        });
        return await(result);
    }

    private static String storedNames(String type) {
        StringBuilder names = new StringBuilder();
        // Rows are ordered by skuGuid so the joined names are stable; nail-sku-3, added later,
        // therefore sorts after the first two.
        try (Cursor cursor = SkuHandler.skuDatabase().rawQuery(
                "SELECT name FROM SkuOnly WHERE featureType=? ORDER BY skuGuid", new String[] {type})) {
            while (cursor.moveToNext()) {
                names.append(names.length() > 0 ? "," : "").append(cursor.getString(0));
            }
        }
        return names.toString();
    }

    @Test
    public void syncWritesTheListIntoSqliteAndTheNextSyncGets304() throws Exception {
        // Clearing first empties the table whatever earlier tests left, so the first check must
        // report an update.
        SkuHandler.clearAllCompletable().subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(true, needToUpdate(PerfectEffect.NAIL));

        assertEquals("ok", sync(PerfectEffect.NAIL));
        assertEquals("Coral Nail,Night Nail", storedNames("nail"));
        assertEquals(false, needToUpdate(PerfectEffect.NAIL));

        // the second sync sends the stored digest: 304, nothing rewritten
        SkuHandler.skuDatabase().execSQL("UPDATE SkuOnly SET name='kept' WHERE skuGuid='nail-sku-1'");
        assertEquals("ok", sync(PerfectEffect.NAIL));
        assertEquals("kept,Night Nail", storedNames("nail"));

        // a SKU added on the server changes the digest: only the new one is fetched
        server.call("POST", "/stub/sku", "{\"type\":\"nail\",\"guid\":\"nail-sku-3\",\"name\":\"Dawn Nail\"}", null);
        assertEquals(true, needToUpdate(PerfectEffect.NAIL));
        assertEquals("ok", sync(PerfectEffect.NAIL));
        // 'kept' survives, showing the existing rows were not refetched, and the new row sorts
        // last by its guid.
        assertEquals("kept,Night Nail,Dawn Nail", storedNames("nail"));
    }

    @Test
    public void theListOfASyncedSkuNamesEachSkuInfoByItsItem() throws Exception {
        SkuHandler.clearAllCompletable().subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("ok", sync(PerfectEffect.NAIL));
        AtomicReference<Object> listed = new AtomicReference<>();
        SkuHandler.getInstance().getListByEffect(PerfectEffect.NAIL, new SkuHandler.GetListCallback() {
            @Override public void onSuccess(List<ProductInfo> productInfos) { listed.set(productInfos); }
            @Override public void onFailure(Throwable throwable) { listed.set(throwable); }
        });
        // The cast is unchecked, so a failure Throwable here surfaces as a ClassCastException.
        ProductInfo product = ((List<ProductInfo>) await(listed)).get(0);

        // the product is the SKU; its SKU info is the item, under the item's guid (the palettes look it up so)
        assertEquals("nail-sku-1", product.guid);
        // The SKU info's guid is the item's, not the product's.
        assertEquals("nail-sku-1-item", product.getSkus().get(0).getGuid());
    }
}
