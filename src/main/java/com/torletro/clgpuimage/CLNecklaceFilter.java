package com.torletro.clgpuimage;

import android.opengl.GLES20;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Renders the necklace overlay. Per-frame metadata comes in through SetNecklaceMetadata under
 * lock; the bind and blur methods issue GLES20 calls, so they must run on the thread that owns the
 * GL context.
 */
public class CLNecklaceFilter extends FilterBase {

    // Public Method
    public void SetNecklaceMetadata(LiveNecklaceMetadata data) {
        // Every field written here can be read by the render thread, so the whole update stays
        // inside one lock. The lighting smoothing below runs even when the overlay is invalid, so
        // the light level keeps settling while no necklace is shown.
        synchronized (lock) {
            this.hasOverlay = data.is_valid;
            if (this.hasOverlay) {
                this.lightAngle = data.rotation;
                this.isFlipped = data.is_flip;
                copyArray(data.projection_matrix, this.pnpMatrix, 16);
                // The pnp matrices go into normalMatrix and the normal pnp matrices into
                // normalPnpMatrix. Code that reads these fields relies on this pairing.
                copyArray(data.pnp_matrices, this.normalMatrix, 16);
                copyArray(data.normal_pnp_matrices, this.normalPnpMatrix, 16);
                // necklaceShift is never allocated in the shown code. It must already hold at
                // least two floats before the first valid frame, and bindMaterial reads it in both
                // shading paths.
                copyArray(data.necklace_shift, this.necklaceShift, 2);
                this.maskWidth = data.mask_inference_width;
                this.maskHeight = data.mask_inference_height;
                // Four bytes per mask pixel. For example, a 256 x 192 mask gives 256*192*4 =
                // 196608 bytes. The buffer is reallocated on every valid frame, so when
                // visible_mask is null the mask reads as all zeros rather than keeping the
                // previous frame's contents.
                this.maskBuffer = new byte[(this.maskWidth * this.maskHeight) << 2];
                if (data.visible_mask != null) {
                    // The copy length uses the same pixel count times four, so visible_mask must
                    // hold at least that many bytes.
                    copyArray(data.visible_mask, this.maskBuffer, (this.maskWidth * this.maskHeight) << 2);
                }
                this.neckLeftPoint_[0] = data.neck_left_point[0];
                this.neckLeftPoint_[1] = data.neck_left_point[1];
                this.neckRightPoint_[0] = data.neck_right_point[0];
                this.neckRightPoint_[1] = data.neck_right_point[1];
                this.maskTransAx_ = data.mask_trans_ax;
                this.maskTransBx_ = data.mask_trans_bx;
                this.maskTransAy_ = data.mask_trans_ay;
                this.maskTransBy_ = data.mask_trans_by;
            }
            // Index 1 holds the luminance and indexes 7..9 hold the RGB light color, all on a
            // 0..255 scale. luma_info must therefore have at least 10 entries.
            float luminance = data.luma_info[1];
            float[] color = new float[]{data.luma_info[7], data.luma_info[8], data.luma_info[9]};
            // A luminance of zero or less means no new sample. The history, the averages and the
            // color are left unchanged, and only the blend below advances.
            if (luminance > 0) {
                // Shifts the window left so the oldest sample is dropped and the newest takes the
                // last slot. lumaHistory must hold at least lumaHistoryLength entries, and that
                // length must be at least 1.
                for (int i = 0; i < this.lumaHistoryLength - 1; i++) {
                    this.lumaHistory[i] = this.lumaHistory[i + 1];
                }
                // Raising to the power 1 leaves the value unchanged, so the stored sample is
                // luminance / 255, for example 128 -> about 0.502.
                this.lumaHistory[this.lumaHistoryLength - 1] = (float)Math.pow((luminance / 255), 1);
                // Resetting the counter restarts the crossfade from the old average toward the new
                // one.
                this.frameCount = 0;
                this.previousLightLevel = this.averageLightLevel;
                this.averageLightLevel = 0;
                for (int j = 0; j < this.lumaHistoryLength; j++) {
                    this.averageLightLevel += this.lumaHistory[j];
                }
                // This is a plain mean over the full window. Slots not yet filled still count, so
                // early frames are pulled toward whatever the array started with.
                this.averageLightLevel /= this.lumaHistoryLength;
                this.lightColor[0] = color[0] / 255;
                this.lightColor[1] = color[1] / 255;
                this.lightColor[2] = color[2] / 255;
            }
            // The window is cast to float so the blend below divides as floats. A smoothingWindow
            // of 0 would divide by zero and give NaN or infinity.
            float amount = this.smoothingWindow;
            // The counter is capped at the window, so once it reaches the window the blend weight
            // stays at 1.
            this.frameCount = Math.min(this.frameCount + 1, this.smoothingWindow);
            // Linear crossfade from the previous average to the current one over smoothingWindow
            // frames. For example, with a window of 4 and a frame count of 1, the result is
            // 0.25*avg + 0.75*prev. With a frame count of 4 it is avg alone.
            this.lightLevel = this.frameCount * this.averageLightLevel / amount +
                    (amount - this.frameCount) * this.previousLightLevel / amount;
            // The light level is clamped from below so the overlay never goes darker than
            // minLightLevel.
            this.lightLevel = Math.max(this.lightLevel, this.minLightLevel);
        }
    }

    public float[] add_point(float[] point1, float[] point2) {
        float[] result = new float[3];
        result[0] = point1[0] + point2[0];
        result[1] = point1[1] + point2[1];
        result[2] = point1[2] + point2[2];
        return result;
    }

    /**
     * Standard 3D cross product, vector1 x vector2. Only the first three components are read.
     */
    public float[] cross_point(float[] vector1, float[] vector2) {
        float x1 = vector1[0], y1 = vector1[1], z1 = vector1[2];
        float x2 = vector2[0], y2 = vector2[1], z2 = vector2[2];
        float resultX = (y1 * z2) - (z1 * y2);
        float resultY = (z1 * x2) - (x1 * z2);
        float resultZ = (x1 * y2) - (y1 * x2);
        return new float[]{resultX, resultY, resultZ};
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Three-component dot product. Any components past the third are ignored.
     */
    public float dot_point(float[] vector1, float[] vector2) {
        return vector1[0] * vector2[0] + vector1[1] * vector2[1] + vector1[2] * vector2[2];
    }

    public float[] neckLeftPoint_;
    public float[] neckRightPoint_;
    public float maskTransAx_;
    public float maskTransBx_;
    public float maskTransAy_;
    public float maskTransBy_;


    // Matrix
    public float[] modelMatrix = new float[16];
    public float[] lightViewMatrix = new float[16];
    public float[] lightProjMatrix = new float[16];


    public int modelViewLoc;
    public int normalMatrixLoc;
    public int projectMatrixLoc;
    public int necklaceShiftLoc;
        

    // Locations used by runHorizontalBlur
    public int hPositionLoc;
    public int hTexCoordLoc;
    public int hTextureLoc;
    public int hTexelWidthLoc;
    public int hTexelHeightLoc;

    // Add the variables shared among all the threads to here.
    public Object lock = new Object();
    public boolean hasOverlay = false;
    public int necklaceOffsetLoc;
    public int isChangeColor1Loc;
    public int isChangeColor2Loc;
    public int isRemapAlpha1Loc;
    public int anisotropyLoc;
    public int isRemapAlpha3Loc;
    public int isEnableGradient1Loc;
    public int iorLoc;
    public int isEnableGradient2Loc;
    public int specularTintLoc;
    public int verticalOrientationLoc;
    public int isGemLoc;
    public int gemBouncesLoc;
    public int gemMatrixLoc;
    public int gemRotationLoc;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public int flipHorizontalLoc;
    public int flipVerticalLoc;
    public int hdrWidthLoc;
    public int lightAngle = 90;
    public int mirrorHdrLoc;
    public int lightLevelLoc;
    public int lightColorLoc;
    public int maskEnabledLoc;
    public boolean isFlipped = false;
    public int maskIndexLoc;
    public int alphaLoc;
    public int lightScaleLoc;
    public int fresnelIntensityLoc;
    public float[] pnpMatrix = new float[16];
    public float[] normalMatrix = new float[16];
    public float[] normalPnpMatrix = new float[16];
    public float[] necklaceShift;
    public int maskWidth;
    public int maskHeight;
    public byte[] maskBuffer;

    public int hasDiffuseFlagLoc;
    public int exposureLoc;

    public int diffuseTextureLocPbr;
    public int ormTextureLoc;
    public int environmentTextureLocPbr;
    public int normalMapTextureLoc;
    public int hasOrmFlagLoc;
    public int hasEnvironmentFlagLoc;
    public int isPbrLoc;
    public int hasNormalMapFlagLoc;
    public int horizontalOrientationLoc;

    // Material parameters
    public float[] albedo = {1.0f, 1.0f, 1.0f};
    public float[] emissiveColor = {0.0f, 0.0f, 0.0f};
    public float[] specularTint = {1.0f, 1.0f, 1.0f};
    public float[] sheenColor = {0.0f, 0.0f, 0.0f};
    public float emission = 0.0f;
    public int albedoLoc;
    public int dynamicRangeOffsetLoc;
    public int dynamicRangeOffsetEnvironmentLoc;
    public int adjustNaturalIntensityLoc;

    // Texture samplers of the Phong path
    public int diffuseTextureLoc;
    public int specularTextureLoc;
    public int environmentTextureLoc;
    public int ambientTextureLoc;

    // BRDF lookup texture
    public int brdfBuffer;
    public int brdfLutTextureLoc;
    public int brdfTextureId;
    public boolean brdfUploaded;

    public int bloomInputBuffer;
    public int bloomOutputBuffer;

    public int horizontalBlurProgram;
    public int dPositionLoc;
    public int dTexCoordLoc;
    public int dTextureLoc;
    public int dTexelWidthLoc;
    public int dTexelHeightLoc;

    public int diagonalBlurProgram;

    // Locations used by runVerticalBlur
    public int shadowSmoothAltPositionLoc;
    public int shadowSmoothAltTexcoordLoc;
    public int shadowSmoothAltFrameWidthLoc;
    public int shadowSmoothAltFrameHeightLoc;
    public int shadowSmoothAltInputLoc;
    public int shadowSmoothAltProgram;

    public int ambientFactorLoc;
    public int lightingAngleLowerboundLoc;

    // Color parameters
    public int ambientColorLoc;
    public int diffuseColorLoc;
    public int specularColorLoc;
    public int transmissionFilterLoc;

    // Additional material parameters
    public int hasAmbientTextureLoc;
    public int hasDiffuseTextureLoc;
    public int hasSpecularTextureLoc;
    public int hasEnvironmentTextureLoc;
    public int dissolveLoc;
    public int environmentModeLoc;
    public int environmentIntensityLoc;
    public int environmentTileXLoc;
    public int environmentTileYLoc;

    public boolean inMainPass;
    public int currentPass;

    public float[] lightColor;
    public int lumaHistoryLength;
    public float[] lumaHistory;
    public float averageLightLevel;
    public float previousLightLevel;
    public float lightLevel;
    public float minLightLevel;
    public int frameCount;
    public int smoothingWindow;


    /**
     * The model and projection matrices are copied as given, while the view matrix is transposed
     * into lightViewMatrix. All three inputs need at least 16 entries. material_type is not read
     * here.
     */
    public final void loadMatrices(int material_type, float[] model, float[] view, float[] projection) {
        int i;

        for (i = 0; i < 16; i++) {
            this.modelMatrix[i] = model[i];
        }

        // The view matrix is stored transposed
        for (i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // For example, view[1] (row 0, column 1 in the source layout) ends up at
                // lightViewMatrix[4].
                this.lightViewMatrix[(i << 2) + j] = view[(j << 2) + i];
            }
        }

        for (i = 0; i < 16; i++) {
            this.lightProjMatrix[i] = projection[i];
        }
    }

    /**
     * Needs the program that owns these uniform locations to be current, since glUniform applies
     * to the program in use.
     */
    public final void setMatrices(int material_type, float[] model, float[] view, float[] projection) {
        loadMatrices(material_type, model, view, projection);
        GLES20.glUniformMatrix4fv(this.modelViewLoc, 1, false, this.modelMatrix, 0);
        // The transposed view matrix is uploaded as the normal matrix, with transpose=false
        // because the transpose was already done on the CPU.
        GLES20.glUniformMatrix4fv(this.normalMatrixLoc, 1, false, this.lightViewMatrix, 0);
        GLES20.glUniformMatrix4fv(this.projectMatrixLoc, 1, false, this.lightProjMatrix, 0);
    }

    public final void bindMaterial(CLShare3DRelatedClasses.Live3DRenderData live3DRenderData_) {
        // Gem materials take the PBR branch even when isPBR is false. The same condition appears
        // again below for the uniforms, so the two checks must stay in step.
        if (!live3DRenderData_.isPBR && !live3DRenderData_.isGem) {
            // Phong shading
            if (live3DRenderData_.ambient_texture_id != -1) {
                // The texture units are fixed: 2 ambient, 3 diffuse, 4 specular or ORM, 5
                // environment, 6 normal map, 7 BRDF. Each sampler uniform must name the unit its
                // texture was bound on. An id of -1 means the texture is absent, and that unit is
                // left as it was.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.ambient_texture_id);
                GLES20.glUniform1i(this.ambientTextureLoc, 2);
            }
            if (live3DRenderData_.diffuse_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.diffuse_texture_id);
                GLES20.glUniform1i(this.diffuseTextureLoc, 3);
            }
            if (live3DRenderData_.specular_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.specular_texture_id);
                GLES20.glUniform1i(this.specularTextureLoc, 4);
            }
            if (live3DRenderData_.environment_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.environment_texture_id);
                GLES20.glUniform1i(this.environmentTextureLoc, 5);
            }
        } else {
            // PBR shading
            if (live3DRenderData_.ambient_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.ambient_texture_id);
                GLES20.glUniform1i(this.ambientTextureLoc, 2);
            }
            if (live3DRenderData_.diffuse_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.diffuse_texture_id);
                GLES20.glUniform1i(this.diffuseTextureLocPbr, 3);
            }
            if (live3DRenderData_.orm_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.orm_texture_id);
                GLES20.glUniform1i(this.ormTextureLoc, 4);
            }
            if (live3DRenderData_.environment_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.environment_texture_id);
                GLES20.glUniform1i(this.environmentTextureLocPbr, 5);
            }
            if (live3DRenderData_.normal_map_texture_id != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.normal_map_texture_id);
                GLES20.glUniform1i(this.normalMapTextureLoc, 6);
            }
            // A brdfTextureId of -1 skips the lookup table entirely, including the one-time
            // upload.
            if (this.brdfTextureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.brdfTextureId);
                // The BRDF lookup table is uploaded only once
                if (!this.brdfUploaded) {
                    // The upload reads width * height * 4 bytes of RGBA8 data, so
                    // m_brdf_texture_buffer must be at least that large. It takes the size from
                    // the first material bound; later materials cannot change it because
                    // brdfUploaded stays set.
                    ByteBuffer imageBuffer = ByteBuffer.wrap(live3DRenderData_.m_brdf_texture_buffer);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, live3DRenderData_.brdf_lut_width,
                            live3DRenderData_.brdf_lut_height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                            imageBuffer);
                    this.brdfUploaded = true;
                }
                GLES20.glUniform1i(this.brdfLutTextureLoc, 7);
            }
        }

        if (!live3DRenderData_.isPBR && !live3DRenderData_.isGem) {
            // Phong lighting parameters
            GLES20.glUniform1f(this.ambientFactorLoc, 1.0f);
            GLES20.glUniform1f(this.lightingAngleLowerboundLoc, 0.8f);
            // necklaceShift is read without the lock, so it can mix halves of two updates if
            // SetNecklaceMetadata runs at the same time.
            GLES20.glUniform2f(this.necklaceShiftLoc, this.necklaceShift[0], this.necklaceShift[1]);
            GLES20.glUniform3f(this.ambientColorLoc, live3DRenderData_.ambient_color[0], live3DRenderData_.ambient_color[1], live3DRenderData_.ambient_color[2]);
            GLES20.glUniform3f(this.diffuseColorLoc, live3DRenderData_.diffuse_color[0], live3DRenderData_.diffuse_color[1], live3DRenderData_.diffuse_color[2]);
            GLES20.glUniform3f(this.specularColorLoc, live3DRenderData_.specular_color[0], live3DRenderData_.specular_color[1], live3DRenderData_.specular_color[2]);
            GLES20.glUniform3f(this.transmissionFilterLoc, live3DRenderData_.transmission_filter[0], live3DRenderData_.transmission_filter[1], live3DRenderData_.transmission_filter[2]);
            // These flags mirror the binding checks above, so the shader samples only the units
            // that were actually bound in this call.
            float hasAmbientTexture = live3DRenderData_.ambient_texture_id != -1 ? 1.0f : 0.0f;
            float hasDiffuseTexture = live3DRenderData_.diffuse_texture_id != -1 ? 1.0f : 0.0f;
            float hasSpecularTexture = live3DRenderData_.specular_texture_id != -1 ? 1.0f : 0.0f;
            float hasEnvironmentTexture = live3DRenderData_.environment_texture_id != -1 ? 1.0f : 0.0f;
            GLES20.glUniform1f(this.hasAmbientTextureLoc, hasAmbientTexture);
            GLES20.glUniform1f(this.hasDiffuseTextureLoc, hasDiffuseTexture);
            GLES20.glUniform1f(this.hasSpecularTextureLoc, hasSpecularTexture);
            GLES20.glUniform1f(this.hasEnvironmentTextureLoc, hasEnvironmentTexture);
            GLES20.glUniform1f(this.dissolveLoc, live3DRenderData_.dissolve);
            GLES20.glUniform1f(this.environmentModeLoc, live3DRenderData_.environment_mode);
            GLES20.glUniform1f(this.environmentIntensityLoc, live3DRenderData_.environment_intensity);
            GLES20.glUniform1f(this.environmentTileXLoc, live3DRenderData_.environment_tile_x);
            GLES20.glUniform1f(this.environmentTileYLoc, live3DRenderData_.environment_tile_y);

            IntBuffer values = IntBuffer.allocate(1);
            // The queried value is never used afterwards. The call has no effect on the uniforms
            // that follow.
            GLES20.glGetIntegerv(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, values);

            setUniformVec3(this.albedoLoc, this.albedo);
            // The field names and the uniform locations differ: emissiveColor goes to the dynamic
            // range offset, sheenColor goes to the environment offset, and emission goes to the
            // natural intensity adjustment.
            setUniformVec3(this.dynamicRangeOffsetLoc, this.emissiveColor);
            setUniformVec3(this.specularTintLoc, this.specularTint);
            setUniformVec3(this.dynamicRangeOffsetEnvironmentLoc, this.sheenColor);
            GLES20.glUniform1f(this.adjustNaturalIntensityLoc, this.emission);

            // The remaining optional effects are switched off
            GLES20.glUniform1f(this.isChangeColor1Loc, 0.0f);
            GLES20.glUniform1f(this.isChangeColor2Loc, 0.0f);
            GLES20.glUniform1f(this.isRemapAlpha1Loc, 0.0f);
            GLES20.glUniform1f(this.anisotropyLoc, 0.0f);
            GLES20.glUniform1f(this.isRemapAlpha3Loc, 0.0f);
            GLES20.glUniform1f(this.isEnableGradient1Loc, 0.0f);
            GLES20.glUniform1f(this.iorLoc, 0.0f);
            GLES20.glUniform1f(this.isEnableGradient2Loc, 0.0f);
        } else {
            GLES20.glUniform1f(this.exposureLoc, live3DRenderData_.exposure);
            float hasDiffuseTexture = live3DRenderData_.diffuse_texture_id != -1 ? 1.0f : 0.0f;
            float hasEnvironmentTexture = live3DRenderData_.environment_texture_id != -1 ? 1.0f : 0.0f;
            float hasNormalMapTexture = live3DRenderData_.normal_map_texture_id != -1 ? 1.0f : 0.0f;
            float hasOrmTexture = live3DRenderData_.orm_texture_id != -1 ? 1.0f : 0.0f;
            GLES20.glUniform1f(this.hasDiffuseFlagLoc, hasDiffuseTexture);
            GLES20.glUniform1f(this.hasOrmFlagLoc, hasOrmTexture);
            GLES20.glUniform1f(this.hasEnvironmentFlagLoc, hasEnvironmentTexture);
            GLES20.glUniform1f(this.isPbrLoc, live3DRenderData_.isPBR ? 1.0f : 0.0f);
            GLES20.glUniform1f(this.hasNormalMapFlagLoc, hasNormalMapTexture);
            GLES20.glUniform1f(this.flipHorizontalLoc, this.flipHorizontal ? 1.0f : 0.0f);
            GLES20.glUniform1f(this.flipVerticalLoc, this.flipVertical ? 1.0f : 0.0f);
            // Degrees are converted to radians with pi rounded to 3.14159. For example, 90 becomes
            // about 1.5708.
            GLES20.glUniform1f(this.horizontalOrientationLoc, live3DRenderData_.hori_orien * 3.14159f / 180.0f);
            GLES20.glUniform1f(this.verticalOrientationLoc, live3DRenderData_.vert_orien * 3.14159f / 180.0f);
            GLES20.glUniform1f(this.mirrorHdrLoc, live3DRenderData_.is_enable_mirror_hdr ? 1.0f : 0.0f);
            // lightLevel and lightColor are written under lock in SetNecklaceMetadata but read
            // here without it. lightColor must be allocated before the first PBR or gem bind.
            GLES20.glUniform1f(this.lightLevelLoc, this.lightLevel);
            GLES20.glUniform3f(this.lightColorLoc, this.lightColor[0], this.lightColor[1], this.lightColor[2]);
            // The mask is enabled only during the main pass. currentPass selects which mask index
            // the shader uses.
            GLES20.glUniform1f(this.maskEnabledLoc, this.inMainPass ? 1.0f : 0.0f);
            GLES20.glUniform1i(this.maskIndexLoc, this.currentPass);
            // Gems are drawn fully opaque, and other PBR materials at half alpha.
            GLES20.glUniform1f(this.alphaLoc, live3DRenderData_.isGem ? 1.0f : 0.5f);
            GLES20.glUniform1f(this.lightScaleLoc, 1.0f);
            GLES20.glUniform1f(this.fresnelIntensityLoc, live3DRenderData_.fresnel_intensity);

            GLES20.glUniform2f(this.necklaceOffsetLoc, this.necklaceShift[0], this.necklaceShift[1]);
            GLES20.glUniform1f(this.isGemLoc, live3DRenderData_.isGem ? 1.0f : 0.0f);
            GLES20.glUniform1f(this.hdrWidthLoc, live3DRenderData_.hdr_width);
            if (live3DRenderData_.isGem) {
                // Load gem settings into shader
                GLES20.glUniform1i(this.gemBouncesLoc, live3DRenderData_.gem_bounces);
                // Packs the gem parameters into one mat4. Columns hold center, position scale,
                // position shift and color, each with a fourth slot for ior, dispersion,
                // absorption and 0 in that order. This is column-major because transpose is false.
                float[] matrix = {
                        live3DRenderData_.gem_center_x, live3DRenderData_.gem_center_y,
                        live3DRenderData_.gem_center_z, live3DRenderData_.gem_ior,
                        live3DRenderData_.gem_pos_scale_x, live3DRenderData_.gem_pos_scale_y,
                        live3DRenderData_.gem_pos_scale_z, live3DRenderData_.gem_dispersion,
                        live3DRenderData_.gem_pos_shift_x, live3DRenderData_.gem_pos_shift_y,
                        live3DRenderData_.gem_pos_shift_z, live3DRenderData_.gem_absorption,
                        live3DRenderData_.gem_color_x, live3DRenderData_.gem_color_y,
                        live3DRenderData_.gem_color_z, 0.0f
                };
                GLES20.glUniformMatrix4fv(this.gemMatrixLoc, 1, false, matrix, 0);
                // small_gem_rotation_mat must hold at least 9 floats, read as a column-major 3x3.
                GLES20.glUniformMatrix3fv(this.gemRotationLoc, 1, false, live3DRenderData_.small_gem_rotation_mat, 0);

                // Configure texture bindings for gem rendering
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                // Small gems reuse the position and normal textures of the gem they reference.
                // That means referencing_small_gem must be non-null whenever isSmallGem is set.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.isSmallGem ? live3DRenderData_.referencing_small_gem.gemMeshPosEnvTexture[0] : live3DRenderData_.gemMeshPosEnvTexture[0]);
                GLES20.glUniform1i(this.diffuseTextureLocPbr, 3);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.isSmallGem ? live3DRenderData_.referencing_small_gem.gemMeshNormEnvTexture[0] : live3DRenderData_.gemMeshNormEnvTexture[0]);
                GLES20.glUniform1i(this.ormTextureLoc, 4);

                // These flags are forced on because units 3 and 4 now hold the gem textures,
                // whatever the material's own texture ids were.
                GLES20.glUniform1f(this.hasDiffuseFlagLoc, 1.0f);
                GLES20.glUniform1f(this.hasOrmFlagLoc, 1.0f);
            } else {
                GLES20.glUniform1i(this.gemBouncesLoc, 0);
                // Java already zero-fills new arrays, so the loop below only repeats that. Zeroing
                // the matrix stops a previous gem's values from carrying over into non-gem draws.
                float[] defaultMatrix = new float[16];
                for (int i = 0; i < 16; i++) {
                    defaultMatrix[i] = 0.0f;
                }
                GLES20.glUniformMatrix4fv(this.gemMatrixLoc, 1, false, defaultMatrix, 0);
            }
        }
    }

    /**
     * Builds a column-major view matrix. The normalized forward direction is named rightVec, and
     * its negation forms the third row. The translation column is the negated dot product with the
     * eye for the two side axes and a positive one for forward. If eye and target coincide, or
     * forward is parallel to up, normalize_point returns zeros and the matrix degenerates.
     */
    public float[] lookFromEye(float[] eyePos, float[] targetPos, float[] upVector) {
        float[] forwardVec = new float[]{targetPos[0] - eyePos[0], targetPos[1] - eyePos[1], targetPos[2] - eyePos[2]};
        float[] rightVec = normalize_point(forwardVec);
        float[] upDir = normalize_point(cross_point(rightVec, upVector));
        float[] perpDir = cross_point(upDir, rightVec);
        return new float[]{
                upDir[0], perpDir[0], -rightVec[0], 0.0f,
                upDir[1], perpDir[1], -rightVec[1], 0.0f,
                upDir[2], perpDir[2], -rightVec[2], 0.0f,
                -dot_point(upDir, eyePos), -dot_point(perpDir, eyePos), dot_point(rightVec, eyePos), 1.0f
        };
    }

    /**
     * Draws a full-screen quad with the input texture into the output framebuffer. Afterwards it
     * restores the caller's framebuffer and viewport, but not the program, the active texture unit
     * or the clear color.
     */
    public final void runHorizontalBlur(CLShare3DRelatedClasses.Pass1BufferData inputBuffer, CLShare3DRelatedClasses.Pass1BufferData outputBuffer, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        // Only the first slot is read. The query writes a single integer.
        IntBuffer currentFbo = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFbo);
        IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
        GLES20.glUseProgram(this.horizontalBlurProgram);
        GLES20.glViewport(0, 0, outputBuffer.width, outputBuffer.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.frame_buffer[0]);
        // The position is rewound because the pointer overload reads from the buffer's current
        // position. Each buffer must hold 4 vertices of 2 floats for the strip.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.hPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.hPositionLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.hTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.hTexCoordLoc);
        GLES20.glUniform1f(this.hTexelWidthLoc, pass1_offset_w);
        GLES20.glUniform1f(this.hTexelHeightLoc, pass1_offset_h);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputBuffer.frame_buffer_texture[0]);
        GLES20.glUniform1i(this.hTextureLoc, 0);
        // Opaque black is cleared first so areas the quad does not cover stay black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.hPositionLoc);
        GLES20.glDisableVertexAttribArray(this.hTexCoordLoc);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFbo.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }


    /**
     * Same pass as runHorizontalBlur, only with the diagonal program and its locations.
     */
    public final void runDiagonalBlur(CLShare3DRelatedClasses.Pass1BufferData inputBuffer, CLShare3DRelatedClasses.Pass1BufferData outputBuffer, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        IntBuffer currentFbo = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFbo);
        IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
        GLES20.glUseProgram(this.diagonalBlurProgram);
        GLES20.glViewport(0, 0, outputBuffer.width, outputBuffer.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.frame_buffer[0]);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.dPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.dPositionLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.dTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.dTexCoordLoc);
        GLES20.glUniform1f(this.dTexelWidthLoc, pass1_offset_w);
        GLES20.glUniform1f(this.dTexelHeightLoc, pass1_offset_h);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputBuffer.frame_buffer_texture[0]);
        GLES20.glUniform1i(this.dTextureLoc, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.dPositionLoc);
        GLES20.glDisableVertexAttribArray(this.dTexCoordLoc);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFbo.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }

    /**
     * Same pass structure, run with shadowSmoothAltProgram. The shared texel offsets are sent to
     * its frame width and height uniforms.
     */
    public final void runVerticalBlur(CLShare3DRelatedClasses.Pass1BufferData inputBuffer, CLShare3DRelatedClasses.Pass1BufferData outputBuffer, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        IntBuffer currentFbo = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFbo);
        IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
        GLES20.glUseProgram(this.shadowSmoothAltProgram);
        GLES20.glViewport(0, 0, outputBuffer.width, outputBuffer.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.frame_buffer[0]);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothAltPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothAltPositionLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothAltTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothAltTexcoordLoc);
        GLES20.glUniform1f(this.shadowSmoothAltFrameWidthLoc, pass1_offset_w);
        GLES20.glUniform1f(this.shadowSmoothAltFrameHeightLoc, pass1_offset_h);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputBuffer.frame_buffer_texture[0]);
        GLES20.glUniform1i(this.shadowSmoothAltInputLoc, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothAltPositionLoc);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothAltTexcoordLoc);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFbo.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }

    /**
     * Returns a new unit-length copy. A zero-length input yields (0, 0, 0) instead of NaN, and the
     * input array is not modified.
     */
    public float[] normalize_point(float[] vec) {
        float len = 0.0f;
        float[] result = new float[3];
        len = (float) Math.sqrt(vec[0]*vec[0] + vec[1]*vec[1] + vec[2]*vec[2]);
        if (len > 0.00f) {
            result[0] = vec[0] / len;
            result[1] = vec[1] / len;
            result[2] = vec[2] / len;
        }
        return result;
    }
}
