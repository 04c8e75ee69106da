/*
 * Opens an offscreen EGL display, context and 1x1 pbuffer surface so that GLES string queries can
 * report the GPU's extensions, renderer, vendor and GL version; it also reports CPU core count and
 * total RAM. create builds the instance and runs prepareGraphicsSubsystem, returning null if any
 * EGL step fails. Each GPU query first makes the stored context current on the calling thread,
 * then calls glGetString. release unbinds and destroys the surface and context, terminates the
 * display and resets the fields to the EGL "no" values, after which the GPU queries return empty
 * results.
 */
package com.amazonaws.ivs.player;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.util.Arrays;

public class HardwareInfo implements Releasable {
    private final Context context;
    /**
     * The EGL handles start as the EGL "no" values; every GPU getter compares mEGLDisplay with
     * EGL_NO_DISPLAY to decide whether GL may be queried.
     */
    private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;
    /**
     * Set only by a successful createContext and read by createSurface, so the surface has to be
     * created after the context.
     */
    private EGLConfig mEGLConfig = null;

    private void makeCurrent() {
        EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext);
    }

    /**
     * Used by release with EGL_NO_SURFACE and EGL_NO_CONTEXT to unbind the thread before the
     * surface and context are destroyed.
     */
    private void makeCurrent(EGLSurface readSurface, EGLContext context) {
        EGL14.eglMakeCurrent(mEGLDisplay, readSurface, readSurface, context);
    }

    private HardwareInfo(Context context) {
        this.context = context;
    }

    public static HardwareInfo create(Context context) {
        HardwareInfo hardwareInfo = new HardwareInfo(context);
        if (hardwareInfo.prepareGraphicsSubsystem() == false) {
            return null;
        }
        return hardwareInfo;
    }

    /**
     * Returns null if no config matches or context creation raises an EGL error; on success it
     * records the config that createSurface will use.
     */
    private EGLContext createContext(int glEsVersion) {
        EGLConfig config = this.getConfig(glEsVersion);
        if (config == null) {
            return null;
        }
        final int[] contextAttribList = new int[] {
                EGL14.EGL_CONTEXT_CLIENT_VERSION,
                glEsVersion,
                EGL14.EGL_NONE
        };
        // Shares objects with whatever context is current on the calling thread; if none is
        // current this is EGL_NO_CONTEXT and the new context is unshared.
        EGLContext sharedContext = EGL14.eglGetCurrentContext();
        EGLContext context = EGL14.eglCreateContext(mEGLDisplay, config, sharedContext, contextAttribList, 0);
        if (EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
            return null;
        }
        mEGLConfig = config;
        return context;
    }

    private EGLSurface createSurface() {
        // A 1x1 pbuffer is the smallest surface that lets the context be made current without a
        // window.
        final int[] surfaceAttribList = new int[] {
                EGL14.EGL_WIDTH,
                1,
                EGL14.EGL_HEIGHT,
                1,
                EGL14.EGL_NONE
        };
        return EGL14.eglCreatePbufferSurface(mEGLDisplay, mEGLConfig, surfaceAttribList, 0);
    }

    private EGLConfig getConfig(int version) {
        // Asks for 8 bits per RGBA channel; for version 3 the renderable type must include both
        // the ES3 and ES2 bits, otherwise ES2 alone.
        final int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, version == 3 ? (EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT) : EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        // Only one slot is requested, so the first matching config EGL returns is the one used.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];

        if (!EGL14.eglChooseConfig(mEGLDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
            return null;
        }

        return configs[0];
    }

    private Boolean prepareGraphicsSubsystem() {
        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            return false;
        }
        int[] major_minor = new int[2];
        // eglInitialize writes the major version into index 0 and the minor version into index 1
        // of the same array.
        if (!EGL14.eglInitialize(mEGLDisplay, major_minor, 0, major_minor, 1)) {
            mEGLDisplay = null;
            return false;
        }
        // Tries an ES 3 context first and falls back to ES 2 when the device offers no matching ES
        // 3 config.
        mEGLContext = createContext(3);
        if (mEGLContext == null) {
            mEGLContext = createContext(2);
        }
        if (mEGLContext == null) {
            return false;
        }
        mEGLSurface = createSurface();
        // Setup counts as successful only when a real pbuffer surface was returned.
        return mEGLSurface != null && mEGLSurface != EGL14.EGL_NO_SURFACE;
    }

    public String [] getGPUExtensions() {
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            return new String[]{};
        }
        makeCurrent();
        // GL_EXTENSIONS is one space-separated string; it is split and sorted, so "GL_OES_b
        // GL_EXT_a" yields ["GL_EXT_a", "GL_OES_b"].
        String rawExtensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        if (rawExtensions != null) {
            String[] extensions = rawExtensions.split(" ");
            Arrays.sort(extensions);
            return extensions;
        }
        return new String[]{};
    }

    /**
     * Retrieves the GPU renderer of the device.
     */
    public String getGPURenderer() {
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            return "";
        }
        makeCurrent();
        return GLES20.glGetString(GLES20.GL_RENDERER);
    }

    /**
     * Retrieves the GPU vendor of the device.
     */
    public String getGPUVendor() {
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            return "";
        }
        makeCurrent();
        return GLES20.glGetString(GLES20.GL_VENDOR);
    }

    /**
     * Retrieves the GL version of the device.
     */
    public String getGlVersion() {
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            return "";
        }
        makeCurrent();
        return GLES20.glGetString(GLES20.GL_VERSION);
    }


    /**
     * Retrieves the number of cores in the device.
     */
    public long getTotalCoreCount() {
        // Counts processors available to the runtime, widened to long.
        return (long)Runtime.getRuntime().availableProcessors();
    }


    /**
     * Retrieves the total RAM for the device.
     */
    public long getTotalMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Reads totalMem, in bytes, from the system ActivityManager via the stored Context.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.totalMem;
    }

    @Override
    public void release() {

        // The thread must be unbound first so the current surface and context can be destroyed.
        makeCurrent(EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
        EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
        // Frees this thread's EGL state before the display is terminated.
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(mEGLDisplay);

        mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        mEGLContext = EGL14.EGL_NO_CONTEXT;
        mEGLSurface = EGL14.EGL_NO_SURFACE;
    }
}
