/*
 * Checks that FileDownloadHelper.copyFileObservable, given a zip, extracts its entries under the
 * output folder and emits that folder. The single entry is nested, so the test also covers an
 * entry path whose subfolder must be created.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDownloadHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyFileObservableUnzipsIntoTheOutputFolder() throws Exception {
        File zip = tmp.newFile("content.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("ring/template.xml"));
            out.write("<ring/>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // outDir does not exist before the call. The read below shows that the folder and its ring
        // subfolder are created.
        File outDir = new File(tmp.getRoot(), "unzipped");

        // blockingFirst waits on this thread for the first emission and rethrows any error.
        File result = FileDownloadHelper.copyFileObservable(zip, outDir).blockingFirst();

        // assertSame: the emitted File is the very instance passed in, not just an equal path.
        assertSame(outDir, result);
        assertEquals("<ring/>", new String(Files.readAllBytes(new File(outDir, "ring/template.xml").toPath()), StandardCharsets.UTF_8));
    }
}
