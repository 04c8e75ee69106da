/*
 * Checks that an AtomicFileWriter marked committed and then closed writes its bytes to the
 * destination inside a JUnit temporary folder. It also checks that its commit listener is called
 * exactly once, with that destination file.
 */
package app.io;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AtomicFileWriterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aCommittedWriteTellsItsListenerOnceOfTheDestination() throws Exception {
        File destination = new File(tmp.getRoot(), "data.bin");
        List<File> committed = new ArrayList<>();
        AtomicFileWriter writer = new AtomicFileWriter(destination).setCommitListener(committed::add);

        writer.write("hello".getBytes(StandardCharsets.UTF_8));
        // The commit is marked before close. Because the list is compared for equality with a
        // one-element list, a second notification or a different file would fail it.
        writer.markCommitted();
        writer.close();

        assertEquals(List.of(destination), committed);
        assertEquals("hello", new String(Files.readAllBytes(destination.toPath()), StandardCharsets.UTF_8));
    }
}
