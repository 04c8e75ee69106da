/*
 * Writes IdUsage rows straight into the table with ContentValues, then reads them back by type
 * through IdUsageDatabase.getIdUsages on a worker thread. It checks that only the matching type's
 * rows come back, each with its timestamp and folder path.
 */
package com.renvivel.perfectlib.hc.database.velvatra;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.sdkconfig.SdkApplication;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdUsageDatabaseTest {
    /**
     * One worker thread serves every read, and each read blocks on get(), so results come back in
     * call order; tearDown shuts the thread down.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private IdUsageDatabase database;

    @Before
    public void setUp() {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        database = new IdUsageDatabase();
    }

    @After
    public void tearDown() {
        database.close();
        worker.shutdown();
    }

    private void insert(String id, String type, long timestamp) {
        // The keys must match the IdUsage columns; insertOrThrow fails the test if a row is
        // rejected.
        ContentValues values = new ContentValues();
        values.put("KeyId", id);
        values.put("ValueTimestamp", timestamp);
        values.put("ValueType", type);
        values.put("ValueFolderPath", "/data/" + id);
        SQLiteDatabase db = database.getWritableDatabase();
        db.insertOrThrow("IdUsage", null, values);
    }

    // the reads must not run on the main thread
    private List<IdUsageDatabase.IdUsageRecord> read(IdUsageDatabase.IdType type) throws Exception {
        return worker.submit((Callable<List<IdUsageDatabase.IdUsageRecord>>) () -> database.getIdUsages(type)).get();
    }

    @Test
    public void recordsAreReadBackPerType() throws Exception {
        insert("sku-1", "sku", 100L);
        // The look row is the control: if a SKU read returned it, the type filter would not be
        // applied.
        insert("look-1", "look", 200L);

        // IdType.SKU selects the rows whose ValueType is "sku", as the single result shows.
        List<IdUsageDatabase.IdUsageRecord> skus = read(IdUsageDatabase.IdType.SKU);

        assertEquals(1, skus.size());
        assertEquals("sku-1", skus.get(0).getId());
        assertEquals(100L, skus.get(0).getTimestamp());
        assertEquals("/data/sku-1", skus.get(0).getFolderPath());
    }
}
