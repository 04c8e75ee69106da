/*
 * Keeps the native context value it is built with and returns null from getGL, so no GL object is
 * ever obtained through it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Test stand-in for the platform's EGL context handle (see EGLImpl): it carries no GL binding. */
public class EGLContextImpl extends EGLContext {
    final long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
