/*
 * Draws the YuvFrameRenderer pipeline into a caller-supplied framebuffer on a GL thread driven
 * from outside. onEGLContextCreated must run first on the render thread: it checks that the
 * current EGL context is ES 2 or 3 with 8-bit red, green and blue, then records that thread, the
 * client version and the context. onDraw then requires that same thread and context, binds the
 * given framebuffer, checks its colour attachment, runs tasks queued by postTask from any thread,
 * draws the pipeline and rebinds the framebuffer that was bound before. After release, both entry
 * points throw.
 */
package com.renvivel.perfectlib.internal;

import static android.opengl.GLES20.GL_COLOR_ATTACHMENT0;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE;
import static android.opengl.GLES20.GL_FRAMEBUFFER_BINDING;
import static android.opengl.GLES20.GL_TEXTURE;
import static android.opengl.GLES30.GL_FRAMEBUFFER_ATTACHMENT_BLUE_SIZE;
import static android.opengl.GLES30.GL_FRAMEBUFFER_ATTACHMENT_GREEN_SIZE;
import static android.opengl.GLES30.GL_FRAMEBUFFER_ATTACHMENT_RED_SIZE;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.GLES20;

import com.torletro.clgpuimage.FilterBase;
import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.YuvFrameRenderer;
import com.renvivel.perfectlib.FramebufferRenderer;

import app.prefs.Logger2;

import gl.context.GlErrors;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlFramebufferRenderer implements FramebufferRenderer {
  public final YuvFrameRenderer pipeline = YuvFrameRenderer.createRenderer(new FilterBase(), true);

  /**
   * Single out-parameter reused by every GL and EGL query here; each result is read right after
   * its query, before the next query overwrites it.
   */
  public final int[] scratchInts = new int[1];

  public int clientVersion;
  public EGLContext eglContext;

  public volatile boolean initialized;
  public volatile boolean released;

  /**
   * Set by onEGLContextCreated; onDraw and any later context creation must run on this thread.
   */
  public volatile Thread renderThread;

  public volatile OnDirtyListener dirtyListener = OnDirtyListener.NOP;

  /**
   * A concurrent queue, so postTask may be called from any thread while onDraw drains it on the
   * render thread.
   */
  public final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();

  public GlFramebufferRenderer() {
    pipeline.setScaleType(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);
  }

  public final void postTask(Runnable t) {
    pendingTasks.add(t);
  }

  @Override
  public void onDraw(GL10 gl, int fbo) {
    Logger2.info("FramebufferRendererImpl", "[onDraw] start");
    GlErrors.checkAllGlErrors("[onDraw] start");
    checkNotReleased();

    // initialized becomes true only at the end of a successful onEGLContextCreated, so a failed
    // setup keeps onDraw throwing here.
    if (!initialized) throw new IllegalStateException("Doesn't ever call #onEGLContextCreated()");

    if (Thread.currentThread() != renderThread) {
      throw new IllegalStateException(
          "Calling thread is different from the one that called #onEGLContextCreated()");
    }

    EGLContext eglContext = EGL14.eglGetCurrentContext();
    if (eglContext == EGL14.EGL_NO_CONTEXT) {
      GlErrors.checkAllGlErrors("[eglGetCurrentContext]");
      throw new IllegalStateException("EGL_NO_CONTEXT");
    }
    GlErrors.checkGlErrors("[eglGetCurrentContext]");

    // Rejects a context swapped in without notice; the pipeline was set up only in the context
    // recorded by onEGLContextCreated.
    if (eglContext.getNativeHandle() != this.eglContext.getNativeHandle()) {
      throw new IllegalStateException(
          "EGL context changed without calling #onEGLContextCreated()");
    }

    // Remembers the caller's framebuffer binding so that it can be restored after drawing.
    GLES20.glGetIntegerv(GL_FRAMEBUFFER_BINDING, scratchInts, 0);
    GlErrors.checkGlErrors("[glGetIntegerv] GL_FRAMEBUFFER_BINDING");
    final int lastFbo = scratchInts[0];

    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fbo);
    GlErrors.checkGlErrors("[glBindFramebuffer]");

    // Framebuffer 0 is the default window-system framebuffer, so the attachment checks apply only
    // to caller-created framebuffers.
    if (fbo != 0) {
      GLES20.glGetFramebufferAttachmentParameteriv(
          GL_FRAMEBUFFER,
          GL_COLOR_ATTACHMENT0,
          GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE,
          scratchInts,
          0);
      GlErrors.checkGlErrors("[glGetFramebufferAttachmentParameteriv] OBJECT_TYPE");

      if (scratchInts[0] != GL_TEXTURE) {
        throw new IllegalArgumentException("Framebuffer isn't bound with a texture");
      }

      // The per-channel size queries use GLES 3 enums, so they run only on a version 3 context; on
      // version 2, a texture attachment is enough.
      if (clientVersion == 3) {
        GLES20.glGetFramebufferAttachmentParameteriv(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_FRAMEBUFFER_ATTACHMENT_RED_SIZE,
            scratchInts,
            0);
        GlErrors.checkGlErrors("[glGetFramebufferAttachmentParameteriv] RED_SIZE");

        if (scratchInts[0] != 8) {
          throw new IllegalArgumentException("Framebuffer's red size is not 8.");
        }

        GLES20.glGetFramebufferAttachmentParameteriv(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_FRAMEBUFFER_ATTACHMENT_GREEN_SIZE,
            scratchInts,
            0);
        GlErrors.checkGlErrors("[glGetFramebufferAttachmentParameteriv] GREEN_SIZE");

        if (scratchInts[0] != 8) {
          throw new IllegalArgumentException("Framebuffer's green size is not 8.");
        }

        GLES20.glGetFramebufferAttachmentParameteriv(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_FRAMEBUFFER_ATTACHMENT_BLUE_SIZE,
            scratchInts,
            0);
        GlErrors.checkGlErrors("[glGetFramebufferAttachmentParameteriv] BLUE_SIZE");

        if (scratchInts[0] != 8) {
          throw new IllegalArgumentException("Framebuffer's blue size is not 8.");
        }
      }
    }

    // Tasks run after the target framebuffer is bound and before the frame is drawn, so their
    // changes take effect in this frame.
    Runnable task;
    while ((task = pendingTasks.poll()) != null) {
      task.run();
    }

    pipeline.onDrawFrame(gl);

    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, lastFbo);
    GlErrors.checkAllGlErrors("[onDraw] end");
    Logger2.info("FramebufferRendererImpl", "[onDraw] end");
  }

  @Override
  public void onEGLContextCreated(GL10 gl, EGLConfig config) {
    Logger2.info("FramebufferRendererImpl", "[onEGLContextCreated] start");
    GlErrors.checkAllGlErrors("[onEGLContextCreated] start");
    checkNotReleased();

    // A second call is allowed and treated as re-creation of the context; it only logs a warning
    // and then repeats the setup.
    if (initialized) Logger2.warn("FramebufferRendererImpl", "EGL context lost?");

    // The first call may come from any thread; later calls must come from the thread recorded by
    // that first call.
    if (renderThread != null && Thread.currentThread() != renderThread) {
      throw new IllegalStateException("Calling thread is different from the last call");
    }

    EGLDisplay display = EGL14.eglGetCurrentDisplay();
    if (display == EGL14.EGL_NO_DISPLAY) {
      GlErrors.checkAllGlErrors("[eglGetCurrentDisplay]");
      throw new IllegalStateException("EGL_NO_DISPLAY");
    }
    GlErrors.checkGlErrors("[eglGetCurrentDisplay]");

    EGLContext context = EGL14.eglGetCurrentContext();
    if (context == EGL14.EGL_NO_CONTEXT) {
      GlErrors.checkAllGlErrors("[eglGetCurrentContext]");
      throw new IllegalStateException("EGL_NO_CONTEXT");
    }
    GlErrors.checkGlErrors("[eglGetCurrentContext]");

    if (!EGL14.eglQueryContext(display, context, EGL14.EGL_CONTEXT_CLIENT_VERSION, scratchInts, 0)) {
      GlErrors.checkGlErrors("[eglQueryContext] false");
      throw new IllegalStateException("Can not get EGL context client version.");
    }
    GlErrors.checkGlErrors("[eglQueryContext] true");

    final int clientVersion = scratchInts[0];
    if (clientVersion != 2 && clientVersion != 3) {
      throw new IllegalArgumentException("Unsupported EGL context client version " + clientVersion);
    }

    final int rSize = queryConfigInt(config, EGL14.EGL_RED_SIZE);
    if (rSize != 8) {
      throw new IllegalArgumentException("Unsupported EGL red size " + rSize);
    }

    final int gSize = queryConfigInt(config, EGL14.EGL_GREEN_SIZE);
    if (gSize != 8) {
      throw new IllegalArgumentException("Unsupported EGL green size " + gSize);
    }

    final int bSize = queryConfigInt(config, EGL14.EGL_BLUE_SIZE);
    if (bSize != 8) {
      throw new IllegalArgumentException("Unsupported EGL blue size " + bSize);
    }

    final int renderableType = queryConfigInt(config, EGL14.EGL_RENDERABLE_TYPE);
    // Passes when either the ES2 bit (0x4) or the ES3 bit (0x40) is set: for example, 0x44 passes,
    // while 0x1 (ES1 only) fails.
    if ((renderableType & EGL14.EGL_OPENGL_ES2_BIT) == 0
        && (renderableType & EGLExt.EGL_OPENGL_ES3_BIT_KHR) == 0) {
      throw new IllegalArgumentException(
          "Unsupported EGL renderable type " + Integer.toHexString(renderableType));
    }

    // Recorded only after every check has passed, so a rejected context leaves the previously
    // recorded state untouched.
    this.renderThread = Thread.currentThread();
    this.clientVersion = clientVersion;
    this.eglContext = EGL14.eglGetCurrentContext();

    pipeline.onSurfaceCreated(gl, config);

    GlErrors.checkAllGlErrors("[onEGLContextCreated] end");
    // Set last, so an exception from any check or from the pipeline setup leaves the renderer
    // uninitialised.
    initialized = true;
    Logger2.info("FramebufferRendererImpl", "[onEGLContextCreated] end");
  }

  @Override
  public void release(GL10 gl) {
    // Only the first call releases the pipeline; afterwards, onDraw and onEGLContextCreated throw
    // through checkNotReleased.
    if (released) return;
    released = true;
    pipeline.release();
  }

  @Override
  public void setOnDirtyListener(OnDirtyListener listener) {
    // Null is rejected so that notifyDirty can call the listener without a null check; the default
    // is the NOP listener.
    this.dirtyListener = Objects.requireNonNull(listener);
  }

  public final void notifyDirty() {
    dirtyListener.onDirty(this);
  }

  /**
   * Uses the EGL10 API because the config arrives as a javax.microedition EGLConfig, which the
   * EGL14 calls above cannot take; the attribute is read for the current display into
   * scratchInts[0].
   */
  public final int queryConfigInt(EGLConfig config, int key) {
    EGL10 egl10 = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
    final javax.microedition.khronos.egl.EGLDisplay display = egl10.eglGetCurrentDisplay();
    if (!egl10.eglGetConfigAttrib(display, config, key, scratchInts)) {
      GlErrors.checkGlErrors("[eglGetConfigAttrib] false");
      throw new IllegalStateException(
          "Can not get EGL config attribute " + Integer.toHexString(key));
    }
    GlErrors.checkGlErrors("[eglGetConfigAttrib] true");
    return scratchInts[0];
  }

  public final void checkNotReleased() {
    if (released) throw new IllegalArgumentException("Renderer had been released.");
  }
}
