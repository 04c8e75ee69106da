/*
 * Checks that deleting a stored look by id clears every trace of it: its usage record, its
 * LookInfo row and its folder on disk. setUp starts the SDK application, closes the shared union
 * helper and gives it fresh built-in and live helpers, so each test opens its databases anew;
 * tearDown closes it again. The test seeds all three traces, then runs the usage write and the
 * deletion on the io scheduler, blocking until each finishes, before checking them in turn.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.sdkconfig.SdkApplication;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {

    @Before
    public void setUp() {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        // Closing first drops any database a previous test left open on the singleton before its
        // helpers are replaced.
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
    }

    @After
    public void tearDown() {
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    @Test
    public void deletingAStoredLookRemovesItsRowsAndItsFolder() throws Exception {
        SQLiteDatabase db = CacheCleaner.getWritableDatabase();
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "looks/look-1");
        // mkdirs returns false when the folder already exists, so a folder left by an earlier run
        // fails the test here rather than later.
        assertTrue(folder.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "makeup_template.xml"))) {
            out.write("<makeup/>".getBytes("UTF-8"));
        }
        ContentValues look = new ContentValues();
        look.put("GUID", "look-1");
        db.insert("LookInfo", null, look);

        // the usage store and the cleaner must be used off the main thread
        Completable.fromAction(() -> IdUsageDao.addOrUpdate(db, new IdUsageDao.IdUsageRow("look-1", 1L,
                IdUsageDao.IdUsageType.MAKEUP_LOOK, folder.getAbsolutePath(), 9L))).subscribeOn(Schedulers.io()).blockingAwait();
        // With true passed, the checks below expect the folder gone as well as both rows.
        Completable.fromAction(() -> CacheCleaner.deleteById("look-1", true)).subscribeOn(Schedulers.io()).blockingAwait();

        // The lookup also runs on the io scheduler and blocks for its answer, since the usage
        // store is kept off the main thread.
        assertFalse(Single.fromCallable(() -> IdUsageDao.getById(db, "look-1").isPresent()).subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "LookInfo", "GUID=?", new String[] {"look-1"}));
        assertFalse(folder.exists());
    }
}
