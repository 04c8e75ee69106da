/*
 * Tests soft deletion of SKUs. markItemsAsDeleted hides a SKU and its items from the active DAO
 * queries while leaving the SKU row readable through getBySkuGuid with the flag true.
 * YMKDatabase.initDbAndCleanUp later removes the marked items for good. Each test sets up
 * AppContext and the static SdkApplication.sInstance before opening any helper, then runs all
 * database work on a single worker thread. The results come back as a boolean array and are
 * asserted on the test thread.
 */
package app.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.common.AppContext;
import app.database.DatabaseOpenHelperBase;
import app.sdkconfig.SdkApplication;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkuDbHelperTest {

    @Test
    public void markedSkuLeavesTheActiveQueriesButStaysStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context, Collections.<String>emptyList());
        SdkApplication.sInstance = new SdkApplication(context);

        // the SDK keeps database work off the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // get() blocks until the worker finishes. Any exception on the worker comes back wrapped
        // in an ExecutionException and fails the test.
        boolean[] found = worker.submit(() -> {
            SQLiteDatabase db = new DatabaseOpenHelperBase.LiveDatabaseHelper(context).getWritableDatabase();
            SkuDao.insertOrReplace(db, Sku.builder().setSkuGuid("sku-1").setFeatureType("lipstick").setName("Red").build());
            SkuItemDao.insertOrReplace(db, SkuItem.builder().setSkuGuid("sku-1").setItemGuid("item-1").build());
            // Before marking, the SKU and its single item must both be visible, so that the later
            // absence is caused by the mark alone.
            boolean activeBefore = SkuDao.getActiveBySkuGuid(db, "sku-1").isPresent()
                    && SkuItemDao.getActiveBySkuGuid(db, "sku-1").size() == 1;
            SkuDbHelper.markItemsAsDeleted(db, Collections.singletonList("sku-1"));
            // Array order: active before, active SKU after, active items empty after, and SKU row
            // still found when deleted rows are included.
            return new boolean[]{activeBefore, SkuDao.getActiveBySkuGuid(db, "sku-1").isPresent(),
                    SkuItemDao.getActiveBySkuGuid(db, "sku-1").isEmpty(), SkuDao.getBySkuGuid(db, "sku-1", true).isPresent()};
        }).get();
        worker.shutdown();

        assertTrue(found[0]);
        assertFalse(found[1]);
        assertTrue(found[2]);
        assertTrue(found[3]);
    }

    @Test
    public void theSdkInitsDatabaseStepClearsASoftDeletedSkuWithTheShippedBuiltInDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context, Collections.<String>emptyList());
        SdkApplication.sInstance = new SdkApplication(context);
        // The union helper is a shared singleton. Closing it and installing fresh helpers for this
        // context stops state from other tests reaching this one.
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(context);
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(context);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            boolean[] found = worker.submit(() -> {
                // The rows are written through the union's own live helper, so the cleanup inside
                // initDbAndCleanUp works on the same database.
                SQLiteDatabase db = union.getLiveHelper().getWritableDatabase();
                SkuDao.insertOrReplace(db, Sku.builder().setSkuGuid("sku-1").setFeatureType("nail").setName("Red").build());
                SkuItemDao.insertOrReplace(db, SkuItem.builder().setSkuGuid("sku-1").setItemGuid("item-1").build());
                SkuDbHelper.markItemsAsDeleted(db, Collections.singletonList("sku-1"));
                // what PerfectLib.init runs first: open the union (the shipped built-in database is copied in),
                // then clear what is marked deleted
                YMKDatabase.initDbAndCleanUp();
                // A non-empty built-in database file shows the shipped copy was made. An empty
                // guid list for sku-1 shows the cleanup removed the marked items.
                return new boolean[]{union.builtInHelper.getDatabaseFile().length() > 0,
                        SkuItemDao.getItemGuids(db, Collections.singletonList("sku-1")).isEmpty()};
            }).get();
            assertTrue(found[0]);
            assertTrue(found[1]);
        } finally {
            worker.shutdown();
            // Closing in finally releases the singleton's databases even when an assertion fails.
            union.close();
        }
    }
}
