/*
 * Reads GL_MAX_TEXTURE_SIZE once, when the class is initialized, by creating a throwaway OpenGL ES
 * 2 context on a 1x1 pbuffer in a separate thread. MaxTextureSizeQuery starts that thread in its
 * own constructor and joins it, so the static field is read only after the worker has built the
 * EGL environment, run the query and released it. If any EGL step fails, the error is logged and
 * the result stays at its default of 0.
 */
package gl.context;

import android.opengl.EGL14;
import android.opengl.GLES20;

import app.prefs.ExceptionWrapper;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import app.prefs.Logger2;

public final class GlCapabilities {
   // GL_MAX_TEXTURE_SIZE, queried once on a temporary pbuffer context
   public static final int maxTextureSize = (new MaxTextureSizeQuery()).result[0];

   /**
    * The constructor runs display, initialize, choose config, create context, create pbuffer
    * surface, then make current, and throws a RuntimeException at the first step that fails. Each
    * handle starts at its EGL "no" sentinel, so release() can skip anything that was never
    * created.
    */
   public static final class EglEnvironment {
      public EGL10 egl = (EGL10)EGLContext.getEGL();
      public EGLDisplay display;
      public EGLSurface surface;
      public EGLContext context;

      public EglEnvironment() {
         this.display = EGL10.EGL_NO_DISPLAY;
         this.surface = EGL10.EGL_NO_SURFACE;
         this.context = EGL10.EGL_NO_CONTEXT;
         this.display = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
         if(this.display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException();
         } else {
            int[] version = new int[2];
            if(!this.egl.eglInitialize(this.display, version)) {
               throw new RuntimeException();
            } else {
               int[] configAttribs = new int[]{EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
               int[] configCount = new int[1];
               // With a null array this call only counts the matching configs (8-bit RGBA, no
               // depth or stencil, ES2 renderable). The second call fills an array of exactly that
               // size.
               if(!this.egl.eglChooseConfig(this.display, configAttribs, (EGLConfig[])null, 0, configCount)) {
                  throw new RuntimeException();
               } else {
                  EGLConfig[] configs = new EGLConfig[configCount[0]];
                  if(!this.egl.eglChooseConfig(this.display, configAttribs, configs, configCount[0], configCount)) {
                     throw new RuntimeException();
                  } else {
                     // With zero matching configs this index throws; run() catches that and logs
                     // it like any other failure.
                     EGLConfig config = configs[0];
                     int[] contextAttribs = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
                     // The share-context argument is still EGL_NO_CONTEXT here, so the new context
                     // shares no objects with any other.
                     this.context = this.egl.eglCreateContext(this.display, config, this.context, contextAttribs);
                     if(this.context == EGL10.EGL_NO_CONTEXT) {
                        throw new RuntimeException();
                     } else {
                        // A 1x1 pbuffer is enough because the context is only queried and never
                        // drawn to.
                        int[] surfaceAttribs = new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE};
                        this.surface = this.egl.eglCreatePbufferSurface(this.display, config, surfaceAttribs);
                        if(this.surface == EGL10.EGL_NO_SURFACE) {
                           throw new RuntimeException();
                        } else if(!this.egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context)) {
                           throw new RuntimeException();
                        }
                     }
                  }
               }
            }
         }
      }

      /**
       * Destroys the surface and the context, then unbinds the current context and terminates the
       * display. Each step runs only if its handle differs from the sentinel.
       */
      public final void release() {
         if(this.surface != EGL10.EGL_NO_SURFACE) {
            this.egl.eglDestroySurface(this.display, this.surface);
         }

         if(this.context != EGL10.EGL_NO_CONTEXT) {
            this.egl.eglDestroyContext(this.display, this.context);
         }

         if(this.display != EGL10.EGL_NO_DISPLAY) {
            this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.egl.eglTerminate(this.display);
         }

      }
   }

   public static final class MaxTextureSizeQuery implements Runnable {
      public int[] result = new int[1];

      /**
       * Blocks the caller until the worker thread ends. eglMakeCurrent binds per thread, so the
       * caller's own EGL binding is left untouched. An exception from join is rethrown through
       * ExceptionWrapper.wrap.
       */
      public MaxTextureSizeQuery() {
         Thread thread = new Thread(this);
         thread.start();

         try {
            thread.join();
         } catch (Exception e) {
            throw ExceptionWrapper.wrap(e);
         }
      }

      @Override
      public final void run() {
         GlCapabilities.EglEnvironment environment = null;

         try {
            try {
               environment = new GlCapabilities.EglEnvironment();
               GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, this.result, 0);
            } catch (Throwable e) {
               Logger2.logException("GLInfo", "", e);
            }
         } finally {
            if(environment != null) {
               environment.release();
            }

         }

      }
   }
}
