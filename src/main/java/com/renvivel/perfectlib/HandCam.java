/*
 * Drives hand try-on rendering for nails, rings, watches, bracelets and jewelry. Camera frames
 * enter through sendCameraBuffer, get a timestamp and are queued to FrameProcessingThread. That
 * thread converts each frame in the native CUIHandAR handle, tracks the hand and passes the
 * metadata to FrameCaptureFilter in the render pipeline. An instance is built off the main thread
 * by create() and bound once to a functionality, which loads model files and posts mode setup.
 * Effect changes arrive later as prepared runnables queued through the processor's submit methods.
 * Pictures block a background thread until the filter publishes frames from its draw call.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableMap;
import callbacks.CallbackWrapper;
import com.torletro.clgpuimage.ExtraFilters;
import com.torletro.clgpuimage.GetFrameInfoFilter;
import com.torletro.clgpuimage.GetFrameInfoFilter.CaptureFrameType;
import com.torletro.clgpuimage.GetFrameInfoFilter.CapturedFrameInformation;
import com.torletro.clgpuimage.RenderPipeline;
import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.torletro.clgpuimage.hand.CLHandARFilter.HandARMetadata;
import com.torletro.clgpuimage.hand.CLHandARFilter.Live3DHDRTextureData;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.GlFramebufferRenderer;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CUIHandAR;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import app.io.IoUtils;
import framesupport.FrameProcessor;
import framesupport.FrameState;
import framesupport.LocalModelFile;
import framesupport.ModelCopier;
import nativecommands.Verification;
import nativelibs.Loader;
import com.renvivel.thirdparty.io.reactivex.Single;
import rings.RingLookup;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFutureTask;
import tasks.HandleReleaser;
import app.prefs.BitmapUtils;
import app.prefs.ExceptionWrapper;
import app.common.AppContext;
import app.common.ApplicationLibraries;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Responsible for rendering effects to your camera image and taking images with the effects
 * applied.
 *
 * <p>To get an instance, call one of the create*() static member functions.
 */
@Keep
@KeepPublicClassMembers
public final class HandCam implements HandApplierTarget {

    public static final int WRIST_CHAIN_FILTER_START_INDEX = 5;
    public static final int RING_CHAIN_FILTER_START_INDEX = 0;

    /** Metadata about the current preview frame. */
    @Keep
    @KeepPublicClassMembers
    public static class FrameInfo {
        /**
         * Bit flag tested by getCurrentFrameInfo. Nail rectangles are computed only when this bit
         * is set in options, so passing 0 returns a FrameInfo whose nailRects stays null.
         */
        public static final int OPTION_NAIL_RECT = 1 << 0;

        /** Nail rectangles keyed by finger, normalized to the range 0 to 1. */
        public Map<NailPosition, RectF> nailRects = null;
    }

    /**
     * Verdict for each tracked frame, chosen in notifyVtoResult: SUCCESS only when the frame's
     * detection_result equals the ordinal of DetectionResult.VTO_SUCCESS, and FAIL for every other
     * value.
     */
    @Keep
    @KeepPublicClassMembers
    public enum VtoResult {
        /** VTO is success. */
        SUCCESS,
        /** VTO is failed. */
        FAIL,
    }

    /**
     * Gets a VtoResult from onFrame for every frame that is tracked, on the thread running onFrame
     * and while metadataLock is held, so a slow callback holds up processing of the next frame and
     * blocks getCurrentFrameInfo. The listener lives in a static field, so it is shared by every
     * HandCam instance.
     */
    @Keep
    @KeepPublicClassMembers
    public interface HandCamListener {

        void onVtoResult(VtoResult result);
    }

    /**
     * Told on the main thread when the shared release task completes. The task turns any release
     * failure into a normal result through logReleaseFailure, so onReleased is called after a
     * failed release as well.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {
        void onReleased();
    }

    @Keep
    @KeepPublicClassMembers
    public interface PictureCallback {
        /**
         * Called on the main thread when the takePicture() request is completed successfully.
         *
         * @param source Original picture, or null if only the picture with effects was requested.
         * @param makeup Picture with effects applied.
         */
        void onPictureTaken(Bitmap source, Bitmap makeup);

        /**
         * Called on the main thread when the takePicture() request fails.
         */
        void onFailure(Throwable e);
    }

    /**
     * Notifies clients when takePicture() request is completed successfully.
     */
    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface OnPictureTakenListener {
        /**
         * Default for pictureTakenListener, so notifyPictureTaken can call onTaken without a null
         * check; it forwards to an empty static method.
         */
        OnPictureTakenListener NOP = PictureTakenListenerNoOp::noOp;

        void onTaken();
    }

    /**
     * Result sink for create(CameraView, CreateCallback). Construction runs on an io thread, and
     * exactly one of the two methods is then delivered on the main thread.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        /** Called on the main thread when the create() request is completed successfully. */
        void onSuccess(HandCam handCam);

        /**
         * Called on the main thread when the create() request failed.
         */
        void onFailure(Throwable e);
    }

    /**
     * Result sink for the view-less create(CreateCallback2). On success it also gets the
     * GlFramebufferRenderer that was built first and whose pipeline the new instance renders
     * through.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback2 {
        void onSuccess(HandCam obj, FramebufferRenderer framebufferRenderer);

        void onFailure(Throwable e);
    }

    /**
     * Static, so setHandCamListener on any instance replaces the listener for all of them;
     * notifyVtoResult reads it from the processing thread without synchronization.
     */
    public static HandCamListener handCamListener;
    /**
     * One shared Handler.Callback, passed to the filter's loadModels and loadModelBatch calls by
     * applyParameters and applyModels.
     */
    public static final Handler.Callback handlerCallback = new UploadMessageCallback();

    /**
     * Collects the takePicture subscriptions so that onDestroyed can cancel pending picture
     * deliveries with one dispose call. After dispose, a CompositeDisposable disposes any newly
     * added subscription at once.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Native hand-AR handle shared with the processor. loadModels and the create*Runnable helpers
     * call it on the caller's thread, while onFrame and the queue* helpers call it from the
     * processor.
     */
    public final CUIHandAR arHandle;
    public final FrameProcessingThread processor;
    /**
     * Directory that holds the occluder and nail model files, written by bindFunctionality after
     * loadModels returns. createParameterRunnable and the occluder runnables read it, so they need
     * bindFunctionality to have finished first; volatile makes the write visible to other threads.
     */
    public volatile String modelPath;
    /**
     * Called after every successful capture, from the io thread; starts as the no-op listener.
     */
    public volatile OnPictureTakenListener pictureTakenListener = OnPictureTakenListener.NOP;
    /**
     * Non-null once release() has begun. ensureNotReleased treats any value as released, and the
     * stored Single is cached so every release() caller shares one run of the release steps.
     */
    public final AtomicReference<Single<String>> releaseTask = new AtomicReference<>();
    /**
     * Set at most once by bindFunctionality. The same AtomicReference is handed to
     * FrameProcessingThread, so onFrame switches from plain preview to tracking on the first frame
     * after it is set.
     */
    public final AtomicReference<Functionality> functionality = new AtomicReference<>();

    /**
     * Renders through the view's own pipeline and schedules runnables through a consumer built for
     * the view; render is requested only after the delegated constructor has installed the
     * processor's filter.
     */
    public HandCam(CameraView cameraView) {
        this(cameraView.getGPUImage().getPipeline(), CameraQueueEventConsumer.create(cameraView));
        cameraView.requestRender();
    }

    /**
     * Wraps the off-screen renderer's pipeline in a new RenderPipeline, then registers a release
     * listener built for that renderer on the processor's pipeline; the processor must exist
     * first, which the delegated constructor ensures.
     */
    public HandCam(GlFramebufferRenderer glFramebufferRenderer) {
        this(new RenderPipeline(glFramebufferRenderer.pipeline), RunnableDispatchConsumer.create(glFramebufferRenderer));
        processor.gpuImage.setReleaseListener(ReleaseListener.create(glFramebufferRenderer));
    }

    /**
     * Refuses to build unless at least one hand functionality is licensed and throws
     * UnsupportedOperationException otherwise. Then it loads PFMNN before venus_handar, creates
     * the native handle from the absolute path of libvenus_handar.so, and creates the processor.
     * The processor's constructor puts its filter into the given pipeline.
     */
    public HandCam(RenderPipeline gpuImage, Consumer<Runnable> runnableScheduler) {
        if (PerfectLib.availableFunctionalities.contains(Functionality.NAIL)
                || PerfectLib.availableFunctionalities.contains(Functionality.WATCH)
                || PerfectLib.availableFunctionalities.contains(Functionality.BRACELET)
                || PerfectLib.availableFunctionalities.contains(Functionality.RING)
                || PerfectLib.availableFunctionalities.contains(Functionality.JEWELRY)) {
            Context context = AppContext.getContext();
            Loader.load(context, "PFMNN");
            Loader.load(context, "venus_handar");
            // ensureTrailingSlash lets the library file name be appended directly, whether or not
            // the library directory already ends in a slash.
            arHandle = new CUIHandAR(IoUtils.ensureTrailingSlash(ApplicationLibraries.getLibraryDirectory()) + "libvenus_handar.so");

            processor = new FrameProcessingThread(arHandle, gpuImage, runnableScheduler, functionality);
        } else {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
    }

    /**
     * Must be called on a worker thread. It resets frame state, clears any pending capture mode
     * and the last metadata, and arms a zoom reset for the first queued frame timestamped at or
     * after this call.
     */
    public final void onCameraOpened(boolean isFront, int cameraOrientation, int previewWidth, int previewHeight) {
        ThreadGuard.checkWorker();

        Logger2.info("HandCam", "onCameraOpened::isFront=" + isFront + ", cameraOrientation=" + cameraOrientation + ", previewWidth=" + previewWidth + ", previewHeight=" + previewHeight);
        processor.configureCamera(isFront, cameraOrientation, previewWidth, previewHeight);
    }

    /**
     * onCreated, onStarted and onStopped only check the thread and log; of the lifecycle calls,
     * only resume, pause and destroy change processing state.
     */
    public final void onCreated() {
        ThreadGuard.checkMain();
        Logger2.info("HandCam", "onCreated");
    }

    public final void onStarted() {
        ThreadGuard.checkMain();
        Logger2.info("HandCam", "onStarted");
    }

    public final void onResumed() {
        ThreadGuard.checkMain();
        Logger2.info("HandCam", "onResumed");

        // Resumes frame handling in frameState; pausing and resuming do not touch the queued
        // effect tasks or the bound functionality.
        processor.resumeFrames();
    }

    public final void onPaused() {
        ThreadGuard.checkMain();
        Logger2.info("HandCam", "onPaused");
        // Also called by releaseInstance before onDestroyed, so frames stop before the processor
        // is shut down.
        processor.pauseFrames();
    }

    public final void onStopped() {
        ThreadGuard.checkMain();
        Logger2.info("HandCam", "onStopped");
    }

    /**
     * Disposes pending picture deliveries first, so their callbacks are not delivered after
     * destroy. It then hands the processor to HandCamQuitRunnable on AsyncTask's thread pool, so
     * the main thread does not run the shutdown itself.
     */
    public final void onDestroyed() {
        ThreadGuard.checkMain();
        Logger2.info("HandCam", "onDestroyed");

        disposable.dispose();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(HandCamQuitRunnable.create(processor));
    }

    /**
     * Must run on a worker thread and throws once release() has started. It copies the frame's
     * fields into a new FrameData, lets the frame add its orientation, and queues it for onFrame.
     */
    public final void sendCameraBuffer(CameraFrame cameraFrame) {
        ThreadGuard.checkWorker();
        ensureNotReleased();

        FrameProcessor.FrameData frameData = new FrameProcessor.FrameData();
        frameData.data = cameraFrame.data;
        frameData.width = cameraFrame.width;
        frameData.height = cameraFrame.height;
        frameData.mirrored = cameraFrame.mirrored;
        // Timestamped with System.nanoTime, the same clock configureCamera uses for zoomResetTime,
        // which is what lets applyPendingZoom tell frames queued before a camera change from those
        // after it.
        frameData.timestamp = System.nanoTime();
        cameraFrame.applyOrientation(frameData);

        processor.enqueue(frameData);
    }

    /**
     * Guard for public entry points: it throws IllegalStateException as soon as release() has
     * stored a task, even if that release has not finished.
     */
    public final void ensureNotReleased() {
        if (releaseTask.get() != null) {
            throw new IllegalStateException("Instance is already released.");
        }
    }

    /**
     * Enables or disables the dynamic zoom for the bracelet and watch modes.
     *
     * @param enabled true to enable the dynamic zoom.
     */
    public final void setEnableDynamicZoom(boolean enabled)
    {
        // Affects only WATCH and BRACELET frames. When off, onFrame pins the zoom scale at 1.35;
        // when on, it uses the tracked wrist zoom scale on a successful frame and 1.35 otherwise.
        processor.setDynamicZoomEnabled(enabled);
    }

    @Keep
    public final void setHandCamListener(HandCamListener listener) {
        // Writes the static field, so this replaces the listener seen by every instance.
        handCamListener = listener;
    }

    public static HandCamListener getHandCamListener() {
        return handCamListener;
    }

    /**
     * Takes a picture and returns the captured picture to the <code>pictureCallback</code>.
     *
     * @param resetAfter If true, frame capturing is turned off after the picture is taken.
     * @param bothSources If true, the <code>pictureCallback</code> will receive two images with effects applied and without
     *                     effects applied.
     *                    If false, the <code>pictureCallback</code> will receive only the image with effects applied.
     *
     * @param pictureCallback a callback that will be notified to receive the taken Bitmap.
     */
    public final void takePicture(boolean resetAfter, boolean bothSources, PictureCallback pictureCallback) {
        // Must be called on the main thread. The capture itself blocks an io thread until the
        // filter has drawn the requested frames, and the result or failure comes back on the main
        // thread through the wrapped callback.
        ThreadGuard.checkMain();
        ensureNotReleased();

        Objects.requireNonNull(pictureCallback, "pictureCallback can't be null");
        PictureCallback proxy = CallbackWrapper.wrap(PictureCallback.class, pictureCallback);

        Logger2.info("HandCam", "[takePicture] start");
        // doAfterSuccess runs on the io thread after the pair has been handed on for main-thread
        // delivery, so pictureTakenListener may fire before or after onPictureTaken. Errors from
        // capturePicture, including wrapped scheduler failures, reach notifyPictureFailed.
        Disposable t = Single.fromCallable(() -> capturePicture(this, resetAfter, bothSources))
                .doAfterSuccess(pair -> notifyPictureTaken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> notifyPictureReady(proxy, pair), e -> notifyPictureFailed(proxy, e));

        // Kept in the composite so onDestroyed cancels delivery of a picture that is still being
        // captured.
        disposable.add(t);
    }

    /** Returns the state of the last processed frame. */
    public final FrameInfo getCurrentFrameInfo(int options) {
        // No thread check here; it reads only the snapshot that onFrame publishes under
        // metadataLock, and it throws once release() has started.
        ensureNotReleased();

        FrameInfo frameInfo = new FrameInfo();
        CLHandARFilter.HandARMetadata metadata;
        int width, height, orientation, cameraOrientation;
        // The five values are read together so that the size and orientations match the frame the
        // metadata came from. onFrame builds a fresh metadata object for each frame and publishes
        // it only after tracking.
        synchronized (processor.metadataLock) {
            // Copy the metadata to avoid conflicts with the processor thread.
            metadata = processor.lastMetadata;
            width = processor.lastWidth;
            height = processor.lastHeight;
            orientation = processor.lastOrientation;
            cameraOrientation = processor.lastCameraOrientation;
        }

        // With the flag clear, nailRects stays null; with the flag set but no tracked frame yet,
        // it becomes an empty map.
        if ((options & FrameInfo.OPTION_NAIL_RECT) == FrameInfo.OPTION_NAIL_RECT) {
            Map<NailPosition, RectF> nailRects;
            // lastMetadata is null before the first tracked frame and again after configureCamera
            // clears it.
            if (metadata == null) {
                nailRects = Collections.emptyMap();
            } else {
                // Slots 0 to 4 of nail_rect_array map to thumb through little finger. Rectangles
                // with left >= right or top >= bottom are left out, so the map holds only fingers
                // that have a rectangle.
                final ImmutableMap.Builder<NailPosition, RectF> builder = ImmutableMap.builder();
                putNonEmptyRect(builder, NailPosition.THUMB, metadata.nail_rect_array[0].toAndroidRectF());
                putNonEmptyRect(builder, NailPosition.FOREFINGER, metadata.nail_rect_array[1].toAndroidRectF());
                putNonEmptyRect(builder, NailPosition.MIDDLE_FINGER, metadata.nail_rect_array[2].toAndroidRectF());
                putNonEmptyRect(builder, NailPosition.RING_FINGER, metadata.nail_rect_array[3].toAndroidRectF());
                putNonEmptyRect(builder, NailPosition.LITTLE_FINGER, metadata.nail_rect_array[4].toAndroidRectF());
                nailRects = builder.build();

                // Normalize all rect boundaries to 0 to 1 and correct for rotation.
                for (Map.Entry<NailPosition, RectF> entry : nailRects.entrySet()) {
                    RectF nailRect = entry.getValue();
                    float l, t, r, b;
                    // For orientation 90 or 270 the tracked coordinates belong to the rotated
                    // image, so x is divided by height and y by width. Example: width 640, height
                    // 480, orientation 90, left 240 gives 240 / 480 = 0.5.
                    if (orientation % 180 == 0) {
                        l = nailRect.left / width;
                        t = nailRect.top / height;
                        r = nailRect.right / width;
                        b = nailRect.bottom / height;
                    } else {
                        l = nailRect.left / height;
                        t = nailRect.top / width;
                        r = nailRect.right / height;
                        b = nailRect.bottom / width;
                    }
                    // Changes the RectF stored in the immutable map in place; only the map's keys
                    // and entries are fixed, not the rectangles.
                    nailRect.set(l, t, r, b);

                    // Transform rect for alignment with the preview frame.
                    int effectiveOrientation = orientation - cameraOrientation;

                    switch (effectiveOrientation) {
                        // Quarter turn: (l, t, r, b) = (0.2, 0.1, 0.4, 0.3) becomes (0.1, 0.6,
                        // 0.3, 0.8), using the top as left and 1 - right as top.
                        case 90:
                        case -270:
                            l = nailRect.top * 1f;
                            t = (1f - nailRect.right) * 1f;
                            r = nailRect.bottom * 1f;
                            b = (1f - nailRect.left) * 1f;
                            break;
                        // Half turn mirrors both axes: (0.2, 0.1, 0.4, 0.3) becomes (0.6, 0.7,
                        // 0.8, 0.9).
                        case 180:
                        case -180:
                            l = (1f - nailRect.right) * 1f;
                            t = (1f - nailRect.bottom) * 1f;
                            r = (1f - nailRect.left) * 1f;
                            b = (1f - nailRect.top) * 1f;
                            break;
                        // Opposite quarter turn: (0.2, 0.1, 0.4, 0.3) becomes (0.7, 0.2, 0.9,
                        // 0.4).
                        case 270:
                        case -90:
                            l = (1f - nailRect.bottom) * 1f;
                            t = nailRect.left * 1f;
                            r = (1f - nailRect.top) * 1f;
                            b = nailRect.right * 1f;
                            break;
                        case 0:
                        default:
                            break;
                    }

                    // In the 0 and default cases l, t, r, b still hold the normalized values, so
                    // this call leaves the rectangle unchanged.
                    nailRect.set(l, t, r, b);
                }
            }
            frameInfo.nailRects = nailRects;
        }

        return frameInfo;
    }

    /**
     * Skips empty rectangles so a finger with no nail is absent from the map rather than mapped to
     * a zero-area rectangle.
     */
    public static void putNonEmptyRect(
            ImmutableMap.Builder<NailPosition, RectF> builder,
            NailPosition nailPosition, RectF rectF) {
        if (!rectF.isEmpty()) {
            builder.put(nailPosition, rectF);
        }
    }

    /**
     * Releases resources owned by this instance.
     * <br>
     * <em>The <code>releaseCallback</code> is invoked on the main thread.</em>
     *
     * @param releaseCallback a callback that will be notified when all the resources are released.
     */
    public final void release(ReleaseCallback releaseCallback) {
        // Must be called on the main thread. The first call builds the release task and any later
        // call only adds another callback to the same cached task, so each callback is told
        // exactly once when the single release run ends.
        ThreadGuard.checkMain();

        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
        Logger2.info("HandCam", "release");
        ReleaseCallback proxy = CallbackWrapper.wrap(ReleaseCallback.class, releaseCallback);
        ThreadGuard.checkMain();

        String message;
        if (releaseTask.get() != null) {
            message = "Listen to existed release task.";
        } else {
            // fromCallable has no subscribeOn, so releaseInstance runs on the thread that first
            // subscribes, which is the main thread inside subscribeRelease, and this satisfies its
            // checkMain. finishRelease then runs on an io thread, and onErrorReturn turns any
            // failure into the tag. cache() makes every later subscriber get the first result
            // without running the steps again.
            Single<String> task = Single.fromCallable(() -> releaseInstance(this))
                    .observeOn(Schedulers.io())
                    .map(tag -> finishRelease(this, tag))
                    .onErrorReturn(HandCam::logReleaseFailure)
                    .cache();
            // If another task was stored first, this one is dropped without ever being subscribed,
            // so no release step runs twice.
            message = releaseTask.compareAndSet(null, task) ? "Ready to release instance." : "Already has release task";
        }
        Logger2.info("HandCam", message);
        // The first subscription starts the cached task; later ones just wait for its stored
        // result.
        subscribeRelease(proxy);
    }

    /**
     * Subscribes to the stored release task and calls onReleased on the main thread. The error
     * consumer is never reached, because onErrorReturn in the task replaces every error with a
     * normal value.
     */
    public final void subscribeRelease(ReleaseCallback proxy) {
        releaseTask.get()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(tag -> proxy.onReleased())
                .subscribe(
                        tag -> logReleased(),
                        e -> shouldNotBeCalled());
    }

    /**
     * One-shot binding. compareAndSet rejects a second functionality with IllegalStateException,
     * and a null argument passes compareAndSet(null, null) and then makes the switch throw
     * NullPointerException. Model files are loaded on the calling thread, and only the mode setup
     * is posted to the processor.
     */
    public final void bindFunctionality(Functionality functionality) {
        if (!this.functionality.compareAndSet(null, functionality)) {
            throw new IllegalStateException("HandCam has already been used by another applier ("
                    + String.valueOf(this.functionality.get()) + ")");
        }
        String modelDir;
        Runnable runnable;
        // Every case loads the model set for its functionality first, so a
        // ModuleLoadFailedException from loadModels stops the method before any setup is posted or
        // modelPath is set.
        switch (functionality) {
            case NAIL:
                modelDir = loadModels(arHandle, functionality);
                runnable = () -> setupNail(this);
                break;
            case RING:
            case WATCH:
            case BRACELET:
                modelDir = loadModels(arHandle, functionality);
                runnable = () -> setupRingOrWrist(this);
                break;
            case JEWELRY:
                modelDir = loadModels(arHandle, functionality);
                runnable = () -> setupJewelry(this);
                break;
            default:
                throw new AssertionError();
        }
        // The setup runnable does not read modelPath, so it does not depend on modelPath being
        // written after the post.
        processor.post(runnable);
        modelPath = modelDir;
    }

    /**
     * Runs from the processor after bindFunctionality. It leaves the filter unfrozen, in
     * passthrough and at zoom 1, then sets the VtoMode for the bound functionality: GalreTiaMode
     * for RING, WristVTOMode for WATCH and BRACELET. onFrame later sets the zoom each frame for
     * wrist modes, and passthrough stays on until a queued runAndStop* runnable turns it off.
     */
    public static void setupRingOrWrist(HandCam cam) {
        cam.processor.renderFilter.setFrozen(false);
        cam.processor.renderFilter.setPassthrough(true);
        cam.processor.renderFilter.setZoomScale(1.0F);
        applyFunctionality(cam.processor, cam.functionality);
    }

    /**
     * Same as the ring and wrist setup but at zoom 1.35, with StackingVTOMode from toVtoMode, so
     * onFrame tracks every frame twice, once for rings and once for the wrist.
     */
    public static void setupJewelry(HandCam cam) {
        cam.processor.renderFilter.setFrozen(false);
        cam.processor.renderFilter.setPassthrough(true);
        cam.processor.renderFilter.setZoomScale(1.35F);
        applyFunctionality(cam.processor, cam.functionality);
    }

    /**
     * Sends the native handle a parameter set whose nail-art and tip images are 1x1 placeholders
     * marked as changed. It then takes the VtoMode from those parameters through findVtoMode,
     * which falls back to NailPolishVTOMode when no finish is enabled, and applies that mode to
     * both the processor and the filter.
     */
    public static void setupNail(HandCam cam) {
        CLHandARFilter.HandARParameters parameters = new CLHandARFilter.HandARParameters();
        fillPlaceholderImages(parameters);
        Verification.verify(cam.arHandle.SetHandARParameters(parameters));
        cam.processor.renderFilter.setFrozen(false);
        cam.processor.renderFilter.setPassthrough(true);
        cam.processor.renderFilter.setZoomScale(1.0F);
        FrameProcessingThread processor = cam.processor;
        CLHandARFilter.HandARMetadata.VtoMode vtoMode = findVtoMode(parameters);
        FrameProcessingThread.applyVtoMode(processor, vtoMode);
        processor.renderFilter.setVtoMode(vtoMode);
    }

    /**
     * Loads the nail model and textures on the calling thread; the returned runnable only hands
     * them to the filter, and submitParameters queues it for onFrame. It reads modelPath, so
     * bindFunctionality must have completed.
     */
    public final Runnable createParameterRunnable(CLHandARFilter.HandARParameters parameters) {
        return HandCam.createNailRunnable(arHandle, processor.renderFilter, modelPath, parameters);
    }

    /**
     * modelDir is the jewelry model to load and modelPath supplies the ring occluder; not
     * mirrored, and modelIndex with modelNumber place the model within its batch.
     */
    public final Runnable createRingOccluderRunnable(String modelDir, int modelIndex, int modelNumber) {
        return createOccluderRunnable(modelDir, arHandle, modelPath, "ring_paper_occluder.obj", processor.renderFilter,
                false, modelIndex, modelNumber);
    }

    /**
     * Same as the ring variant but with the wrist occluder, and isMirrored is passed both to the
     * native loader and to the filter's loadModelBatch.
     */
    public final Runnable createWristOccluderRunnable(String modelDir, boolean isMirrored, int modelIndex, int modelNumber) {
        return createOccluderRunnable(modelDir, arHandle, modelPath, "wrist_occluder.obj", processor.renderFilter,
                isMirrored, modelIndex, modelNumber);
    }

    /**
     * Create HandCam instance and deliver it to the CreateCallback instance.
     * @param cameraView a view which is used to display the effects to the users.
     * @param createCallback a callback that receives the created instance or the failure.
     */
    public static void create(CameraView cameraView, CreateCallback createCallback) {
        ThreadGuard.checkMain();
        // Checked before argument validation, so an uninitialized library fails synchronously on
        // the main thread and not through the callback.
        if (!PerfectLib.isInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }

        Objects.requireNonNull(cameraView, "cameraView can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");

        final CreateCallback proxy = CallbackWrapper.wrap(CreateCallback.class, createCallback);

        // createFromView runs on an io thread, so the native library loading and handle creation
        // in the constructor stay off the main thread. The instance, or any exception such as the
        // license UnsupportedOperationException, is delivered on the main thread.
        Single<HandCam> observable = Single.fromCallable(() -> createFromView(cameraView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<HandCam> success = proxy::onSuccess;
        Consumer<Throwable> failure = proxy::onFailure;
        observable.subscribe(success, failure);
    }

    /**
     * Same flow as the view variant, but the instance renders into a newly built
     * GlFramebufferRenderer, and both are delivered together through notifyCreated.
     */
    public static void create(CreateCallback2 createCallback) {
        ThreadGuard.checkMain();
        if (!PerfectLib.isInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }

        Objects.requireNonNull(createCallback, "createCallback can't be null");

        final CreateCallback2 callback2 = CallbackWrapper.wrap(CreateCallback2.class, createCallback);

        Single<Pair<HandCam, FramebufferRenderer>> observable = Single.fromCallable(HandCam::createWithInternal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<Pair<HandCam, FramebufferRenderer>> success = pair -> notifyCreated(callback2, pair);
        Consumer<Throwable> failure = callback2::onFailure;
        observable.subscribe(success, failure);
    }

    public static HandCam createFromView(CameraView cameraView) throws Exception {
        return new HandCam(cameraView);
    }

    /**
     * The renderer is built before the HandCam because the HandCam constructor reads its pipeline
     * and registers a release listener on it.
     */
    public static Pair<HandCam, FramebufferRenderer> createWithInternal() throws Exception {
        GlFramebufferRenderer glRenderer = new GlFramebufferRenderer();
        HandCam handCam = new HandCam(glRenderer);
        return Pair.create(handCam, glRenderer);
    }

    /**
     * Error consumer for subscribeRelease. The release task's onErrorReturn means no error ever
     * reaches it, so being called raises AssertionError.
     */
    public static void shouldNotBeCalled() throws Exception {
        throw new AssertionError("Shouldn't get here.");
    }

    /**
     * Runs on an io thread and blocks until the filter publishes the requested frames; the first
     * bitmap is null when only the picture with effects was requested.
     */
    public static Pair<Bitmap, Bitmap> capturePicture(HandCam cam, boolean resetAfter, boolean bothSources) throws Exception {
        return cam.processor.captureFramePair(resetAfter, bothSources);
    }

    /**
     * Runs on the main thread through observeOn, so the callback's onFailure does too.
     */
    public static void notifyPictureFailed(PictureCallback pictureCallback, Throwable throwable) throws Exception {
        Logger2.error("HandCam", "[takePicture] onFailure", throwable);
        pictureCallback.onFailure(throwable);
    }

    /**
     * Unpacks the pair into onPictureTaken on the main thread; source is null when bothSources was
     * false.
     */
    public static void notifyPictureReady(PictureCallback pictureCallback, Pair<Bitmap, Bitmap> bitmapPair) throws Exception {
        Logger2.info("HandCam", "[takePicture] onPictureTaken");
        pictureCallback.onPictureTaken(bitmapPair.first, bitmapPair.second);
    }

    /**
     * Processing side of HandCam. onFrame handles each queued frame, setup runnables are posted,
     * and submit* posts futures whose queue* bodies set native parameters and add one render-side
     * runnable to pendingTasks. onFrame runs at most one of those per tracked frame, under
     * processLock. Separate locks keep capture state (frameLock), the last-frame snapshot
     * (metadataLock) and the pending zoom reset (zoomLock) apart from the filter updates made
     * under processLock.
     */
    public static final class FrameProcessingThread extends FrameProcessor {
        public final CUIHandAR arHandle;

        public final RenderPipeline gpuImage;
        public final FrameState frameState;
        /**
         * Taken from gpuImage.renderLock, so onFrame changes the filter under the same lock object
         * the pipeline exposes for rendering.
         */
        public final Object processLock;
        public final FrameCaptureFilter renderFilter = new FrameCaptureFilter();
        public final AtomicReference<Functionality> functionalityRef;
        /**
         * Plain field written by setDynamicZoomEnabled and read in onFrame only for WATCH and
         * BRACELET.
         */
        public boolean dynamicZoomEnabled = true;
        public final Consumer<Runnable> runnableScheduler;

        public final Object frameLock = new Object();
        /**
         * Guarded by frameLock. captureFrames sets a type with pendingCaptures 1, and onFrame lets
         * one more frame be tracked and rendered by counting down to 0. Every later frame is only
         * converted, not tracked or rendered, until captureType returns to NONE through a reset
         * capture or configureCamera.
         */
        public CaptureFrameType captureType = CaptureFrameType.NONE;
        public int pendingCaptures = 1;

        public final Object metadataLock = new Object();
        /**
         * Snapshot of the last tracked frame for getCurrentFrameInfo, guarded by metadataLock;
         * null before the first tracked frame and after configureCamera.
         */
        public CLHandARFilter.HandARMetadata lastMetadata;
        public int lastWidth;
        public int lastHeight;
        public int lastOrientation;
        public int lastCameraOrientation;

        public final Object zoomLock = new Object();
        /**
         * Nanosecond timestamp of the last configureCamera call, guarded by zoomLock; 0 means no
         * reset is pending.
         */
        public long zoomResetTime;

        /**
         * Mode that onFrame tracks with. Written by applyVtoMode and by queueParameterUpdate, and
         * read once or twice per frame without a lock.
         */
        public HandARMetadata.VtoMode vtoMode = CLHandARFilter.HandARMetadata.VtoMode.NailPolishVTOMode;

        /**
         * Render-side runnables added by queue* and drained by onFrame, one per tracked frame.
         * Several updates queued together therefore take effect over consecutive frames.
         */
        public List<Runnable> pendingTasks = new LinkedList<>();

        /**
         * Puts renderFilter into the pipeline at construction, so the filter is in place before
         * any frame or setup runnable arrives.
         */
        public FrameProcessingThread(CUIHandAR arHandle, RenderPipeline gpuImage, Consumer<Runnable> runnableScheduler, AtomicReference<Functionality> functionalityRef) {
            super("HandCamFrameProcessingThread");
            this.arHandle = arHandle;
            this.gpuImage = gpuImage;
            this.runnableScheduler = runnableScheduler;
            this.functionalityRef = functionalityRef;

            gpuImage.setFilter(renderFilter);
            gpuImage.setManualFrameMode(true);
            processLock = gpuImage.renderLock;
            gpuImage.refresh();
            frameState = new FrameState();
        }

        /**
         * Per-frame path. Without a bound functionality only the preview is shown. Otherwise the
         * frame is checked against the capture gate, converted, tracked into fresh metadata, and
         * then the filter is updated and one pending task runs under processLock. Last comes the
         * snapshot for getCurrentFrameInfo and the VtoResult notification.
         */
        @Override
        public final void onFrame(FrameProcessor.FrameData frame) {
            boolean isFront = frameState.isFront();
            int cameraOrientation = frameState.getOrientation();
            // A negative orientation on the frame is replaced by frameState's fallback
            // orientation.
            int orientation = frame.orientation < 0 ? frameState.getFallbackOrientation() : frame.orientation;

            Functionality functionality = functionalityRef.get();
            // Unbound preview: no native conversion or tracking, pending tasks are not drained,
            // and the capture mode goes to the filter without the pendingCaptures count, so a
            // capture here publishes on every drawn frame.
            if (functionality == null) {
                synchronized (processLock) {
                    applyPendingZoom(frame);

                    gpuImage.onPreviewFrame(frame.getBuffer(), null);
                    renderFilter.setCameraRotation(cameraOrientation, orientation);
                    renderFilter.setCaptureMode(captureType);
                }
                return;
            }

            boolean isWatch = functionality == Functionality.WATCH;
            boolean isBracelet = functionality == Functionality.BRACELET;

            CLHandARFilter.HandARMetadata nailMetadata = new CLHandARFilter.HandARMetadata();
            CLHandARFilter.HandARMetadata wristMetadata = new CLHandARFilter.HandARMetadata();
            CaptureFrameType captureType;
            // Example: after captureFrames sets CAPTURE_BOTH with pendingCaptures 1, the next
            // frame counts down to 0 and is drawn with capture on. Every frame after that takes
            // the early return, which only converts the frame, until captureType is NONE again.
            synchronized(frameLock) {
                captureType = this.captureType;
                if (captureType != CaptureFrameType.NONE && pendingCaptures == 0) {
                    Verification.verify(arHandle.ConvertFrameYuv420Biplanar(
                            frame.data, frame.width, frame.height, isFront, orientation));
                    return;
                }
                if (captureType != CaptureFrameType.NONE) {
                    --pendingCaptures;
                }
            }

            // Conversion must come before tracking because TrackHand works on the frame just
            // converted. Stacking mode tracks twice, ring metadata into nailMetadata and wrist
            // metadata into wristMetadata.
            Verification.verify(arHandle.ConvertFrameYuv420Biplanar(
                    frame.data, frame.width, frame.height, isFront, orientation));
            if (vtoMode != HandARMetadata.VtoMode.StackingVTOMode) {
                Verification.verify(arHandle.TrackHand(vtoMode, nailMetadata, false));
            } else {
                Verification.verify(arHandle.TrackHand(HandARMetadata.VtoMode.GalreTiaMode, nailMetadata, false));
                Verification.verify(arHandle.TrackHand(HandARMetadata.VtoMode.WristVTOMode, wristMetadata, false));
            }

            // Filter updates for this frame are made together under processLock: pending zoom
            // reset, preview buffer, zoom scale, metadata, rotation, capture mode, then at most
            // one queued task.
            synchronized (processLock) {
                applyPendingZoom(frame);

                gpuImage.onPreviewFrame(frame.getBuffer(), null);
                // Wrist modes.
                if(isWatch || isBracelet) {
                    if(dynamicZoomEnabled) {
                        // With dynamic zoom on, a successful frame uses the zoom scale computed
                        // from that frame's tracking, and a failed one falls back to 1.35.
                        if (CLHandARFilter.HandARMetadata.DetectionResult.VTO_SUCCESS.ordinal() == nailMetadata.detection_result) {
                            renderFilter.setZoomScale(nailMetadata.GetWristZoomScale());
                        }
                        else {
                            // Default zoom scale.
                            renderFilter.setZoomScale(1.35f);
                        }
                    }
                    else {
                        renderFilter.setZoomScale(1.35f);
                    }
                }

                // vtoMode can be changed by queueParameterUpdate between tracking and this point,
                // so the filter's metadata choice reads it again here.
                CLHandARFilter.HandARMetadata.VtoMode currentVtoMode = vtoMode;

                if (currentVtoMode != HandARMetadata.VtoMode.StackingVTOMode) {
                    renderFilter.setMetadata(nailMetadata);
                } else {
                    // In stacking mode the filter receives the ring metadata and then the wrist
                    // metadata, in that order.
                    renderFilter.setMetadata(nailMetadata);
                    renderFilter.setMetadata(wristMetadata);
                }

                renderFilter.setCameraRotation(cameraOrientation, orientation);
                renderFilter.setCaptureMode(captureType);
                // Runs only on tracked frames. A task queued while no functionality is bound, or
                // while a capture holds frames back, waits until tracking resumes.
                if (!pendingTasks.isEmpty()) {
                    Runnable runnable = pendingTasks.remove(0);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }

            // Publishes the snapshot after rendering. Stacking mode reports the wrist detection
            // result and every other mode reports the primary result.
            synchronized (metadataLock) {
                lastMetadata = nailMetadata;
                lastWidth = frame.width;
                lastHeight = frame.height;
                lastOrientation = orientation;
                lastCameraOrientation = cameraOrientation;
                notifyVtoResult(vtoMode != HandARMetadata.VtoMode.StackingVTOMode
                        ? nailMetadata.detection_result
                        : wristMetadata.detection_result);
            }
        }

        public final void resumeFrames() {
            frameState.resume();
        }

        public final void pauseFrames() {
            frameState.pause();
        }

        /** Toggles between normal and mirrored cameras and triggers a surface reconfiguration. */
        public final void configureCamera(boolean isFront, int cameraOrientation, int previewWidth, int previewHeight) {
            frameState.open(isFront, cameraOrientation, previewWidth, previewHeight);
            frameState.reset();
            synchronized (frameLock) {
                captureType = CaptureFrameType.NONE;
            }
            synchronized (metadataLock) {
                lastMetadata = null;
            }
            synchronized (zoomLock) {
                zoomResetTime = System.nanoTime();
            }
        }

        /**
         * Initiates capturing for the specified modes and waits for the result.
         * Do not call this from the processing thread!
         */
        public final Pair<Bitmap, Bitmap> captureFramePair(boolean reset, boolean normalSource) {
            Pair<CapturedFrameInformation, CapturedFrameInformation> result =
                    captureFrames(reset, normalSource);
            return Pair.create(toBitmap(result.first), toBitmap(result.second));
        }

        /**
         * Initiates capturing for the specified types and waits for the result.
         * Do not call this from the processing thread!
         */
        public final Pair<CapturedFrameInformation, CapturedFrameInformation> captureFrames(boolean reset, boolean normalSource) {
            // Only CAPTURE_BOTH or CAPTURE_AFTER_MAKEUP_FILTERS are requested here; CAPTURE_SOURCE
            // is never chosen by this method.
            CaptureFrameType targetType = normalSource ? CaptureFrameType.CAPTURE_BOTH : CaptureFrameType.CAPTURE_AFTER_MAKEUP_FILTERS;

            synchronized (frameLock) {
                // The properties must be edited under the lock.
                captureType = targetType;
                pendingCaptures = 1;
            }

            Runnable captureTask = FrameProcessingThread::noOp;
            try {
                runnableScheduler.accept(captureTask);
            } catch (Exception e) {
                // Any checked exception from the scheduler is rethrown through ExceptionWrapper,
                // and takePicture reports it as a failure.
                throw ExceptionWrapper.wrap(e);
            }

            Pair<CapturedFrameInformation, CapturedFrameInformation> result = renderFilter.takeCapture(targetType);

            if (reset) {
                // Reset capture types to normal.
                synchronized (frameLock) {
                    captureType = CaptureFrameType.NONE;
                }
            }

            return result;
        }

        /**
         * Converts a CapturedFrameInformation object to a Bitmap object.
         */
        public static Bitmap toBitmap(CapturedFrameInformation frame) {
            // A null frame is the unrequested side of a capture and passes through as a null
            // bitmap.
            if (frame == null) {
                return null;
            }

            Bitmap bitmap = BitmapUtils.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
            // Pixels are packed rows, so the stride equals the frame width.
            bitmap.setPixels(frame.pixels, 0, frame.width, 0, 0, frame.width, frame.height);
            return bitmap;
        }

        /**
         * Logs and sets the flag; it takes effect on the next WATCH or BRACELET frame in onFrame.
         */
        public final void setDynamicZoomEnabled(boolean enabled) {
            Logger2.info("HandCam", "setEnableDynamicZoom: " + enabled);
            dynamicZoomEnabled = enabled;
        }

        /**
         * Called under processLock before each preview upload. The check and clear happen under
         * zoomLock and the pipeline update happens outside it. Example: configureCamera at time
         * 1000 arms the reset; a frame stamped 990 and queued earlier leaves it armed, and the
         * next frame stamped 1005 resizes the pipeline and clears the reset to 0.
         */
        public final void applyPendingZoom(FrameProcessor.FrameData frame) {
            boolean shouldZoomReset = false;
            synchronized (zoomLock) {
                if (zoomResetTime > 0L && frame.timestamp >= zoomResetTime) {
                    shouldZoomReset = true;
                    zoomResetTime = 0L;
                }
            }

            if (shouldZoomReset) {
                gpuImage.updateFrameSize(frameState.getWidth(), frameState.getHeight(), frameState.getRotation());
                renderFilter.setOrientation(frameState.getOrientation());
            }
        }

        /**
         * Each submit method posts a ListenableFutureTask whose result is always null. It
         * completes once the queue step has run, before the render-side runnable it queued has run
         * on a later tracked frame.
         */
        public final ListenableFuture<Bitmap> submitReset() {
            ListenableFutureTask<Bitmap> future = ListenableFutureTask.create(() -> queueReset(this));
            post(future);
            return future;
        }

        /**
         * The future's work switches vtoMode at once and applies the native parameters; the model
         * runnable is handed to the filter later by onFrame.
         */
        public final ListenableFuture<Bitmap> submitParameters(Runnable updateRunnable, CLHandARFilter.HandARParameters param) {
            ListenableFutureTask<Bitmap> future = ListenableFutureTask.create(() -> queueParameterUpdate(this, param, updateRunnable));
            post(future);
            return future;
        }

        /**
         * Passes the ring settings through in queueRingUpdate's argument order; updateRunnable is
         * the prepared occluder runnable.
         */
        public final ListenableFuture<Bitmap> submitRing(Runnable runnable, int ringColor, int ringCount, boolean specLighting,
                float scaleX, float scaleY, boolean fingerTypeEnabled, RingPosition type, String[] fingerType) {
            ListenableFutureTask<Bitmap> future = ListenableFutureTask.create(() -> queueRingUpdate(this, type, scaleX, scaleY,
                    fingerTypeEnabled, ringColor, ringCount, specLighting, fingerType, runnable));
            post(future);
            return future;
        }

        /**
         * Passes the wrist settings through; mirrored is forwarded to
         * SetIsWristRatioAdjustableByIndex.
         */
        public final ListenableFuture<Bitmap> submitWrist(Runnable runnable, int modelIndex, int modelCount, boolean specLighting,
                float scale, boolean mirrored) {
            ListenableFutureTask<Bitmap> future = ListenableFutureTask.create(() -> queueWristUpdate(this, modelCount, scale, modelIndex,
                    mirrored, specLighting, runnable));
            post(future);
            return future;
        }

        /**
         * Queues a filter reset instead of doing it here, so the filter changes only inside
         * onFrame under processLock.
         */
        public static Bitmap queueReset(FrameProcessingThread processor) throws Exception {
            processor.pendingTasks.add(() -> resetRenderFilter(processor));
            return null;
        }

        /**
         * Configures one model of a wrist batch in the native handle. Only the last index commits
         * the batch: with modelCount 3, calls for index 0 and 1 just set values, and index 2 also
         * calls UpdateWatchTimeComponentParameters.
         */
        public static Bitmap queueWristUpdate(FrameProcessingThread processor, int modelCount, float scale, int modelIndex,
                boolean mirrored, boolean specLighting, Runnable runnable) throws Exception {
            Verification.verify(processor.arHandle.SetWristObjectNumber(modelCount));
            Verification.verify(processor.arHandle.SetWristObjectDistanceRatiosByIndex(scale, modelIndex));
            Verification.verify(processor.arHandle.SetIsWatchObjectByIndex(specLighting, modelIndex));
            Verification.verify(processor.arHandle.SetIsWristRatioAdjustableByIndex(mirrored, modelIndex));
            // The last model commits the wrist setup.
            if (modelIndex == modelCount - 1) {
                processor.arHandle.UpdateWatchTimeComponentParameters();
            }
            processor.pendingTasks.add(() -> runAndStopDrawing(processor, runnable));
            return null;
        }

        /**
         * vtoMode changes now, so the next frame is tracked in the new mode, while the filter's
         * mode and models change only when the queued runnable runs on a later frame through
         * applyParameters.
         */
        public static Bitmap queueParameterUpdate(FrameProcessingThread processor, CLHandARFilter.HandARParameters param,
                Runnable runnable) throws Exception {
            processor.vtoMode = HandCam.findVtoMode(param);
            Verification.verify(processor.arHandle.SetHandARParameters(param));
            processor.pendingTasks.add(() -> runAndStopFilter(processor, runnable));
            return null;
        }

        /**
         * RingLookup turns the ring position into the native index used by all the ring setters.
         * fingerTypeEnabled is sent as 1 or 0, colour adjustment on the wrist is turned off, and
         * the finger type array is sent only when specLighting is true.
         */
        public static Bitmap queueRingUpdate(FrameProcessingThread processor, RingPosition type, float scaleX, float scaleY,
                boolean fingerTypeEnabled, int ringColor, int ringCount, boolean specLighting, String[] fingerType,
                Runnable runnable) throws Exception {
            int ringIndex = RingLookup.indexOf(type);
            Verification.verify(processor.arHandle.SetRingXmlParametersByIndex(scaleX, scaleY, 0.0F, 0.0F, 0.0F,
                    fingerTypeEnabled ? 1 : 0, ringColor, ringIndex));
            Verification.verify(processor.arHandle.SetRingObjectNumberByIndex(ringCount, ringIndex));
            Verification.verify(processor.arHandle.SetWristColorAdjustable(false));
            if (specLighting) {
                Verification.verify(processor.arHandle.SetRingFingerType(fingerType));
            }
            processor.pendingTasks.add(() -> runAndStopCapture(processor, runnable));
            return null;
        }

        /**
         * Does nothing without a listener; otherwise it turns the raw detection ordinal into
         * SUCCESS or FAIL.
         */
        public static void notifyVtoResult(int ordinal) {
            if (getHandCamListener() == null) {
                return;
            }
            if (ordinal == CLHandARFilter.HandARMetadata.DetectionResult.VTO_SUCCESS.ordinal()) {
                getHandCamListener().onVtoResult(VtoResult.SUCCESS);
            } else {
                getHandCamListener().onVtoResult(VtoResult.FAIL);
            }
        }

        public static void releaseHandle(FrameProcessingThread processor) {
            // Called from finishRelease on an io thread once releaseInstance has paused frames and
            // run onDestroyed.
            HandleReleaser.release(processor);
        }

        /**
         * runAndStopFilter, runAndStopDrawing and runAndStopCapture act the same way: they hand
         * the prepared models to the filter and then end passthrough, which the setup methods and
         * resetRenderFilter turn on.
         */
        public static void runAndStopFilter(FrameProcessingThread processor, Runnable runnable) {
            runnable.run();
            processor.renderFilter.setPassthrough(false);
        }

        public static void runAndStopDrawing(FrameProcessingThread processor, Runnable runnable) {
            runnable.run();
            processor.renderFilter.setPassthrough(false);
        }

        /**
         * Goes back to passthrough and clears every filter batch from index 0 to FILTER_COUNT - 1,
         * so no loaded model stays attached.
         */
        public static void resetRenderFilter(FrameProcessingThread processor) {
            processor.renderFilter.setPassthrough(true);
            for (int i = 0; i < CLHandARFilter.FILTER_COUNT; i++) {
                processor.renderFilter.resetBatch(i);
            }
        }

        public static void runAndStopCapture(FrameProcessingThread processor, Runnable runnable) {
            runnable.run();
            processor.renderFilter.setPassthrough(false);
        }

        /**
         * Runnable handed to the scheduler by captureFrames; it has no body.
         */
        public static void noOp() {}

        /**
         * Sets only the processor's tracking mode and returns it; callers set the filter's mode
         * themselves.
         */
        public static CLHandARFilter.HandARMetadata.VtoMode applyVtoMode(FrameProcessingThread processor, CLHandARFilter.HandARMetadata.VtoMode mode) {
            processor.vtoMode = mode;
            return mode;
        }

        /**
         * Draws the hand AR effects and captures the source frame and the frame with effects
         * applied on request.
         */
        public static final class FrameCaptureFilter extends CLHandARFilter {

            /**
             * Chosen once per filter from configuration; its init, destroy and resize calls follow
             * the filter's own, and it draws after the main draw into whichever framebuffer is
             * bound at that moment.
             */
            public final ExtraFilters.ExtraFilter extraFilter =
                    PerfectLib.configuration.useNewFilter
                            ? new ExtraFilters.ExtraFilter()
                            : ExtraFilters.ExtraFilter.NONE;

            // For the original source frames.
            public int[] textureIds;
            /**
             * Two framebuffers and two textures are created in onInit. Only index 0 of each gets
             * storage and an attachment there, and framebuffer 1 is given its attachment in
             * onDraw. Both arrays are null before onInit and after deleteFramebuffers.
             */
            public int[] framebufferIds;
            public final GetFrameInfoFilter sourceCaptureFilter = new GetFrameInfoFilter();
            /**
             * Guards sourceFrame and sourceFrameReady: onDraw sets both and notifies on the render
             * side, and waitSourceFrame waits for the flag and clears it.
             */
            public final Object sourceLock = new Object();
            public CapturedFrameInformation sourceFrame;
            public boolean sourceFrameReady;

            // For the make-up frames.
            public final GetFrameInfoFilter makeupCaptureFilter = new GetFrameInfoFilter();
            public final Object makeupLock = new Object();
            public CapturedFrameInformation makeupFrame;
            public boolean makeupFrameReady;

            /**
             * onFrame passes the camera orientation and the frame orientation here; both are
             * forwarded to the two capture filters before they draw.
             */
            public int cameraRotation;
            public int cameraFlip;
            /**
             * Viewport and framebuffer bound when onDraw starts, saved so the final output goes
             * back to the caller's target after the off-screen passes.
             */
            public final int[] viewport = new int[4];
            public final int[] prevFramebuffer = new int[1];
            /**
             * Written each frame by onFrame under processLock and read once at the start of
             * onDraw.
             */
            public CaptureFrameType captureMode = CaptureFrameType.NONE;

            public final void setCameraRotation(int cameraRotation, int cameraFlip) {
                this.cameraRotation = cameraRotation;
                this.cameraFlip = cameraFlip;
            }

            public final void setCaptureMode(CaptureFrameType mode) {
                captureMode = mode;
            }

            // For one mode, the frame of the other is null.
            public final Pair<CapturedFrameInformation, CapturedFrameInformation> takeCapture(
                    CaptureFrameType mode) {
                // CAPTURE_BOTH waits for the source frame and then the makeup frame; onDraw
                // publishes them in that same order in one call, so the second wait cannot miss
                // its frame. NONE is not a capture and raises AssertionError.
                CapturedFrameInformation source = null, makeup = null;
                switch (mode) {
                    case CAPTURE_SOURCE:
                        source = waitSourceFrame();
                        break;
                    case CAPTURE_AFTER_MAKEUP_FILTERS:
                        makeup = waitMakeupFrame();
                        break;
                    case CAPTURE_BOTH:
                        source = waitSourceFrame();
                        makeup = waitMakeupFrame();
                        break;
                    default:
                        throw new AssertionError();
                }
                return Pair.create(source, makeup);
            }

            // Waits for the frame to be ready and returns it.
            public final CapturedFrameInformation waitSourceFrame() {
                CapturedFrameInformation frame;
                // The flag is cleared under the lock, so each published frame is handed out once.
                // Interrupts are caught and the wait simply resumes, with no timeout.
                synchronized(sourceLock) {
                    while (!sourceFrameReady) {
                        try {
                            sourceLock.wait();
                        } catch (Throwable e) {
                            // Continue.
                        }
                    }
                    sourceFrameReady = false;
                    frame = sourceFrame;
                }
                return frame;
            }

            // Waits for the frame to be ready and returns it.
            public final CapturedFrameInformation waitMakeupFrame() {
                CapturedFrameInformation frame;
                // Same handshake as waitSourceFrame, on makeupLock and the makeup fields.
                synchronized(makeupLock) {
                    while (!makeupFrameReady) {
                        try {
                            makeupLock.wait();
                        } catch (Throwable e) {
                            // Continue.
                        }
                    }
                    makeupFrameReady = false;
                    frame = makeupFrame;
                }
                return frame;
            }

            /**
             * Texture 0 is given RGBA storage at the current output size, linear filtering and
             * edge clamping, and is attached to framebuffer 0. Both bindings are reset to 0
             * afterwards so the pipeline's own state is left unchanged.
             */
            private void createFramebuffers() {
                int width = mOutputWidth;
                int height = mOutputHeight;
                framebufferIds = new int[2];
                textureIds = new int[2];

                GLES20.glGenFramebuffers(2, framebufferIds, 0);
                GLES20.glGenTextures(2, textureIds, 0);

                int textureId = textureIds[0];
                int framebufferId = framebufferIds[0];

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glTexImage2D(
                        GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,  null);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, textureId, 0);

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }

            /**
             * Nulls each array after deleting, so a second call, as onOutputSizeChanged may make,
             * does nothing.
             */
            public final void deleteFramebuffers() {
                if (textureIds != null) {
                    GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
                    textureIds = null;
                }
                if (framebufferIds != null) {
                    GLES20.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
                    framebufferIds = null;
                }
            }

            /**
             * Order matters: super.onInit runs first, then the capture filters, then the
             * framebuffers, which read mOutputWidth and mOutputHeight.
             */
            @Override
            public final void onInit() {
                super.onInit();
                sourceCaptureFilter.init();
                makeupCaptureFilter.init();
                createFramebuffers();
                extraFilter.onInit();
            }

            /**
             * Tears down in reverse, with super.onDestroy last, so the capture resources are freed
             * while the base filter is still set up.
             */
            @Override
            public final void onDestroy() {
                sourceCaptureFilter.destroy();
                makeupCaptureFilter.destroy();
                deleteFramebuffers();
                extraFilter.onDestroy();

                super.onDestroy();
            }

            /**
             * Capture flow per mode. Source-only copies the input into texture 0, publishes it,
             * and draws effects from that copy to the saved target. Makeup-only draws effects from
             * the input into texture 0, then draws texture 0 to the target while capturing it.
             * Both copies the source into texture 0, draws effects from it into the input texture
             * through framebuffer 1, then draws the input texture to the target while capturing.
             * NONE draws effects straight to the target.
             */
            @Override
            public final void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
                GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFramebuffer, 0);
                GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);

                CaptureFrameType mode = captureMode;

                // Check if filter needs the original source frame.
                boolean normalSource;
                if (mode == CaptureFrameType.CAPTURE_SOURCE || mode == CaptureFrameType.CAPTURE_BOTH) {
                    normalSource = true;
                } else {
                    normalSource = false;
                }

                // Check if filter needs the make-up frame.
                boolean makeupSource;
                if (mode == CaptureFrameType.CAPTURE_AFTER_MAKEUP_FILTERS || mode == CaptureFrameType.CAPTURE_BOTH) {
                    makeupSource = true;
                } else {
                    makeupSource = false;
                }

                // First, capture the source frame.
                if (normalSource) {
                    // Source frame goes to framebuffer 0 at the full output size, whatever the
                    // caller's viewport was.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
                    GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
                    sourceCaptureFilter.SetCameraRotation(cameraRotation);
                    sourceCaptureFilter.setCameraFlip(cameraFlip);
                    sourceCaptureFilter.onDraw(textureId, cubeBuffer, textureBuffer);
                    // Use a lock to ensure the thread becomes available once the frame is ready.
                    synchronized(sourceLock) {
                        sourceFrame = sourceCaptureFilter.getFrameInformation();
                        sourceFrameReady = true;
                        sourceLock.notifyAll();
                    }
                    // glFinish waits until all queued GL commands, including the source copy, have
                    // completed.
                    GLES10.glFinish();
                }

                // Then draw the make-up filters.
                if (!makeupSource) {
                    // No makeup capture: restore the caller's framebuffer and viewport so the
                    // effects draw straight to the output.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFramebuffer[0]);
                    GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
                } else {
                    if (normalSource) {
                        // The input texture is attached to framebuffer 1 on every such frame, so
                        // the effects overwrite it while reading the source copy from texture 0
                        // and the two are never the same texture.
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[1]);
                        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                                GLES20.GL_TEXTURE_2D, textureId, 0);
                    } else {
                        // Makeup only: effects are drawn into texture 0, which is then shown and
                        // captured.
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
                    }
                    GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
                }
                // The effect pass reads the source copy when one was taken this frame, and
                // otherwise the incoming texture.
                super.onDraw(normalSource ? textureIds[0] : textureId, cubeBuffer, textureBuffer);

                extraFilter.draw();

                // Capture after-make-up buffer, if needed.
                if (makeupSource) {
                    // Return to the previous framebuffer and viewport and draw the result there.
                    GLES10.glFinish();
                    // Back to the caller's target, so the captured makeup image is also what is
                    // shown on screen.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFramebuffer[0]);
                    GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);

                    makeupCaptureFilter.SetCameraRotation(cameraRotation);
                    makeupCaptureFilter.setCameraFlip(cameraFlip);
                    // Reads whichever texture received the effects: the input texture when both
                    // were captured, texture 0 when only the makeup was.
                    makeupCaptureFilter.onDraw(normalSource ? textureId : textureIds[0], cubeBuffer, textureBuffer);

                    // Use a lock to ensure the thread becomes available once the frame is ready.
                    synchronized(makeupLock) {
                        makeupFrame = makeupCaptureFilter.getFrameInformation();
                        makeupFrameReady = true;
                        makeupLock.notifyAll();
                    }
                }
            }

            /**
             * The capture textures were allocated at the old size, so they are rebuilt after the
             * base filter and capture filters take the new size.
             */
            @Override
            public final void onOutputSizeChanged(int width, int height) {
                super.onOutputSizeChanged(width, height);

                sourceCaptureFilter.onOutputSizeChanged(width, height);
                makeupCaptureFilter.onOutputSizeChanged(width, height);
                deleteFramebuffers();
                createFramebuffers();
                extraFilter.onOutputSizeChanged(width, height);
            }
        }
    }

    /**
     * finish_type is used as an index into NailFinishType.values(), so a value outside that range
     * throws ArrayIndexOutOfBoundsException. Disabled finishes are ignored and duplicates collapse
     * in the EnumSet.
     */
    public static Set<CLHandARFilter.NailFinishType> collectFinishTypes(CLHandARFilter.HandARParameters parameters) {
        Set<CLHandARFilter.NailFinishType> types = EnumSet.noneOf(CLHandARFilter.NailFinishType.class);
        CLHandARFilter.NailFinishType[] values = CLHandARFilter.NailFinishType.values();
        for (CLHandARFilter.NailPbrFinish finish : parameters.nail_pbr_finish) {
            if (finish.is_enabled) {
                types.add(values[finish.finish_type]);
            }
        }
        return types;
    }

    /**
     * The first enabled finish sets the mode; with none enabled, or an empty array,
     * NailPolishVTOMode is used.
     */
    public static CLHandARFilter.HandARMetadata.VtoMode findVtoMode(CLHandARFilter.HandARParameters parameters) {
        for (CLHandARFilter.NailPbrFinish pbrFinish : parameters.nail_pbr_finish) {
            if (pbrFinish.is_enabled) {
                return pbrFinish.vtoMode;
            }
        }

        return CLHandARFilter.HandARMetadata.VtoMode.NailPolishVTOMode;
    }

    /**
     * functionality must already be bound, since a null value reaches toVtoMode's switch. The
     * processor's tracking mode and the filter's mode are set to the same value.
     */
    public static void applyFunctionality(final FrameProcessingThread processor, AtomicReference<Functionality> functionality) {
        final CLHandARFilter.HandARMetadata.VtoMode vtoMode = toVtoMode(functionality.get());
        FrameProcessingThread.applyVtoMode(processor, vtoMode);
        processor.renderFilter.setVtoMode(vtoMode);
    }

    /**
     * Maps each functionality to the tracking mode onFrame uses; JEWELRY's StackingVTOMode makes
     * onFrame track twice per frame.
     */
    public static CLHandARFilter.HandARMetadata.VtoMode toVtoMode(Functionality functionality) {
        switch (functionality) {
            case JEWELRY:
                return CLHandARFilter.HandARMetadata.VtoMode.StackingVTOMode;
            case NAIL:
                return CLHandARFilter.HandARMetadata.VtoMode.NailPolishVTOMode;
            case RING:
                return CLHandARFilter.HandARMetadata.VtoMode.GalreTiaMode;
            case WATCH:
            case BRACELET:
                return CLHandARFilter.HandARMetadata.VtoMode.WristVTOMode;
            default:
                throw new AssertionError();
        }
    }

    /**
     * The mesh file is chosen by mode: NailTipVTOMode loads the tip mesh and every other mode the
     * PBR mesh. Mesh and textures are loaded now on the calling thread, and the runnable only
     * passes them, with an empty occluder list, to the filter.
     */
    public static Runnable createNailRunnable(CUIHandAR arHandle, CLHandARFilter renderFilter, String folder, CLHandARFilter.HandARParameters params) {
        String objectModelName = findVtoMode(params) == CLHandARFilter.HandARMetadata.VtoMode.NailTipVTOMode ? "nail_tip_230612.obj" : "nail_pbr_230608.obj";
        ArrayList<CLHandARFilter.LiveObject3DModel> modelList = new ArrayList<>();
        HashMap<String, Bitmap> bitmapSet = new HashMap<>();
        HashMap<String, CLHandARFilter.Live3DHDRTextureData> hdrSet = new HashMap<>();
        arHandle.LoadObject3DModel(new File(folder, objectModelName).getAbsolutePath(), modelList, false, false, 0);
        loadTextures(arHandle, IoUtils.ensureTrailingSlash(folder), modelList, bitmapSet, hdrSet);
        return () -> applyParameters(renderFilter, params, modelList, bitmapSet, new ArrayList<>(), hdrSet);
    }

    /**
     * Loads the jewelry mesh from hintPath and its textures from the same directory. The occluder
     * mesh comes from modelPath with the occluder flag set, and it gets no texture pass. The
     * runnable then passes both lists to the filter as one batch entry.
     */
    public static Runnable createOccluderRunnable(String hintPath, CUIHandAR arHandle, String modelPath, String occluderName, final CLHandARFilter renderFilter, boolean isMirrored, int modelIndex, int modelNumber) {
        ArrayList<CLHandARFilter.LiveObject3DModel> bracelet = new ArrayList<>();
        HashMap<String, Bitmap> bitmapCacheRing = new HashMap<>();
        arHandle.LoadObject3DModel(hintPath, bracelet, false, isMirrored, modelIndex);

        HashMap<String, Live3DHDRTextureData> hdrSet = new HashMap<String, Live3DHDRTextureData>();
        String texturePath =  IoUtils.ensureTrailingSlash(new File(hintPath).getParent());
        loadTextures(arHandle, texturePath, bracelet, bitmapCacheRing, hdrSet);
        ArrayList<CLHandARFilter.LiveObject3DModel> occluder = new ArrayList<CLHandARFilter.LiveObject3DModel>();
        arHandle.LoadObject3DModel(new File(modelPath, occluderName).getAbsolutePath(), occluder, true, false, 0);

        return () -> applyModels(renderFilter, bracelet, bitmapCacheRing, occluder, hdrSet, isMirrored, modelIndex, modelNumber);
    }

    /**
     * Asks the native handle for the 20 model version strings, then makes sure the files for the
     * functionality exist: copied from assets or checked in place. It then registers the directory
     * and versions with the native trackers. JEWELRY takes both the ring and the wrist sets. Any
     * Throwable, native verification failures included, is logged and rethrown as
     * ModuleLoadFailedException.
     */
    public static String loadModels(CUIHandAR arHandle, Functionality functionality) {
        final Context context = AppContext.getContext();
        PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;

        try {
            String hand_detector_model_version;
            String ring_back_tracking_model_thumb_version;
            String ring_front_tracking_model_thumb_version;
            String ring_back_tracking_model_index_version;
            String ring_front_tracking_model_index_version;
            String ring_back_tracking_model_middle_version;
            String ring_front_tracking_model_middle_version;
            String ring_back_tracking_model_ring_version;
            String ring_front_tracking_model_ring_version;
            String ring_back_tracking_model_pinky_version;
            String ring_front_tracking_model_pinky_version;
            String ring_palm_detector_model_version;
            String ring_pose_model_version;
            String handpalm_detector_model_version;
            String wrist_back_tracking_model_version;
            String wrist_front_tracking_model_version;
            String wrist_pose_model_version;
            String nail_patch_model_version;
            String nail_point_model_version;
            String nail_r6d_model_version;

            // The native call fills the slots in a fixed order, and the assignments below read
            // them back by position, so the two orders must match.
            String[] versions = new String[20];
            Verification.verify(arHandle.GetInternalMnnModelVersion(versions));

            hand_detector_model_version = versions[0];
            ring_back_tracking_model_thumb_version = versions[1];
            ring_front_tracking_model_thumb_version = versions[2];
            ring_back_tracking_model_index_version = versions[3];
            ring_front_tracking_model_index_version = versions[4];
            ring_back_tracking_model_middle_version = versions[5];
            ring_front_tracking_model_middle_version = versions[6];
            ring_back_tracking_model_ring_version = versions[7];
            ring_front_tracking_model_ring_version = versions[8];
            ring_back_tracking_model_pinky_version = versions[9];
            ring_front_tracking_model_pinky_version = versions[10];
            ring_palm_detector_model_version = versions[11];
            ring_pose_model_version = versions[12];
            handpalm_detector_model_version = versions[13];
            wrist_back_tracking_model_version = versions[14];
            wrist_front_tracking_model_version = versions[15];
            wrist_pose_model_version = versions[16];
            nail_patch_model_version = versions[17];
            nail_point_model_version = versions[18];
            nail_r6d_model_version = versions[19];

            Logger2.info("HandCam", "GetInternalMnnModelVersion=" + Arrays.toString(versions));

            // Nail takes its three version-named networks plus fixed-name mesh, material, HDR and
            // texture files for both the PBR and tip meshes, since createNailRunnable can pick
            // either one later.
            if(functionality == Functionality.NAIL){
                loadModelFileNamed(modelPath, "nail_patch_model_", ".mnn", nail_patch_model_version);
                loadModelFileNamed(modelPath, "nail_point_model_", ".mnn", nail_point_model_version);
                loadModelFileNamed(modelPath, "nail_r6d_model_", ".mnn", nail_r6d_model_version);
                loadModelFileNamed(modelPath, "nail_pbr_", ".obj", "nail_pbr_230608.obj");
                loadModelFile(modelPath, "nail_pbr_combo_230608.mtl");
                loadModelFile(modelPath, "nail_pbr_combo_map_env_230608.hdr");
                loadModelFile(modelPath, "nail_pbr_combo_map_normal_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_map_orm_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_metallic_ibl_230608.hdr");
                loadModelFile(modelPath, "nail_pbr_combo_metallic_normal_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_230608.hdr");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_glitter_230608.hdr");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_glitter_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_glitter_normal_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_glitter_opacity_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_glitter_orm_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_normal_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_pearl_orm_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_230608.hdr");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_coarse_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_coarse_glitter_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_coarse_glitter_normal_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_coarse_glitter_opacity_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_coarse_glitter_orm_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_fine_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_fine_glitter_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_fine_glitter_normal_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_fine_glitter_opacity_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_fine_glitter_orm_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_glitter_230608.hdr");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_normal_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_shimmer_orm_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_texture_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_textured_albedo_230608.png");
                loadModelFile(modelPath, "nail_pbr_combo_textured_normal_230608.jpg");
                loadModelFile(modelPath, "nail_pbr_combo_textured_orm_230608.png");
                loadModelFileNamed(modelPath, "nail_tip_", ".obj", "nail_tip_230612.obj");
                loadModelFile(modelPath, "nail_tip_combo_230612.mtl");
                loadModelFile(modelPath, "nail_tip_combo_map_env_230612.hdr");
                loadModelFile(modelPath, "nail_tip_combo_map_normal_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_map_orm_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_metallic_ibl_230612.hdr");
                loadModelFile(modelPath, "nail_tip_combo_metallic_normal_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_pearl_230612.hdr");
                loadModelFile(modelPath, "nail_tip_combo_pearl_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_pearl_glitter_230612.hdr");
                loadModelFile(modelPath, "nail_tip_combo_pearl_glitter_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_pearl_glitter_normal_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_pearl_glitter_opacity_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_pearl_glitter_orm_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_pearl_normal_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_pearl_orm_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_230612.hdr");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_coarse_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_coarse_glitter_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_coarse_glitter_normal_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_coarse_glitter_opacity_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_coarse_glitter_orm_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_fine_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_fine_glitter_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_fine_glitter_normal_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_fine_glitter_opacity_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_fine_glitter_orm_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_glitter_230612.hdr");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_normal_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_shimmer_orm_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_texture_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_textured_albedo_230612.png");
                loadModelFile(modelPath, "nail_tip_combo_textured_normal_230612.jpg");
                loadModelFile(modelPath, "nail_tip_combo_textured_orm_230612.png");
            }

            // Ring tracking needs the hand detector, front and back trackers for each finger, palm
            // and pose networks, and the ring occluder mesh with its material.
            if(functionality == Functionality.RING || functionality == Functionality.JEWELRY) {
                loadModelFileNamed(modelPath, "hand_detector_", ".mnn", hand_detector_model_version);
                loadModelFileNamed(modelPath, "ring_back_tracking_model_thumb", ".mnn", ring_back_tracking_model_thumb_version);
                loadModelFileNamed(modelPath, "ring_front_tracking_model_thumb", ".mnn", ring_front_tracking_model_thumb_version);
                loadModelFileNamed(modelPath, "ring_back_tracking_model_index", ".mnn", ring_back_tracking_model_index_version);
                loadModelFileNamed(modelPath, "ring_front_tracking_model_index", ".mnn", ring_front_tracking_model_index_version);
                loadModelFileNamed(modelPath, "ring_back_tracking_model_middle", ".mnn", ring_back_tracking_model_middle_version);
                loadModelFileNamed(modelPath, "ring_front_tracking_model_middle", ".mnn", ring_front_tracking_model_middle_version);
                loadModelFileNamed(modelPath, "ring_back_tracking_model_ring", ".mnn", ring_back_tracking_model_ring_version);
                loadModelFileNamed(modelPath, "ring_front_tracking_model_ring", ".mnn", ring_front_tracking_model_ring_version);
                loadModelFileNamed(modelPath, "ring_back_tracking_model_pinky", ".mnn", ring_back_tracking_model_pinky_version);
                loadModelFileNamed(modelPath, "ring_front_tracking_model_pinky", ".mnn", ring_front_tracking_model_pinky_version);
                loadModelFileNamed(modelPath, "ring_palm_detector_", ".mnn", ring_palm_detector_model_version);
                loadModelFileNamed(modelPath, "ring_pose_model_", ".mnn", ring_pose_model_version);
                loadModelFileNamed(modelPath, "ring_paper_occluder", ".mtl", "ring_paper_occluder.mtl");
                loadModelFileNamed(modelPath, "ring_paper_occluder", ".obj", "ring_paper_occluder.obj");
            }

            // Wrist tracking needs the palm detector, front and back wrist trackers, the pose
            // network and the wrist occluder mesh with its material.
            if(functionality == Functionality.WATCH || functionality == Functionality.BRACELET || functionality == Functionality.JEWELRY) {
                loadModelFileNamed(modelPath, "handpalm_detector_", ".mnn", handpalm_detector_model_version);
                loadModelFileNamed(modelPath, "wrist_back_tracking_model_", ".mnn", wrist_back_tracking_model_version);
                loadModelFileNamed(modelPath, "wrist_front_tracking_model_", ".mnn", wrist_front_tracking_model_version);
                loadModelFileNamed(modelPath, "wrist_pose_model_", ".mnn", wrist_pose_model_version);
                loadModelFileNamed(modelPath, "wrist_occluder", ".mtl", "wrist_occluder.mtl");
                loadModelFileNamed(modelPath, "wrist_occluder", ".obj", "wrist_occluder.obj");
            }

            // modelDir points to the directory where the model files are located. Models from the
            // assets are read from the copied model directory.
            String modelDir = modelPath.isAssets ? ModelCopier.getModelDir(context) : modelPath.path;

            // Paths are registered only after every file above is in place, all from the same
            // modelDir that bindFunctionality later stores in modelPath.
            if (functionality == Functionality.NAIL) {
                Verification.verify(arHandle.NailSetInternalMnnModelPaths(modelDir, nail_patch_model_version, nail_point_model_version, nail_r6d_model_version));
            }

            if (functionality == Functionality.RING || functionality == Functionality.JEWELRY) {
                Verification.verify(arHandle.RingSetInternalMnnModelPaths(modelDir, hand_detector_model_version, ring_back_tracking_model_thumb_version
                        , ring_front_tracking_model_thumb_version, ring_back_tracking_model_index_version, ring_front_tracking_model_index_version
                        , ring_back_tracking_model_middle_version, ring_front_tracking_model_middle_version, ring_back_tracking_model_ring_version
                        , ring_front_tracking_model_ring_version, ring_back_tracking_model_pinky_version, ring_front_tracking_model_pinky_version
                        , ring_palm_detector_model_version, ring_pose_model_version));
            }

            if (functionality == Functionality.WATCH || functionality == Functionality.BRACELET || functionality == Functionality.JEWELRY) {
                Verification.verify(arHandle.WristSetInternalMnnModelPaths(modelDir, handpalm_detector_model_version, wrist_back_tracking_model_version, wrist_front_tracking_model_version, wrist_pose_model_version));
            }

            return modelDir;
        } catch (Throwable e) {
            Logger2.error("HandCam", "Module load failed", e);
            throw new ModuleLoadFailedException(e);
        }
    }

    /**
     * From assets the file is copied into the model directory; otherwise LocalModelFile checks it
     * in the configured location.
     */
    public static void loadModelFile(PerfectLib.ModelPath path, String fileName) {
        Context context = AppContext.getContext();
        boolean fromAssets = path.isAssets;
        String location = path.path;
        if (fromAssets) {
            ModelCopier.copy(context, location, new ModelCopier(fileName));
            return;
        }
        LocalModelFile.check(location, new LocalModelFile(fileName));
    }

    /**
     * Same as loadModelFile, but the asset copy also gets the prefix and suffix, while the local
     * check uses only fileName.
     */
    public static void loadModelFileNamed(PerfectLib.ModelPath path, String prefix, String suffix, String fileName) {
        Context context = AppContext.getContext();
        boolean fromAssets = path.isAssets;
        String location = path.path;
        if (fromAssets) {
            ModelCopier.copy(context, location, new ModelCopier(prefix, suffix, fileName));
            return;
        }
        LocalModelFile.check(location, new LocalModelFile(fileName));
    }

    /**
     * Every finger gets a 1x1 image for both nail art and tip shape, all backed by one shared
     * 4-byte direct buffer and flagged as changed.
     */
    public static void fillPlaceholderImages(CLHandARFilter.HandARParameters param) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4);
        for (int i = 0; CLHandARFilter.NAIL_FINGER_COUNT > i; i++) {
            param.nail_art_images[i].buffer = byteBuffer;
            param.nail_art_images[i].width = 1;
            param.nail_art_images[i].height = 1;
            param.is_nail_art_image_changed[i] = true;

            param.nail_tip_shapes[i].buffer = byteBuffer;
            param.nail_tip_shapes[i].width = 1;
            param.nail_tip_shapes[i].height = 1;
            param.is_nail_tip_shape_changed[i] = true;
        }
    }

    /**
     * Runs when onFrame drains the queued task. It sets the filter's mode from the same parameters
     * queueParameterUpdate used, then loads the models with the shared handler callback.
     */
    public static void applyParameters(
            CLHandARFilter filter,
            CLHandARFilter.HandARParameters param,
            List<CLHandARFilter.LiveObject3DModel> modelList,
            Map<String, Bitmap> bitmapSet,
            List<CLHandARFilter.LiveObject3DModel> occluderList,
            Map<String, CLHandARFilter.Live3DHDRTextureData> hdrSet) {
        filter.setVtoMode(findVtoMode(param));
        filter.loadModels(
                modelList, bitmapSet,
                occluderList, hdrSet,
                false, handlerCallback);
    }

    /**
     * modelIndex == 0 tells the filter this is the first model of a batch of modelNumber; with
     * three models, only the call for index 0 passes true.
     */
    public static void applyModels(
        CLHandARFilter filter,
        List<CLHandARFilter.LiveObject3DModel> modelList, Map<String, Bitmap> bitmapSet,
        List<CLHandARFilter.LiveObject3DModel> occluderList, Map<String, CLHandARFilter.Live3DHDRTextureData> hdrSet,
        boolean isMirrored, int modelIndex, int modelNumber) {

        filter.loadModelBatch(modelList, bitmapSet,
                occluderList, hdrSet, isMirrored, modelIndex == 0, modelNumber, handlerCallback);

    }

    /**
     * Runs on the main thread after create's observeOn.
     */
    public static void notifyCreated(CreateCallback2 callback, Pair<HandCam, FramebufferRenderer> result) throws Exception {
        callback.onSuccess(result.first, result.second);
    }

    public static void notifyPictureTaken(HandCam self) throws Exception {
        self.pictureTakenListener.onTaken();
    }

    public static void logReleased() throws Exception {
        Logger2.info("HandCam", "Instance released.");
    }

    /**
     * Returns the tag unchanged so the cached release result is the same value on every path.
     */
    public static String finishRelease(HandCam self, String str) throws Exception {
        FrameProcessingThread.releaseHandle(self.processor);
        return str;
    }

    /**
     * Runs on the main thread when the release task is first subscribed. It pauses frames before
     * onDestroyed so the processor stops taking frames before the quit runnable is started.
     */
    public static String releaseInstance(HandCam self) throws Exception {
        ThreadGuard.checkMain();
        self.processor.pauseFrames();
        self.onDestroyed();
        return "HandCam";
    }

    /**
     * Turns any release failure into the normal tag, so subscribers still get onReleased.
     */
    public static String logReleaseFailure(Throwable e) throws Exception {
        Logger2.error("HandCam", "release failed", e);
        return "HandCam";
    }

    /**
     * Decodes the file, records its size and replaces the bitmap with a processed read-only copy
     * of its pixels; the bitmap is recycled in the process. An undecodable file makes decodeBitmap
     * return null, and the getWidth call then throws NullPointerException.
     */
    public static void loadNailArtImage(final String filename, final CLHandARFilter.NailArtImage nailArtImage) {
        Bitmap bitmap = decodeBitmap(filename);
        nailArtImage.width = bitmap.getWidth();
        nailArtImage.height = bitmap.getHeight();
        nailArtImage.buffer = toReadOnlyBuffer(bitmap, null);
    }

    /**
     * Decodes to mutable, non-premultiplied ARGB_8888, so colour channels are kept as stored and
     * not scaled by alpha; returns null when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPremultiplied = false;
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
        return bitmap;
    }

    /**
     * Like loadNailArtImage, but maskId sends the pixels through the masked processing path.
     */
    public static void loadNailTipShape(final String filename, final int maskId, final CLHandARFilter.NailTipShape nailTipShape) {
        Bitmap bitmap = decodeBitmap(filename);
        nailTipShape.width = bitmap.getWidth();
        nailTipShape.height = bitmap.getHeight();
        nailTipShape.buffer = toReadOnlyBuffer(bitmap, maskId);
    }

    public static void loadNailTipImage(final String filename, final CLHandARFilter.NailTipShape nailTipImage) {
        Bitmap bitmap = decodeBitmap(filename);
        nailTipImage.width = bitmap.getWidth();
        nailTipImage.height = bitmap.getHeight();
        nailTipImage.buffer = toReadOnlyBuffer(bitmap, null);
    }

    /**
     * Collects the modes of the enabled finishes. None enabled is accepted, and two different
     * modes, such as polish with tip, are rejected. A tip-mode set is also rejected if it uses
     * jelly, sheer, pearl, textured or either shimmer finish.
     */
    public static void validateFinishes(CLHandARFilter.HandARParameters param) {
        Set<HandARMetadata.VtoMode> tipModes = EnumSet.noneOf(HandARMetadata.VtoMode.class);
        for (CLHandARFilter.NailPbrFinish pbrFinish : param.nail_pbr_finish) {
            if (pbrFinish.is_enabled) {
                tipModes.add(pbrFinish.vtoMode);
            }
        }

        Set<CLHandARFilter.NailFinishType> types;
        if (tipModes.isEmpty()) {
            return;
        } else if (tipModes.size() > 1) {
            throw new IllegalArgumentException(
                    "a hybrid of a polish (color or art) and a tip is forbidden");
        } else {
            types = collectFinishTypes(param);
        }

        if ((types.contains(CLHandARFilter.NailFinishType.NailFinishJelly)
                || types.contains(CLHandARFilter.NailFinishType.NailFinishSheer)
                || types.contains(CLHandARFilter.NailFinishType.NailFinishPearl)
                || types.contains(CLHandARFilter.NailFinishType.NailFinishTextured)
                || types.contains(CLHandARFilter.NailFinishType.NailFinishShimmerCoarse)
                || types.contains(CLHandARFilter.NailFinishType.NailFinishShimmerFine))
                && findVtoMode(param) == HandARMetadata.VtoMode.NailTipVTOMode) {
            throw new IllegalArgumentException(
                    "nail tip mode doesn't support pearl, textured, shimmer coarse, and shimmer fine " +
                            "finish types");
        }
    }

    /**
     * Allocates 4 bytes per pixel, copies the pixels and recycles the bitmap, so callers must not
     * use it afterwards. The processed buffer is returned as a read-only view.
     */
    public static ByteBuffer toReadOnlyBuffer(Bitmap bitmap, Integer i) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(buffer);
        bitmap.recycle();
        if (i != null) {
            CImageBuffer.processMaskedImage(buffer, i);
        } else {
            CImageBuffer.processImage(buffer);
        }
        return buffer.asReadOnlyBuffer();
    }

    /**
     * For each model's material slots it prefixes the model directory, reuses a decoded image from
     * the shared cache or decodes and caches it, and clears the slot's path on failure. The caches
     * are keyed by full path, so models sharing a texture share one bitmap. The texture_image
     * fields are rewritten in place to the cache keys the filter reads.
     */
    public static void loadTextures(
            CUIHandAR arHandle,
            String modelPath,
            List<CLHandARFilter.LiveObject3DModel> modelList,
            Map<String, Bitmap> bitmapSet,
            Map<String, CLHandARFilter.Live3DHDRTextureData> hdrSet) {

        for (int i = 0; i < modelList.size(); i++) {
            CLHandARFilter.LiveObject3DModel obj3d = modelList.get(i);

            CLHandARFilter.LiveObject3DMaterialData ambient = obj3d.ambient_data;
            if (!ambient.texture_image.isEmpty()) {
                ambient.texture_image = modelPath + ambient.texture_image;

                Bitmap bitmap = bitmapSet.get(ambient.texture_image);
                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(ambient.texture_image, options);

                    if (bitmap != null) {
                        bitmapSet.put(ambient.texture_image, bitmap);
                    } else {
                        ambient.texture_image = "";
                    }
                }
            }

            //Albedo-Alpha
            Bitmap alphaImageBitmap = null;
            CLHandARFilter.LiveObject3DMaterialData diffuse = obj3d.diffuse_data;
            if (!diffuse.texture_image.isEmpty()) {
                diffuse.texture_image = modelPath + diffuse.texture_image;
                alphaImageBitmap = bitmapSet.get(diffuse.texture_image);
                if (alphaImageBitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    options.inMutable = true;

                    alphaImageBitmap = BitmapFactory.decodeFile(diffuse.texture_image, options);

                    if (alphaImageBitmap != null) {
                        bitmapSet.put(diffuse.texture_image, alphaImageBitmap);
                    } else {
                        diffuse.texture_image = "";
                    }
                }
            }

            //Specular
            CLHandARFilter.LiveObject3DMaterialData specular = obj3d.specular_data;
            if (!specular.texture_image.isEmpty()) {
                specular.texture_image = modelPath + specular.texture_image;

                Bitmap bitmap = bitmapSet.get(specular.texture_image);
                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(specular.texture_image, options);

                    if (bitmap != null) {
                        bitmapSet.put(specular.texture_image, bitmap);
                    } else {
                        specular.texture_image = "";
                    }
                }
            }

            //Environment
            CLHandARFilter.LiveObject3DMaterialData environment = obj3d.environment_data;
            // HDR environments go through the native loader and are kept only if width, height and
            // stride are all positive; other files decode as bitmaps.
            if (!environment.texture_image.isEmpty()) {
                environment.texture_image = modelPath + environment.texture_image;

                if (environment.texture_image.endsWith(".hdr")) {
                    Live3DHDRTextureData hdr_data = hdrSet.get(environment.texture_image);
                    if (hdr_data == null) {
                        hdr_data = new CLHandARFilter.Live3DHDRTextureData();
                        arHandle.LoadObject3DHdr(environment.texture_image, hdr_data);
                        if (hdr_data.width > 0 && hdr_data.height > 0 && hdr_data.stride > 0) {
                            hdrSet.put(environment.texture_image, hdr_data);
                        } else {
                            environment.texture_image = "";
                        }
                    }
                } else {
                    Bitmap bitmap = bitmapSet.get(environment.texture_image);
                    if (bitmap == null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(environment.texture_image, options);

                        if (bitmap != null) {
                            bitmapSet.put(environment.texture_image, bitmap);
                        } else {
                            environment.texture_image = "";
                        }
                    }
                }
            }

            CLHandARFilter.LiveObject3DMaterialData normal_map = obj3d.normal_map_data;
            if (!normal_map.texture_image.isEmpty()) {
                normal_map.texture_image = modelPath + normal_map.texture_image;

                Bitmap bitmap = bitmapSet.get(normal_map.texture_image);
                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(normal_map.texture_image, options);

                    if (bitmap != null) {
                        bitmapSet.put(normal_map.texture_image, bitmap);
                    } else {
                        normal_map.texture_image = "";
                    }
                }
            }

            //Occlusion-Roughness-Metallic
            CLHandARFilter.LiveObject3DMaterialData orm = obj3d.orm_data;
            CLHandARFilter.LiveObject3DMaterialData trans = obj3d.trans_data;
            CLHandARFilter.LiveObject3DMaterialData ao = obj3d.ao_data;
            // The cache key depends on the extra maps: ORM alone uses orm_path, while ORM with
            // transmission or AO uses the combined path "orm/trans/ao". A repeated combination
            // therefore hits the same cached merged bitmap.
            if (!orm.texture_image.isEmpty()) {
                String orm_path = modelPath + "/" + orm.texture_image;
                String path = modelPath + "/" + orm.texture_image + "/" + trans.texture_image + "/" + ao.texture_image;

                Bitmap combined_bitmap = bitmapSet.get((trans.texture_image.isEmpty() && ao.texture_image.isEmpty()) ? orm_path : path);
                if (combined_bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    options.inMutable = true;
                    options.inPremultiplied = false;
                    combined_bitmap = BitmapFactory.decodeFile(orm_path, options);

                    if (combined_bitmap != null) {
                        //Add Alpha
                        if (!trans.texture_image.isEmpty() || !ao.texture_image.isEmpty()) {
                            BitmapFactory.Options trans_options = new BitmapFactory.Options();
                            trans_options.inSampleSize = 1;
                            trans_options.inJustDecodeBounds = false;
                            Bitmap trans_bitmap = BitmapFactory.decodeFile(modelPath + "/" + trans.texture_image, trans_options);


                            if (trans.texture_image.isEmpty()) {
                                Logger2.debug("HandCam", "trans.texture_image.isEmpty");
                            } else {
                                if (combined_bitmap.getWidth() != trans_bitmap.getWidth() ||
                                        combined_bitmap.getHeight() != trans_bitmap.getHeight()) {
                                    Logger2.warn("HandCam", "size of ORM (" + combined_bitmap.getWidth() + "x" + combined_bitmap.getHeight() + ") not equal to Transmission (" + trans_bitmap.getWidth() + "x" + trans_bitmap.getHeight() + ")");
                                    bitmapSet.put(orm_path, combined_bitmap);
                                    orm.texture_image = orm_path;
                                } else {

                                    int[] combined_pixels = new int[combined_bitmap.getWidth() * combined_bitmap.getHeight()];
                                    combined_bitmap.getPixels(combined_pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                                    int[] trans_pixels = new int[trans_bitmap.getWidth() * trans_bitmap.getHeight()];
                                    trans_bitmap.getPixels(trans_pixels, 0, trans_bitmap.getWidth(), 0, 0, trans_bitmap.getWidth(), trans_bitmap.getHeight());

                                    for (int y = 0; y < combined_bitmap.getHeight(); y++) {
                                        int idx = combined_bitmap.getWidth() * y;
                                        for (int x = 0; x < combined_bitmap.getWidth(); x++) {
                                            // Moves the transmission red byte into the alpha byte:
                                            // ORM 0xFF336699 with transmission 0xFFAA0000 becomes
                                            // 0xAA336699.
                                            combined_pixels[idx + x] = (combined_pixels[idx + x] & 0xffffff) | (trans_pixels[idx + x] & 0xff0000) << 8;
                                        }
                                    }

                                    combined_bitmap.setPixels(combined_pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());

                                    bitmapSet.put(path, combined_bitmap);
                                    orm.texture_image = path;
                                }
                            }

                            if (ao.texture_image.isEmpty()) {
                                Logger2.debug("HandCam", "ao.texture_image.isEmpty");

                                // For glTF models without an AO image, fill the AO channel with white.
                                if (obj3d.is_gltf) {
                                    int[] pixels = new int[combined_bitmap.getWidth() * combined_bitmap.getHeight()];
                                    combined_bitmap.getPixels(pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                                    for (int y = 0; y < combined_bitmap.getHeight(); y++) {
                                        int idx = combined_bitmap.getWidth() * y;
                                        for (int x = 0; x < combined_bitmap.getWidth(); x++) {
                                            // Setting 0xff0000 forces the red channel, where AO is
                                            // kept, to 255.
                                            pixels[idx + x] = pixels[idx + x] | 0xff0000;
                                        }
                                    }
                                    combined_bitmap.setPixels(pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                                    bitmapSet.put(orm_path, combined_bitmap);
                                    orm.texture_image = orm_path;
                                }
                            } else {
                                BitmapFactory.Options ao_options = new BitmapFactory.Options();
                                ao_options.inSampleSize = 1;
                                ao_options.inJustDecodeBounds = false;
                                Bitmap ao_bitmap = BitmapFactory.decodeFile(modelPath + "/" + ao.texture_image, ao_options);

                                if (combined_bitmap.getWidth() != ao_bitmap.getWidth() ||
                                        combined_bitmap.getHeight() != ao_bitmap.getHeight()) {
                                    Logger2.warn("HandCam", "size of ORM (" + combined_bitmap.getWidth() + "x" + combined_bitmap.getHeight() + ") not equal to AO (" + ao_bitmap.getWidth() + "x" + ao_bitmap.getHeight() + ")");
                                    bitmapSet.put(orm_path, combined_bitmap);
                                    orm.texture_image = orm_path;
                                } else {

                                    int[] combined_pixels = new int[combined_bitmap.getWidth() * combined_bitmap.getHeight()];
                                    combined_bitmap.getPixels(combined_pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                                    int[] ao_pixels = new int[ao_bitmap.getWidth() * ao_bitmap.getHeight()];
                                    ao_bitmap.getPixels(ao_pixels, 0, ao_bitmap.getWidth(), 0, 0, ao_bitmap.getWidth(), ao_bitmap.getHeight());

                                    for (int y = 0; y < combined_bitmap.getHeight(); y++) {
                                        int idx = combined_bitmap.getWidth() * y;
                                        for (int x = 0; x < combined_bitmap.getWidth(); x++) {
                                            // Keeps alpha, green and blue from the merged bitmap
                                            // and takes red from the AO image: 0xAA336699 with AO
                                            // 0xFF7F0000 becomes 0xAA7F6699.
                                            combined_pixels[idx + x] = (combined_pixels[idx + x] & 0xff00ffff) | (ao_pixels[idx + x] & 0x00ff0000);
                                        }
                                    }

                                    combined_bitmap.setPixels(combined_pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                                    bitmapSet.put(path, combined_bitmap);
                                    orm.texture_image = path;

                                }
                            }
                        } else {
                            // For glTF models without an AO image, fill the AO channel with white.
                            if (ao.texture_image.isEmpty() && obj3d.is_gltf) {
                                int[] pixels = new int[combined_bitmap.getWidth() * combined_bitmap.getHeight()];
                                combined_bitmap.getPixels(pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                                for (int y = 0; y < combined_bitmap.getHeight(); y++) {
                                    int idx = combined_bitmap.getWidth() * y;
                                    for (int x = 0; x < combined_bitmap.getWidth(); x++) {
                                        pixels[idx + x] = pixels[idx + x] | 0xff0000;
                                    }
                                }
                                combined_bitmap.setPixels(pixels, 0, combined_bitmap.getWidth(), 0, 0, combined_bitmap.getWidth(), combined_bitmap.getHeight());
                            }
                            bitmapSet.put(orm_path, combined_bitmap);
                            orm.texture_image = orm_path;
                        }
                    } else {
                        Logger2.warn("HandCam", "ORM bitmap is null");
                        orm.texture_image = "";
                    }
                } else {
                    // Cache hit: the slot is pointed at the key the merged or plain bitmap was
                    // stored under.
                    if (!trans.texture_image.isEmpty() || !ao.texture_image.isEmpty()) {
                        orm.texture_image = path;
                    } else {
                        orm.texture_image = orm_path;
                    }
                }
            }

            //Opa
            {
                // The opacity image is decoded fresh each time and never cached; its blue byte
                // becomes the albedo alpha, and nothing changes if the albedo is missing or a
                // different size.
                CLHandARFilter.LiveObject3DMaterialData opa = obj3d.opa_data;
                if (!opa.texture_image.isEmpty()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(modelPath + opa.texture_image, options);

                    if (alphaImageBitmap == null) {
                        Logger2.warn("HandCam", "albedo bitmap is null");
                    } else {
                        if (alphaImageBitmap.getWidth() != bitmap.getWidth() ||
                                alphaImageBitmap.getHeight() != bitmap.getHeight()) {
                            Logger2.warn("HandCam", "size of Albedo (" + alphaImageBitmap.getWidth() + "x" + alphaImageBitmap.getHeight() + ") not equal to Opa (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
                        } else {
                            int[] alpha_pixels = new int[alphaImageBitmap.getWidth() * alphaImageBitmap.getHeight()];
                            alphaImageBitmap.getPixels(alpha_pixels, 0, alphaImageBitmap.getWidth(), 0, 0, alphaImageBitmap.getWidth(), alphaImageBitmap.getHeight());

                            int[] mask_pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                            bitmap.getPixels(mask_pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                            for (int y = 0; y < alphaImageBitmap.getHeight(); y++) {
                                int idx = alphaImageBitmap.getWidth() * y;
                                for (int x = 0; x < alphaImageBitmap.getWidth(); x++) {
                                    // Example: albedo 0xFF204060 with opacity 0xFF808080 becomes
                                    // 0x80204060.
                                    alpha_pixels[idx + x] = (alpha_pixels[idx + x] & 0xffffff) | (mask_pixels[idx + x] & 0x000000ff) << 24;
                                }
                            }

                            alphaImageBitmap.setPixels(alpha_pixels, 0, alphaImageBitmap.getWidth(), 0, 0, alphaImageBitmap.getWidth(), alphaImageBitmap.getHeight());
                        }
                    }
                }
            }
        }
    }
}
