/*
 * Wraps selected GLES20 calls so each one is followed by a glGetError check that logs and throws
 * GLException on failure. Like the GLES20 calls themselves, these must run on the thread that
 * holds the current GL context.
 */
package gles;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.opengl.GLException;
import app.prefs.Logger2;


@SuppressLint("NewApi")
public final class GLES20DebugWrapper extends GLES20 {
    public static void enableBlend(final int cap) {
        glEnable(GLES20.GL_BLEND);
        checkError("glEnable");
    }

    public static void disableBlend(final int cap) {
        glDisable(GLES20.GL_BLEND);
        checkError("glDisable");
    }

    public static boolean isBlendEnabled(final int cap) {
        final boolean result = glIsEnabled(GLES20.GL_BLEND);
        checkError("glIsEnabled");
        return result;
    }

    public static void blendFuncSeparate(
            final int srcRGB,
            final int dstRGB,
            final int srcAlpha,
            final int dstAlpha) {
        glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
        checkError("glBlendFuncSeparate");
    }

    public static void getIntegerv(
            final int pname,
            final int[] params,
            final int offset) {
        glGetIntegerv(pname, params, 0);
        checkError("glGetIntegerv");
    }

    public static void deleteTextures(final int size, final int[] textures, final int offset) {
        glDeleteTextures(size, textures, offset);
        checkError("glDeleteTextures");
    }

    public static int checkFramebufferStatus(final int target) {
        final int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        checkError("glCheckFramebufferStatus");
        return status;
    }

    /**
     * glGetError returns and clears one pending error flag per call, so the reported error may
     * come from an earlier, unchecked call rather than op. A non-zero code is logged with the
     * operation name and then thrown as a GLException.
     */
    public static void checkError(final String op) {
        final int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Logger2.e("GLES20DebugWrapper", op + ": glError " + error);
            throw new GLException(error);
        }
    }
}
