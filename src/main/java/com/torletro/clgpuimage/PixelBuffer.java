/*
 * Renders a GLSurfaceView.Renderer offscreen into an EGL pbuffer and reads the result back as a
 * Bitmap. The constructor initializes the default display and picks a config through an
 * EglConfigChooser. It then creates an OpenGL ES 2 context that shares objects with the given
 * context, creates a width-by-height pbuffer, makes both current on the calling thread and records
 * that thread's name. Calls then go setRenderer, getBitmap (renderFrame then readPixelsToBitmap),
 * and finally release; setRenderer and renderFrame run the renderer only when the caller's thread
 * name matches the recorded one. ConfigBuilder collects channel sizes and builds a
 * ComponentConfigChooser, which asks EGL for matching configs and, in verbose mode, picks one by
 * exact color sizes.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public final class PixelBuffer {
    public final GL10 gl;
    public final EGLDisplay dpy;
    public final EGLSurface surface;
    public final EGLContext context;
    public final EGLConfig config;
    /**
     * Filled in the constructor with the viewport x, y, width and height that the new context
     * reports right after it is made current.
     */
    public final IntBuffer viewportBuffer = IntBuffer.allocate(4);
    /**
     * Name of the framebuffer that was bound right after the pbuffer became current; read once in
     * the constructor.
     */
    public final int defaultFramebuffer;
    /**
     * Name of the constructing thread, which holds the current context; setRenderer and
     * renderFrame compare against it by name only, so any thread carrying the same name also
     * passes the check.
     */
    public final String threadName;
    public final EGL10 egl;
    /**
     * Result of the most recent readPixelsToBitmap; each read replaces it with a new Bitmap.
     */
    public Bitmap bitmap;
    public GLSurfaceView.Renderer renderer;
    /**
     * width and height size the pbuffer, the onSurfaceChanged call and every pixel read; assigning
     * them later does not resize the pbuffer created in the constructor.
     */
    public int width;
    public int height;

    /**
     * Supplies the one EGLConfig used for both the context and the pbuffer, so the two agree on
     * format; verbose asks the chooser to check its results and log them.
     */
    public interface EglConfigChooser {
        EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, boolean verbose);
    }

    /**
     * Create a new PixelBuffer, a variation of GLSurfaceView which renders to a bitmap
     * instead of a view. To get the bitmap, first set the {@link GLSurfaceView.Renderer}
     * using {@link #setRenderer(GLSurfaceView.Renderer)}, and then call {@link #getBitmap()}.
     *
     * @param width      The width of the desired Bitmap
     * @param height     The height of the desired Bitmap
     * @param eglContext The Context of the GLSurfaceView to share resources with
     * @param chooser    Config chooser, for example one built by {@link ConfigBuilder}
     * @param verbose    Set to true to enable debug output or error handling
     */
    public PixelBuffer(int width, int height, EGLContext eglContext, EglConfigChooser chooser, boolean verbose) {
        this.width = width;
        this.height = height;
        // eglInitialize writes the EGL major and minor version into these two slots.
        final int[] version = new int[2];
        // Pbuffer size attributes as a key-value list closed by EGL_NONE, for example {EGL_WIDTH,
        // 640, EGL_HEIGHT, 480, EGL_NONE} for a 640x480 buffer.
        final int[] attribList = {
                EGL10.EGL_WIDTH, width,
                EGL10.EGL_HEIGHT, height,
                EGL10.EGL_NONE
        };

        egl = (EGL10) EGLContext.getEGL();
        dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        // Each nested try owns one resource: if a later step throws, the catches run from the
        // inside out, destroying the surface, then the context, then terminating the display, and
        // each rethrows the same exception. The checks that throw run only when verbose is true.
        try {
            if (verbose) {
                if (dpy == EGL10.EGL_NO_DISPLAY) {
                    ShaderProgramUtil.logError("[PixelBuffer] eglGetDisplay");
                    throw new IllegalStateException("EGL_NO_DISPLAY");
                } else {
                    ShaderProgramUtil.logSuccess("[PixelBuffer] eglGetDisplay");
                }
            }

            boolean isErr = !egl.eglInitialize(dpy, version);
            if (verbose) {
                if (isErr) {
                    ShaderProgramUtil.logError("[PixelBuffer] eglInitialize");
                    throw new IllegalStateException("eglInitialize");
                } else {
                    ShaderProgramUtil.logSuccess("[PixelBuffer] eglInitialize");
                }
            }

            // The same config is used below for both context and pbuffer creation, which
            // eglMakeCurrent needs for the two to be bound together.
            config = chooser.chooseConfig(egl, dpy, verbose);

            // Requests an OpenGL ES 2.0 client context, matching the ES2 renderable bit that
            // ComponentConfigChooser asks for.
            final int[] attribs = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            // Passing eglContext as the share context lets textures and buffers created in that
            // context be used in this one.
            context = egl.eglCreateContext(dpy, config, eglContext, attribs);

            try {
                if (verbose) {
                    if (context == EGL10.EGL_NO_CONTEXT) {
                        ShaderProgramUtil.logError("[PixelBuffer] eglCreateContext");
                        throw new IllegalStateException("EGL_NO_CONTEXT");
                    } else {
                        ShaderProgramUtil.logSuccess("[PixelBuffer] eglCreateContext");
                    }
                }

                surface = egl.eglCreatePbufferSurface(dpy, config, attribList);
                try {
                    if (verbose) {
                        if (surface == EGL10.EGL_NO_SURFACE) {
                            ShaderProgramUtil.logError("[PixelBuffer] eglCreatePbufferSurface");
                            throw new IllegalStateException("EGL_NO_SURFACE");
                        } else {
                            ShaderProgramUtil.logSuccess("[PixelBuffer] eglCreatePbufferSurface");
                        }
                    }

                    // Binds the pbuffer as both draw and read surface, so later GL calls on this
                    // thread draw into it and glReadPixels reads from it.
                    isErr = !egl.eglMakeCurrent(dpy, surface, surface, context);
                    if (verbose) {
                        try {
                            if (isErr) {
                                ShaderProgramUtil.logError("[PixelBuffer] eglMakeCurrent");
                                throw new IllegalStateException("eglMakeCurrent");
                            } else {
                                ShaderProgramUtil.logSuccess("[PixelBuffer] eglMakeCurrent");
                            }
                        } catch (RuntimeException e) {
                            // Unbinds the context before the outer catches destroy the surface and
                            // context, then rethrows.
                            egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                            ShaderProgramUtil.logError("[PixelBuffer] eglMakeCurrent EGL_NO_XXX");
                            throw e;
                        }
                    }
                } catch (RuntimeException e) {
                    egl.eglDestroySurface(dpy, surface);
                    ShaderProgramUtil.logError("[PixelBuffer] eglDestroySurface");
                    throw e;
                }
            } catch (RuntimeException e) {
                egl.eglDestroyContext(dpy, context);
                ShaderProgramUtil.logError("[PixelBuffer] eglDestroyContext");
                throw e;
            }
        } catch (RuntimeException e) {
            egl.eglTerminate(dpy);
            ShaderProgramUtil.logError("[PixelBuffer] eglTerminate");
            throw e;
        }

        // This GL10 handle is what the renderer callbacks and readPixelsToBitmap receive.
        this.gl = (GL10) context.getGL();

        // Get the default viewport size and framebuffer
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewportBuffer);
        final IntBuffer framebufferBuffer = IntBuffer.allocate(1);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebufferBuffer);
        defaultFramebuffer = framebufferBuffer.get(0);

        // Recorded after the context is current, since this is the thread that now owns it.
        threadName = java.lang.Thread.currentThread().getName();
    }

    /**
     * Reads the whole pbuffer as RGBA bytes into width*height ints; 640x480 gives 307200 ints,
     * 1228800 bytes. The raw bytes are copied unchanged into an ARGB_8888 bitmap, whose in-memory
     * byte order is RGBA, so no channel swap is needed. glReadPixels returns rows bottom-up, so
     * the bitmap is then redrawn through a scale (1, -1) matrix, a vertical flip, and stored in
     * bitmap. The context must be current on the calling thread.
     */
    public final void readPixelsToBitmap() {
        IntBuffer finalImageBuffer = IntBuffer.allocate(width * height);
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, finalImageBuffer);
        int[] finalImageArray = finalImageBuffer.array();
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        finalBitmap.copyPixelsFromBuffer(IntBuffer.wrap(finalImageArray));
        Matrix flip = new Matrix();
        flip.setScale(1f, -1f);
        bitmap = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), flip, false);
    }

    /**
     * Release the EGL context, the PixelBuffer cannot be used after this is called.
     */
    public final void release() {
        // Unbinds the context first so the surface and context can be destroyed, then terminates
        // the display; the final fields keep their now-invalid handles.
        egl.eglMakeCurrent(dpy,
                EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

        egl.eglDestroySurface(dpy, surface);
        egl.eglDestroyContext(dpy, context);
        egl.eglTerminate(dpy);
    }

    /**
     * Get the current Bitmap of the Renderer passed in by
     * {@link #setRenderer(GLSurfaceView.Renderer)}
     *
     * @return The {@link Bitmap} representation of the renderer.
     * Returns null if there was an error.
     */
    public final Bitmap getBitmap() {
        // renderFrame returns false when no renderer is set or the thread differs, and then null
        // is returned without reading pixels and bitmap keeps its old value.
        if (renderFrame()) {
            readPixelsToBitmap();
        } else {
            return null;
        }
        return bitmap;
    }

    /**
     * Get the current Bitmap of the Renderer passed in by
     * {@link #setRenderer(GLSurfaceView.Renderer)}
     *
     * @param drawFrame If set to true, the current frame is drawn before the pixels are read.
     *                  If set to false, only the pixels are read, which you can use if you
     *                  are drawing some kind of animation before calling this method.
     *                  Use with care.
     * @return The {@link Bitmap} representation of the renderer.
     * Returns null if there was an error.
     */
    public final Bitmap getBitmapRefreshed(boolean drawFrame) {
        // With drawFrame false, pixels are read with no renderer or thread check, so the result is
        // whatever the pbuffer last held.
        if (drawFrame) {
            return getBitmap();
        } else {
            readPixelsToBitmap();
        }
        return bitmap;
    }

    /**
     * Set the {@link GLSurfaceView.Renderer} associated with this PixelBuffer, such as the one used in a
     * GLSurfaceView.
     *
     * @param renderer The renderer to use to output to this PixelBuffer
     */
    public final void setRenderer(final GLSurfaceView.Renderer renderer) {
        // The renderer is stored even on the wrong thread, but then its onSurfaceCreated and
        // onSurfaceChanged are skipped and only an error is logged; a later renderFrame on the
        // owning thread would draw without them.
        this.renderer = renderer;

        if (!Thread.currentThread().getName().equals(threadName)) {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        } else {
            this.renderer.onSurfaceCreated(gl, config);
            this.renderer.onSurfaceChanged(gl, width, height);
        }
    }

    /**
     * Rebinds the pbuffer and context before onDrawFrame, so drawing goes to the pbuffer even if
     * another surface was made current on this thread. Returns false with a log entry when there
     * is no renderer or the caller is not the constructing thread.
     */
    public final boolean renderFrame() {
        if (renderer == null) {
            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
            return false;
        }
        if (Thread.currentThread().getName().equals(threadName)) {
            egl.eglMakeCurrent(dpy, surface, surface, context);
            renderer.onDrawFrame(gl);
        } else {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
            return false;
        }
        return true;
    }

    /**
     * Mutable builder whose sizes all start at 0 until set; each setter returns this for chaining,
     * e.g. new
     * ConfigBuilder().setRedSize(8).setGreenSize(8).setBlueSize(8).setAlphaSize(8).build().
     */
    public static final class ConfigBuilder {

        public int depthSize;
        public int stencilSize;
        public int redSize;
        public int greenSize;
        public int blueSize;
        public int alphaSize;

        public ConfigBuilder() {
        }

        public final ConfigBuilder setDepthSize(int depthSize) {
            this.depthSize = depthSize;
            return this;
        }

        public final ConfigBuilder setStencilSize(int stencilSize) {
            this.stencilSize = stencilSize;
            return this;
        }

        public final ConfigBuilder setRedSize(int redSize) {
            this.redSize = redSize;
            return this;
        }

        public final ConfigBuilder setGreenSize(int greenSize) {
            this.greenSize = greenSize;
            return this;
        }

        public final ConfigBuilder setBlueSize(int blueSize) {
            this.blueSize = blueSize;
            return this;
        }

        public final ConfigBuilder setAlphaSize(int alphaSize) {
            this.alphaSize = alphaSize;
            return this;
        }

        /**
         * Copies the current sizes into a new chooser, so later setter calls do not affect one
         * already built.
         */
        public final EglConfigChooser build() {
            return new ComponentConfigChooser(this);
        }
    }

    /**
     * Sizes are fixed at construction; attributeValue is a one-slot scratch array shared by every
     * getConfigAttrib call on this instance.
     */
    public static final class ComponentConfigChooser implements EglConfigChooser {
        public final int depthSize;
        public final int stencilSize;
        public final int redSize;
        public final int greenSize;
        public final int blueSize;
        public final int alphaSize;
        public final int[] attributeValue = new int[1];

        public ComponentConfigChooser(ConfigBuilder builder) {
            depthSize = builder.depthSize;
            stencilSize = builder.stencilSize;
            redSize = builder.redSize;
            greenSize = builder.greenSize;
            blueSize = builder.blueSize;
            alphaSize = builder.alphaSize;
        }

        /**
         * Two-pass query: the first eglChooseConfig call with a null array only counts matches,
         * the second fills an array of that size. EGL treats these channel sizes as minimums and
         * orders results by its own rules, so configs[0] may have larger channels than requested.
         */
        @Override
        public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, boolean verbose) {
            // EGL_RENDERABLE_TYPE limits matches to configs usable with an ES 2 context.
            final int[] configAttribs = {
                    EGL10.EGL_DEPTH_SIZE, depthSize,
                    EGL10.EGL_STENCIL_SIZE, stencilSize,
                    EGL10.EGL_RED_SIZE, redSize,
                    EGL10.EGL_GREEN_SIZE, greenSize,
                    EGL10.EGL_BLUE_SIZE, blueSize,
                    EGL10.EGL_ALPHA_SIZE, alphaSize,
                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

            // Get the number of matching configurations.
            final int[] configsMatched = new int[1];
            boolean isErr = !egl.eglChooseConfig(display, configAttribs, null, 0,
                    configsMatched);
            if (verbose) {
                if (isErr) {
                    throw new IllegalStateException("eglChooseConfig size");
                } else {
                    ShaderProgramUtil.logSuccess("[PixelBuffer] eglChooseConfig size");
                }
            }
            // Allocate room for the list of matching configurations.
            final int configsSize = configsMatched[0];

            // Without verbose an empty match list is not caught here; configs is then empty and
            // configs[0] throws ArrayIndexOutOfBoundsException.
            if (verbose && configsSize <= 0) {
                throw new IllegalArgumentException("No EGL config can be used");
            }

            // Allocate then read the array of pointers to the matching configurations.
            final EGLConfig[] configs = new EGLConfig[configsSize];
            isErr = !egl.eglChooseConfig(display, configAttribs, configs, configsSize,
                    configsMatched);
            if (verbose) {
                if (isErr) {
                    throw new IllegalStateException("eglChooseConfig configs");
                } else {
                    ShaderProgramUtil.logSuccess("[PixelBuffer] eglChooseConfig configs");
                }
            }

            // In verbose mode an exact match is required,
            // otherwise just take the first configuration.
            return verbose ? findMatchingConfig(egl, display, configs) : configs[0];
        }

        /**
         * Returns the attribute's value, or 0 when eglGetConfigAttrib fails; the value sits in the
         * shared attributeValue slot until the next call.
         */
        public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attr,
                                         int defaultValue) {
            return egl.eglGetConfigAttrib(display, config, attr, attributeValue) ?
                    attributeValue[0] : 0;
        }

        /**
         * Returns the first config, in EGL's order, whose depth and stencil are at least the
         * requested sizes and whose red, green, blue and alpha sizes equal them exactly. For a
         * request of depth 16, stencil 0 and 8/8/8/8, a config with depth 24, stencil 8 and
         * 8/8/8/8 color matches, while one with 5/6/5/0 color does not. With no match it throws
         * IllegalArgumentException.
         */
        public final EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                final int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                final int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= depthSize) && (s >= stencilSize)) {
                    final int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    final int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    final int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                    final int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                        // The logged line lists the matched config's sizes as
                        // <depth,stencil,red,green,blue,alpha>.
                        Log.i("PixelBuffer", "Matched EGLConfig=");
                        EGLConfig[] cfgList = new EGLConfig[1];
                        cfgList[0] = config;
                        Log.i("PixelBuffer", "Config List {");
                        for (int i = 0; i <= 0; i++) {
                            Log.i("PixelBuffer", "    <d,s,r,g,b,a> = <"
                                    + getConfigAttrib(egl, display, cfgList[i], EGL10.EGL_DEPTH_SIZE, 0) + ","
                                    + getConfigAttrib(egl, display, cfgList[i], EGL10.EGL_STENCIL_SIZE, 0) + ","
                                    + getConfigAttrib(egl, display, cfgList[i], EGL10.EGL_RED_SIZE, 0) + ","
                                    + getConfigAttrib(egl, display, cfgList[i], EGL10.EGL_GREEN_SIZE, 0) + ","
                                    + getConfigAttrib(egl, display, cfgList[i], EGL10.EGL_BLUE_SIZE, 0) + ","
                                    + getConfigAttrib(egl, display, cfgList[i], EGL10.EGL_ALPHA_SIZE, 0) + ">");
                        }
                        Log.i("PixelBuffer", "}");
                        return config;
                    }
                }
            }

            throw new IllegalArgumentException("No config chosen");
        }
    }
}
