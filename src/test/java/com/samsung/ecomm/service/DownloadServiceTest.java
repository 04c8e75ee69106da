/*
 * Each test first sets up prefs, the config store, the server address and an auth token. release()
 * runs DownloadService until it stores the wanted version under the assets version pref, checks
 * that job 2 targets DownloadAssetsService, and calls that service's onHandleWork directly with a
 * file list. kept() waits for each file under pwa_assets, named with the version as a prefix. The
 * test then switches the server to release 2 with a POST and runs again. Release 2's files must be
 * written and release 1's deleted.
 */
package com.samsung.ecomm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The web app's assets: DownloadService reads the assets list and hands the files on to DownloadAssetsService. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * The pref key under which DownloadService stores the release version; release() polls it.
     */
    private static final String VERSION = "com.samsung.ecomm.content.Pref.ASSETS_VERSION";
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        Prefs.init(app);
        ConfigStore.init(app);
        ConfigStore.getInstance().saveConfig(server.config());
        EcomServerConfig.setServer(server.host(), server.port());
        // The token is cleared again in tearDown so it does not reach other tests.
        AuthMediator.getInstance().setAuthToken("jwt-1");
    }

    @After
    public void tearDown() {
        AuthMediator.getInstance().setAuthToken(null);
    }

    /** Runs DownloadService until it has stored the release's version, then the download job it queued. */
    private void release(String version) throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        // Checks every 20 ms and fails after 5 s, idling the main looper each round so work queued
        // there can store the version.
        for (long end = System.currentTimeMillis() + 5000; !version.equals(Prefs.getString(VERSION, null)); Thread.sleep(20)) {
            assertTrue("no version " + version, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Job id 2 must have been scheduled for DownloadAssetsService; Robolectric does not run
        // the job, so its work is started by hand below.
        assertEquals(DownloadAssetsService.class.getName(),
                app.getSystemService(JobScheduler.class).getPendingJob(2).getService().getClassName());
        DownloadAssetsService assets = Robolectric.buildService(DownloadAssetsService.class).create().get();
        // The list is comma-separated with a trailing comma, and app.js carries a versionKey
        // query; for release "1" the files are expected as "1_app.js" and "1_app.css".
        assets.onHandleWork(new Intent().putExtra("new_assets", true)
                .putExtra("file_list", "app.js?versionKey=" + version + ",app.css,"));
    }

    private File kept(String name) throws Exception {
        File file = new File(app.getFilesDir(), "pwa_assets/" + name);
        // Waits up to 5 s for the file to appear, failing with the file's name if it never does.
        for (long end = System.currentTimeMillis() + 5000; !file.exists(); Thread.sleep(20)) {
            assertTrue("not kept: " + name, System.currentTimeMillis() < end);
        }
        return file;
    }

    // One test: JobIntentService keeps its work enqueuer (and so the first test's JobScheduler) in a static map.
    @Test
    public void theAssetsOfEachReleaseAreKeptUnderItsVersionAndTheOldOnesDropped() throws Exception {
        release("1");

        assertEquals("/* app.js of release 1 */", new String(Files.readAllBytes(kept("1_app.js").toPath())));
        assertEquals("/* app.css of release 1 */", new String(Files.readAllBytes(kept("1_app.css").toPath())));

        // Switches the server to release 2, so the next DownloadService run stores version "2".
        server.call("POST", "/stub/pwa-release", "{\"version\":\"2\"}", null);
        release("2");

        assertEquals("/* app.css of release 2 */", new String(Files.readAllBytes(kept("2_app.css").toPath())));
        // After release 2, neither of release 1's files remains.
        assertFalse(new File(app.getFilesDir(), "pwa_assets/1_app.css").exists());
        assertFalse(new File(app.getFilesDir(), "pwa_assets/1_app.js").exists());
    }
}
