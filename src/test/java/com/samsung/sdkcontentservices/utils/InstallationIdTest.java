/*
 * Robolectric test that InstallationId.id creates a UUID, writes it to INSTALLATION in the app's
 * files directory and returns the same value on the next call.
 */
package com.samsung.sdkcontentservices.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationIdTest {

    /** The id is a UUID written once to files/INSTALLATION and handed back unchanged afterwards. */
    @Test
    public void idIsMadeOnceAndKeptInFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the id is kept in a static for the life of the process: drop one that an earlier test of this run made
        java.lang.reflect.Field kept = InstallationId.class.getDeclaredField("sID");
        kept.setAccessible(true);
        kept.set(null, null);
        String id = InstallationId.id(context);
        // UUID.fromString throws IllegalArgumentException, failing the test, if the id is not in
        // UUID form.
        UUID.fromString(id);
        File file = new File(context.getFilesDir(), "INSTALLATION");
        // The file holds exactly the id, with no trailing newline.
        assertEquals(id, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The second call, made with the static now set, must return the same id.
        assertEquals(id, InstallationId.id(context));
    }
}
