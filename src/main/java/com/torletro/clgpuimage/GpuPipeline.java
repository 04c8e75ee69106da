/*
 * init compiles the conversion program, and onOutputSizeChanged makes an RGBA texture with its
 * framebuffer at the output size. Each frame, renderToTexture draws the Y and VU textures into
 * that texture and returns its id, and finishFrame unbinds afterwards. destroy frees the program
 * and the target. The VU texture must carry V in red and U in alpha, as the shader reads them.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * The conversion pass of YuvFrameRenderer: draws the camera's Y and interleaved VU planes (NV21)
 * as RGB into a texture of the output size, optionally smoothing the luma, and hands that texture
 * to the filter. Every call needs the GL context on the calling thread.
 */
public final class GpuPipeline {
    public static final String VERTEX_SHADER = FilterBase.NO_FILTER_VERTEX_SHADER;
    /**
     * Full-range BT.601 conversion with chroma centred on 0.5: y=0.5, v=0.6, u=0.5 give red 0.64,
     * green 0.43 and blue 0.5. With smoothing on, luma moves halfway to its four neighbours' mean,
     * so 0.8 among neighbours of 0.4 becomes 0.6.
     */
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D yTexture;\n"
            + "uniform sampler2D uvTexture;\n"
            + "uniform highp vec2 texelSize;\n"
            + "uniform lowp float smooth;\n"
            + "void main()\n"
            + "{\n"
            + "    highp float y = texture2D(yTexture, textureCoordinate).r;\n"
            + "    highp float around = (texture2D(yTexture, textureCoordinate + vec2(texelSize.x, 0.0)).r\n"
            + "        + texture2D(yTexture, textureCoordinate - vec2(texelSize.x, 0.0)).r\n"
            + "        + texture2D(yTexture, textureCoordinate + vec2(0.0, texelSize.y)).r\n"
            + "        + texture2D(yTexture, textureCoordinate - vec2(0.0, texelSize.y)).r) * 0.25;\n"
            + "    y = mix(y, around, smooth * 0.5);\n"
            + "    highp vec4 vu = texture2D(uvTexture, textureCoordinate);\n"
            + "    highp float v = vu.r - 0.5;\n"
            + "    highp float u = vu.a - 0.5;\n"
            + "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}";

    public int program;
    public int positionLoc;
    public int texCoordLoc;
    public int yTextureLoc;
    public int uvTextureLoc;
    public int texelSizeLoc;
    public int smoothLoc;
    /**
     * One-element arrays, because the GL gen and delete calls pass names through arrays; 0 means
     * none exists.
     */
    public final int[] framebuffer = {0};
    public final int[] texture = {0};
    public int width;
    public int height;
    /**
     * Volatile, so a change made off the GL thread is seen by the next renderToTexture.
     */
    public volatile boolean smoothEnabled;

    public void init() {
        program = ShaderProgramUtil.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLoc = GLES20.glGetAttribLocation(program, "position");
        texCoordLoc = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        yTextureLoc = GLES20.glGetUniformLocation(program, "yTexture");
        uvTextureLoc = GLES20.glGetUniformLocation(program, "uvTexture");
        texelSizeLoc = GLES20.glGetUniformLocation(program, "texelSize");
        smoothLoc = GLES20.glGetUniformLocation(program, "smooth");
    }

    /** Makes the target texture again at the new size. */
    public void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        // The old target is freed first, so a resize does not leak the previous texture and
        // framebuffer.
        releaseTarget();
        // For a zero or negative size no target exists; framebuffer[0] stays 0, which binds the
        // default framebuffer.
        if (width <= 0 || height <= 0) {
            return;
        }
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // Null data allocates storage only; the conversion draw fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Clamp to edge, linear filtering and no mipmaps also let a non-power-of-two size work
        // under ES 2.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void setSmoothEnabled(boolean enabled) {
        smoothEnabled = enabled;
    }

    /** Converts the planes into the target texture and returns it; its framebuffer stays bound. */
    public int renderToTexture(int yTexture, int uvTexture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        // No viewport is set here; the caller's viewport decides which part of the target is
        // drawn.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        // Y goes on unit 0 and VU on unit 1, matching the sampler indices set after each bind.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTexture);
        GLES20.glUniform1i(yTextureLoc, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTexture);
        GLES20.glUniform1i(uvTextureLoc, 1);
        // One texel in texture coordinates, such as 1/720 across a 720-wide output; a zero size
        // gives 0, so smoothing samples only the centre.
        GLES20.glUniform2f(texelSizeLoc, width > 0 ? 1.0f / width : 0.0f, height > 0 ? 1.0f / height : 0.0f);
        GLES20.glUniform1f(smoothLoc, smoothEnabled ? 1.0f : 0.0f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        // Unit 0 is made active again so that later texture binds do not replace the VU binding on
        // unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        return texture[0];
    }

    /** Unbinds what the frame used. */
    public void finishFrame() {
        // Only the active unit 0 is cleared; unit 1 keeps the VU texture bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void destroy() {
        releaseTarget();
        GLES20.glDeleteProgram(program);
        // Reset so the field no longer names a deleted program.
        program = 0;
    }

    private void releaseTarget() {
        if (texture[0] != 0) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture[0] = 0;
        }
        if (framebuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer[0] = 0;
        }
    }
}
