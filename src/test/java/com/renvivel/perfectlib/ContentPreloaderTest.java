/*
 * Feeds a hand-written SKU_SET folder through ContentPreloader and checks what reaches the sku-set
 * table. setUp resets the union database helper and points at the preload folder under
 * FlagStore.rootPath; tearDown deletes that folder so no bundled files reach the next test. The
 * helper writes the info and metadata JSON, runs the whole preload chain to completion on the io
 * scheduler, and returns the error collector so a test can check what the stages reported.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetDao;
import com.renvivel.perfectlib.ymk.kernelctrl.FlagStore;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.database.DatabaseOpenHelperBase;
import app.prefs.FileUtils;
import app.sdkconfig.SdkApplication;

/** Bundled content in the "preload" folder goes into the database. */
@RunWith(RobolectricTestRunner.class)
public class ContentPreloaderTest {
    /**
     * Root of the bundled content, set in setUp and deleted in tearDown; only its SKU_SET
     * subfolder is ever created here.
     */
    private File preload;

    @Before
    public void setUp() {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        preload = new File(FlagStore.rootPath + "preload/");
    }

    @After
    public void tearDown() {
        FileUtils.deleteQuietly(preload);
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    private PerfectLib.InitErrorCollector preloadSkuSets(String info, String metadata) throws Exception {
        File folder = new File(preload, "SKU_SET");
        // Fails if a previous run left the folder behind, since mkdirs returns false when it
        // already exists.
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "SKU_SET_info.json").toPath(), info.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "metadata.json").toPath(), metadata.getBytes(StandardCharsets.UTF_8));
        // Both callbacks are empty: only the collector's errors map is read afterwards.
        PerfectLib.InitErrorCollector errors = new PerfectLib.InitErrorCollector(new PerfectLib.InitialCallback() {
            @Override public void onFailure(Throwable error, Map<String, Throwable> errors) {
            }

            @Override public void onInitialized(Set<Functionality> functionalities, Map<String, Throwable> errors) {
            }
        });
        // the other stages find no folder and are skipped; the whole chain runs off the main thread
        new ContentPreloader(Path.file("unused"), errors, Configuration.ImageSource.URL, Configuration.FunStickerQuality.HD)
                .preload().subscribeOn(Schedulers.io()).blockingAwait();
        return errors;
    }

    @Test
    public void bundledSkuSetIsStored() throws Exception {
        // One set, set-1, in the info file with a matching metadata entry of type Lipstick, so it
        // is stored and no stage reports an error.
        PerfectLib.InitErrorCollector errors = preloadSkuSets("{\"skuSets\":[{\"guid\":\"set-1\",\"makeupVer\":2}]}",
                "{\"results\":[{\"skuSetId\":\"set-1\",\"type\":\"Lipstick\",\"lastModified\":5}]}");

        assertTrue(SkuSetDao.getBySkuSetId(YMKDatabase.getReadableDatabase(), "set-1").isPresent());
        assertEquals(0, errors.errors.size());
    }

    @Test
    public void skuSetMissingFromMetadataStoresNothing() throws Exception {
        preloadSkuSets("{\"skuSets\":[{\"guid\":\"set-1\",\"makeupVer\":2},{\"guid\":\"set-2\",\"makeupVer\":2}]}",
                "{\"results\":[{\"skuSetId\":\"set-1\",\"type\":\"Lipstick\",\"lastModified\":5}]}");

        // set-2 has no metadata entry, and set-1 is then not stored either: one unmatched set
        // keeps the whole batch out of the table.
        assertFalse(SkuSetDao.getBySkuSetId(YMKDatabase.getReadableDatabase(), "set-1").isPresent());
    }
}
