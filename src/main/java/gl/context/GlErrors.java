/*
 * Helpers for OpenGL ES error reporting. checkAllGlErrors drains the GL error queue, logging each
 * code in hex with its name, and when an error is GL_INVALID_FRAMEBUFFER_OPERATION it also logs
 * the status of the bound framebuffer. checkGlErrors turns any drained error into an
 * IllegalStateException, and the name lookups give null for codes they do not list.
 */
package gl.context;

import android.opengl.GLES10;
import android.opengl.GLES20;


import gles.GLES20DebugWrapper;
import app.prefs.Logger2;

public final class GlErrors {
   /**
    * Because the check drains the queue first, every pending error is logged before the exception
    * is thrown.
    */
   public static void checkGlErrors(String tag) {
      if(!checkAllGlErrors(tag)) {
         throw new IllegalStateException("There were unchecked GL errors.");
      }
   }

   /**
    * A code not listed here gives null, so the log line then ends in "null" after the hex value.
    */
   public static String getErrorName(int error) {
      switch(error) {
      case GLES20.GL_NO_ERROR:
         return "GL_NO_ERROR";
      case GLES20.GL_INVALID_ENUM:
         return "GL_INVALID_ENUM";
      case GLES20.GL_INVALID_VALUE:
         return "GL_INVALID_VALUE";
      case GLES20.GL_INVALID_OPERATION:
         return "GL_INVALID_OPERATION";
      case GLES10.GL_STACK_OVERFLOW:
         return "GL_STACK_OVERFLOW";
      case GLES10.GL_STACK_UNDERFLOW:
         return "GL_STACK_UNDERFLOW";
      case GLES20.GL_OUT_OF_MEMORY:
         return "GL_OUT_OF_MEMORY";
      case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
         return "GL_INVALID_FRAMEBUFFER_OPERATION";
      default:
         return null;
      }
   }

   public static String getFramebufferStatusName(int status) {
      switch(status) {
      case GLES20.GL_FRAMEBUFFER_COMPLETE:
         return "GL_FRAMEBUFFER_COMPLETE";
      case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
         return "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
      case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
         return "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
      case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS:
         return "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS";
      case GLES20.GL_FRAMEBUFFER_UNSUPPORTED:
         return "GL_FRAMEBUFFER_UNSUPPORTED";
      default:
         return null;
      }
   }

   /**
    * Reads a single integer GL state value through the debug wrapper and returns the first slot of
    * a one-element array.
    */
   public static int queryInt(int name) {
      int[] values = new int[1];
      GLES20DebugWrapper.getIntegerv(name, values, 0);
      return values[0];
   }

   public static boolean checkAllGlErrors(String tag) {
      boolean noErrors = true;

      // GL can hold several error flags at once, and each glGetError call returns and clears one,
      // so the loop runs until the queue reports GL_NO_ERROR.
      for(int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError()) {
         noErrors = false;
         Logger2.error(tag, "Unchecked OpenGL error: 0x" + Integer.toHexString(error) + ": " + getErrorName(error));
         if(error == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) {
            checkFramebufferStatus(tag);
         }
      }

      return noErrors;
   }

   /**
    * Checks the framebuffer bound to GL_FRAMEBUFFER. An incomplete status is logged and reported
    * as false, not thrown, and checkAllGlErrors ignores that return value.
    */
   public static boolean checkFramebufferStatus(String tag) {
      // Only GL_FRAMEBUFFER_COMPLETE counts as success.
      int status = GLES20DebugWrapper.checkFramebufferStatus(GLES20.GL_FRAMEBUFFER);
      if(status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
         return true;
      } else {
         String statusName = getFramebufferStatusName(status);
         Logger2.error(tag, "Invalid framebuffer status: 0x" + Integer.toHexString(status) + ": " + statusName);
         return false;
      }
   }
}
