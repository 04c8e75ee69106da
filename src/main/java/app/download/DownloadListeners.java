/*
 * Builds download TaskListeners: one shared listener that ignores every callback, and a timed
 * listener that turns callbacks into DownloadLookEvent reports. The timed listener keeps two
 * pieces of state across calls: a start time recorded by onCancel and a finished flag set by
 * onPause. onStart, onResume and onError read them to decide whether to send START_DOWNLOAD,
 * COMPLETE_DOWNLOAD or FAIL_DOWNLOAD events tagged with the download ID, size and source.
 */
package app.download;

import com.renvivel.common.network.TaskListener;

import java.util.concurrent.TimeUnit;

import velvatra.tracking.DownloadLookEvent;

public final class DownloadListeners {
    /**
     * One stateless instance, shared by callers that want no reporting.
     */
    public static final TaskListener noOpListener = new NoOpDownloadListener();

    /** Creates a {@link TaskListener} that listens to download events. */
    public static TaskListener createListener(
            final DownloadLookEvent.DownloadSource request, final String downloadId, long sizeBytes) {
        // A fresh instance per download, because the timed listener holds per-download state.
        return new TimedDownloadListener(downloadId, sizeBytes, request);
    }

    /**
     * Empty bodies, so subclasses override only the callbacks they use.
     */
    public static class NoOpDownloadListener implements TaskListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }

    public static final class TimedDownloadListener extends NoOpDownloadListener {
        public final String downloadId;
        public final DownloadLookEvent.DownloadSource request;
        public final long sizeBytes;

        /**
         * Zero means no start time has been recorded yet; unlike finished, this field is not
         * volatile.
         */
        public long startTimeNanos;

        public volatile boolean finished;

        public TimedDownloadListener(String downloadId, long sizeBytes, DownloadLookEvent.DownloadSource request) {
            this.downloadId = downloadId;
            this.sizeBytes = sizeBytes;
            this.request = request;
        }

        @Override public final void onStart() {
            // Skips reporting until onCancel has stored a start time. Elapsed time is the nanoTime
            // difference converted to milliseconds, e.g. 2,500,000,000 ns gives 2500.
            if (startTimeNanos == 0) return;

            new DownloadLookEvent.DownloadLookEventBuilder(DownloadLookEvent.DownloadStage.START_DOWNLOAD, request)
                    .setSizeKb(sizeBytes)
                    .setGuid(downloadId)
                    .setDuration(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos))
                    .setFlag(finished)
                    .send();
        }

        @Override public final void onComplete() {

        }

        @Override public final void onError(Throwable e) {
            // Once onPause has set finished, failures are no longer reported.
            if (finished) return;
            new DownloadLookEvent.DownloadLookEventBuilder(DownloadLookEvent.DownloadStage.FAIL_DOWNLOAD, request)
                    .setSizeKb(sizeBytes)
                    .setGuid(downloadId)
                    .setFlag(finished)
                    .send();
        }

        /**
         * Records the reference point that onStart and onResume measure durations from.
         */
        @Override public final void onCancel() {
            startTimeNanos = System.nanoTime();
        }

        @Override public final void onPause() {
            finished = true;
        }

        @Override public final void onResume() {
            if (startTimeNanos == 0) return;

            new DownloadLookEvent.DownloadLookEventBuilder(DownloadLookEvent.DownloadStage.COMPLETE_DOWNLOAD, request)
                    .setSizeKb(sizeBytes)
                    .setGuid(downloadId)
                    .setDuration(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos))
                    .setFlag(finished)
                    .send();
        }
    }
}
