/*
 * Stores two backgrounds in an in-memory SQLite table and reads them back by guid. It checks that
 * the DAO query leaves out the row marked deleted and maps the fields of the remaining row. The
 * table comes from the schema's BACKGROUND_INFO definition, and all DAO calls run on one worker
 * thread rather than the test thread.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class BackgroundInfoDaoTest {

    /**
     * Only the guid and the deleted flag vary, and the root folder is derived from the guid:
     * "bg-1" gives "/bg/bg-1/".
     */
    private static BackgroundInfo background(String guid, boolean deleted) {
        return new BackgroundInfo.Builder().setGuid(guid).setPayload("{}").setRootFolder("/bg/" + guid + "/")
                .setVersion(2).setDeleted(deleted).build();
    }

    @Test
    public void storedBackgroundsComeBackWithoutDeletedOnes() throws Exception {
        // A null path opens an in-memory database, so each run starts empty and nothing outlives
        // close().
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(DatabaseSchema.TableDefinition.BACKGROUND_INFO.createTableCommand);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            List<BackgroundInfo> found = worker.submit(() -> {
                BackgroundInfoDao.INSTANCE.insertOrReplace(db, background("bg-1", false));
                BackgroundInfoDao.INSTANCE.insertOrReplace(db, background("bg-2", true));
                return BackgroundInfoDao.INSTANCE.getByGuids(db, Arrays.asList("bg-1", "bg-2"));
            }).get();

            assertEquals(1, found.size());
            assertEquals("bg-1", found.get(0).guid);
            // The builder sets no usage type, so this checks the value a row comes back with when
            // none was given.
            assertEquals(UsageType.FREE, found.get(0).getUsageType());
            assertEquals("/bg/bg-1/", found.get(0).rootFolder);
        } finally {
            worker.shutdown();
            db.close();
        }
    }
}
