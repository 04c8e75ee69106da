/*
 * Writes a small file into the app's files directory and asks FileProvider for its URI under the
 * logprovider authority. It then queries that URI and checks the display name and size columns.
 * The authority must match the provider declared in the manifest, and its paths must cover
 * filesDir; otherwise getUriForFile throws IllegalArgumentException.
 */
package com.samsung.ecomm.commons.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Log sharing: a log file of the app is handed out by the manifest's LogProvider under a content URI. */
@RunWith(RobolectricTestRunner.class)
public class LogProviderTest {
    @Test
    public void aLogFileIsFoundThroughItsContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(app.getFilesDir(), "2026-12-14_10-00-00_sdk.txt");
        // "line one" is 8 characters plus a newline, so the file is 9 bytes in UTF-8, the size
        // asserted below.
        Files.write(log.toPath(), "line one\n".getBytes(StandardCharsets.UTF_8));

        Uri uri = FileProvider.getUriForFile(app, "com.samsung.ecomm.global.in.logprovider", log);

        assertEquals("content", uri.getScheme());
        // A null projection returns FileProvider's default columns, the display name and size;
        // try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(log.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(9, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
