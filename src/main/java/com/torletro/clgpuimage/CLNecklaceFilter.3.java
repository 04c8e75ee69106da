package com.torletro.clgpuimage;

import android.opengl.GLES20;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class CLNecklaceFilter extends FilterBase {
    public int mainProgram;
    public int copyProgram;
    public int brightProgram;
    public int downscaleProgram;
    public int blurProgram;
    public int bloomProgram;

    public int positionAttrib;
    public int copyPositionLoc;
    public int brightPosAttrib;
    public int blurPosAttrib;
    public int normalAttrib;
    public int maskWidth;
    public int mainTexcoordLoc;
    public int auxLocationA;
    public int downscalePosAttrib;
    public int copyTexcoordLoc;
    public int blurTexCoordAttrib;
    public int brightTexCoordAttrib;
    public int auxLocationB;
    public int auxLocationC;
    public int isDynamicRangeLoc;
    public int auxPositionLoc;
    public int auxTexCoordLoc;
    public int auxTextureLoc;
    public int auxParamLoc;
    public int bloomPositionLoc;
    public int bloomTexcoordLoc;
    public int bloomRoiTextureLoc;
    public int bloomIntensityLoc;
    public int bloomFrameWidthLoc;
    public int bloomFrameHeightLoc;
    public int bloomThresholdLoc;
    public int bloomHalfKernelLoc;
    public int blurInputLoc;
    public int blurHalfKernelLoc;
    public int blurFrameSizeLoc;
    public int downscaleTextureUniform;
    public int copyInputTextureLoc;
    public int brightTexture0Uniform;
    public int brightTexture1Uniform;
    public int brightTexelWidthUniform;
    public int brightTexelHeightUniform;
    public int bloomInputLoc;
    public int bloomKernelTextureLoc;

    public int secondaryBuffer;
    public int noiseTexture;

    public FloatBuffer quadVertexBuffer;
    public FloatBuffer quadTexCoordBuffer;

    public CLShare3DRelatedClasses.Pass1BufferData mainBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData bloomBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData scratchPassDataA = null;
    public CLShare3DRelatedClasses.Pass1BufferData scratchPassDataB = null;

    public CLShare3DRelatedClasses.Live3DRenderData[] objects;
    public CLShare3DRelatedClasses.Live3DRenderData[] occluders;
    public boolean hasSecondPass;
    public Object lock = new Object();
    public boolean hasOverlay = false;

    public boolean noiseTextureDirty;
    public boolean bloomFound;

    public int currentPass;
    public boolean inMainPass;
    public boolean inShadowPassOne;
    public boolean inShadowPassTwo;
    public boolean dualPassEnabled;
    public boolean cullFrontFaces;

    public String fragmentShaderB;

    // Draws occluders, objects and shadows into the offscreen buffers and, when enabled, runs the
    // bloom chain; returns false on an out-of-memory or invalid-framebuffer error.
    public boolean onDrawPass1(int i) {
    	// Drain errors left by earlier GL work so the check at the end reports only errors raised
    	// by this pass.
    	while(GLES20.glGetError() != GLES20.GL_NO_ERROR) {}
    	// Save the caller's framebuffer binding and viewport; both are restored before returning
    	// so the caller's target is unchanged.
    	IntBuffer savedFBOBuffer = IntBuffer.allocate(1024);
    	GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, savedFBOBuffer);
    	
    	IntBuffer savedViewport = IntBuffer.allocate(4);
    	GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport);
    	 
        // The lock keeps the object and occluder arrays stable while the environment maps are
        // rendered.
        synchronized(lock){
            this.renderGemMeshEnvMapsWithVertices();
        }
        
        GLES20.glUseProgram(this.mainProgram);
        // The output buffer is cleared only when a second pass will composite into it.
        if(this.hasSecondPass){
            GLES20.glViewport(0, 0, this.outputBuffer.width, this.outputBuffer.height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.outputBuffer.frame_buffer[0]);

            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }

        GLES20.glViewport(0, 0, this.mainBuffer.width, this.mainBuffer.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mainBuffer.frame_buffer[0]);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);

        // Blending assumes premultiplied color: the source is added, and the destination is scaled
        // by the inverse of the source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glEnableVertexAttribArray(this.positionAttrib);
        GLES20.glEnableVertexAttribArray(this.normalAttrib);
        GLES20.glEnableVertexAttribArray(this.mainTexcoordLoc);

        // The lock is held for the whole overlay and bloom sequence, so the arrays cannot change
        // partway through a frame.
        synchronized(lock){
        GLES20.glUniform1f(0, 0F);
        GLES20.glUniform1i(0, -1);
        this.inMainPass = false;
        this.currentPass = -1;
        if(this.hasOverlay){
            GLES20.glUseProgram(this.mainProgram);
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);

            GLES20.glDisable(GLES20.GL_CULL_FACE);

            GLES20.glUniform1f(this.isDynamicRangeLoc, 0F);
            if(this.occluders != null) {
                this.renderOccluder(this.occluders);
            }
            if(this.objects != null) {
                this.render3DObject(this.objects);
            }

            // Each shadow render runs with exactly one of the two pass flags set, so the shadow
            // code can tell the two scratch targets apart.
            this.dualPassEnabled = false;
            this.inShadowPassOne = true;
            this.renderShadowObject(this.scratchPassDataA);
            this.inShadowPassOne = false;
            this.inShadowPassTwo = true;
            this.renderShadowObject(this.scratchPassDataB);
            this.inShadowPassTwo = false;

            if(this.hasSecondPass){
                float bloomThreshold = -1F;
                float bloomMaxValue = -1F;
                // Take the first non-negative bloom_scale and the first non-negative
                // bloom_intensity across the objects; the loop stops as soon as both are found. A
                // value of -1 means none was found. bloomFound is only ever set here, never
                // cleared.
                int dataCount = this.objects != null ? this.objects.length : 0;
                for(int idx = 0; idx < dataCount; ++idx) {
                    CLShare3DRelatedClasses.Live3DRenderData data = this.objects[idx];
                    if(bloomThreshold < 0.0F && data.bloom_scale >= 0.0F) {
                        bloomThreshold = data.bloom_scale;
                    }

                    if(bloomMaxValue < 0.0F && data.bloom_intensity >= 0.0F) {
                        bloomMaxValue = data.bloom_intensity;
                    }

                    if(bloomThreshold >= 0.0F && bloomMaxValue >= 0.0F) {
                        this.bloomFound = true;
                        break;
                    }
                }
                //***************************************************************************************************************
                //bloom.
                GLES20.glUseProgram(this.mainProgram);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.bloomBuffer.frame_buffer[0]);

                GLES20.glViewport(0, 0, this.bloomBuffer.width, this.bloomBuffer.height);

                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                GLES20.glEnable(GLES20.GL_BLEND);

                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                GLES20.glUniform1f(0, 1F);
                GLES20.glUniform1i(0, 2);
                GLES20.glUniform1f(0, -1F);
                GLES20.glUniform1f(0, -1F);
                GLES20.glUniform1f(0, 1F);

                // Draw the occluders into the bloom buffer with front faces culled, then restore
                // the previous flag so later occluder draws are unaffected.
                boolean cullFrontFacesBackup = cullFrontFaces;
                cullFrontFaces = true;
                this.renderOccluder(this.occluders);
                cullFrontFaces = cullFrontFacesBackup;

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.bloomBuffer.frame_buffer[0]);
                GLES20.glViewport(0, 0, this.bloomBuffer.width, this.bloomBuffer.height);
                GLES20.glEnable(GLES20.GL_BLEND);

                GLES20.glUniform1f(0, 1.0F);
                GLES20.glUniform1i(0, 1);

                // Objects drawn into the bloom buffer see inMainPass set to true and currentPass
                // set to 1. Both are reset after the bloom chain.
                inMainPass = true;
                currentPass = 1;
                GLES20.glUniform1f(0, -1F);
                GLES20.glUniform1f(0, -1F);
                GLES20.glUniform1f(0, 0F);

                this.render3DObject(this.objects);

                float intensityScale = 5F;
                float minScale = 0.4F;
                float maxScale = 1.6F;
                // Clamp the first found bloom_scale to [0.4, 1.6] and multiply by 5, so
                // kernelScale is always between 2 and 8. With no bloom_scale found the threshold
                // stays -1, which clamps to 0.4 and gives 2. For example, a scale of 1.0 gives 5.
                float kernelScale = Math.max(minScale, Math.min(maxScale, bloomThreshold)) * intensityScale;

                //****************************************************************************************
                // bright pass.
                CLShare3DRelatedClasses.Pass1BufferData bloomTargetData = null;
                CLShare3DRelatedClasses.Pass1BufferData blurIntermediateData = null;
                CLShare3DRelatedClasses.Pass1BufferData blurOutputData = null;
                CLShare3DRelatedClasses.Pass1BufferData convolutionTargetData = null;
                // The whole bloom chain runs only when a positive bloom_intensity was found. All
                // four scratch buffers are created inside these blocks and destroyed further down
                // in the same call, so none survive between frames.
                if(bloomMaxValue > 0) {
                    bloomTargetData = new CLShare3DRelatedClasses.Pass1BufferData();
                    blurIntermediateData = new CLShare3DRelatedClasses.Pass1BufferData();
                    blurOutputData = new CLShare3DRelatedClasses.Pass1BufferData();
                    convolutionTargetData = new CLShare3DRelatedClasses.Pass1BufferData();
                    // The bright-pass target is the bloom buffer divided by kernelScale. For
                    // example, 1080x1920 with kernelScale 5 gives 216x384.
                    bloomTargetData.CreateData((int)(this.bloomBuffer.width / kernelScale), (int)(this.bloomBuffer.height / kernelScale), true);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bloomTargetData.frame_buffer[0]);
                    GLES20.glUseProgram(this.brightProgram);
                    GLES20.glViewport(0, 0, bloomTargetData.width, bloomTargetData.height);

                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                    GLES20.glEnable(GLES20.GL_BLEND);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.mainBuffer.frame_buffer_texture[0]);
                    GLES20.glUniform1i(this.brightTexture0Uniform, 0);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.bloomBuffer.frame_buffer_texture[0]);
                    // Sampler uniforms take a unit index rather than the GL enum, so this
                    // evaluates to 1.
                    GLES20.glUniform1i(this.brightTexture1Uniform, GLES20.GL_TEXTURE1 - GLES20.GL_TEXTURE0);
                    // The texel size comes from the bloom buffer even though this pass reads the
                    // main buffer as well.
                    GLES20.glUniform1f(this.brightTexelWidthUniform, 1f / this.bloomBuffer.width);
                    GLES20.glUniform1f(this.brightTexelHeightUniform, 1f / this.bloomBuffer.height);

                    GLES20.glVertexAttribPointer(this.brightPosAttrib, 2, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.brightPosAttrib);
                    GLES20.glVertexAttribPointer(this.brightTexCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.brightTexCoordAttrib);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }

                //****************************************************************************************
                // down-sample pass.
                if(bloomMaxValue > 0) {
                    // Scale both sides by the same factor so the area comes out near 100x100 while
                    // keeping the aspect ratio. For example, 1280x720 gives sqrt = 960, a factor
                    // of about 0.104, and a 133x75 target.
                    float bloomAreaRatio = (float)Math.sqrt(this.bloomBuffer.width * this.bloomBuffer.height);
                    float downScale = 100.0F / bloomAreaRatio;
                    int bloomTargetWidth = (int)(this.bloomBuffer.width * downScale);
                    int bloomTargetHeight = (int)(this.bloomBuffer.height * downScale);
                    blurIntermediateData.CreateData(bloomTargetWidth, bloomTargetHeight, false);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurIntermediateData.frame_buffer[0]);

                    GLES20.glUseProgram(this.downscaleProgram);
                    GLES20.glViewport(0, 0, blurIntermediateData.width, blurIntermediateData.height);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.bloomBuffer.frame_buffer_texture[0]);
                    GLES20.glUniform1i(this.downscaleTextureUniform, 0);

                    GLES20.glVertexAttribPointer(this.downscalePosAttrib, 2, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.downscalePosAttrib);
                    GLES20.glVertexAttribPointer(this.auxLocationB, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.auxLocationB);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }

                //****************************************************************************************
                // blur pass.
                if(bloomMaxValue > 0) {
                    blurOutputData.CreateData(blurIntermediateData.width, blurIntermediateData.height, false);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurOutputData.frame_buffer[0]);

                    GLES20.glUseProgram(this.blurProgram);
                    GLES20.glViewport(0, 0, blurOutputData.width, blurOutputData.height);

                    GLES20.glUniform2f(this.blurFrameSizeLoc, blurOutputData.width, blurOutputData.height);
                    // The half kernel is ceil(kernelScale * 500 / 640). Across kernelScale 2..8
                    // this runs from 2 to 7; for example, 5 gives 3.9, which rounds up to 4.
                    GLES20.glUniform1i(this.blurHalfKernelLoc, (int)Math.ceil(kernelScale * 100.0 * intensityScale / 640.0));

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurIntermediateData.frame_buffer_texture[0]);
                    GLES20.glUniform1i(this.blurInputLoc, 0);

                    GLES20.glVertexAttribPointer(this.blurPosAttrib, 2, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.blurPosAttrib);
                    GLES20.glVertexAttribPointer(this.blurTexCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.blurTexCoordAttrib);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }

                //****************************************************************************************
                // convolution pass
                if(bloomMaxValue > 0) {
                    // The convolution target reuses the bright-pass size, not the 100x100-area
                    // blur size.
                    convolutionTargetData.CreateData(bloomTargetData.width, bloomTargetData.height, true);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, convolutionTargetData.frame_buffer[0]);

                    GLES20.glUseProgram(this.bloomProgram);
                    GLES20.glViewport(0, 0, convolutionTargetData.width, convolutionTargetData.height);

                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                    GLES20.glEnable(GLES20.GL_BLEND);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bloomTargetData.frame_buffer_texture[0]);
                    GLES20.glUniform1i(this.bloomInputLoc, 0);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.noiseTexture);
                    if (this.noiseTextureDirty) {
                        // 31x31 RGBA kernel texture
                        byte[] data = new byte[31 * 31 * 4];
                        for (int x = 0; x < 31; x++) {
                            for (int y = 0; y < 31; y++) {
                                float scale = 600F;
                                float xRatio = (float)y / 30F;
                                float yRatio = (float)x / 30F;
                                float radius = 14F;

                                // The texel is the largest of the three weights, scaled to 0..255.
                                // The byte cast wraps values above 127 to negative numbers, but
                                // the bits still upload correctly as GL_UNSIGNED_BYTE.
                                byte value = (byte)Math.round(Math.max(computeGlowWeight(105F, xRatio, yRatio, radius, scale),
                                        Math.max(computeGlowWeight(143F, xRatio, yRatio, radius, scale), computeGlowWeight(200F, xRatio, yRatio, radius, scale))) * 255F);
                                // The byte offset is (y + x * 31) * 4, so x selects the row and y
                                // the column in the 31x31 RGBA image. For example, x = 1 and y = 2
                                // give 132. Note that xRatio comes from y and yRatio from x, which
                                // matches this layout.
                                int offset = (y << 2) + (x * 31 << 2);
                                data[offset] = value;
                                data[offset + 1] = value;
                                data[offset + 2] = value;
                                // -1 is 0xFF, so every kernel texel is fully opaque.
                                data[offset + 3] = -1;
                            }
                        }

                        ByteBuffer noiseDateBuffer = ByteBuffer.allocate(data.length);
                        noiseDateBuffer.put(data);
                        ((Buffer) noiseDateBuffer).position(0);

                        // The kernel is uploaded into whatever texture is bound to unit 1, and
                        // only while noiseTextureDirty is set. Later frames reuse the stored image
                        // until the flag is raised again.
                        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 31, 31, 0, GLES20.GL_RGBA,
                                GLES20.GL_UNSIGNED_BYTE, noiseDateBuffer);
                        this.noiseTextureDirty = false;
                    }

                    GLES20.glUniform1i(this.bloomKernelTextureLoc, GLES20.GL_TEXTURE1 - GLES20.GL_TEXTURE0);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurOutputData.frame_buffer_texture[0]);
                    GLES20.glUniform1i(this.bloomRoiTextureLoc, GLES20.GL_TEXTURE2 - GLES20.GL_TEXTURE0);
                    GLES20.glUniform1f(this.bloomIntensityLoc, bloomMaxValue);
                    GLES20.glUniform1f(this.bloomFrameWidthLoc, convolutionTargetData.width);
                    GLES20.glUniform1f(this.bloomFrameHeightLoc, convolutionTargetData.height);

                    GLES20.glUniform1f(this.bloomThresholdLoc, 6F);
                    // The half kernel grows with the shorter bloom-buffer side and is never below
                    // 1. For example, min side 720 gives 5 * 720 / 640 = 5.625, which rounds to 6.
                    int halfKernel = Math.max(1, Math.round(intensityScale * Math.min(this.bloomBuffer.width, this.bloomBuffer.height) / 640F));
                    GLES20.glUniform1i(this.bloomHalfKernelLoc, halfKernel);

                    GLES20.glVertexAttribPointer(this.bloomPositionLoc, 2, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.bloomPositionLoc);
                    GLES20.glVertexAttribPointer(this.bloomTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.bloomTexcoordLoc);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                    // copy to output pass.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.outputBuffer.frame_buffer[0]);
                    GLES20.glUseProgram(this.copyProgram);
                    GLES20.glViewport(0, 0, this.outputBuffer.width, this.outputBuffer.height);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, convolutionTargetData.frame_buffer_texture[0]);
                    GLES20.glUniform1i(this.copyInputTextureLoc, 0);

                    GLES20.glVertexAttribPointer(this.copyPositionLoc, 2, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.copyPositionLoc);
                    GLES20.glVertexAttribPointer(this.copyTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.copyTexcoordLoc);

                    // The copy is blended with straight alpha over the output, whereas the earlier
                    // passes use the premultiplied ONE, ONE_MINUS_SRC_ALPHA blend.
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    GLES20.glDisable(GLES20.GL_CULL_FACE);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                }

                // Each scratch buffer is null unless the chain ran, so these checks skip
                // destruction when bloom was off.
                if(bloomTargetData != null) bloomTargetData.DestroyData();
                if(blurIntermediateData != null) blurIntermediateData.DestroyData();
                if(blurOutputData != null) blurOutputData.DestroyData();
                if(convolutionTargetData != null) convolutionTargetData.DestroyData();

                // Restore the main program, viewport, blend and framebuffer so later code
                // continues drawing into the main buffer.
                GLES20.glUseProgram(this.mainProgram);
                GLES20.glViewport(0, 0, this.mainBuffer.width, this.mainBuffer.height);

                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glDisable(GLES20.GL_CULL_FACE);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mainBuffer.frame_buffer[0]);

                this.inMainPass = false;
                this.currentPass = -1;
            }
        }
        }
        //***************************************************************************************************************
        //Final Pass. Disable all pass one related states.
        GLES20.glUseProgram(this.mainProgram);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glFrontFace(GLES20.GL_CCW);
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        GLES20.glDisableVertexAttribArray(this.normalAttrib);
        GLES20.glDisableVertexAttribArray(this.mainTexcoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Put back the caller's framebuffer and viewport that were saved at entry.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, savedFBOBuffer.get(0));
        GLES20.glViewport(savedViewport.get(0), savedViewport.get(1), savedViewport.get(2), savedViewport.get(3));
        // Report failure only for out-of-memory or an invalid framebuffer; any other pending error
        // is consumed and ignored.
        while(true) {
        	int error = GLES20.glGetError();
        	if(error == GLES20.GL_NO_ERROR) {
        		break;
        	}
        	else if(error == GLES20.GL_OUT_OF_MEMORY) {
        		return false;
        	}
        	else if(error == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) {
        		return false;
        	}
        }
        return true;
    }
	
}
