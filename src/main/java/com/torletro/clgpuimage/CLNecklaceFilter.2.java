package com.torletro.clgpuimage;

import android.opengl.GLES20;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * A multi-pass necklace filter. It runs a pass-1 render, builds a mask-driven blur chain, and
 * combines the results with the input image in a final composite draw.
 */
public class CLNecklaceFilter extends FilterBase {
    /** frame buffer for 1st pass analyzing */
    public CLShare3DRelatedClasses.Pass1BufferData mainBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData bloomBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData scratchPassDataA = null;
    public CLShare3DRelatedClasses.Pass1BufferData scratchPassDataB = null;

    /**
     * Guards the buffer checks and the whole draw sequence in onDraw.
     */
    public Object drawLock = new Object();

    @Override
    public void onDestroy() {
        // GL objects are deleted here, so this must run on the thread that owns the GL context.
        // The ids are set to -1 so stale handles are not reused.
        GLES20.glDeleteProgram(mainProgram);
        GLES20.glDeleteTextures(1, new int[]{brdfTextureId}, 0);
        brdfTextureId = -1;
        brdfUploaded = false;
        GLES20.glDeleteTextures(1, new int[]{inputTextureId}, 0);
        inputTextureId = -1;
        super.onDestroy();
        // The render lists are cleared under the same lock the draw path uses.
        synchronized (lock) {
            objects = null;
            occluders = null;
        }
    }

    @Override
    public void onDraw(final int textureId,
                       FloatBuffer cubeBuffer,
                       FloatBuffer textureBuffer) {
        if (!isInitialized()) {
            return;
        }
        synchronized (drawLock) {
            // The frame is skipped unless the main buffer has all of its GL objects and a positive
            // size.
            if (mainBuffer == null || mainBuffer.frame_buffer == null || mainBuffer.frame_buffer_texture == null || mainBuffer.depth_buffer == null || mainBuffer.width <= 0 || mainBuffer.height <= 0) {
                return;
            }

            // A second pass needs both the bloom and the output buffers to be complete; if either
            // one is missing, the whole frame is skipped rather than drawn in part.
            if (hasSecondPass) {
                if (bloomBuffer == null) {
                    return;
                }
                if (outputBuffer == null || bloomBuffer.frame_buffer == null || bloomBuffer.frame_buffer_texture == null || bloomBuffer.depth_buffer == null || bloomBuffer.width <= 0 || bloomBuffer.height <= 0 || outputBuffer.frame_buffer == null || outputBuffer.frame_buffer_texture == null || outputBuffer.depth_buffer == null || outputBuffer.width <= 0 || outputBuffer.height <= 0) {
                    return;
                }
            }

            // Anything left from the previous frame is released before new per-frame scratch
            // targets are made; everything made below is destroyed again at the end of this
            // method.
            release();

            quadVertexBuffer = cubeBuffer;
            quadTexCoordBuffer = textureBuffer;
            scratchPassDataA = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchPassDataA.CreateData(mainBuffer.width, mainBuffer.height, true);
            scratchPassDataB = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchPassDataB.CreateData(mainBuffer.width, mainBuffer.height, true);

            // Retry the first pass at half resolution if it fails
            if (!onDrawPass1(textureId)) {
                // The fallback halves each dimension with a shift, so odd sizes round down; for
                // example 1081x721 becomes 540x360. The second attempt's result is not checked.
                int sw = mainBuffer.width >> 1;
                int sh = mainBuffer.height >> 1;
                // The main buffer and both scratch buffers are rebuilt at the same reduced size,
                // so pass 1 always writes to targets that match in size.
                mainBuffer.DestroyData();
                mainBuffer.CreateData(sw, sh);
                scratchPassDataA.DestroyData();
                scratchPassDataA.CreateData(sw, sh);
                scratchPassDataB.DestroyData();
                scratchPassDataB.CreateData(sw, sh);
                onDrawPass1(textureId);
            }

            CLShare3DRelatedClasses.Pass1BufferData scratchBlurA = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurA.CreateData(outputWidth, outputHeight, false);
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurB = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurB.CreateData(outputWidth, outputHeight, false);
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurC = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurC.CreateData(outputWidth, outputHeight, false);
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurD = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurD.CreateData(outputWidth, outputHeight, false);

            // The framebuffer binding and viewport are saved and restored around the mask pass, so
            // the caller's render target is still in place when the final composite is drawn.
            synchronized (lock) {
                // glGetIntegerv writes only one value for GL_FRAMEBUFFER_BINDING; only index 0 is
                // read back.
                IntBuffer prevParams = IntBuffer.allocate(1024);
                GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevParams);
                IntBuffer prevVP = IntBuffer.allocate(4);
                GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, prevVP);

                GLES20.glUseProgram(pass1ProgramId);
                GLES20.glViewport(0, 0, scratchBlurA.width, scratchBlurA.height);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, scratchBlurA.frame_buffer[0]);

                cubeBuffer.position(0);
                GLES20.glVertexAttribPointer(shadowBlurPositionLoc, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                GLES20.glEnableVertexAttribArray(shadowBlurPositionLoc);
                textureBuffer.position(0);
                GLES20.glVertexAttribPointer(shadowBlurTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
                GLES20.glEnableVertexAttribArray(shadowBlurTexcoordLoc);

                GLES20.glUniform1f(shadowBlurFrameWidthLoc, (float) outputWidth);
                GLES20.glUniform1f(heightLocation, (float) outputHeight);
                GLES20.glUniform1f(scaleLocation, 2.0f);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
                // The mask bytes are uploaded again on every frame; maskBuffer must hold at least
                // maskWidth * maskHeight * 4 RGBA bytes.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, maskWidth, maskHeight, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(maskBuffer));
                GLES20.glUniform1i(cacheSamplerLocation, 0);

                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                GLES20.glDisableVertexAttribArray(shadowBlurPositionLoc);
                GLES20.glDisableVertexAttribArray(shadowBlurTexcoordLoc);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevParams.get(0));
                GLES20.glViewport(prevVP.get(0), prevVP.get(1), prevVP.get(2), prevVP.get(3));
            }

            // Each blur chain runs horizontal, vertical, then diagonal, using scratchBlurD as the
            // go-between. The result ends in scratchBlurB for the first chain and in scratchBlurC
            // for the second.
            runHorizontalBlur(scratchPassDataA, scratchBlurB, cubeBuffer, textureBuffer);
            runVerticalBlur(scratchBlurB, scratchBlurD, cubeBuffer, textureBuffer);
            runDiagonalBlur(scratchBlurD, scratchBlurB, cubeBuffer, textureBuffer);

            // When dual pass is off, scratchBlurC is never drawn into but is still bound on
            // texture unit 3 below; the shader is told through anisotropicRotationLoc whether to
            // use it.
            if (dualPassEnabled) {
                runHorizontalBlur(scratchPassDataB, scratchBlurC, cubeBuffer, textureBuffer);
                runVerticalBlur(scratchBlurC, scratchBlurD, cubeBuffer, textureBuffer);
                runDiagonalBlur(scratchBlurD, scratchBlurC, cubeBuffer, textureBuffer);
            }

            GLES20.glUseProgram(mGLProgId);
            cubeBuffer.position(0);
            GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
            GLES20.glEnableVertexAttribArray(positionAttribute);

            quadTexCoordBuffer2.position(0);
            GLES20.glVertexAttribPointer(textureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, quadTexCoordBuffer2);
            GLES20.glEnableVertexAttribArray(textureCoordinateAttribute);

            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(inputTextureCoordinate2Loc, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(inputTextureCoordinate2Loc);

            // Texture units are fixed: 0 is the input image, 1 to 3 are the blur results, 4 is the
            // bloom output and 6 is the main pass-1 texture. A unit whose texture id is -1 is left
            // unbound.
            if (mainBuffer.frame_buffer_texture[0] != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mainBuffer.frame_buffer_texture[0]);
                GLES20.glUniform1i(textureUniform, 6);
            }
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(inputImageTexture2Loc, 0);
            }
            if (hasSecondPass) {
                GLES20.glUniform1i(invertFlagLocation, bloomFound ? 1 : 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputBuffer.frame_buffer_texture[0]);
                GLES20.glUniform1i(bloomTextureLoc, 4);
            }

            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, scratchBlurA.frame_buffer_texture[0]);
            GLES20.glUniform1i(data2SamplerLocation, 1);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, scratchBlurB.frame_buffer_texture[0]);
            GLES20.glUniform1i(data3SamplerLocation, 2);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, scratchBlurC.frame_buffer_texture[0]);
            GLES20.glUniform1i(data4SamplerLocation, 3);

            float[] maskTL = new float[]{0, maskHeight};
            float[] maskBR = new float[]{maskWidth, 0};
            // Maps the mask corners through the current affine transform (pixel * A + B) and
            // divides by the output size to get 0..1 coordinates. For example, maskWidth 200, Ax
            // 1, Bx 100 and outputWidth 400 put the right edge at (200 + 100) / 400 = 0.75.
            maskTL[0] = (maskTL[0] * maskTransAx + maskTransBx) / (float) outputWidth;
            maskTL[1] = (maskTL[1] * maskTransAy + maskTransBy) / (float) outputHeight;
            maskBR[0] = (maskBR[0] * maskTransAx + maskTransBx) / (float) outputWidth;
            maskBR[1] = (maskBR[1] * maskTransAy + maskTransBy) / (float) outputHeight;

            // The mask rectangle's width and height in normalized units must be non-zero, or these
            // reciprocals become infinite; the flipped corners make the Y span negative, so the Y
            // scale comes out negative.
            float newTransAx = 1.0f / (maskBR[0] - maskTL[0]);
            float newTransAy = 1.0f / (maskBR[1] - maskTL[1]);
            // With these terms, screen coordinate * newA + newB gives 0 at the mask's top-left
            // corner and 1 at its bottom-right corner.
            float newTransBx = -maskTL[0] * newTransAx;
            float newTransBy = -maskTL[1] * newTransAy;

            // The transform fields are overwritten with the inverse mapping, so a second draw
            // without resetting them feeds the inverse back in as the forward transform.
            maskTransAx = newTransAx;
            maskTransBx = newTransBx;
            maskTransAy = newTransAy;
            maskTransBy = newTransBy;

            GLES20.glUniform1f(inverseScaleXLocation, maskTransAx);
            GLES20.glUniform1f(necklaceMaskBxLoc, maskTransBx);
            GLES20.glUniform1f(inverseScaleYLocation, maskTransAy);
            GLES20.glUniform1f(necklaceMaskByLoc, maskTransBy);

            // Divides the neck points in place. They must be reset to pixel values before every
            // draw, or each frame shrinks them again by the output size.
            neckLeftPoint[0] /= (float) outputWidth;
            neckLeftPoint[1] /= (float) outputHeight;
            neckRightPoint[0] /= (float) outputWidth;
            neckRightPoint[1] /= (float) outputHeight;

            GLES20.glUniform2f(leftNeckLoc, neckLeftPoint[0], neckLeftPoint[1]);
            GLES20.glUniform2f(pixelOffsetLocation, neckRightPoint[0], neckRightPoint[1]);
            GLES20.glUniform1f(shadowIntensityLoc, filterStrengthX);
            GLES20.glUniform1f(secondShadowIntensityLoc, filterStrengthY);
            // A smoothing step of 3.25 pixels, turned into texture-coordinate units for each axis.
            float colorXTemp = 3.25f / (float) outputWidth;
            float colorYTemp = 3.25f / (float) outputHeight;
            GLES20.glUniform2f(secondShadowSmoothSizeLoc, colorXTemp, colorYTemp);
            GLES20.glUniform1f(isShadowLoc, 1.0f);
            GLES20.glUniform1f(anisotropicRotationLoc, dualPassEnabled ? 1.0f : 0.0f);
            // hasOverlay is read under lock, the same lock that guards objects and occluders in
            // onDestroy.
            synchronized (lock) {
                if (!hasOverlay) {
                    GLES20.glUniform1f(isValidLoc, 0.0f);
                    GLES20.glUniform1f(intensityLoc, 0.0f);
                } else {
                    GLES20.glUniform1f(isValidLoc, 1.0f);
                    GLES20.glUniform1f(intensityLoc, 1.0f);
                    // The overlay shadow step is a quarter pixel, given in normalized units.
                    GLES20.glUniform1f(shadowStepXLocation, 0.25f / (float) outputWidth);
                    GLES20.glUniform1f(shadowStepYLocation, 0.25f / (float) outputHeight);
                }
            }
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(positionAttribute);
            GLES20.glDisableVertexAttribArray(textureCoordinateAttribute);
            GLES20.glDisableVertexAttribArray(inputTextureCoordinate2Loc);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // The scratch pass data is freed here; it is made again on every draw.
            if (scratchPassDataA != null) {
                scratchPassDataA.DestroyData();
            }
            if (scratchPassDataB != null) {
                scratchPassDataB.DestroyData();
            }
            scratchBlurA.DestroyData();
            scratchBlurB.DestroyData();
            scratchBlurC.DestroyData();
            scratchBlurD.DestroyData();
        }
    }

    public int pass1ProgramId;
    public int mainProgram;

    public int anisotropicRotationLoc;
    public int data2SamplerLocation;
    public int data3SamplerLocation;
    public int data4SamplerLocation;

    public int inverseScaleXLocation;
    public int inverseScaleYLocation;
    public float maskTransAx;
    public float maskTransAy;
    public float maskTransBx;
    public float maskTransBy;

    public float filterStrengthX;
    public float filterStrengthY;

    public CLShare3DRelatedClasses.Live3DRenderData[] objects;
    public CLShare3DRelatedClasses.Live3DRenderData[] occluders;
    public int necklaceMaskBxLoc;
    public int necklaceMaskByLoc;
    public int data2SamplerUniformLoc;
    public int isValidLoc;
    public int intensityLoc;
    public int inverseScaleLoc;
    public int data2TouVLoc;
    public int environmentModeLoc;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public int brdfTextureId;
    public boolean brdfUploaded;
    public boolean hasSecondPass;
    public int maskWidth;
    public int maskHeight;
    public byte[] maskBuffer;
    public int inputTextureId;

    public int cacheSamplerLocation;
    public int shadowBlurPositionLoc;
    public int shadowBlurTexcoordLoc;
    public int heightLocation;
    public int scaleLocation;
    public int shadowBlurFrameWidthLoc;

    public int bloomInputLoc;
    public int invertFlagLocation;
    public int inputImageTexture2Loc;
    public int bloomTextureLoc;

    public int leftNeckLoc;
    public int pixelOffsetLocation;
    public int isShadowLoc;
    public int bloomOutputBuffer;
    public float[] neckLeftPoint;
    public float[] neckRightPoint;

    public int shadowIntensityLoc;
    public int secondShadowIntensityLoc;

    public int secondShadowSmoothSizeLoc;
    public int shadowStepXLocation;
    public int shadowStepYLocation;

    public boolean bloomFound;

    public Object lock = new Object();
    public boolean hasOverlay = false;
    public FloatBuffer quadTexCoordBuffer2;
    public FloatBuffer quadVertexBuffer;
    public FloatBuffer quadTexCoordBuffer;
    public int gemRotationLoc;
    public int shadowBlurFrameHeightLoc;
    public int inputTextureCoordinate2Loc;
    public boolean dualPassEnabled;
}
