package gl.context;

import android.opengl.GLES20;


import gles.GLES20DebugWrapper;
import app.prefs.Logger2;

public final class GlErrors {
   /**
    * Throws once all pending errors have been logged, so none are lost from the log.
    */
   public static void checkGlErrors(String tag) {
      if(!checkAllGlErrors(tag)) {
         throw new IllegalStateException("There were unchecked GL errors.");
      }
   }

   public static String getErrorName(int error) {
      switch(error) {
      case 0:
         return "GL_NO_ERROR";
      case 1280:
         return "GL_INVALID_ENUM";
      case 1281:
         return "GL_INVALID_VALUE";
      case 1282:
         return "GL_INVALID_OPERATION";
      case 1283:
         return "GL_STACK_OVERFLOW";
      case 1284:
         return "GL_STACK_UNDERFLOW";
      case 1285:
         return "GL_OUT_OF_MEMORY";
      case 1286:
         return "GL_INVALID_FRAMEBUFFER_OPERATION";
      default:
         return null;
      }
   }

   public static String getFramebufferStatusName(int status) {
      switch(status) {
      case 36053:
         return "GL_FRAMEBUFFER_COMPLETE";
      case 36054:
         return "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
      case 36055:
         return "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
      case 36057:
         return "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS";
      case 36061:
         return "GL_FRAMEBUFFER_UNSUPPORTED";
      default:
         return null;
      }
   }

   public static int queryInt(int name) {
      int[] values = new int[1];
      GLES20DebugWrapper.getIntegerv(name, values, 0);
      return values[0];
   }

   /**
    * glGetError returns one flag per call, so the loop drains them all until it reads GL_NO_ERROR
    * (0).
    */
   public static boolean checkAllGlErrors(String tag) {
      boolean noErrors = true;

      for(int error = GLES20.glGetError(); error != 0; error = GLES20.glGetError()) {
         noErrors = false;
         Logger2.error(tag, "Unchecked OpenGL error: 0x" + Integer.toHexString(error) + ": " + getErrorName(error));
         // For an invalid framebuffer operation, the framebuffer status is also logged to show the
         // cause.
         if(error == 1286) {
            checkFramebufferStatus(tag);
         }
      }

      return noErrors;
   }

   public static boolean checkFramebufferStatus(String tag) {
      // 36160 is GL_FRAMEBUFFER; only GL_FRAMEBUFFER_COMPLETE counts as success.
      int status = GLES20DebugWrapper.checkFramebufferStatus(36160);
      if(status == 36053) {
         return true;
      } else {
         String statusName = getFramebufferStatusName(status);
         Logger2.error(tag, "Invalid framebuffer status: 0x" + Integer.toHexString(status) + ": " + statusName);
         return false;
      }
   }
}
