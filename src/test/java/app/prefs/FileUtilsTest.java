/*
 * Checks the recursive file helpers in FileUtils inside a JUnit temporary folder: deleting a
 * folder tree, copying a folder with nested files, replacing one file by another, and summing file
 * sizes under a folder. Two small helpers write and read UTF-8 text, so contents and byte counts
 * are known.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtilsTest {
    /**
     * The rule makes a fresh folder for every test and removes it afterwards, so tests never see
     * each other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static File write(File file, String text) throws IOException {
        // Parent folders are made first because Files.write does not create missing directories.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void deleteRemovesAFolderWithEverythingInIt() throws IOException {
        File root = tmp.newFolder("root");
        write(new File(root, "a/b/c.txt"), "c");
        write(new File(root, "d.txt"), "d");

        // The tree has a file two levels down, so delete must remove the contents before their
        // folders; a plain File.delete fails on a folder that is not empty.
        assertTrue(FileUtils.delete(root));
        assertFalse(root.exists());
    }

    @Test
    public void copyOfAFolderCopiesNestedFiles() throws IOException {
        File src = tmp.newFolder("src");
        write(new File(src, "top.txt"), "top");
        write(new File(src, "sub/inner.txt"), "inner");
        // dst is not created beforehand, so copy has to make it and its sub folder.
        File dst = new File(tmp.getRoot(), "dst");

        FileUtils.copy(src, dst);

        assertEquals("top", read(new File(dst, "top.txt")));
        assertEquals("inner", read(new File(dst, "sub/inner.txt")));
    }

    @Test
    public void replaceFilePutsSourceInPlaceOfTarget() throws IOException {
        File source = write(new File(tmp.getRoot(), "new.txt"), "new");
        File target = write(new File(tmp.getRoot(), "old.txt"), "old content");

        FileUtils.replaceFile(source, target);

        assertEquals("new", read(target));
        // The source no longer exists afterwards, so the file is moved over the target rather than
        // copied, and the longer old content is fully replaced.
        assertFalse(source.exists());
    }

    @Test
    public void sizeOfAFolderSumsItsFiles() throws IOException {
        File root = tmp.newFolder("sized");
        write(new File(root, "one.txt"), "12345");
        write(new File(root, "deep/two.txt"), "123");

        // The sizes are byte counts of ASCII text: 5 bytes in one.txt plus 3 in deep/two.txt gives
        // 8, which shows nested folders are counted.
        assertEquals(8L, FileUtils.sizeOf(root));
    }
}
