/*
 * Runs hand try-on effects (nails, rings, watches, bracelets, jewelry) on a single still photo,
 * using the CUIHandAR native tracker and an off-screen GL renderer. create() builds an instance on
 * an io thread and delivers it on the main thread. A caller then calls setFunctionality once: it
 * loads models and queues a configuration task. One detectXXX call then turns the bitmap into an
 * aligned YUV frame on an io thread, runs that task and native detection, and hands the frame to
 * FrameProcessor. FrameProcessor starts its own GL thread with a pixel buffer and Looper; the
 * applyXxxAsync methods post render jobs to that thread as ListenableFuture<Bitmap>. release()
 * stops that thread and disposes pending detections.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.common.AppContext;
import app.common.ApplicationLibraries;
import callbacks.CallbackWrapper;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableMap;
import com.torletro.clgpuimage.PixelBuffer;
import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.YuvFrameRenderer;
import com.torletro.clgpuimage.YuvFrameRenderer.YuvFrame;
import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.torletro.clgpuimage.hand.CLHandARFilter.HandARMetadata;
import com.torletro.clgpuimage.hand.CLHandARFilter.HandARParameters;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.exceptions.DetectFailedException;
import com.renvivel.perfectlib.jniproxy.CUIHandAR;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFutureTask;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import app.prefs.ExceptionWrapper;
import convert.FrameConverter;
import app.io.IoUtils;
import gl.context.GlErrors;
import nativelibs.Loader;
import rings.RingLookup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGL10;

import static nativecommands.Verification.verify;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

@Keep
@KeepPublicClassMembers
public final class PhotoHandAr implements HandApplierTarget {

    private static final String TAG = "PhotoHandAr";

    /**
     * Holds the subscription of every detectXXX call so that the release task can dispose any
     * detection still in flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until release() runs, then holds one cached teardown Single; checkNotReleased
     * treats any non-null value as released, and repeated release calls subscribe to the same
     * Single.
     */
    public final AtomicReference<Single<String>> releaseTask =
        new AtomicReference<>();

    /**
     * Set to true in the first step of detectAsync and cleared on the main thread by each detect
     * callback, just before the user callback is called.
     */
    public boolean detecting;
    public final CUIHandAR nativeHandAR;
    /**
     * Model config string returned by HandCam.loadModels in setFunctionality; it is null until
     * then, and the create*Task methods read it when they are called.
     */
    public volatile String handConfig;
    /**
     * Non-null once a detection has fully succeeded; detectAsync refuses to run again while it is
     * set, checkDetected requires it, and the release task clears it.
     */
    public volatile YuvFrame lastFrame;

    public final FrameProcessor frameProcessor;
    /**
     * The same AtomicReference is handed to FrameProcessor, so the processor's apply methods pick
     * their VtoMode from the functionality set here; it can be set only once.
     */
    public final AtomicReference<Functionality> functionality =
        new AtomicReference<>();
    /**
     * Configuration runnable queued by setFunctionality; detectAsync takes it with getAndSet(null)
     * and runs it once on its io thread before conversion and tracking.
     */
    public final AtomicReference<Runnable> pendingTask =
        new AtomicReference<>();

    /**
     * Runs on an io thread through create(); any exception here, from the license check or from
     * library loading, reaches CreateCallback.onFailure.
     */
    private PhotoHandAr() {
        // The license check passes if at least one of the five hand functionalities is available.
        if (!(PerfectLib.availableFunctionalities.contains(Functionality.NAIL)
            || PerfectLib.availableFunctionalities.contains(Functionality.WATCH)
            || PerfectLib.availableFunctionalities.contains(Functionality.BRACELET)
            || PerfectLib.availableFunctionalities.contains(Functionality.RING)
            || PerfectLib.availableFunctionalities.contains(Functionality.JEWELRY)
        )) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }

        Context appContext = AppContext.getContext();
        // Both native libraries are loaded before CUIHandAR is built from the path of
        // libvenus_handar.so.
        Loader.load(appContext, "PFMNN");
        Loader.load(appContext, "venus_handar");

        // The trailing slash lets the library file name be appended directly, e.g. "/data/lib"
        // becomes "/data/lib/libvenus_handar.so".
        String nativeModelDir = IoUtils.ensureTrailingSlash(ApplicationLibraries.getLibraryDirectory());
        nativeHandAR = new CUIHandAR(nativeModelDir + "libvenus_handar.so");

        // The processor thread is only constructed here; it is started later by
        // FrameProcessor.setFrame during detection.
        frameProcessor = new FrameProcessor(nativeHandAR, functionality);
    }

    /**
     * Must be called on the main thread after PerfectLib.init; the constructor runs on
     * Schedulers.io() and either the instance or the error is delivered on the main thread.
     */
    public static void create(CreateCallback callback) {
        ThreadGuard.checkMain();
        if (!PerfectLib.isInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }
        Objects.requireNonNull(callback, "createCallback can't be null");

        CreateCallback wrapped = CallbackWrapper.wrap(CreateCallback.class, callback);

        Single.fromCallable(PhotoHandAr::new)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(wrapped::onSuccess, wrapped::onFailure);
    }

    /**
     * Builds the nail parameter runnable from handConfig as it is at call time, so it gets null if
     * setFunctionality has not run yet.
     */
    public final Runnable createParamsTask(HandARParameters params) {
        return HandCam.createNailRunnable(
            nativeHandAR,
            frameProcessor.filter,
            handConfig,
            params);
    }

    /**
     * Builds a wrist occluder task from the "wrist_occluder.obj" mesh, passing isLeft and the mesh
     * sizes through to HandCam.
     */
    public final Runnable createWristOccluderTask(String order, boolean isLeft, int meshW, int meshH) {
        return HandCam.createOccluderRunnable(
            order,
            nativeHandAR,
            handConfig,
            "wrist_occluder.obj",
            frameProcessor.filter,
            isLeft,
            meshW,
            meshH);
    }

    /**
     * Same as the wrist variant but with the "ring_paper_occluder.obj" mesh and isLeft fixed to
     * false.
     */
    public final Runnable createRingOccluderTask(String order, int meshW, int meshH) {
        return HandCam.createOccluderRunnable(
            order,
            nativeHandAR,
            handConfig,
            "ring_paper_occluder.obj",
            frameProcessor.filter,
            false,
            meshW,
            meshH);
    }

    /**
     * One-shot binding of this instance to one functionality; models load synchronously on the
     * calling thread, while filter setup waits in pendingTask for the detection worker.
     */
    public final void setFunctionality(Functionality functionality) {
        // requireNonNull throws before the compareAndSet, so a null argument leaves the reference
        // unset; a second non-null call throws and names the functionality already bound.
        if (!this.functionality.compareAndSet(null, Objects.requireNonNull(functionality))) {
            throw new IllegalStateException("PhotoHandAr has already been used by another applier ("
                + this.functionality.get() + ")");
        }
        String config;
        Runnable runnable;
        switch (functionality) {
            // For nails, native parameters are seeded with placeholder images, and the VtoMode is
            // derived from those parameters.
            case NAIL:
                config = HandCam.loadModels(nativeHandAR, functionality);
                // Runs on the worker right before the first frame is prepared.
                runnable = () -> {
                    HandARParameters parameters = new HandARParameters();
                    HandCam.fillPlaceholderImages(parameters);
                    verify(nativeHandAR.SetHandARParameters(parameters));
                    frameProcessor.filter.setIntensity(1.0F);
                    frameProcessor.filter.setVtoMode(HandCam.findVtoMode(parameters));
                };
                break;
            case JEWELRY:
            case BRACELET:
            case WATCH:
            case RING:
                // The other four functionalities need no native parameters yet; the VtoMode comes
                // from the bound functionality at the time the task runs.
                config = HandCam.loadModels(nativeHandAR, functionality);
                runnable = () -> {
                    frameProcessor.filter.setIntensity(1.0F);
                    frameProcessor.filter.setVtoMode(HandCam.toVtoMode(this.functionality.get()));
                };
                break;
            // Any other value throws here, after the compareAndSet has already stored it.
            default:
                throw new AssertionError();
        }
        // A task queued here replaces any earlier one still waiting, and it runs at the next
        // detectAsync.
        pendingTask.set(runnable);
        handConfig = config;
    }

    /**
     * Precondition for work that needs a finished detection: throws when no frame has been
     * detected yet, or when a detection is still running.
     */
    public final void checkDetected() {
        if (lastFrame == null) {
            throw new IllegalStateException("Must call PhotoHandAr#detectXXX first.");
        }
        if (detecting) {
            throw new IllegalStateException("Hand detecting task is running.");
        }
    }

    /**
     * Pipeline shared by all detectXXX methods. The first step runs on the subscribing (main)
     * thread and checks state. The map step runs on io: it aligns the bitmap, runs the pending
     * task, converts to YUV, calls f and then passes the frame to the processor. The result comes
     * back on the main thread. detecting is not cleared here; the subscriber's callbacks clear it.
     * If f throws, setFrame and lastFrame are skipped, so a later detection can still be tried.
     */
    public final <T> Single<T> detectAsync(Bitmap bitmap,
                                                      Function<YuvFrame, T> f) {
        return Single.fromCallable(() -> {
                if (functionality.get() == null) {
                    throw new IllegalStateException("PhotoHandAr hasn't been used by a nail applier.");
                }
                if (lastFrame != null) {
                    throw new IllegalStateException("PhotoHandAr already did detection.");
                }
                if (detecting) {
                    throw new IllegalStateException("PhotoHandAr is doing detection.");
                }
                // Set before any io work begins, so a second detectXXX issued meanwhile fails in
                // this step.
                detecting = true;
                return bitmap;
            })
            .observeOn(Schedulers.io())
            .map(source -> {
                // The frame needs a width divisible by 4 and an even height.
                int alignedWidth = source.getWidth() & ~3;
                int alignedHeight = source.getHeight() & ~1;
                Bitmap aligned;
                // An already aligned bitmap is used as is, with no scaled copy.
                if (source.getWidth() == alignedWidth && source.getHeight() == alignedHeight) {
                    aligned = source;
                } else {
                    aligned = Bitmap.createScaledBitmap(source, alignedWidth, alignedHeight, true);
                }
                // getAndSet(null) makes the setFunctionality task run once, on this worker, before
                // the first native tracking call.
                Runnable task = pendingTask.getAndSet(null);
                if (task != null) {
                    task.run();
                }
                YuvFrame frame = FrameConverter.toFrame(
                    FrameConverter.toYuv(aligned, aligned != source), alignedWidth, alignedHeight);
                // f runs native tracking on the frame and throws, for example
                // DetectFailedException, when no hand is found.
                T result = f.apply(frame);
                // The processor receives the source size, not the aligned one, so rendered output
                // is scaled back: frames tracked at 1020x766 come out as 1023x767 bitmaps.
                frameProcessor.setFrame(frame, source.getWidth(), source.getHeight());
                // Stored only after detection and processor setup both succeed.
                lastFrame = frame;
                return result;
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Main-thread only and refused after release; the bracelet check needs the wrist to be valid
     * in the first metadata, and the metadata value itself is not passed to the callback.
     */
    public final void detectBracelet(Bitmap bitmap, DetectBraceletCallback callback) {
        ThreadGuard.checkMain();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");

        DetectBraceletCallback wrapped = CallbackWrapper.wrap(DetectBraceletCallback.class, callback);

        Logger2.info(TAG, "[detectBracelet] start");
        // Adding the subscription to disposables lets release() cancel a detection still running.
        disposables.add(detectAsync(bitmap, frame -> frameProcessor.validateMetadata(frame, Functionality.BRACELET))
            .subscribe(
                result -> {
                    Logger2.info(TAG, "[detectBracelet] success");
                    // Clearing detecting before onSuccess lets code inside the callback pass
                    // checkDetected.
                    detecting = false;
                    wrapped.onSuccess();
                },
                e -> {
                    Logger2.error(TAG, "[detectBracelet] failed", e);
                    detecting = false;
                    wrapped.onFailure(e);
                }));
    }

    /**
     * Same flow as detectBracelet, but the jewelry check needs a palm in the first metadata and a
     * valid wrist in the second, so tracking must use the stacking mode.
     */
    public final void detectJewelry(Bitmap bitmap, DetectJewelryCallback callback) {
        ThreadGuard.checkMain();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");

        DetectJewelryCallback wrapped = CallbackWrapper.wrap(DetectJewelryCallback.class, callback);

        Logger2.info(TAG, "[detectBracelet] start");
        disposables.add(detectAsync(bitmap, frame -> frameProcessor.validateMetadata(frame, Functionality.JEWELRY))
            .subscribe(
                result -> {
                    Logger2.info(TAG, "[detectBracelet] success");
                    // Cleared before the user callback, as in the other detect methods.
                    detecting = false;
                    wrapped.onSuccess();
                },
                e -> {
                    Logger2.error(TAG, "[detectBracelet] failed", e);
                    detecting = false;
                    wrapped.onFailure(e);
                }));
    }

    /**
     * Nail detection returns the rectangle of every nail found, keyed by finger, through
     * DetectNailCallback.
     */
    public final void detectNail(Bitmap bitmap, com.renvivel.perfectlib.PhotoHandAr.DetectNailCallback callback) {
        ThreadGuard.checkMain();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");

        DetectNailCallback wrapped = CallbackWrapper.wrap(DetectNailCallback.class, callback);

        Logger2.info(TAG, "[detectNail] start");
        disposables.add(detectAsync(bitmap, frameProcessor::detectNailRects)
            .subscribe(
                map -> {
                    Logger2.info(TAG, "[detectNail] success");
                    detecting = false;
                    // The map built by detectNailRects is wrapped read-only before it reaches the
                    // caller.
                    wrapped.onSuccess(Collections.unmodifiableMap(map));
                },
                e -> {
                    Logger2.error(TAG, "[detectNail] failed", e);
                    detecting = false;
                    wrapped.onFailure(e);
                }));
    }

    /**
     * Ring detection succeeds only when a palm is detected in the first metadata.
     */
    public final void detectRing(Bitmap bitmap, DetectRingCallback callback) {
        ThreadGuard.checkMain();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");

        DetectRingCallback wrapped = CallbackWrapper.wrap(DetectRingCallback.class, callback);

        Logger2.info(TAG, "[detectRing] start");
        disposables.add(detectAsync(bitmap, frame -> frameProcessor.validateMetadata(frame, Functionality.RING))
            .subscribe(
                result -> {
                    Logger2.info(TAG, "[detectRing] success");
                    detecting = false;
                    wrapped.onSuccess();
                },
                e -> {
                    Logger2.error(TAG, "[detectRing] failed", e);
                    detecting = false;
                    wrapped.onFailure(e);
                }));
    }

    /**
     * Watch detection uses the same wrist check as bracelet detection.
     */
    public final void detectWatch(Bitmap bitmap, DetectWatchCallback callback) {
        ThreadGuard.checkMain();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");

        DetectWatchCallback wrapped = CallbackWrapper.wrap(DetectWatchCallback.class, callback);

        Logger2.info(TAG, "[detectWatch] start");
        disposables.add(detectAsync(bitmap, frame -> frameProcessor.validateMetadata(frame, Functionality.WATCH))
            .subscribe(
                result -> {
                    Logger2.info(TAG, "[detectWatch] success");
                    detecting = false;
                    wrapped.onSuccess();
                },
                e -> {
                    Logger2.error(TAG, "[detectWatch] failed", e);
                    detecting = false;
                    wrapped.onFailure(e);
                }));
    }

    /**
     * Any release() call, even one whose teardown has not finished, makes later detect calls
     * throw.
     */
    public final void checkNotReleased() {
        if (releaseTask.get() != null) {
            throw new IllegalStateException("Instance is already released.");
        }
    }

    /**
     * Subscribes to the cached release Single, so callers that arrive late get the same completion
     * without teardown running again; onReleased runs on the main thread.
     */
    public final void notifyReleased(ReleaseCallback callback) {
        releaseTask.get()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(result -> callback.onReleased())
            .subscribe(
                result -> Logger2.info(TAG, "Instance released."),
                e -> {
                    // Errors are already mapped by onErrorReturn in release().
                    throw new AssertionError("Shouldn't get here.");
                });
    }

    /**
     * Idempotent: the first call builds the teardown Single and later calls just listen to it.
     * fromCallable plus cache() is lazy, so teardown starts only when notifyReleased makes the
     * first subscription.
     */
    public final void release(ReleaseCallback releaseCallback) {
        ThreadGuard.checkMain();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
        Logger2.info(TAG, "release");

        releaseCallback = CallbackWrapper.wrap(ReleaseCallback.class, releaseCallback);

        ThreadGuard.checkMain();

        String message;
        if (releaseTask.get() != null) {
            message = "Listen to existed release task.";
        } else {
            Single<String> task = Single
                .fromCallable(() -> {
                    // Quitting the Looper ends Looper.loop in run(); join then waits until run()
                    // has released the renderer and the pixel buffer. On a thread that was never
                    // started, both calls return at once.
                    frameProcessor.quitLooper();
                    frameProcessor.join();
                    if (lastFrame != null) {
                        lastFrame = null;
                    }
                    // Disposed after the GL thread has exited, cancelling any detection
                    // subscription still pending.
                    disposables.dispose();
                    return "PhotoHandAr";
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturn(e -> {
                    Logger2.error(TAG, "release failed", e);
                    return "PhotoHandAr";
                })
                .cache();

            // compareAndSet keeps one task even if two calls race; the loser subscribes to the
            // winner's task in notifyReleased.
            message = releaseTask.compareAndSet(null, task)
                ? "Ready to release instance."
                : "Already has release task";
        }

        Logger2.info(TAG, message);

        notifyReleased(releaseCallback);
    }

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onSuccess(PhotoHandAr handAr);

        void onFailure(Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {
        void onReleased();
    }

    @Keep
    @KeepPublicClassMembers
    public interface DetectNailCallback {
        void onSuccess(Map<NailPosition, Rect> rectMap);

        void onFailure(Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DetectRingCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DetectBraceletCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DetectJewelryCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DetectWatchCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    /**
     * Worker thread that owns the off-screen GL pixel buffer and a Looper. setFrame stores the one
     * frame and starts the thread; run() builds the GL surface and publishes the Looper; the apply
     * methods post render jobs through handler. Detection methods such as detectMetadataList run
     * on the caller's thread, not on this one.
     */
    public static final class FrameProcessor extends Thread {

        /**
         * Set once by setFrame; run() sizes the pixel buffer from it and every render job
         * reconverts it for tracking.
         */
        public final AtomicReference<YuvFrame> inputFrame = new AtomicReference<>();
        public final CUIHandAR handAR;
        public final YuvFrameRenderer glRenderer;

        public final AtomicReference<Functionality> functionalityRef;

        /**
         * Shared by the renderer built in the constructor and by the render jobs, which set its
         * metadata, passthrough and batches.
         */
        public final CLHandARFilter filter = new CLHandARFilter();
        /**
         * Filled by TrackHand on each render job; in stacking mode wristMetadata receives the
         * second tracking pass.
         */
        public final CLHandARFilter.HandARMetadata ringMetadata =
            new CLHandARFilter.HandARMetadata();
        public final CLHandARFilter.HandARMetadata wristMetadata =
            new CLHandARFilter.HandARMetadata();

        /**
         * Null until setFrame has a Looper; applyAsync cancels its future when no handler exists
         * yet.
         */
        public volatile Handler handler;
        /**
         * Guarded by this object's monitor: run() sets it and calls notifyAll, and the await
         * methods wait for it.
         */
        public Looper looper;
        /**
         * Set under the monitor when run() fails; awaitLooper and setFrame rethrow it wrapped.
         */
        public Throwable initError;
        public volatile PixelBuffer pixelBuffer;
        /**
         * Size of the source photo; rendered bitmaps are scaled to it when the pixel buffer size
         * differs.
         */
        public volatile int outputWidth;
        public volatile int outputHeight;

        public FrameProcessor(CUIHandAR handAR,
                              AtomicReference<Functionality> functionalityRef) {
            super("PhotoHandFrameProcessingThread");
            this.handAR = handAR;
            this.functionalityRef = functionalityRef;
            // The renderer is created on the constructing thread, and smoothing is turned off for
            // still photos.
            glRenderer = YuvFrameRenderer.createRenderer(filter);
            filter.setSmoothEnabled(false);
        }

        /**
         * Empty prepare step used by applyDefaultAsync.
         */
        public static void noop() {
        }

        /**
         * Does nothing if the thread isn't running; otherwise it waits for the Looper and quits it
         * so run() reaches cleanup.
         */
        public final void quitLooper() {
            Looper local = getLooperIfAlive();
            if (local != null) {
                local.quit();
            }
        }

        /**
         * Returns null right away when the thread isn't alive; otherwise waits until the Looper is
         * published. Because a terminating Thread calls notifyAll on itself, the wait also ends if
         * run() dies first, and the result is then null. Interrupts are swallowed and the loop
         * checks again.
         */
        public final Looper getLooperIfAlive() {
            if (!isAlive()) {
                return null;
            }

            Looper looper;
            synchronized (this) {
                while (isAlive() && this.looper == null) {
                    try {
                        wait();
                    } catch (Exception ignored) {
                    }
                }
                looper = this.looper;
            }
            return looper;
        }

        /**
         * Like getLooperIfAlive, but it also stops waiting once initError is set and rethrows it.
         * It returns null only when the thread is no longer alive without an error.
         */
        public final Looper awaitLooper() {
            if (!isAlive()) {
                if (initError != null) {
                    throw ExceptionWrapper.wrap(initError);
                }
                return null;
            }

            synchronized (this) {
                while (isAlive() && looper == null && initError == null) {
                    try {
                        wait();
                    } catch (Exception ignored) {
                    }
                }
                if (looper != null) {
                    return looper;
                }
                if (initError != null) {
                    throw ExceptionWrapper.wrap(initError);
                }
            }

            return null;
        }

        /**
         * One-shot handoff of the detected frame. A stored init error is rethrown first, and a
         * second frame is refused. The renderer gets the frame before start() so run() draws it.
         * The caller then blocks until the GL thread has a Looper or fails, so a GL setup failure
         * surfaces as a detection failure.
         */
        public final void setFrame(YuvFrame frame, int outputWidth, int outputHeight) {
            synchronized (this) {
                if (initError != null) {
                    throw ExceptionWrapper.wrap(initError);
                }
            }
            if (!inputFrame.compareAndSet(null, frame)) {
                throw new IllegalStateException("Can not set image frame twice.");
            }
            this.outputWidth = outputWidth;
            this.outputHeight = outputHeight;

            glRenderer.setRotationFlip(Rotation.NORMAL, false, false);
            glRenderer.updateFrame(frame, null);

            start();
            handler = new Handler(awaitLooper());
            // Runs on the GL thread, ahead of any job posted later.
            handler.post(() -> setOrientationDefault(this));
        }

        /**
         * Render job body, run on the GL thread. It runs the prepare step, reconverts the stored
         * frame and tracks the hand, feeds the metadata to the filter, then runs the reset step.
         * It reads back a bitmap only when skipHighRes is true and returns null otherwise.
         * Stacking mode tracks twice: GalreTiaMode into ringMetadata, then WristVTOMode into
         * wristMetadata.
         */
        public static Bitmap applyAndRender(FrameProcessor self,
                                            Runnable prepareForCamera,
                                            HandARMetadata.VtoMode vtoMode,
                                            Runnable resetTask,
                                            boolean skipHighRes) {
            GlErrors.checkGlErrors("[apply] before apply");
            prepareForCamera.run();
            YuvFrame frame = self.inputFrame.get();
            verify(self.handAR.ConvertFrameYuv420Biplanar(frame.data, frame.width, frame.height, false, 0));
            if (vtoMode != HandARMetadata.VtoMode.StackingVTOMode) {
                self.handAR.TrackHand(vtoMode, self.ringMetadata, true);
            } else {
                self.handAR.TrackHand(HandARMetadata.VtoMode.GalreTiaMode, self.ringMetadata, true);
                self.handAR.TrackHand(HandARMetadata.VtoMode.WristVTOMode, self.wristMetadata, true);
            }
            if (vtoMode != HandARMetadata.VtoMode.StackingVTOMode) {
                self.filter.setMetadata(self.ringMetadata);
            } else {
                self.filter.setMetadata(self.ringMetadata);
                self.filter.setMetadata(self.wristMetadata);
            }
            // The reset step runs after the metadata is set and before rendering, so its filter
            // changes, such as passthrough, apply to this frame.
            resetTask.run();
            if (skipHighRes) {
                self.pixelBuffer.renderFrame();
                checkGlError("[apply] update");
                Bitmap bitmap = self.pixelBuffer.getBitmapRefreshed(false);
                // A 1020x766 pixel buffer read back for a 1023x767 source is scaled to 1023x767;
                // matching sizes return the bitmap unscaled.
                if (bitmap.getWidth() == self.outputWidth && bitmap.getHeight() == self.outputHeight) {
                    return bitmap;
                }
                return Bitmap.createScaledBitmap(bitmap, self.outputWidth, self.outputHeight, true);
            }
            return null;
        }

        /**
         * Wraps the render in a ListenableFutureTask, so exceptions from the native calls or from
         * checkGlError reach whoever waits on the future instead of ending the Looper.
         */
        public final ListenableFuture<Bitmap> applyAsync(Runnable prepareForCamera,
                                                         Runnable resetTask,
                                                         HandARMetadata.VtoMode vtoMode,
                                                         boolean skipHighRes) {
            ListenableFutureTask<Bitmap> future = ListenableFutureTask.create(
                () -> applyAndRender(this, prepareForCamera, vtoMode, resetTask, skipHighRes));
            if (handler != null) {
                handler.post(future);
            } else {
                Logger2.error(TAG, "[apply] handler is null");
                future.cancel(false);
            }
            return future;
        }

        /**
         * The VtoMode is derived from params; the prepare step pushes params to the native
         * tracker, and the reset step runs resetTask and then turns passthrough off. This call
         * always reads back a bitmap.
         */
        public final ListenableFuture<Bitmap> applyParamsAsync(Runnable resetTask,
                                                               HandARParameters params) {
            HandARMetadata.VtoMode vtoMode = HandCam.findVtoMode(params);
            return applyAsync(() -> applyParams(this, params),
                () -> runAndClearPassthrough(this, resetTask),
                vtoMode, true);
        }

        public static void applyParams(FrameProcessor self, HandARParameters params) {
            verify(self.handAR.SetHandARParameters(params));
        }

        /**
         * Turns passthrough on and resets every one of the FILTER_COUNT batches, so the default
         * render carries no effect batches.
         */
        public static void resetAllBatches(FrameProcessor self) {
            self.filter.setPassthrough(true);
            for (int i = 0; i < CLHandARFilter.FILTER_COUNT; ++i) {
                self.filter.resetBatch(i);
            }
        }

        /**
         * Renders with no native parameter change, using the VtoMode of the bound functionality.
         */
        public final ListenableFuture<Bitmap> applyDefaultAsync() {
            return applyAsync(FrameProcessor::noop,
                () -> resetAllBatches(this),
                HandCam.toVtoMode(functionalityRef.get()), true);
        }

        /**
         * Render job for one ring; whether a bitmap is read back is decided by skipHighRes.
         */
        public final ListenableFuture<Bitmap> applyRingAsync(Runnable resetTask,
                                                             int meshW,
                                                             int meshH,
                                                             boolean skipHighRes,
                                                             float depth,
                                                             float height,
                                                             boolean isShaderReset,
                                                             RingPosition ringPosition,
                                                             String[] fingerNodeTypes) {
            return applyAsync(() -> applyRingSet(
                this, ringPosition, depth, height, isShaderReset, meshW, meshH, skipHighRes, fingerNodeTypes),
                () -> runAndClearPassthroughForRing(this, resetTask),
                HandCam.toVtoMode(functionalityRef.get()),
                skipHighRes);
        }


        public final ListenableFuture<Bitmap> applyWristAsync(Runnable resetTask,
                                                              int wristIndex,
                                                              int wristCount,
                                                              boolean skipHighRes,
                                                              float ratio,
                                                              boolean wristIsLeft) {
            // Only the last wrist triggers a bitmap and the watch update: with wristCount 3,
            // indices 0 and 1 resolve to null and index 2 renders.
            final boolean lastWrist = wristIndex == wristCount - 1;
            return applyAsync(
                () -> applyWristSet(this, wristCount, ratio, wristIndex, wristIsLeft, skipHighRes, lastWrist),
                () -> runAndClearPassthroughForWrist(this, resetTask),
                HandCam.toVtoMode(functionalityRef.get()),
                lastWrist);
        }

        /**
         * Rect.isEmpty is true when the width or height is zero or less, so nails that were not
         * found are left out of the map.
         */
        public static void addIfNotEmpty(ImmutableMap.Builder<NailPosition, Rect> builder,
                                         NailPosition nailPosition,
                                         Rect rect) {
            if (!rect.isEmpty()) {
                builder.put(nailPosition, rect);
            }
        }

        /**
         * RectF.round rounds each edge with Math.round: (10.4, 20.6, 50.5, 80.2) becomes (10, 21,
         * 51, 80).
         */
        public static Rect toRect(CLHandARFilter.HandARMetadata.NailRect nailRect) {
            Rect rect = new Rect();
            nailRect.toAndroidRectF().round(rect);
            return rect;
        }

        public static void setOrientationDefault(FrameProcessor self) {
            self.filter.setOrientation(0);
        }

        /**
         * Runs on the caller's thread. It converts the frame and tracks it with a VtoMode derived
         * from the functionality. Outside stacking mode, only leftMetadata is written by tracking.
         * In stacking mode the two TrackHand calls are joined by &&, so the wrist pass runs only
         * if the first pass returns true. Both results go through checkDetectionResult before the
         * pair is returned.
         */
        public final List<HandARMetadata> detectMetadataList(YuvFrame frame,
                                                             Functionality functionality) {
            HandARMetadata.VtoMode vtoMode = HandCam.toVtoMode(functionality);
            HandARMetadata leftMetadata = new HandARMetadata();
            HandARMetadata rightMetadata = new HandARMetadata();

            verify(handAR.ConvertFrameYuv420Biplanar(frame.data, frame.width, frame.height, false, 0));
            verify((vtoMode != HandARMetadata.VtoMode.StackingVTOMode)
                ? handAR.TrackHand(vtoMode, leftMetadata, true)
                : handAR.TrackHand(HandARMetadata.VtoMode.GalreTiaMode, leftMetadata, true)
                && handAR.TrackHand(HandARMetadata.VtoMode.WristVTOMode, rightMetadata, true));

            checkDetectionResult(leftMetadata);
            checkDetectionResult(rightMetadata);

            return ImmutableList.of(leftMetadata, rightMetadata);
        }

        /**
         * Checks the hand features each functionality needs and returns the first metadata. NAIL
         * is not handled here and hits the AssertionError; nail detection goes through
         * detectNailRects.
         */
        public final HandARMetadata validateMetadata(YuvFrame frame,
                                                     Functionality functionality) {
            List<HandARMetadata> metadataList = detectMetadataList(frame, functionality);
            HandARMetadata metadataInfo = metadataList.get(0);
            HandARMetadata metadataInfo2 = metadataList.get(1);
            switch (functionality) {
                case RING:
                    if (!metadataInfo.is_palm_detected) {
                        throw new DetectFailedException("Hand doesn't be detected");
                    }
                    break;
                case JEWELRY:
                    if (!metadataInfo.is_palm_detected
                        || !metadataInfo2.is_wrist_valid) {
                        throw new DetectFailedException("Hand doesn't be detected");
                    }
                    break;
                case BRACELET:
                case WATCH:
                    if (!metadataInfo.is_wrist_valid) {
                        throw new DetectFailedException("Hand doesn't be detected");
                    }
                    break;
                default:
                    throw new AssertionError();
            }

            return metadataInfo;
        }

        /**
         * Maps nail_rect_array indices 0 to 4 to thumb through little finger. ImmutableMap keeps
         * that insertion order, and a photo with no non-empty rectangle fails with
         * DetectFailedException.
         */
        public final Map<NailPosition, Rect> detectNailRects(YuvFrame frame) {
            List<HandARMetadata> metadataList = detectMetadataList(frame, Functionality.NAIL);
            final HandARMetadata metadata = metadataList.get(0);

            ImmutableMap.Builder<NailPosition, Rect> builder = ImmutableMap.builder();

            // put thumb, forefinger, middle, ring and little finger into builder
            addIfNotEmpty(builder, NailPosition.THUMB, toRect(metadata.nail_rect_array[0]));
            addIfNotEmpty(builder, NailPosition.FOREFINGER, toRect(metadata.nail_rect_array[1]));
            addIfNotEmpty(builder, NailPosition.MIDDLE_FINGER, toRect(metadata.nail_rect_array[2]));
            addIfNotEmpty(builder, NailPosition.RING_FINGER, toRect(metadata.nail_rect_array[3]));
            addIfNotEmpty(builder, NailPosition.LITTLE_FINGER, toRect(metadata.nail_rect_array[4]));

            Map<NailPosition, Rect> map = builder.build();

            if (map.isEmpty()) {
                throw new DetectFailedException("No nail detected");
            }
            return map;
        }

        /**
         * GL thread body. It creates a pixel buffer of the aligned frame's size (RGB 8-8-8, 16-bit
         * depth, no alpha or stencil), attaches the renderer, then publishes the Looper and serves
         * posted jobs until quitLooper. Any failure before the loop is stored in initError and
         * wakes the waiters. In both paths the renderer is released before the pixel buffer.
         */
        @Override
        public final void run() {
            try {
                final YuvFrame frame = inputFrame.get();

                PixelBuffer.EglConfigChooser pixelBufferConfig =
                    new PixelBuffer.ConfigBuilder()
                        .setDepthSize(16)
                        .setStencilSize(0)
                        .setRedSize(8)
                        .setGreenSize(8)
                        .setBlueSize(8)
                        .setAlphaSize(0)
                        .build();
                try {
                    // Rethrown after logging so that the outer catch records it as initError.
                    pixelBuffer = new PixelBuffer(
                        frame.width,
                        frame.height,
                        EGL10.EGL_NO_CONTEXT,
                        pixelBufferConfig,
                        true);
                } catch (Throwable ex) {
                    Logger2.error(TAG, "Create pixel buffer failed. Maybe the image size is too large?");
                    throw ex;
                }

                pixelBuffer.setRenderer(glRenderer);
                // A GL out-of-memory error here becomes an OutOfMemoryError, which the outer catch
                // also stores.
                checkGlError("[run] setRenderer");

                Looper.prepare();

                // Published under the monitor with notifyAll so that awaitLooper in setFrame wakes
                // up.
                synchronized (this) {
                    looper = Looper.myLooper();
                    notifyAll();
                }

                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

                // Blocks until quitLooper; every render job runs inside this call.
                Looper.loop();
            } catch (Throwable ex) {
                try {
                    Logger2.error(TAG, "[run] failed", ex);
                    synchronized (this) {
                        initError = ex;
                        notifyAll();
                    }
                } finally {
                    if (pixelBuffer != null) {
                        glRenderer.release();
                        pixelBuffer.release();
                        pixelBuffer = null;
                    }
                }
                return;
            }

            // Normal exit after the Looper quits: GL objects are released on the thread that owns
            // them.
            if (pixelBuffer != null) {
                glRenderer.release();
                pixelBuffer.release();
                pixelBuffer = null;
            }
        }

        /**
         * detection_result is used as an ordinal into DetectionResult, so a value outside the
         * enum's range throws ArrayIndexOutOfBoundsException. Each failure ordinal throws
         * DetectFailedException with its own message.
         */
        public static void checkDetectionResult(HandARMetadata metadata) {
            HandARMetadata.DetectionResult result =
                HandARMetadata.DetectionResult.values()[metadata.detection_result];
            switch (result) {
                case VTO_SUCCESS:
                    break;
                case VTO_FAIL_HAND_TOO_CLOSE:
                    throw new DetectFailedException("Hand too close");
                case VTO_FAIL_HAND_NO_NAILS:
                    throw new DetectFailedException("Hand no nails");
                case VTO_FAIL_NAILS_TOO_FEW:
                    throw new DetectFailedException("Nails too few");
                case VTO_FAIL_HAND_TOO_FAR:
                    throw new DetectFailedException("Hand too far");
                case VTO_FAIL_HAND_POSE_NOT_GOOD:
                    throw new DetectFailedException("Hand pose not good");
                case VTO_FAIL_NO_HAND:
                    throw new DetectFailedException("No hand");
                default:
                    // Other failure constants use the enum name as the message.
                    throw new DetectFailedException(result + "");
            }
        }

        /**
         * The caller's reset task runs first, then passthrough is turned off so the rendered frame
         * shows the effect.
         */
        public static void runAndClearPassthrough(FrameProcessor self, Runnable task) {
            task.run();
            self.filter.setPassthrough(false);
        }

        public static void runAndClearPassthroughForWrist(FrameProcessor self,
                                                          Runnable task) {
            task.run();
            self.filter.setPassthrough(false);
        }

        /**
         * Sets the wrist object count and this index's ratio, adjustable flag and watch flag
         * (taken from skipHighRes). The watch time components are updated only once the last wrist
         * is configured.
         */
        public static void applyWristSet(FrameProcessor self,
                                         int wristCount,
                                         float ratio,
                                         int wristIndex,
                                         boolean wristIsLeft,
                                         boolean skipHighRes,
                                         boolean lastWrist) {
            verify(self.handAR.SetWristObjectNumber(wristCount));
            verify(self.handAR.SetWristObjectDistanceRatiosByIndex(ratio, wristIndex));
            verify(self.handAR.SetIsWristRatioAdjustableByIndex(wristIsLeft, wristIndex));
            verify(self.handAR.SetIsWatchObjectByIndex(skipHighRes, wristIndex));
            if (lastWrist) {
                self.handAR.UpdateWatchTimeComponentParameters();
            }
        }

        public static void runAndClearPassthroughForRing(FrameProcessor self, Runnable task) {
            task.run();
            self.filter.setPassthrough(false);
        }

        /**
         * Looks up the native slot for ringPosition, then sets the ring's depth, height,
         * skipHighRes flag as 1 or 0, meshW and, through SetRingObjectNumberByIndex, meshH for
         * that slot. It turns wrist colour adjustment off, and sets finger types only when
         * isShaderReset is true.
         */
        public static void applyRingSet(FrameProcessor self,
                                        RingPosition ringPosition,
                                        float zDepth,
                                        float middleToRingTransitionHeight,
                                        boolean skipHighRes,
                                        int meshW,
                                        int meshH,
                                        boolean isShaderReset,
                                        String[] fingerNodeTypes) {
            final int pos = RingLookup.indexOf(ringPosition);
            verify(self.handAR.SetRingXmlParametersByIndex(
                zDepth,
                middleToRingTransitionHeight,
                0.0F,
                0.0F,
                0.0F,
                skipHighRes ? 1 : 0,
                meshW,
                pos));

            verify(self.handAR.SetRingObjectNumberByIndex(
                meshH,
                pos));

            verify(self.handAR.SetWristColorAdjustable(false));

            if (isShaderReset) {
                verify(self.handAR.SetRingFingerType(fingerNodeTypes));
            }
        }

        /**
         * Drains every queued GL error flag, not just the first. Out-of-memory throws an
         * OutOfMemoryError; any other error is logged in hex, so error 1282 logs as 0x502.
         */
        public static void checkGlError(String msg) {
            int error;
            while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                if (error == GLES20.GL_OUT_OF_MEMORY) {
                    throw new OutOfMemoryError("[GL error][OOM] " + msg);
                }
                Logger2.error(TAG, "[GL error] " + msg + " " +
                    "error=" + "0x" + Integer.toHexString(error) + " " +
                    GlErrors.getErrorName(error));
            }
        }

    }

}
