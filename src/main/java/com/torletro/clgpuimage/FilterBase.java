/*
 * Subclasses change the shader sources or override hooks around a fixed life cycle. init runs
 * onInit, which compiles the program and looks up its inputs, then sets the ready flag and calls
 * onInitialized. destroy clears the flag, deletes the program and calls onDestroy. Each onDraw
 * first runs the GL tasks queued through runOnDraw from any thread, then draws the quad.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * Base of the GL filters: one program built from a vertex and a fragment shader source, drawn as a
 * textured quad. The default sources pass the input texture through unchanged. Every GL call here
 * needs a current GL context on the calling thread.
 */
public class FilterBase {
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    public String vertexShader;
    public String fragmentShader;
    /**
     * Stays 0 before init; destroy deletes the program but keeps its number here.
     */
    public int mGLProgId;
    public int mGLAttribPosition;
    public int mGLUniformTexture;
    public int mGLAttribTextureCoordinate;
    public int mOutputWidth;
    public int mOutputHeight;
    public boolean mIsInitialized;
    public GPUImage.ScaleType scaleType;

    public FilterBase() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public FilterBase(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Replaces the shader sources; they take effect at the next init. */
    public void setShaders(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * Final so subclasses cannot reorder it: the flag is set after onInit and before
     * onInitialized.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    public void onInit() {
        // The lookups below need these exact names in the shaders; a missing or unused one yields
        // -1.
        mGLProgId = ShaderProgramUtil.loadProgram(vertexShader, fragmentShader);
        mGLAttribPosition = GLES20.glGetAttribLocation(mGLProgId, "position");
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture");
        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mGLProgId, "inputTextureCoordinate");
    }

    public void onInitialized() {
    }

    /**
     * Clearing the flag first makes later onDraw calls stop after running their queued tasks.
     */
    public final void destroy() {
        mIsInitialized = false;
        GLES20.glDeleteProgram(mGLProgId);
        onDestroy();
    }

    public void onDestroy() {
    }

    /** Frees what the filter holds outside GL; nothing here. */
    public void release() {
    }

    /**
     * Only records the size, which subclasses such as GetFrameInfoFilter read; no GL work happens
     * here.
     */
    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Queued tasks run after glUseProgram and even before init, so setters like setFloat reach
     * this program.
     */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(mGLProgId);
        runPendingOnDrawTasks();
        if (!mIsInitialized) {
            return;
        }
        cubeBuffer.position(0);
        // Two floats per vertex, packed, read from the start of each buffer.
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        // With -1, no texture or sampler is set, and whatever is already bound is used.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(mGLUniformTexture, 0);
        }
        // Subclasses set extra uniforms here, once the inputs are bound and before the draw.
        onPreDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture keeps them from carrying into the next
        // pass.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void onPreDraw() {
    }

    /**
     * synchronized is reentrant, so a task that calls runOnDraw on this thread extends the same
     * drain and runs in it.
     */
    public final void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }

    /** Queues a GL task for the next draw, which runs it on the GL thread. */
    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public int getProgram() {
        return mGLProgId;
    }

    public void setFloat(final int location, final float value) {
        // Deferred to the next draw on the GL thread, so it may be called from any thread.
        runOnDraw(() -> GLES20.glUniform1f(location, value));
    }

    /** Sets a vec3 uniform of the program in use right away. */
    public void setUniformVec3(int location, float[] value) {
        // Not queued like setFloat, so it needs the GL thread with this program in use.
        GLES20.glUniform3fv(location, 1, value, 0);
    }

    public static void copyArray(float[] src, float[] dst, int length) {
        System.arraycopy(src, 0, dst, 0, length);
    }

    public static void copyArray(byte[] src, byte[] dst, int length) {
        System.arraycopy(src, 0, dst, 0, length);
    }
}
