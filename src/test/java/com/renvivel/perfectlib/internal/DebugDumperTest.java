/*
 * Checks that DebugDumper.dumpAll, run on a worker thread, copies only the app folders the debug
 * config enables into a new pf_dump_data_ folder in external files. It also checks that a direct
 * copy from the main thread is refused. The config is written as pf.cfg and loaded with
 * loadFromFile, and tearDown resets it so later tests start with none.
 */
package com.renvivel.perfectlib.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugDumperTest {

    @After
    public void tearDown() {
        DebugConfig.reset();
    }

    @Test
    public void onlyTheFoldersTheDebugConfigNamesAreCopiedToStorageOffTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new app.sdkconfig.SdkApplication(app).init();
        File dataDir = new File(app.getApplicationInfo().dataDir);
        File db = new File(dataDir, "databases/sku.db");
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), "db".getBytes(StandardCharsets.UTF_8));
        File file = new File(dataDir, "files/note.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "file".getBytes(StandardCharsets.UTF_8));
        // Only dumpDatabases is true, so databases/ is copied while files/ and shared_prefs/ are
        // not, even though files/note.txt exists.
        Files.write(new File(app.getExternalFilesDir(null), "pf.cfg").toPath(),
                "{\"dumpDatabases\":true}".getBytes(StandardCharsets.UTF_8));
        DebugConfig.loadFromFile();

        AtomicReference<Throwable> failure = new AtomicReference<>();
        // An exception thrown on another thread would not fail the test, so any throwable is
        // captured and checked after join.
        Thread worker = new Thread(() -> {
            try {
                DebugDumper.dumpAll();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        worker.join();
        assertEquals(null, failure.get());

        File[] dumps = app.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("pf_dump_data_"));
        // Exactly one dump folder shows a single run of dumpAll.
        assertEquals(1, dumps.length);
        assertArrayEquals("db".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dumps[0], "databases/sku.db").toPath()));
        assertFalse(new File(dumps[0], "files").exists());
        assertFalse(new File(dumps[0], "shared_prefs").exists());

        // on the main thread the copy is refused
        try {
            // The test body runs on the main thread, so this call must throw before it copies
            // anything.
            DebugDumper.copyAppDirectory("files", dumps[0].getPath());
            throw new AssertionError("copied on the main thread");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("main thread"));
        }
    }
}
