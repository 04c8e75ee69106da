/*
 * Runs makeup download tasks end to end against the server that StubServerRule starts, which
 * serves zip files. A look's zip is downloaded and unpacked into the task's folder, its makeup
 * template is parsed, and a usage record and a LookInfo row are written to the live database. A
 * second case feeds a zip without a template and expects the future to fail and no folder or usage
 * record to remain. Before each test the SDK is initialized and the process-wide
 * UnionDatabaseHelper is closed and given new built-in and live helpers; after each test it is
 * closed again.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import com.renvivel.common.network.Keys;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.sdkconfig.SdkApplication;

@RunWith(RobolectricTestRunner.class)
public class MakeupDownloadTasksTest {

    /**
     * A process singleton that the download code also uses, so replacing its helpers decides where
     * the task stores data.
     */
    private final DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;

    /**
     * Starts a server from the named stub script for each test; server.url builds URLs on it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void closeTheDatabases() {
        // Closes the connections opened through the helpers so none stays open into the next test.
        union.close();
    }

    @Before
    public void pointTheDatabasesAtThisTest() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // the SDK's database helpers are process singletons: point them at this test's files
        union.close();
        // Assigned after close, so any database opened later comes from helpers built on the
        // SdkApplication initialized just above.
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
    }

    @Test
    public void aLookDownloadUnzipsTheLookParsesItsTemplateAndStoresIt() throws Exception {
        // the look's metadata names its content zip on the stand-in server
        MakeupItem look = new MakeupItem(new JSONObject().put("guid", "look-1").put("type", "Look")
                .put("downloadURL", server.url("/download/look-1.zip")));
        // The task is built from the item's metadata, which holds the download URL, and is keyed
        // by the look's guid.
        MakeupDownloadTasks.MakeupDownloadTask task = MakeupDownloadTasks.Builder.forMetadata(look)
                .setKey(Keys.StringKey.of("look-1")).build();

        // Waits up to 30 seconds for download, unzip and parse. The future's value is the unpacked
        // folder, which must be the task's own file.
        File folder = task.getFuture().get(30, TimeUnit.SECONDS);
        assertEquals(task.getFile(), folder);
        assertTrue(new File(folder, "makeup_template.xml").isFile());
        // The downloaded zip is gone once its content is unpacked.
        assertFalse(task.getZipFile().exists());

        // the parsed look and its usage record are stored (in the live database)
        IdUsageDao.IdUsageRow usage = Single.fromCallable(() -> IdUsageDao.getById(union.getLiveHelper().getReadableDatabase(), "look-1").get())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(IdUsageDao.IdUsageType.MAKEUP_LOOK, usage.type);
        assertEquals(folder.getAbsolutePath(), usage.folderPath);
        // Each database read runs on the io scheduler while blockingGet waits for its result, so
        // database access stays off the test thread.
        int looks = Single.fromCallable(() -> {
            // try-with-resources closes the cursor, and only the row count is used, so exactly one
            // LookInfo row must match the guid.
            try (Cursor c = union.getLiveHelper().getReadableDatabase().rawQuery("SELECT * FROM LookInfo WHERE GUID=?", new String[] {"look-1"})) {
                return c.getCount();
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, looks);
    }

    @Test
    public void aZipWithoutALookTemplateFailsAndLeavesNoFiles() throws Exception {
        // bg-1.zip is a background package: it holds no makeup_template.xml
        MakeupItem look = new MakeupItem(new JSONObject().put("guid", "look-2").put("type", "Look")
                .put("downloadURL", server.url("/download/bg-1.zip")));
        MakeupDownloadTasks.MakeupDownloadTask task = MakeupDownloadTasks.Builder.forMetadata(look)
                .setKey(Keys.StringKey.of("look-2")).build();

        try {
            // get() wraps the task's failure in an ExecutionException; reaching fail() would mean
            // the future completed normally.
            task.getFuture().get(30, TimeUnit.SECONDS);
            fail("a zip without a look template was taken");
        } catch (ExecutionException expected) {
            // the parse failure is handed on
        }
        // The task's target folder must not exist afterwards, and no usage row may exist for
        // look-2.
        assertFalse(task.getFile().exists());
        assertFalse(Single.fromCallable(() -> IdUsageDao.getById(union.getLiveHelper().getReadableDatabase(), "look-2").isPresent())
                .subscribeOn(Schedulers.io()).blockingGet());
    }
}
