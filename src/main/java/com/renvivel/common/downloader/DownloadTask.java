/*
 * Downloads one URI into a file over HTTP GET, either whole or as a byte range that setRange or
 * setByteRange fixes before download() starts. download() retries up to maxRetries extra times. It
 * resumes a ranged transfer at rangeOffset plus the bytes already copied and reports expired
 * timeouts to TimeoutConfig before the next attempt. copyStream writes the body into a
 * RandomAccessFile and updates progress under a lock, while DownloadStatsBuilder gathers timings
 * and counts that getStats snapshots into an immutable-field DownloadStats.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.common.downloader.DownloadTask.DownloadStats.DownloadStatsBuilder;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import java.io.Closeable;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask extends DownloadTask2 {
    private static final String TAG = "DownloadTask";
    /**
     * A single per-instance read buffer that copyStream reuses for every chunk.
     */
    public final byte[] buffer = new byte[8192];

    /**
     * download() loops maxRetries + 1 times; for example, 2 allows three attempts.
     */
    public final int maxRetries;
    /**
     * Starts at the constructor's value and rises once at the start of each attempt in download(),
     * so it counts attempts across forks as well.
     */
    public final AtomicInteger attemptCount;
    public volatile Segment segment;
    /**
     * Absolute file offset of the range's first byte; together with rangeLength it is only applied
     * when hasRange is true.
     */
    public volatile int rangeOffset;
    public volatile int rangeLength;
    public volatile boolean hasRange;
    /**
     * Counts bytes written across all attempts, and is carried over by copyRangeFrom, so a ranged
     * retry restarts at rangeOffset + bytesCopied instead of at rangeOffset.
     */
    public volatile int bytesCopied;
    /**
     * Integer.MAX_VALUE means copyStream never stops early; a smaller value ends the copy once
     * bytesCopied passes it.
     */
    public volatile int byteLimit = Integer.MAX_VALUE;
    public volatile int errorCode = -1;
    /**
     * Guards the bytesCopied increment together with the progress computed from it in copyStream.
     */
    public final Object lock = new Object();
    public final DownloadStatsBuilder statsBuilder = new DownloadStatsBuilder();
    /**
     * Holds START_STATE, PREPARED_STATE or LOCKED_STATE; only a task still in START_STATE accepts
     * a range.
     */
    public final AtomicInteger state = new AtomicInteger();

    public DownloadTask(DownloadTask2.RequestBuilder2 builder, int maxRetries) {
        this(builder, 0, maxRetries);
    }

    /**
     * The starting attempt count is also written to the stats, so DownloadStats.attempts includes
     * attempts made before this task existed.
     */
    public DownloadTask(DownloadTask2.RequestBuilder2 builder, int attemptCount, int maxRetries) {
        super(builder);
        this.maxRetries = maxRetries;
        this.attemptCount = new AtomicInteger(attemptCount);
        DownloadStatsBuilder.setAttempts(statsBuilder, attemptCount);
    }

    /**
     * Builds a ResumedDownloadTask with the given task as parent and zero retries; only a
     * DownloadTask can be a parent, because the resume reads its segment and bytesCopied.
     */
    public static DownloadTask createFrom(DownloadTask2 task, DownloadTask2.RequestBuilder2 builder) {
        if (!(task instanceof DownloadTask)) {
            throw new UnsupportedOperationException("from is not DownloadTask");
        }
        DownloadTask forkedTask = (DownloadTask) task;
        return new ResumedDownloadTask(builder, task.getAttemptCount(), 0, forkedTask);
    }

    @Override
    public int threadPriority() {
        return threadPriority;
    }

    @Override
    public final int getAttemptCount() {
        return attemptCount.get();
    }

    /**
     * The compare-and-set makes the first call win. Later calls, or calls after download() has
     * moved the state to LOCKED_STATE, leave the range unchanged.
     */
    public final void setRange(int offset, int length) {
        if (state.compareAndSet(START_STATE, PREPARED_STATE)) {
            rangeOffset = offset;
            rangeLength = length;
            // A negative offset or a length of zero or less keeps hasRange false, so download()
            // fetches the whole resource.
            hasRange = rangeOffset >= 0 && rangeLength > 0;
        }
    }

    /**
     * Part index i starts at i * TimeoutConfig.megabyteInBytes. For parts before the last the
     * length is one such unit; the last part takes whatever is left of totalLength, as
     * computePartLength works out.
     */
    public final void setByteRange(int index, int totalLength, int partCount) {
        segment = new Segment(index, totalLength, partCount);
        final int offset = segment.index * TimeoutConfig.megabyteInBytes;
        final int length = computePartLength(segment.index, segment.totalLength, segment.partCount);
        Logger2.debug(TAG, "setByteRange. index=" + index + ", start:" + offset + ", length:" + length);
        setRange(offset, length);
    }

    /**
     * Copies the other task's segment and progress; bytesCopied is only taken over when positive,
     * so a parent that wrote nothing leaves this task's count as it is.
     */
    public final void copyRangeFrom(DownloadTask that) {
        if (that.segment != null) {
            setByteRange(that.segment.index, that.segment.totalLength, that.segment.partCount);
        }
        if (that.bytesCopied > 0) {
            this.bytesCopied = that.bytesCopied;
        }
    }

    /**
     * Each attempt opens a fresh connection, checks the status, seeks the file to the resume point
     * and copies the body. A success returns at once; a timeout raises the TimeoutConfig value and
     * retries; TaskException escapes without retry; other failures are logged and retried until
     * the last attempt rethrows.
     */
    @Override
    public final void download(URI source, File target) throws Exception {
        // Locks the range if none was set, so a setRange arriving during the download is ignored;
        // a task already in PREPARED_STATE stays there.
        state.compareAndSet(START_STATE, LOCKED_STATE);
        DownloadStatsBuilder.setHasRange(statsBuilder, hasRange);
        DownloadStatsBuilder.setRangeOffset(statsBuilder, rangeOffset);
        DownloadStatsBuilder.setRangeLength(statsBuilder, rangeLength);
        int readTimeout;
        int connectTimeout;
        for (int i = 0; i < (maxRetries + 1); i++) {
            RandomAccessFile randomAccess = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            attemptCount.incrementAndGet();
            DownloadStatsBuilder.incrementAttempts(statsBuilder);
            final TimeoutConfig timeouts = TimeoutConfig.instance;
            connectTimeout = timeouts.getConnectTimeout();
            readTimeout = timeouts.getReadTimeout();
            // With rangeOffset 100 and 20 bytes copied by earlier attempts, this attempt asks for
            // the range from byte 120 onward.
            int startByte = rangeOffset + bytesCopied;
            if (bytesCopied > 0) {
                Logger2.debug(TAG, "[Retry] copiedBytes:" + bytesCopied + ", realStartByte:" + startByte);
            }
            try {
                checkState();
                boolean readTimeoutExpired = false;
                try {
                    long connectionStart = System.nanoTime();
                    URL url;
                    try {
                        url = source.toURL();
                    } catch (Exception e) {
                        Logger2.error(TAG, "Convert URI to URL failed. URI=" + source, e);
                        throw e;
                    }
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                    // A connect timeout of zero or less leaves both connection timeouts at their
                    // defaults, including the read timeout.
                    if (connectTimeout > 0) {
                        connection.setConnectTimeout(connectTimeout);
                        connection.setReadTimeout(readTimeout);
                    }
                    if (hasRange) {
                        // The Range end is inclusive: offset 100 and length 50 with 20 bytes
                        // copied give "bytes=120-149".
                        String value = "bytes=" + startByte + "-" + (rangeOffset + rangeLength - 1);
                        connection.setRequestProperty("Range", value);
                    }
                    // openConnection does not contact the server, so this time covers only the
                    // setup; the actual connect happens inside getResponseCode below.
                    DownloadStatsBuilder.setConnectMillis(statsBuilder, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - connectionStart));
                    checkState();
                    long requestStart = System.nanoTime();
                    boolean rangeRequested = this.hasRange;
                    final int responseCode = connection.getResponseCode();
                    // 4xx and 5xx statuses become a RuntimeException, which the outer Throwable
                    // handler retries like any other failure.
                    if (responseCode >= 400 && responseCode < 600) {
                        throw new RuntimeException("Response code=" + responseCode + ", message=" + connection.getResponseMessage());
                    } else if (rangeRequested && (responseCode != 206 || !isRangeSupported(connection))) {
                        throw new UnsupportedOperationException("Server doesn't support byte range access. Response code=" + responseCode);
                    } else {
                        String setting = null;
                        DownloadStatsBuilder.setRequestMillis(statsBuilder, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - requestStart));
                        // The optional Setting header is stored as null when it is absent or its
                        // lookup throws.
                        try {
                            setting = connection.getHeaderField("Setting");
                        } catch (Exception e) {
                            // Exceptions may be thrown here
                        }
                        DownloadStatsBuilder.setSetting(statsBuilder, setting);
                        checkState();
                        long responseStart = System.nanoTime();
                        input = connection.getInputStream();
                        DownloadStatsBuilder.setResponseMillis(statsBuilder, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - responseStart));
                        long streamStart = System.nanoTime();
                        int contentLength = connection.getContentLength();
                        DownloadStatsBuilder.setStreamMillis(statsBuilder, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - streamStart));
                        long fileStart = System.nanoTime();
                        // Mode "rw" creates the file if it is missing and keeps existing bytes, so
                        // other parts written into the same file survive.
                        randomAccess = new RandomAccessFile(target, "rw");
                        // A ranged attempt writes at its own offset. A whole-file attempt writes
                        // from position 0, so the count of copied bytes must restart there as
                        // well.
                        if (this.hasRange) {
                            randomAccess.seek(startByte);
                        } else {
                            bytesCopied = 0;
                        }
                        DownloadStatsBuilder.setFileMillis(statsBuilder, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - fileStart));
                        checkState();
                        long copyStart = System.nanoTime();
                        try {
                            copyStream(input, randomAccess, contentLength);
                        } catch (SocketTimeoutException e) {
                            readTimeoutExpired = true;
                            throw e;
                        } finally {
                            DownloadStatsBuilder.setCopyMillis(statsBuilder, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - copyStart));
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // A timeout while copying is a read timeout; any earlier one counts as a connection timeout.
                    throw readTimeoutExpired ? new DownloadException("Read timeout", e, 2) : new DownloadException("Connection timeout", e, 1);
                } finally {
                    // Runs on success and on failure, so each attempt releases its stream, file
                    // and connection before the next one opens new ones.
                    IoUtils.closeAll(input, randomAccess);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;// Done!
            } catch (DownloadException e) {
                // Kind 1 and kind 2 each add to the retry count, record the timeout that expired
                // and pass it to TimeoutConfig, so the next attempt reads the raised value.
                switch (e.errorKind) {
                case 1:// Connect timeout
                    DownloadStatsBuilder.incrementRetries(statsBuilder);
                    DownloadStatsBuilder.getConnectTimeouts(statsBuilder).add(connectTimeout);
                    TimeoutConfig.instance.raiseConnectTimeout(connectTimeout);
                    break;
                case 2:// Read timeout
                    DownloadStatsBuilder.incrementRetries(statsBuilder);
                    DownloadStatsBuilder.getReadTimeouts(statsBuilder).add(readTimeout);
                    TimeoutConfig.instance.raiseReadTimeout(readTimeout);
                    break;
                }
                // On the last attempt the original IOException is wrapped and thrown instead of
                // the DownloadException.
                if (i == maxRetries) {
                    throw ExceptionWrapper.wrap(e.getCause());
                }
            } catch (TaskException e) {
                throw e;
            } catch (Throwable e) {
                Logger2.warn(TAG, "onExecuteImpl downloadCount count=" + DownloadStatsBuilder.getAttempts(statsBuilder), e);
                if (i == maxRetries) {
                    throw e;
                }
            }
        }
    }

    /**
     * Returns true for status 206, or for 200 when the first Accept-Ranges value is "bytes" in any
     * case. Every other status, and any exception while reading the response, returns false.
     */
    public static boolean isRangeSupported(HttpURLConnection connection) {
        try {
            int responseCode = connection.getResponseCode();
            Map<String, List<String>> responseHeaders = connection.getHeaderFields();
            if (responseCode == 206) {
                return true;
            }
            if (responseCode != 200) {
                return false;
            }
            List<String> values = responseHeaders.get("Accept-Ranges");
            return values != null && !values.isEmpty() && "bytes".equalsIgnoreCase(values.get(0));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Holds the arguments of setByteRange so that copyRangeFrom can rebuild the same range in
     * another task.
     */
    public static final class Segment {
        public final int index;
        public final int totalLength;
        public final int partCount;

        public Segment(int index, int totalLength, int partCount) {
            this.index = index;
            this.totalLength = totalLength;
            this.partCount = partCount;
        }
    }

    /**
     * errorKind 1 marks a connection timeout and 2 a read timeout; download() branches on these
     * values.
     */
    public static final class DownloadException extends IOException {
        public final int errorKind;

        public DownloadException(String message, IOException e, int errorKind) {
            super(message, e);
            this.errorKind = errorKind;
        }
    }

    /**
     * Reads into the shared buffer until end of stream and writes each chunk before reading the
     * next. Between chunks it updates bytesCopied and progress under the lock and throws
     * FinishedException once bytesCopied passes byteLimit, after setting progress to 1.0.
     */
    public final void copyStream(InputStream input, DataOutput output, int contentLength) throws Exception {
        long total = 0, start;
        start = System.nanoTime();
        int n = input.read(buffer);
        if (n >= 0) {
            total += n;
        }
        while (n >= 0) {
            checkState();
            output.write(buffer, 0, n);
            synchronized (lock) {
                bytesCopied += n;
                if (bytesCopied > byteLimit) {
                    setProgress(1.0);
                    throw new FinishedException();
                }
                final int expectedLength;
                if (hasRange) {
                    expectedLength = rangeLength;
                } else {
                    // Without a range, progress is measured against the smaller of the body length
                    // and the byte limit.
                    expectedLength = Math.min(contentLength, byteLimit);
                }
                // With rangeLength 1000 and 250 bytes copied, progress is 0.25; bytes from earlier
                // attempts count too, so a resumed range continues from its previous fraction.
                float value = (float) bytesCopied / expectedLength;
                setProgress(value);
            }
            checkState();
            start = System.nanoTime();
            n = input.read(buffer);
            if (n >= 0) {
                total += n;
            }
        }
        // total counts only this call's bytes, unlike bytesCopied, which includes earlier
        // attempts.
        DownloadStatsBuilder.setTotalBytes(statsBuilder, total);
    }

    /**
     * Each call takes a new snapshot; scalar values are copied at that moment.
     */
    public final DownloadStats getStats() {
        return new DownloadStats(statsBuilder);
    }

    public static final class DownloadStats {
        public final int attempts;
        public long connectMillis;
        public final long requestMillis;
        public long responseMillis;
        public long streamMillis;
        public long fileMillis;
        public final long copyMillis;
        public int rangeOffset;
        public int rangeLength;
        public boolean hasRange;
        public final String setting;
        public final long totalBytes;
        public final int retries;
        public final List<Integer> connectTimeouts;
        public final List<Integer> readTimeouts;

        private DownloadStats(DownloadStatsBuilder builder) {
            attempts = DownloadStatsBuilder.getAttempts(builder);
            connectMillis = DownloadStatsBuilder.getConnectMillis(builder);
            requestMillis = DownloadStatsBuilder.getRequestMillis(builder);
            responseMillis = DownloadStatsBuilder.getResponseMillis(builder);
            streamMillis = DownloadStatsBuilder.getStreamMillis(builder);
            fileMillis = DownloadStatsBuilder.getFileMillis(builder);
            copyMillis = DownloadStatsBuilder.getCopyMillis(builder);
            rangeOffset = DownloadStatsBuilder.getRangeOffset(builder);
            rangeLength = DownloadStatsBuilder.getRangeLength(builder);
            hasRange = DownloadStatsBuilder.isHasRange(builder);
            setting = DownloadStatsBuilder.getSetting(builder);
            totalBytes = DownloadStatsBuilder.getTotalBytes(builder);
            retries = DownloadStatsBuilder.getRetries(builder);
            // unmodifiableList is a read-only view, so timeouts recorded after the snapshot still
            // show up in these lists.
            connectTimeouts = Collections.unmodifiableList(DownloadStatsBuilder.getConnectTimeouts(builder));
            readTimeouts = Collections.unmodifiableList(DownloadStatsBuilder.getReadTimeouts(builder));
        }

        /**
         * Its accessors are private static but remain reachable from DownloadTask, because private
         * members of nested classes are visible throughout the enclosing top-level class.
         */
        public static final class DownloadStatsBuilder {
            private int attempts;
            private long connectMillis;
            private long requestMillis;
            private long responseMillis;
            private long streamMillis;
            private long fileMillis;
            private long copyMillis;
            private int rangeOffset;
            private int rangeLength;
            private boolean hasRange;
            /**
             * Starts empty, but download() overwrites it with null when the Setting header is
             * missing.
             */
            private String setting = "";
            private long totalBytes;
            private final List<Integer> connectTimeouts = new ArrayList<>();
            private final List<Integer> readTimeouts = new ArrayList<>();
            private int retries;

            private static int getAttempts(DownloadStatsBuilder builder) {
                return builder.attempts;
            }

            private static int setAttempts(DownloadStatsBuilder builder, int attempts) {
                return builder.attempts = attempts;
            }

            private static long getConnectMillis(DownloadStatsBuilder builder) {
                return builder.connectMillis;
            }

            private static long setConnectMillis(DownloadStatsBuilder builder, long connectMillis) {
                return builder.connectMillis = connectMillis;
            }

            private static long getRequestMillis(DownloadStatsBuilder builder) {
                return builder.requestMillis;
            }

            private static long setRequestMillis(DownloadStatsBuilder builder, long requestMillis) {
                return builder.requestMillis = requestMillis;
            }

            private static long getResponseMillis(DownloadStatsBuilder builder) {
                return builder.responseMillis;
            }

            private static long setResponseMillis(DownloadStatsBuilder builder, long responseMillis) {
                return builder.responseMillis = responseMillis;
            }

            private static long getStreamMillis(DownloadStatsBuilder builder) {
                return builder.streamMillis;
            }

            private static long setStreamMillis(DownloadStatsBuilder builder, long streamMillis) {
                return builder.streamMillis = streamMillis;
            }

            private static long getFileMillis(DownloadStatsBuilder builder) {
                return builder.fileMillis;
            }

            private static long setFileMillis(DownloadStatsBuilder builder, long fileMillis) {
                return builder.fileMillis = fileMillis;
            }

            private static long getCopyMillis(DownloadStatsBuilder builder) {
                return builder.copyMillis;
            }

            private static long setCopyMillis(DownloadStatsBuilder builder, long copyMillis) {
                return builder.copyMillis = copyMillis;
            }

            private static int getRangeOffset(DownloadStatsBuilder builder) {
                return builder.rangeOffset;
            }

            private static int setRangeOffset(DownloadStatsBuilder builder, int rangeOffset) {
                return builder.rangeOffset = rangeOffset;
            }

            private static int getRangeLength(DownloadStatsBuilder builder) {
                return builder.rangeLength;
            }

            private static int setRangeLength(DownloadStatsBuilder builder, int rangeLength) {
                return builder.rangeLength = rangeLength;
            }

            private static boolean isHasRange(DownloadStatsBuilder builder) {
                return builder.hasRange;
            }

            private static boolean setHasRange(DownloadStatsBuilder builder, boolean hasRange) {
                return builder.hasRange = hasRange;
            }

            private static String getSetting(DownloadStatsBuilder builder) {
                return builder.setting;
            }

            private static String setSetting(DownloadStatsBuilder builder, String setting) {
                return builder.setting = setting;
            }

            private static long getTotalBytes(DownloadStatsBuilder builder) {
                return builder.totalBytes;
            }

            private static long setTotalBytes(DownloadStatsBuilder builder, long totalBytes) {
                return builder.totalBytes = totalBytes;
            }

            private static List<Integer> getConnectTimeouts(DownloadStatsBuilder builder) {
                return builder.connectTimeouts;
            }

            private static List<Integer> getReadTimeouts(DownloadStatsBuilder builder) {
                return builder.readTimeouts;
            }

            private static int getRetries(DownloadStatsBuilder builder) {
                return builder.retries;
            }

            /**
             * Post-increment, so the returned value is the count before the step; no caller here
             * uses it.
             */
            private static int incrementAttempts(DownloadStatsBuilder builder) {
                return builder.attempts++;
            }

            private static int incrementRetries(DownloadStatsBuilder builder) {
                return builder.retries++;
            }
        }
    }

    /**
     * For the last index the length is whatever remains after the preceding full units. With
     * partCount 4 and a total of three units plus 500 bytes, index 3 gets 500. A negative
     * remainder fails the precondition with IllegalArgumentException.
     */
    public static int computePartLength(int index, int length, int partCount) {
        if (index == partCount - 1) {
            int i = length - index * TimeoutConfig.megabyteInBytes;
            Preconditions.checkArgument(i >= 0, "length can't be less than 0");
            return i;
        } else {
            return TimeoutConfig.megabyteInBytes;
        }
    }

    /**
     * START_STATE lets a range be set; PREPARED_STATE means a range was set; LOCKED_STATE means
     * download() began without one.
     */
    private static final int START_STATE = 0;
    private static final int PREPARED_STATE = 1;
    private static final int LOCKED_STATE = 2;
}
