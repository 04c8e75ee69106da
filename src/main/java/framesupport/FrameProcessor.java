/*
 * Keeps at most one camera frame waiting in an AtomicReference, while a single-thread executor
 * runs frames and posted tasks in submission order. enqueue schedules a drain only when the slot
 * was empty. A later frame just overwrites the slot, so the drain already scheduled picks up the
 * newest frame. For example, if frames A, B and C arrive before the drain runs, only C reaches
 * onFrame.
 */
package framesupport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs camera frames and posted tasks on one named worker thread, in order. Only the newest frame
 * waits: a frame that arrives while another is still queued replaces it.
 */
public abstract class FrameProcessor {
    /** One camera frame (YUV420SP) as the worker receives it; orientation -1 means "not given". */
    public static final class FrameData {
        public byte[] data;
        public int width;
        public int height;
        public boolean mirrored;
        public long timestamp;
        public int orientation = -1;

        public byte[] getBuffer() {
            return data;
        }
    }

    public final ExecutorService worker;
    public final AtomicReference<FrameData> pendingFrame = new AtomicReference<>();

    public FrameProcessor(String threadName) {
        worker = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
    }

    public abstract void onFrame(FrameData frame);

    public final void enqueue(FrameData frame) {
        if (pendingFrame.getAndSet(frame) == null) {
            worker.execute(this::drainFrame);
        }
    }

    public final void drainFrame() {
        // Clearing the slot before onFrame runs lets a frame that arrives during processing
        // schedule a fresh drain.
        FrameData frame = pendingFrame.getAndSet(null);
        if (frame != null) {
            onFrame(frame);
        }
    }

    public final void post(Runnable task) {
        worker.execute(task);
    }

    /** Lets queued work finish, then ends the worker thread. */
    public final void quit() {
        worker.shutdown();
    }
}
