/*
 * Tests the download and unzip code against a local MockWebServer, started fresh for each test and
 * shut down afterwards. One test runs a whole download through a serial executor's
 * MultiPartTaskManager and then unzips the file. Others drive single DownloadTask objects over
 * byte ranges to check resuming, the refusal of a 200 answer to a range request, and that a
 * refused answer leaves the file untouched. The rest check that TaskQueue keeps every queued task
 * when a key is prioritised, and that ZipUnzipper refuses entries leading outside its target.
 */
package com.renvivel.common.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiPartDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a one-entry archive in memory; try-with-resources closes the stream, which writes the
     * central directory, before toByteArray reads the bytes.
     */
    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void downloadsWholeFileThenUnzipsIt() throws Exception {
        byte[] body = zip("look/a.txt", "hello");
        // The server answers once, with the archive as a plain 200 body.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        File target = tmp.newFile("content.zip");

        // ThreadFactoryBuilder names the worker threads test-0, test-1 and so on.
        DownloadExecutor executor = new DownloadExecutor(8, new ThreadFactoryBuilder().setNameFormat("test-%d").build());
        // This future is completed once a part begins, so isDone below shows that a part actually
        // started.
        SettableFuture<Void> partStarted = SettableFuture.create();
        MultiPartTaskManager manager = executor.newSerialExecutor()
                .setTarget(URI.create(server.url("/content.zip").toString()), target)
                .setOnPartStart(partStarted)
                .build();

        // get waits at most 10 s; a timeout throws and fails the test.
        MultiPartTaskManager.DownloadResult result = manager.start().get(10, TimeUnit.SECONDS);

        assertTrue(result.success);
        assertTrue(partStarted.isDone());
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        assertEquals("GET", server.takeRequest().getMethod());

        File dst = new File(tmp.getRoot(), "unzipped");
        ZipUnzipper.unzipFile(target, dst);
        assertEquals("hello", new String(Files.readAllBytes(new File(dst, "look/a.txt").toPath()), StandardCharsets.UTF_8));
        // The unzip also leaves a .nomedia file in the target directory.
        assertTrue(new File(dst, ".nomedia").exists());
    }

    @Test
    public void retryResumesAfterTheBytesAlreadyCopied() throws Exception {
        // The server answers 206 with only the last four bytes, as it would for a range starting
        // at byte 6.
        server.enqueue(new MockResponse().setResponseCode(206).setBody("6789"));
        File target = tmp.newFile("part.bin");
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write("012345".getBytes(StandardCharsets.UTF_8));
        }
        DownloadTask2.RequestBuilder2 request = new DownloadTask2.RequestBuilder2(URI.create(server.url("/part.bin").toString()), target);
        DownloadTask first = new DownloadTask(request, 0);
        first.setByteRange(0, 10, 1);
        first.bytesCopied = 6;

        // createFrom carries over the range and the 6 bytes already copied, so the new request
        // starts at 0 + 6 = 6 and runs to byte 9.
        DownloadTask resumed = DownloadTask.createFrom(first, request);
        resumed.run();

        RecordedRequest recorded = server.takeRequest();
        assertEquals("bytes=6-9", recorded.getHeader("Range"));
        // The four new bytes land after the six already on disk, giving 0123456789.
        assertEquals("0123456789", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // The finished task's future yields the target file.
        assertEquals(target, resumed.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void rangeRequestFailsWhenServerIgnoresRange() throws Exception {
        // A 200 status to a ranged request means the server sent the whole body.
        server.enqueue(new MockResponse().setResponseCode(200).setBody("0123456789"));
        File target = tmp.newFile("whole.bin");
        DownloadTask task = new DownloadTask(new DownloadTask2.RequestBuilder2(URI.create(server.url("/whole.bin").toString()), target), 0);
        task.setRange(0, 4);

        task.run();

        try {
            task.get(1, TimeUnit.SECONDS);
            fail("expected failure");
        } catch (java.util.concurrent.ExecutionException e) {
            // The task's failure reaches get as an ExecutionException whose cause is
            // UnsupportedOperationException.
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
    }

    @Test
    public void rangeRequestFailsWhenServerIgnoresRangeButAdvertisesByteRanges() throws Exception {
        // Accept-Ranges: bytes is not enough: the 200 status still causes the body to be refused.
        server.enqueue(new MockResponse().setResponseCode(200).setHeader("Accept-Ranges", "bytes").setBody("0123456789"));
        File target = tmp.newFile("whole.bin");
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write("abcdefghij".getBytes(StandardCharsets.UTF_8));
        }
        DownloadTask task = new DownloadTask(new DownloadTask2.RequestBuilder2(URI.create(server.url("/whole.bin").toString()), target), 0);
        // The range starts at byte 6; writing the whole 10-byte body would have changed
        // abcdefghij.
        task.setRange(6, 4);

        task.run();

        try {
            task.get(1, TimeUnit.SECONDS);
            fail("expected failure");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
        // the other segments of the file are not overwritten by the whole body
        assertEquals("abcdefghij", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void prioritizingAKeyWithMoreQueuedTasksThanThePoolRunsKeepsEveryTask() throws Exception {
        // Three tasks share the owner key, more than the single slot the queue is built with.
        TaskQueue queue = new TaskQueue(1);
        Object owner = new Object();
        File target = tmp.newFile("parts.bin");
        for (int i = 0; i < 3; i++) {
            queue.addTask(new DownloadTask(new DownloadTask2.RequestBuilder2(URI.create(server.url("/parts.bin").toString()), target).setKey(owner), 0));
        }

        // After replaceKey with an empty list, pollNext must still return all three tasks, one by
        // one, until it returns null.
        queue.replaceKey(owner, java.util.Collections.<Runnable>emptyList());

        int queued = 0;
        while (queue.pollNext() != null) {
            queued++;
        }
        assertEquals(3, queued);
    }

    @Test
    public void unzipRejectsEntriesOutsideTheTarget() throws Exception {
        File archive = tmp.newFile("evil.zip");
        // The entry name ../escape.txt would resolve to a file beside the target directory, not
        // inside it.
        Files.write(archive.toPath(), zip("../escape.txt", "x"));
        File dst = new File(tmp.getRoot(), "out");
        try {
            ZipUnzipper.unzipFile(archive, dst);
            fail("expected SecurityException");
        } catch (SecurityException expected) {
        }
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
        // The refusal comes before anything is written: neither the escaped file nor the target
        // directory exists afterwards.
        assertFalse(dst.exists());
    }
}
