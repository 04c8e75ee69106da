/*
 * Filters call loadProgram once per program, and loadYTexture and loadUvTexture once per frame.
 * Each plane upload allocates a texture when given NO_TEXTURE and returns the new id. The caller
 * keeps that id and passes it back, so later frames overwrite the same texture in place. Failures
 * show up as a 0 program id plus a log line.
 */
package com.torletro.clgpuimage;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Shader program building, camera-plane texture upload and EGL step logging for the filters.
 * Every GL call needs a current GL context on the calling thread.
 */
public final class ShaderProgramUtil {
    public static final String TAG = "ShaderProgramUtil";
    public static final int NO_TEXTURE = -1;

    private ShaderProgramUtil() {
    }

    /** Compiles and links both sources; 0 when a step fails (the reason is logged). */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Deleting the shaders after linking only marks them; the linked program keeps its code,
        // and the shaders are freed when the program is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (status[0] <= 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Uploads the Y plane (one byte a pixel) into the texture, making it when it is NO_TEXTURE. */
    public static int loadYTexture(ByteBuffer data, int width, int height, int texture) {
        return loadPlane(data, width, height, GLES20.GL_LUMINANCE, texture);
    }

    /** Uploads the interleaved UV plane (two bytes per 2x2 block) at half size. */
    public static int loadUvTexture(ByteBuffer data, int width, int height, int texture) {
        // The interleaved plane is halved in both directions: a 640x480 frame gives a 320x240
        // LUMINANCE_ALPHA texture at 2 bytes a texel, 153600 bytes, which is half of the Y plane's
        // 307200. Odd sizes round down through integer division.
        return loadPlane(data, width / 2, height / 2, GLES20.GL_LUMINANCE_ALPHA, texture);
    }

    private static int loadPlane(ByteBuffer data, int width, int height, int format, int texture) {
        // Uploads read from the buffer's current position, so the buffer is rewound to start each
        // plane at its first byte.
        data.position(0);
        if (texture == NO_TEXTURE) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // LINEAR minification needs no mipmaps, and CLAMP_TO_EDGE is the wrap mode GLES 2.0
            // allows for non-power-of-two sizes such as 640x480. Without both settings the texture
            // is incomplete and samples as black.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Rows are tightly packed. Under the default 4-byte alignment, a 642-pixel Y row (642
            // bytes) would be read as 644 bytes, skewing every row after the first.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
            return textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // A sub-image write keeps the size the texture was created with, so frames of a new size
        // need the id set back to NO_TEXTURE first, as ResetTexturesTask does.
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, format, GLES20.GL_UNSIGNED_BYTE, data);
        return texture;
    }

    public static void logError(String step) {
        // eglGetError reports and clears the calling thread's last EGL error, so this must be
        // called right after the failing EGL call, with no other EGL call in between.
        Log.e(TAG, step + " failed: EGL error 0x" + Integer.toHexString(EGL14.eglGetError()));
    }

    public static void logSuccess(String step) {
        Log.d(TAG, step + " succeeded");
    }
}
