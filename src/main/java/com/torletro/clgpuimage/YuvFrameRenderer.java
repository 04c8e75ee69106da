/*
 * Converts YUV420SP frames into filtered images drawn with OpenGL ES 2.0. Any thread can call
 * updateFrame, which copies each frame into direct Y and UV buffers under bufferLock and notifies
 * the frame listener. On the GL thread, onDrawFrame first runs the queued tasks, then uploads both
 * planes to textures and renders them through the pipeline into a texture sized to the rotated
 * output. It then restores the viewport and lets the filter draw that texture. Setters do not
 * change GL state themselves; they post Runnables to runQueue, which drawContent drains before
 * each draw, so the changes apply on the GL thread.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import texture.TextureCoords;

/**
 * Renders YUV420SP camera frames in an OpenGL ES 2.0 surface using a GPU pipeline.
 * The renderer uploads Y and UV planes to textures, converts and scales the frame on the GPU,
 * then applies the selected filter before drawing to the surface.
 * Frames are provided via {@link #updateFrame} and rendered on the GL thread.
 */
public final class YuvFrameRenderer implements GLSurfaceView.Renderer {

    /**
     * Full-viewport quad in clip space, with corners in the order top-left, top-right,
     * bottom-left, bottom-right; both vertex buffers start from these values.
     */
    public static final float[] VERTEX_COORDS = new float[]{
            -1.0f, 1.0f,
            1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f
    };

    public interface PendingAction {}

    public interface FrameConsumer<T> {
        void accept(T frame);
    }

    /**
     * Plain class rather than an interface so that NO_OP can be the default afterDrawListener,
     * which lets onDrawFrame call it without a null check.
     */
    public static class FrameDrawnListener {
        public void onFrameDrawn() {}

        public static final FrameDrawnListener NO_OP = new FrameDrawnListener();
    }

    public static final class YuvFrame {
        public final byte[] data;
        public final int width;
        public final int height;
        public final long timestamp;
        public final Object tag;

        public YuvFrame(Builder builder) {
            this.data = builder.data;
            this.width = builder.width;
            this.height = builder.height;
            this.timestamp = builder.timestamp;
            this.tag = builder.tag;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public byte[] data;
            public int width;
            public int height;
            /**
             * A timestamp of -1 marks a frame built without setTimestamp.
             */
            public long timestamp = -1L;
            public Object tag;

            public Builder setData(byte[] data) {
                this.data = data;
                return this;
            }

            public Builder setWidth(int width) {
                this.width = width;
                return this;
            }

            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            public Builder setTimestamp(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public YuvFrame build() {
                return new YuvFrame(this);
            }
        }
    }

    public interface RendererFactory {
        YuvFrameRenderer create(FilterBase filter, boolean onScreen);

        /**
         * Installed in the static factory field below; replacing that field changes what both
         * createRenderer overloads return.
         */
        RendererFactory DEFAULT_FACTORY = new DefaultRendererFactory();
    }

    public static RendererFactory factory = RendererFactory.DEFAULT_FACTORY;

    /**
     * Defaults to off-screen rendering, which makes drawContent clear the surface and
     * renderYuvFrame draw through defaultViewport.
     */
    public static YuvFrameRenderer createRenderer(FilterBase filter) {
        return factory.create(filter, false);
    }

    public static YuvFrameRenderer createRenderer(FilterBase filter, boolean onScreen) {
        return factory.create(filter, onScreen);
    }

    /**
     * Tasks posted from any thread; drawContent drains runQueue before drawing and postDrawQueue
     * after it, and release runs whatever is still queued.
     */
    public final Queue<Runnable> runQueue;
    public final Queue<Runnable> postDrawQueue;

    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;

    public FilterBase filter;
    public Rotation rotation;
    public boolean flipHorizontal;
    public boolean flipVertical;

    public GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER;

    public volatile int viewWidth;
    public volatile int viewHeight;

    /**
     * Size of the most recent frame, changed only under bufferLock in updateFrame; applyOutputSize
     * swaps the two values for 90 and 270 degree rotations.
     */
    public int frameWidth;
    public int frameHeight;

    // Run on the GL thread once the textures of the latest frame are uploaded
    public Runnable pendingAction;

    /**
     * Placement of the drawn image inside the view, filled by computeViewport; off-screen draws
     * use it, while viewport holds the output size used for the pipeline pass.
     */
    public final int[] defaultViewport = new int[4];
    public final int[] viewport = new int[4];

    /**
     * Holds the viewport that was current when an on-screen draw started, so it can be restored
     * after the pipeline pass.
     */
    public final int[] savedViewport = new int[4];

    /**
     * Static, so one value is shared by every renderer; it takes effect on a renderer only when
     * applySmoothing runs.
     */
    public static volatile boolean smoothEnabled;

    public final Object bufferLock = new Object();
    public final Object drawLock = new Object();
    public final Object surfaceLock = new Object();

    /**
     * Once set, updateFrame, post and the three GL callbacks return without doing any work.
     */
    public volatile boolean released;

    public final boolean onScreen;

    public volatile boolean syncDraw;

    public final GpuPipeline pipeline;
    public final FloatBuffer flippedVertexBuffer;
    public final FloatBuffer flippedTexCoordBuffer;

    /**
     * -1 means no frame has been rendered into a texture yet; drawContent skips drawing with it in
     * that case.
     */
    public int frameTexture = -1;

    public volatile FrameAvailableListener frameListener;

    public volatile FrameDrawnListener afterDrawListener = FrameDrawnListener.NO_OP;

    public EGLContext eglContext = EGL10.EGL_NO_CONTEXT;

    public EGLDisplay eglDisplay;

    public EGLConfig eglConfig;

    public ByteBuffer yBuffer;

    public ByteBuffer uvBuffer;

    public int yTexture = -1;

    public int uvTexture = -1;

    public final float[] clearColor = new float[]{
            0.0f, 0.0f, 0.0f, 0.0f
    };

    /**
     * The order matters: runQueue must exist before setRotationFlip runs, because setRotation
     * posts a task to it. The texture-coordinate buffer is only allocated here; updateCoordinates
     * fills it later.
     */
    public YuvFrameRenderer(FilterBase filter, boolean onScreen) {
        this.filter = filter;
        if (filter != null) {
            filter.setScaleType(scaleType);
        }
        this.onScreen = onScreen;
        runQueue = new ConcurrentLinkedQueue<>();
        postDrawQueue = new ConcurrentLinkedQueue<>();
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);
        final float[] textureCoords = TextureCoords.DEFAULT_COORDS;

        texCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        setRotationFlip(Rotation.NORMAL, false, false);

        pipeline = new GpuPipeline();
        flippedVertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        flippedVertexBuffer.put(VERTEX_COORDS).position(0);

        flippedTexCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        flippedTexCoordBuffer.put(textureCoords).position(0);
    }

    /**
     * Setting released first makes post drop any further tasks. The queued tasks that remain are
     * then run once, and the buffers are set to null under the lock so renderYuvFrame returns
     * early.
     */
    public void release() {
        released = true;
        drainQueue(runQueue);
        drainQueue(postDrawQueue);
        synchronized (bufferLock) {
            yBuffer = null;
            uvBuffer = null;
        }
        pipeline.destroy();
        filter.destroy();
        if (yTexture != -1) {
            int[] textures = {yTexture};
            GLES20.glDeleteTextures(1, textures, 0);
            yTexture = -1;
        }
        if (uvTexture != -1) {
            int[] textures = {uvTexture};
            GLES20.glDeleteTextures(1, textures, 0);
            uvTexture = -1;
        }
    }

    public void drainQueues() {
        drainQueue(runQueue);
        drainQueue(postDrawQueue);
    }

    /**
     * Polls until the queue is empty, so a task that another thread adds while draining also runs
     * in this pass.
     */
    public static void drainQueue(Queue<Runnable> queue) {
        Runnable task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }

    public void queueFilterChange(FilterBase newFilter) {
        post(new ApplyFilterTask(this, newFilter));
    }

    public void attachToView(GLSurfaceView view) {
        frameListener = FrameListenerFactory.fromView(view);
    }

    public void setFrameListener(FrameAvailableListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * The field changes at once, but the coordinate update is posted and only takes effect at the
     * next drawContent on the GL thread.
     */
    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
        post(new TriggerUpdateCoordinates(this));
    }

    public void setRotationFlip(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    /**
     * The filter gets the new type immediately; the output size and viewport are recomputed later,
     * through a posted task.
     */
    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (filter != null) {
            filter.setScaleType(scaleType);
        }
        post(new TriggerApplyOutputSize(this));
    }

    /**
     * Expects data to hold a full-size Y plane followed by an interleaved UV plane of half that
     * size. For 640x480 that is 307200 Y bytes, then 153600 UV bytes starting at offset 307200, so
     * data must be at least 460800 bytes long or put throws. Only the latest frame is kept: a
     * newer call overwrites both buffers and replaces pendingAction, so an earlier consumer whose
     * frame was never drawn does not run.
     */
    public void updateFrame(YuvFrame frame, FrameConsumer<? super YuvFrame> consumer) {
        if (released) {
            return;
        }
        synchronized (bufferLock) {
            // New buffers are allocated on the first frame and whenever the size changes, and a
            // task is posted to the GL thread because the textures were sized for the old frame.
            if (yBuffer == null || frameWidth != frame.width || frameHeight != frame.height) {
                yBuffer = ByteBuffer.allocateDirect(frame.width * frame.height)
                        .order(ByteOrder.nativeOrder());
                uvBuffer = ByteBuffer.allocateDirect(frame.width * frame.height / 2)
                        .order(ByteOrder.nativeOrder());
                frameWidth = frame.width;
                frameHeight = frame.height;
                post(new ResetTexturesTask(this));
            }
            // clear() resets position and limit so the whole buffer is rewritten; position(0)
            // afterwards leaves the buffer ready for the texture upload to read from the start.
            yBuffer.clear();
            yBuffer.put(frame.data, 0, frame.width * frame.height);
            yBuffer.position(0);
            uvBuffer.clear();
            uvBuffer.put(frame.data, frame.width * frame.height, frame.width * frame.height / 2);
            uvBuffer.position(0);
            if (consumer != null) {
                pendingAction = new ConsumeFrameTask(this, consumer, frame);
            } else {
                pendingAction = null;
            }
        }
        // Read into a local once, because the volatile field may be replaced or cleared between
        // the null check and the call.
        FrameAvailableListener listener = frameListener;
        if (listener != null) {
            listener.onFrameAvailable();
        }
    }

    /**
     * The textures are uploaded while bufferLock is held, so updateFrame cannot overwrite a plane
     * in the middle of an upload. The pending action is taken and cleared under the same lock, so
     * it runs at most once, for the frame whose data was just uploaded.
     */
    public void renderYuvFrame() {
        int localYTexture;
        int localUvTexture;
        Runnable action;
        synchronized (bufferLock) {
            if (yBuffer == null) {
                return;
            }
            yTexture = ShaderProgramUtil.loadYTexture(yBuffer, frameWidth, frameHeight, yTexture);
            localYTexture = yTexture;
            uvTexture = ShaderProgramUtil.loadUvTexture(uvBuffer, frameWidth, frameHeight, uvTexture);
            localUvTexture = uvTexture;
            action = pendingAction;
            pendingAction = null;
        }
        // Nothing is drawn unless both uploads produced a texture id other than -1.
        if (localYTexture != -1 && localUvTexture != -1) {
            if (action != null) {
                action.run();
            }
            int viewportX;
            int viewportY;
            int viewportWidth;
            int viewportHeight;
            // On screen, the current viewport is saved and restored afterwards, so that the
            // pipeline pass, which runs at the output size, does not change where the filter
            // draws.
            if (onScreen) {
                GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport, 0);
            }
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            frameTexture = pipeline.renderToTexture(localYTexture, localUvTexture, vertexBuffer, texCoordBuffer);
            if (onScreen) {
                viewportX = savedViewport[0];
                viewportY = savedViewport[1];
                viewportWidth = savedViewport[2];
                viewportHeight = savedViewport[3];
            } else {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                viewportX = defaultViewport[0];
                viewportY = defaultViewport[1];
                viewportWidth = defaultViewport[2];
                viewportHeight = defaultViewport[3];
            }
            GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
            filter.onDraw(frameTexture, flippedVertexBuffer, flippedTexCoordBuffer);
            pipeline.finishFrame();
        }
    }

    /**
     * width and height are the output size after rotation. Example for center crop with a
     * 1080x1920 view and 1080x1440 output: imageRatio 0.75 is greater than viewRatio 0.5625, so
     * the height becomes 1920 and the width round(1920*0.75)=1440, giving x=(1080-1440)/2=-180 and
     * y=0; the sides extend past the view.
     */
    public void computeViewport(int width, int height) {
        if (scaleType == GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER) {
            float viewRatio = (float) viewWidth / viewHeight;
            float imageRatio = (float) width / height;
            int scaledWidth;
            int scaledHeight;
            if (imageRatio > viewRatio) {
                scaledHeight = viewHeight;
                scaledWidth = Math.round(scaledHeight * imageRatio);
            } else {
                scaledWidth = viewWidth;
                scaledHeight = Math.round(scaledWidth / imageRatio);
            }
            defaultViewport[0] = (viewWidth - scaledWidth) / 2;
            defaultViewport[1] = (viewHeight - scaledHeight) / 2;
            defaultViewport[2] = scaledWidth;
            defaultViewport[3] = scaledHeight;
        } else if (scaleType == GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER) {
            defaultViewport[0] = 0;
            defaultViewport[1] = 0;
            defaultViewport[2] = viewWidth;
            defaultViewport[3] = viewHeight;
        } else {
            float viewRatio = (float) viewWidth / viewHeight;
            float imageRatio = (float) width / height;
            if (viewRatio > imageRatio) {
                defaultViewport[1] = 0;
                defaultViewport[3] = viewHeight;
                defaultViewport[0] = viewWidth / 2 - (int) ((viewHeight / 2) * imageRatio);
                defaultViewport[2] = (int) (viewHeight * imageRatio);
            } else {
                defaultViewport[0] = 0;
                defaultViewport[2] = viewWidth;
                defaultViewport[1] = viewHeight / 2 - (int) ((viewWidth / 2) * (height / (float) width));
                defaultViewport[3] = (int) (viewWidth * (height / (float) width));
            }
        }
    }

    /**
     * After release, tasks are dropped without being run or reported.
     */
    public void post(Runnable handle) {
        if (!released) {
            runQueue.add(handle);
        }
    }

    /**
     * Only off-screen drawing clears the surface first. For the three camera-YUV scale types each
     * draw uploads and renders the current buffers; any other type redraws the last frameTexture
     * with the unflipped buffers.
     */
    public void drawContent() {
        if (!onScreen) {
            GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        drainQueue(runQueue);
        if (scaleType == GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER
                || scaleType == GPUImage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER
                || scaleType == GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER) {
            renderYuvFrame();
        } else {
            if (frameTexture != -1) {
                filter.onDraw(frameTexture, vertexBuffer, texCoordBuffer);
            }
        }
        drainQueue(postDrawQueue);
    }

    /**
     * For the camera-YUV scale types the stored vertical flip is inverted and the stored rotation
     * is used; other types ignore rotation. The output size is applied before the buffers are
     * refilled.
     */
    public void updateCoordinates() {
        final Rotation rotation;
        final boolean flipHorizontal;
        final boolean flipVertical;
        if (scaleType == GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER
                || scaleType == GPUImage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER
                || scaleType == GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER) {
            rotation = this.rotation;
            flipHorizontal = this.flipHorizontal;
            flipVertical = !this.flipVertical;
        } else {
            rotation = Rotation.NORMAL;
            flipHorizontal = this.flipHorizontal;
            flipVertical = this.flipVertical;
        }
        final float[] textureCoords = TextureCoords.forRotation(rotation, flipHorizontal, flipVertical);
        applyOutputSize();
        vertexBuffer.clear();
        vertexBuffer.put(VERTEX_COORDS).position(0);
        texCoordBuffer.clear();
        texCoordBuffer.put(textureCoords).position(0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (released) {
            return;
        }
        // With syncDraw set, the whole drawContent call holds drawLock, so other code that
        // synchronizes on drawLock cannot overlap with a draw.
        if (syncDraw) {
            synchronized (drawLock) {
                drawContent();
            }
        } else {
            drawContent();
        }
        afterDrawListener.onFrameDrawn();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (released) {
            return;
        }
        // The view size must be stored before updateCoordinates, because computeViewport divides
        // by it.
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());
        updateCoordinates();
        // Wakes any thread waiting on surfaceLock, after the new size and coordinates are in
        // place.
        synchronized (surfaceLock) {
            surfaceLock.notifyAll();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (released) {
            return;
        }
        // A newly created surface comes with a new GL context, so the texture ids from the old
        // context are dropped.
        frameTexture = -1;
        yTexture = -1;
        uvTexture = -1;
        EGL10 egl = (EGL10) EGLContext.getEGL();
        eglContext = egl.eglGetCurrentContext();
        eglDisplay = egl.eglGetCurrentDisplay();
        eglConfig = config;
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.init();
        pipeline.init();
    }

    /**
     * Example: a 640x480 frame with ROTATION_90 gives a 480x640 output. The filter, the pipeline
     * and the pipeline-pass viewport all take this size, and computeViewport then places it in the
     * view.
     */
    public void applyOutputSize() {
        int outputWidth;
        int outputHeight;
        if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
            outputWidth = frameHeight;
            outputHeight = frameWidth;
        } else {
            outputWidth = frameWidth;
            outputHeight = frameHeight;
        }
        if (filter != null) {
            filter.onOutputSizeChanged(outputWidth, outputHeight);
        }
        pipeline.onOutputSizeChanged(outputWidth, outputHeight);
        viewport[0] = 0;
        viewport[1] = 0;
        viewport[2] = outputWidth;
        viewport[3] = outputHeight;
        computeViewport(outputWidth, outputHeight);
    }

    public static PendingAction getHandle(YuvFrameRenderer renderer) {
        return null;
    }

    /**
     * Static accessors and setters that read or write the renderer's fields directly, without
     * locking and without posting to the GL thread.
     */
    public static int getFrameTexture(YuvFrameRenderer renderer) {
        return renderer.frameTexture;
    }

    public static void triggerApplyOutputSize(YuvFrameRenderer renderer) {
        renderer.applyOutputSize();
    }

    public void scheduleRedraw() {
        post(new RedrawTask(this));
    }

    public static void requestRender(GLSurfaceView view) {
        if (view != null) {
            view.requestRender();
        }
    }

    /**
     * Copies the shared static flag into this renderer's pipeline; it has to be called again after
     * the flag changes.
     */
    public void applySmoothing() {
        pipeline.setSmoothEnabled(smoothEnabled);
    }

    public void setSyncDraw(boolean enabled) {
        syncDraw = enabled;
    }

    public static int getYTexture(YuvFrameRenderer renderer) {
        return renderer.yTexture;
    }

    /**
     * Sets the stored Y texture id to -1 and returns that value.
     */
    public static int resetYTexture(YuvFrameRenderer renderer, int texture) {
        renderer.yTexture = -1;
        return renderer.yTexture;
    }

    public static FilterBase setFilter(YuvFrameRenderer renderer, FilterBase filter) {
        renderer.filter = filter;
        return renderer.filter;
    }

    public static int getUvTexture(YuvFrameRenderer renderer) {
        return renderer.uvTexture;
    }

    /**
     * Sets the stored UV texture id to -1 and returns that value.
     */
    public static int resetUvTexture(YuvFrameRenderer renderer, int texture) {
        renderer.uvTexture = -1;
        return renderer.uvTexture;
    }

    public static int getFrameWidth(YuvFrameRenderer renderer) {
        return renderer.frameWidth;
    }

    public static int setFrameTexture(YuvFrameRenderer renderer, int frameTexture) {
        renderer.frameTexture = frameTexture;
        return renderer.frameTexture;
    }

    public static int getFrameHeight(YuvFrameRenderer renderer) {
        return renderer.frameHeight;
    }

    public static GpuPipeline getPipeline(YuvFrameRenderer renderer) {
        return renderer.pipeline;
    }

    /**
     * Runs updateCoordinates directly on the calling thread, which must be the GL thread, because
     * it changes filter and pipeline state.
     */
    public static void triggerUpdateCoordinates(YuvFrameRenderer renderer) {
        renderer.updateCoordinates();
    }

    public static FilterBase getFilter(YuvFrameRenderer renderer) {
        return renderer.filter;
    }

    public static GPUImage.ScaleType getScaleType(YuvFrameRenderer renderer) {
        return renderer.scaleType;
    }

    public static Rotation getRotation(YuvFrameRenderer renderer) {
        return renderer.rotation;
    }

    public static int getViewWidth(YuvFrameRenderer renderer) {
        return renderer.viewWidth;
    }

    public static int getViewHeight(YuvFrameRenderer renderer) {
        return renderer.viewHeight;
    }
}
