/*
 * Draws an input texture in two passes and keeps a rotated copy in a texture it owns. onDraw first
 * draws the texture with the caller's coordinates into whatever framebuffer is bound. It then
 * draws it again into a private framebuffer, reallocated on every call, with texture coordinates
 * turned by the difference between sourceRotation and outputRotation in 90-degree steps. Around
 * each pass it saves and restores the framebuffer binding and viewport, leaving the caller's
 * render target as found. FilterBase supplies the program, attribute locations, output size and
 * pending-task list; onDestroy frees the private objects.
 */
package com.torletro.clgpuimage.hand;

import android.opengl.GLES20;

import com.torletro.clgpuimage.FilterBase;
import com.torletro.clgpuimage.YuvFrameRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import texture.TextureCoords;

public final class RotationFilter extends FilterBase {
    /**
     * Rotations in degrees; the branches in onDraw match only differences of 90, 180 or 270, and
     * any other difference falls back to unrotated coordinates.
     */
    public int sourceRotation = 90;
    public int outputRotation = 90;
    /**
     * Start as two-slot arrays but are replaced by one-slot arrays in onDraw; releaseFramebuffers
     * sets them to null after deleting.
     */
    public int[] framebuffers = new int[2];
    public int[] frameTextures = new int[2];
    /**
     * Name of the private framebuffer drawn to in the second pass; frameWidth and frameHeight give
     * the size of its texture.
     */
    public int framebuffer;
    public int frameWidth;
    public int frameHeight;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer rotatedTextureBuffer;

    /**
     * Direct, native-order buffers are needed because glVertexAttribPointer reads client-side
     * arrays in place; 4 bytes per float. The rotated buffer starts as a copy of the default
     * texture coordinates and is rewritten on each draw.
     */
    public RotationFilter() {
        float[] coords = YuvFrameRenderer.VERTEX_COORDS;
        this.vertexBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(coords).position(0);
        coords = TextureCoords.DEFAULT_COORDS;
        this.textureBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer.put(coords).position(0);
        this.rotatedTextureBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.rotatedTextureBuffer.put(coords).position(0);
    }

    /**
     * Deletes the texture and framebuffer and nulls the arrays, so a second call with nothing
     * allocated does nothing.
     */
    private void releaseFramebuffers() {
        if (this.frameTextures != null) {
            GLES20.glDeleteTextures(this.frameTextures.length, this.frameTextures, 0);
            this.frameTextures = null;
        }
        if (this.framebuffers != null) {
            GLES20.glDeleteFramebuffers(this.framebuffers.length, this.framebuffers, 0);
            this.framebuffers = null;
        }
    }

    /**
     * Empty hook, called just before the first pass draws.
     */
    @Override
    public final void onPreDraw() {
    }

    /**
     * Takes effect on the next onDraw, which resizes the private frame and reorders the
     * coordinates.
     */
    public final void setOutputRotation(int rotation) {
        this.outputRotation = rotation;
    }

    /**
     * Frees the private texture and framebuffer after FilterBase's own teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseFramebuffers();
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureCoordBuffer) {
        IntBuffer viewport;
        IntBuffer framebufferBinding;
        float[] rotatedCoords;
        GLES20.glUseProgram(this.mGLProgId);
        runPendingOnDrawTasks();
        if (isInitialized()) {
            framebufferBinding = IntBuffer.allocate(1);
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebufferBinding);
            viewport = IntBuffer.allocate(4);
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
            // The private frame is rebuilt on every draw, so a size or rotation change since the
            // last call is picked up; the old pair is deleted first so only one pair exists.
            releaseFramebuffers();
            // An odd number of quarter turns between source and output swaps width and height:
            // source 90, output 0 and a 1280x720 output give a 720x1280 frame, while source 90,
            // output 90 keeps 1280x720.
            if ((this.sourceRotation + this.outputRotation) % 180 == 0) {
                this.frameWidth = mOutputWidth;
                this.frameHeight = mOutputHeight;
            } else {
                this.frameWidth = mOutputHeight;
                this.frameHeight = mOutputWidth;
            }
            GLES20.glGenFramebuffers(1, this.framebuffers = new int[1], 0);
            GLES20.glGenTextures(1, this.frameTextures = new int[1], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.frameTextures[0]);
            // Null data only allocates storage for the frame; the second pass fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.frameWidth, this.frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.frameTextures[0], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // The texture is attached and both bindings are cleared; the saved binding and
            // viewport are put back just after.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            this.framebuffer = this.framebuffers[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferBinding.get(0));
            GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // First pass: the caller's geometry and texture coordinates, drawn into the caller's
            // framebuffer.
            cubeBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, (Buffer) cubeBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribPosition);
            textureCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, (Buffer) textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
            // A textureId of -1 skips the bind and the sampler uniform, so the draw uses whatever
            // unit 0 already holds.
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(mGLUniformTexture, 0);
            }
            onPreDraw();
            // Mode 5 is GL_TRIANGLE_STRIP; four vertices cover the quad.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(mGLAttribPosition);
            GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
            cubeBuffer.position(0);
            // The second pass uses the filter's own vertex buffer instead of cubeBuffer.
            GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribPosition);
            this.rotatedTextureBuffer.clear();
            FloatBuffer rotatedBuffer = this.rotatedTextureBuffer;
            float[] coords = TextureCoords.DEFAULT_COORDS;
            // Rotate the texture coordinates by the difference between source and output rotation
            if (this.sourceRotation == (this.outputRotation + 90) % 360) {
                // Each branch reorders the four (s,t) pairs of the default coordinates: source 180
                // with output 90 takes this branch and gives pair order 2,0,3,1; the next two give
                // 3,2,1,0 and 1,3,0,2, and the fallback keeps 0,1,2,3.
                rotatedCoords = new float[]{coords[4], coords[5], coords[0], coords[1], coords[6], coords[7], coords[2], coords[3]};
            } else if (this.sourceRotation == (this.outputRotation + 180) % 360) {
                rotatedCoords = new float[]{coords[6], coords[7], coords[4], coords[5], coords[2], coords[3], coords[0], coords[1]};
            } else if (this.sourceRotation == (this.outputRotation + 270) % 360) {
                rotatedCoords = new float[]{coords[2], coords[3], coords[6], coords[7], coords[0], coords[1], coords[4], coords[5]};
            } else {
                rotatedCoords = new float[]{coords[0], coords[1], coords[2], coords[3], coords[4], coords[5], coords[6], coords[7]};
            }
            // Then swaps the first two pairs with the last two, so the fallback order 0,1,2,3 is
            // written as 2,3,0,1 and the first branch's 2,0,3,1 as 3,1,2,0.
            rotatedBuffer.put(new float[]{rotatedCoords[4], rotatedCoords[5], rotatedCoords[6], rotatedCoords[7], rotatedCoords[0], rotatedCoords[1], rotatedCoords[2], rotatedCoords[3]});
            this.rotatedTextureBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, this.rotatedTextureBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
            framebufferBinding = IntBuffer.allocate(1);
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebufferBinding);
            viewport = IntBuffer.allocate(4);
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
            // Renders into the private texture at its own size, cleared to transparent black, then
            // restores the caller's framebuffer and viewport.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(mGLAttribPosition);
            GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferBinding.get(0));
            GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    /**
     * Only forwards to FilterBase; the private frame picks up the new size on the next onDraw,
     * which reads mOutputWidth and mOutputHeight.
     */
    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }
}
