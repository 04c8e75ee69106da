package com.torletro.clgpuimage;

import android.opengl.GLES20;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;


/**
 * Most state is public and mutable; the fields SetNecklaceMetadata writes are read by
 * bindMaterial, renderOccluder and render3DObject, which onDrawPass1 calls from inside its own
 * synchronized (lock) block.
 */
public class CLNecklaceFilter extends FilterBase {

    // Public Method
    public void SetNecklaceMetadata(LiveNecklaceMetadata data) {
        // The whole update holds lock, the same monitor the drawing code takes while uploading the
        // mask, drawing the objects and choosing the overlay flags, so those steps see one frame's
        // values together.
        synchronized (lock) {
            // When is_valid is false only hasOverlay changes in this block; the previous pose,
            // mask and neck points stay in the fields, and onDraw then sends is_valid 0 and
            // intensity 0 to the composite shader.
            this.hasOverlay = data.is_valid;
            if (this.hasOverlay) {
                this.lightAngle = data.rotation;
                this.isFlipped = data.is_flip;
                copyArray(data.projection_matrix, this.pnpMatrix, 16);
                copyArray(data.pnp_matrices, this.normalMatrix, 16);
                copyArray(data.normal_pnp_matrices, this.normalPnpMatrix, 16);
                // bindMaterial reads necklaceShift in both shading paths.
                copyArray(data.necklace_shift, this.necklaceShift, 2);
                // The mask size and buffer are replaced together so that the upload in onDraw
                // always uses a buffer sized for the width and height it passes to glTexImage2D.
                this.maskWidth = data.mask_inference_width;
                this.maskHeight = data.mask_inference_height;
                // A fresh array is allocated for every valid frame, four bytes per mask pixel for
                // the RGBA upload; a 160 by 120 mask takes (160 * 120) << 2 = 76800 bytes. With a
                // null visible_mask the new array stays all zero.
                this.maskBuffer = new byte[(this.maskWidth * this.maskHeight) << 2];
                if (data.visible_mask != null) {
                    copyArray(data.visible_mask, this.maskBuffer, (this.maskWidth * this.maskHeight) << 2);
                }
                this.neckLeftPoint_[0] = data.neck_left_point[0];
                this.neckLeftPoint_[1] = data.neck_left_point[1];
                this.neckRightPoint_[0] = data.neck_right_point[0];
                this.neckRightPoint_[1] = data.neck_right_point[1];
                // These hold the forward pixel-to-output affine mapping; onDraw reads them on
                // every draw to derive the inverse mapping and writes that to maskTransAx and its
                // siblings, so these values are not overwritten.
                this.maskTransAx_ = data.mask_trans_ax;
                this.maskTransBx_ = data.mask_trans_bx;
                this.maskTransAy_ = data.mask_trans_ay;
                this.maskTransBy_ = data.mask_trans_by;
            }
            // The luma update runs whether or not the metadata is valid. Index 1 of luma_info is
            // read as luminance and indices 7 to 9 as a colour, both on a 0 to 255 scale; a
            // luminance of zero or less leaves the history, averages and colour as they were, so
            // only the smoothing step below advances.
            float luminance = data.luma_info[1];
            float[] color = new float[]{data.luma_info[7], data.luma_info[8], data.luma_info[9]};
            if (luminance > 0) {
                // Shifts the history one slot toward index 0, dropping the oldest sample, and
                // stores the new sample, luminance / 255, in the last slot; with length 3 and
                // history [0.2, 0.4, 0.6] a luminance of 204 gives [0.4, 0.6, 0.8].
                for (int i = 0; i < this.lumaHistoryLength - 1; i++) {
                    this.lumaHistory[i] = this.lumaHistory[i + 1];
                }
                this.lumaHistory[this.lumaHistoryLength - 1] = (float)Math.pow((luminance / 255), 1);
                // A new sample restarts the blend: the old average becomes previousLightLevel and
                // frameCount goes back to 0, so lightLevel ramps from the old average to the new
                // one over the next smoothingWindow calls.
                this.frameCount = 0;
                this.previousLightLevel = this.averageLightLevel;
                this.averageLightLevel = 0;
                for (int j = 0; j < this.lumaHistoryLength; j++) {
                    this.averageLightLevel += this.lumaHistory[j];
                }
                // Plain mean of all history slots; the example history [0.4, 0.6, 0.8] averages to
                // 0.6.
                this.averageLightLevel /= this.lumaHistoryLength;
                // The colour is stored in 0 to 1 form and goes to the PBR shader as globalColor
                // through bindMaterial.
                this.lightColor[0] = color[0] / 255;
                this.lightColor[1] = color[1] / 255;
                this.lightColor[2] = color[2] / 255;
            }
            // smoothingWindow is copied to a float so the blend uses float division. With window
            // 4, previous 0.2 and average 0.6, successive calls give frameCount 1, 2, 3, 4 and
            // lightLevel 0.3, 0.4, 0.5, 0.6; after that frameCount stays clamped at 4 and
            // lightLevel stays at the average.
            float amount = this.smoothingWindow;
            this.frameCount = Math.min(this.frameCount + 1, this.smoothingWindow);
            this.lightLevel = this.frameCount * this.averageLightLevel / amount +
                    (amount - this.frameCount) * this.previousLightLevel / amount;
            // minLightLevel is a floor on the value bindMaterial sends to the PBR shader as
            // maxLuma.
            this.lightLevel = Math.max(this.lightLevel, this.minLightLevel);
        }
    }

    /**
     * Component-wise sum of the first three elements; renderGemMeshEnvMapsWithVertices uses it to
     * put the gem camera one unit along +z from the gem centre.
     */
    public float[] add_point(float[] point1, float[] point2) {
        float[] result = new float[3];
        result[0] = point1[0] + point2[0];
        result[1] = point1[1] + point2[1];
        result[2] = point1[2] + point2[2];
        return result;
    }

    /**
     * Right-handed cross product of two 3-vectors, for example (1, 0, 0) x (0, 1, 0) = (0, 0, 1);
     * operand order flips the sign, and lookFromEye relies on the order it uses.
     */
    public float[] cross_point(float[] vector1, float[] vector2) {
        float x1 = vector1[0], y1 = vector1[1], z1 = vector1[2];
        float x2 = vector2[0], y2 = vector2[1], z2 = vector2[2];
        float resultX = (y1 * z2) - (z1 * y2);
        float resultY = (z1 * x2) - (x1 * z2);
        float resultZ = (x1 * y2) - (y1 * x2);
        return new float[]{resultX, resultY, resultZ};
    }

    /**
     * onDraw calls this at the start of each frame before allocating its scratch buffers; the
     * override only delegates to the superclass.
     */
    @Override
    public void release() {
        super.release();
    }

    /**
     * Dot product of two 3-vectors; lookFromEye uses it to build the translation column of the
     * view matrix.
     */
    public float dot_point(float[] vector1, float[] vector2) {
        return vector1[0] * vector2[0] + vector1[1] * vector2[1] + vector1[2] * vector2[2];
    }

    /**
     * Pixel-space neck points written by SetNecklaceMetadata; the trailing underscore separates
     * them and the forward mask affine below from neckLeftPoint, neckRightPoint and maskTransAx to
     * maskTransBy, which onDraw derives from them on each draw.
     */
    public float[] neckLeftPoint_ = new float[2];
    public float[] neckRightPoint_ = new float[2];
    public float maskTransAx_;
    public float maskTransBx_;
    public float maskTransAy_;
    public float maskTransBy_;


    // Matrix
    public float[] modelMatrix = new float[16];
    /**
     * loadMatrices fills this with the transpose of its view argument; it is uploaded as
     * normalTransformMatrix of mainProgram or of pbrProgram, and lightProjMatrix as projectMatrix.
     */
    public float[] lightViewMatrix = new float[16];
    public float[] lightProjMatrix = new float[16];


    /**
     * Uniform locations in mainProgram for modelViewProjMatrix, normalTransformMatrix and
     * projectMatrix, looked up in onInit and written by setMatrices.
     */
    public int modelViewLoc;
    public int normalMatrixLoc;
    public int projectMatrixLoc;
    public int necklaceShiftLoc;
        

    // Locations used by runHorizontalBlur
    public int hPositionLoc;
    /**
     * Aliases of the shadowSmoothProgram locations, copied in onInit so runHorizontalBlur can
     * address that program through these names.
     */
    public int hTexCoordLoc;
    public int hTextureLoc;
    public int hTexelWidthLoc;
    public int hTexelHeightLoc;

    // Add the variables shared among all the threads to here.
    public Object lock = new Object();
    /**
     * Mirrors is_valid from the last metadata; onDrawPass1 draws objects and shadow layers only
     * while it is true, and onDraw turns it into the is_valid and intensity uniforms.
     */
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
    /**
     * Rotation from the metadata; the render methods pass it to setMatrices and loadMatrices as
     * their material_type argument.
     */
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
    /**
     * Pose matrices copied from the metadata, 16 floats each in the column-major order
     * glUniformMatrix4fv reads with transpose false; the render methods pass them as model, view
     * and projection in the order pnpMatrix, normalPnpMatrix, normalMatrix.
     */
    public float[] pnpMatrix = new float[16];
    public float[] normalMatrix = new float[16];
    public float[] normalPnpMatrix = new float[16];
    /**
     * Screen shift from the metadata; bindMaterial sends it as window_shift to both mainProgram
     * and pbrProgram.
     */
    public float[] necklaceShift = new float[2];
    public int maskWidth;
    public int maskHeight;
    /**
     * RGBA bytes of the visible mask, maskWidth * maskHeight * 4 long, uploaded to inputTextureId
     * on every onDraw; before the first valid metadata it is null and the upload allocates the
     * texture without data.
     */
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
    /**
     * These values reach the Phong path only: bindMaterial sends albedo, emissiveColor (as
     * dynamic_range_offset), specularTint, sheenColor (as dynamic_range_offset_environment) and
     * emission (as adjust_natural_intensity) each time it binds an item that is neither PBR nor
     * gem.
     */
    public float[] emissiveColor = {0.0f, 0.0f, 0.0f};
    public float[] specularTint = {1.0f, 1.0f, 1.0f};
    public float[] sheenColor = {0.0f, 0.0f, 0.0f};
    /**
     * setNaturalAdjustIntensity stores a percentage here divided by 100.
     */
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
    /**
     * GL texture generated in onInit for the BRDF lookup table and filled on the first PBR or gem
     * bind; onDestroy sets it to -1, which makes bindMaterial skip unit 7.
     */
    public int brdfTextureId;
    /**
     * Cleared by onDestroy so that the table is uploaded again after the texture is recreated.
     */
    public boolean brdfUploaded;

    public int bloomInputBuffer;
    public int bloomOutputBuffer;

    /**
     * Set in onInit to shadowSmoothProgram rather than loaded separately; the d-prefixed locations
     * below belong to diagonalBlurProgram.
     */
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

    /**
     * onDrawPass1 sets these to true and 1 only while the objects are drawn into bloomBuffer and
     * to false and -1 otherwise; bindMaterial forwards them to the PBR shader through
     * maskEnabledLoc and maskIndexLoc.
     */
    public boolean inMainPass;
    public int currentPass;

    /**
     * Luma smoothing state read and written by SetNecklaceMetadata; lumaHistory must hold at least
     * lumaHistoryLength entries, lumaHistoryLength must be at least 1, lightColor must have three
     * entries and smoothingWindow must be positive, since that method indexes and divides by them.
     */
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
     * Copies model and projection as they are and transposes view into lightViewMatrix, with no GL
     * calls, so render3DObject can use it for pbrProgram, whose uniform locations differ from the
     * ones setMatrices writes.
     */
    public final void loadMatrices(int material_type, float[] model, float[] view, float[] projection) {
        int i;

        for (i = 0; i < 16; i++) {
            this.modelMatrix[i] = model[i];
        }

        // The view matrix is stored transposed
        for (i = 0; i < 4; i++) {
            // Element (row r, column c) of a column-major matrix lives at c * 4 + r; writing
            // view[j * 4 + i] to index i * 4 + j swaps rows and columns, so view[1] lands at index
            // 4 while the diagonal stays in place.
            for (int j = 0; j < 4; j++) {
                this.lightViewMatrix[(i << 2) + j] = view[(j << 2) + i];
            }
        }

        for (i = 0; i < 16; i++) {
            this.lightProjMatrix[i] = projection[i];
        }
    }

    /**
     * Uploads to the mainProgram locations; glUniform calls apply to the program currently in use,
     * so mainProgram must be current, as renderShadowObject, onDrawPass1 and the Phong branch of
     * render3DObject arrange before calling.
     */
    public final void setMatrices(int material_type, float[] model, float[] view, float[] projection) {
        loadMatrices(material_type, model, view, projection);
        GLES20.glUniformMatrix4fv(this.modelViewLoc, 1, false, this.modelMatrix, 0);
        GLES20.glUniformMatrix4fv(this.normalMatrixLoc, 1, false, this.lightViewMatrix, 0);
        GLES20.glUniformMatrix4fv(this.projectMatrixLoc, 1, false, this.lightProjMatrix, 0);
    }

    /**
     * Binds textures and sets uniforms for one item on whichever program the caller made current:
     * items that are neither PBR nor gem take the Phong path, all others the PBR path. A texture
     * id of -1 means absent; the texture is then not bound and its has flag is sent as 0. Units
     * are fixed: 2 ambient, 3 diffuse or albedo, 4 specular or ORM, 5 environment, 6 normal map
     * and 7 BRDF table, and gems reuse 3 and 4 for their mesh maps.
     */
    public final void bindMaterial(CLShare3DRelatedClasses.Live3DRenderData live3DRenderData_) {
        if (!live3DRenderData_.isPBR && !live3DRenderData_.isGem) {
            // Phong shading
            if (live3DRenderData_.ambient_texture_id != -1) {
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
            // The table bytes come from the first PBR or gem item bound after onInit or onDestroy;
            // items bound later with other tables do not replace it. The upload is brdf_lut_width
            // by brdf_lut_height RGBA bytes.
            if (this.brdfTextureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.brdfTextureId);
                // The BRDF lookup table is uploaded only once
                if (!this.brdfUploaded) {
                    ByteBuffer imageBuffer = ByteBuffer.wrap(live3DRenderData_.m_brdf_texture_buffer);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, live3DRenderData_.brdf_lut_width,
                            live3DRenderData_.brdf_lut_height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                            imageBuffer);
                    this.brdfUploaded = true;
                }
                GLES20.glUniform1i(this.brdfLutTextureLoc, 7);
            }
        }

        // Same test as the texture branch above, so an item's scalar uniforms go to the same
        // program as its textures.
        if (!live3DRenderData_.isPBR && !live3DRenderData_.isGem) {
            // Phong lighting parameters
            GLES20.glUniform1f(this.ambientFactorLoc, 1.0f);
            GLES20.glUniform1f(this.lightingAngleLowerboundLoc, 0.8f);
            // window_shift takes the metadata's necklace_shift, so both shading paths apply the
            // same screen offset.
            GLES20.glUniform2f(this.windowShiftLoc, this.necklaceShift[0], this.necklaceShift[1]);
            GLES20.glUniform3f(this.ambientColorLoc, live3DRenderData_.ambient_color[0], live3DRenderData_.ambient_color[1], live3DRenderData_.ambient_color[2]);
            GLES20.glUniform3f(this.diffuseColorLoc, live3DRenderData_.diffuse_color[0], live3DRenderData_.diffuse_color[1], live3DRenderData_.diffuse_color[2]);
            GLES20.glUniform3f(this.specularColorLoc, live3DRenderData_.specular_color[0], live3DRenderData_.specular_color[1], live3DRenderData_.specular_color[2]);
            GLES20.glUniform3f(this.transmissionFilterLoc, live3DRenderData_.transmission_filter[0], live3DRenderData_.transmission_filter[1], live3DRenderData_.transmission_filter[2]);
            // The shader receives presence as floats, 1.0 when the id is not -1 and 0.0 otherwise,
            // matching whether the texture was bound above.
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
            GLES20.glGetIntegerv(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, values);

            setUniformVec3(this.albedoLoc, this.albedo);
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
            // PBR and gem items share this branch; isGem and the gem settings below tell the
            // shader which one it is drawing.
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
            // onInit sets both flip flags to true when it loads pbrProgram.
            GLES20.glUniform1f(this.flipHorizontalLoc, this.flipHorizontal ? 1.0f : 0.0f);
            GLES20.glUniform1f(this.flipVerticalLoc, this.flipVertical ? 1.0f : 0.0f);
            // Orientations arrive in degrees and are converted with 3.14159 / 180, so 90 degrees
            // becomes about 1.5708 radians.
            GLES20.glUniform1f(this.horizontalOrientationLoc, live3DRenderData_.hori_orien * 3.14159f / 180.0f);
            GLES20.glUniform1f(this.verticalOrientationLoc, live3DRenderData_.vert_orien * 3.14159f / 180.0f);
            GLES20.glUniform1f(this.mirrorHdrLoc, live3DRenderData_.is_enable_mirror_hdr ? 1.0f : 0.0f);
            // The smoothed light level and colour come from SetNecklaceMetadata; this runs inside
            // onDrawPass1's lock, so both are from the same update.
            GLES20.glUniform1f(this.lightLevelLoc, this.lightLevel);
            GLES20.glUniform3f(this.lightColorLoc, this.lightColor[0], this.lightColor[1], this.lightColor[2]);
            GLES20.glUniform1f(this.maskEnabledLoc, this.inMainPass ? 1.0f : 0.0f);
            GLES20.glUniform1i(this.maskIndexLoc, this.currentPass);
            // Gems are sent with alpha 1.0 and other PBR items with 0.5.
            GLES20.glUniform1f(this.alphaLoc, live3DRenderData_.isGem ? 1.0f : 0.5f);
            GLES20.glUniform1f(this.lightScaleLoc, 1.0f);
            GLES20.glUniform1f(this.fresnelIntensityLoc, live3DRenderData_.fresnel_intensity);

            GLES20.glUniform2f(this.windowShiftLocPbr, this.necklaceShift[0], this.necklaceShift[1]);
            GLES20.glUniform1f(this.isGemLoc, live3DRenderData_.isGem ? 1.0f : 0.0f);
            GLES20.glUniform1f(this.environmentTextureWidthLoc, live3DRenderData_.hdr_width);
            if (live3DRenderData_.isGem) {
                // Load gem settings into shader
                GLES20.glUniform1i(this.gemBouncesLoc, live3DRenderData_.gem_bounces);
                // With transpose false GL reads the 16 floats column by column, so the four groups
                // become the columns: centre with ior, position scale with dispersion, position
                // shift with absorption, and colour with a trailing 0.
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
                GLES20.glUniformMatrix3fv(this.gemRotationLoc, 1, false, live3DRenderData_.small_gem_rotation_mat, 0);

                // Configure texture bindings for gem rendering
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                // Small gems sample the maps of the gem they reference, because
                // renderGemMeshEnvMapsWithVertices builds maps only for gems that are not small.
                // The position map goes to unit 3 and the normal map to unit 4, replacing the
                // albedo and ORM bindings made above for this draw.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.isSmallGem ? live3DRenderData_.referencing_small_gem.gemMeshPosEnvTexture[0] : live3DRenderData_.gemMeshPosEnvTexture[0]);
                GLES20.glUniform1i(this.diffuseTextureLocPbr, 3);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, live3DRenderData_.isSmallGem ? live3DRenderData_.referencing_small_gem.gemMeshNormEnvTexture[0] : live3DRenderData_.gemMeshNormEnvTexture[0]);
                GLES20.glUniform1i(this.ormTextureLoc, 4);

                // Both flags are forced to 1 because units 3 and 4 now always hold the gem maps,
                // whatever the item's own albedo and ORM ids were.
                GLES20.glUniform1f(this.hasDiffuseFlagLoc, 1.0f);
                GLES20.glUniform1f(this.hasOrmFlagLoc, 1.0f);
            } else {
                // Uniform values persist in a program until changed, so non-gem items reset
                // bounces and the gem matrix to zero to keep a previous gem's settings from
                // carrying over.
                GLES20.glUniform1i(this.gemBouncesLoc, 0);
                float[] defaultMatrix = new float[16];
                for (int i = 0; i < 16; i++) {
                    defaultMatrix[i] = 0.0f;
                }
                GLES20.glUniformMatrix4fv(this.gemMatrixLoc, 1, false, defaultMatrix, 0);
            }
        }
    }

    /**
     * Builds a column-major view matrix looking from eyePos toward targetPos;
     * renderGemMeshEnvMapsWithVertices uses it to view each gem from one unit in front of its
     * centre.
     */
    public float[] lookFromEye(float[] eyePos, float[] targetPos, float[] upVector) {
        float[] forwardVec = new float[]{targetPos[0] - eyePos[0], targetPos[1] - eyePos[1], targetPos[2] - eyePos[2]};
        // rightVec holds the normalized direction from eye to target and upDir the side vector,
        // forward x up; if up is parallel to the forward direction the cross product is zero,
        // normalize_point returns zeros and the matrix is degenerate.
        float[] rightVec = normalize_point(forwardVec);
        float[] upDir = normalize_point(cross_point(rightVec, upVector));
        float[] perpDir = cross_point(upDir, rightVec);
        // The first three rows hold side, up and negated forward, and the last column translates
        // by minus each axis dotted with the eye; eye (0, 0, 1), target (0, 0, 0) and up (0, 1, 0)
        // give an identity rotation with translation (0, 0, -1).
        return new float[]{
                upDir[0], perpDir[0], -rightVec[0], 0.0f,
                upDir[1], perpDir[1], -rightVec[1], 0.0f,
                upDir[2], perpDir[2], -rightVec[2], 0.0f,
                -dot_point(upDir, eyePos), -dot_point(perpDir, eyePos), dot_point(rightVec, eyePos), 1.0f
        };
    }

    /**
     * One blur step: draws a full-screen quad with horizontalBlurProgram into outputBuffer while
     * sampling inputBuffer's texture on unit 0, then restores the caller's framebuffer and
     * viewport. Input and output must be different buffers, because GL leaves sampling from the
     * texture being rendered into undefined.
     */
    public final void runHorizontalBlur(CLShare3DRelatedClasses.Pass1BufferData inputBuffer, CLShare3DRelatedClasses.Pass1BufferData outputBuffer, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        // Only element 0 of this buffer is read; it holds the framebuffer binding, which is saved
        // together with the viewport so the pass can put both back at the end.
        IntBuffer currentFbo = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFbo);
        IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
        GLES20.glUseProgram(this.horizontalBlurProgram);
        GLES20.glViewport(0, 0, outputBuffer.width, outputBuffer.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.frame_buffer[0]);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.hPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.hPositionLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.hTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.hTexCoordLoc);
        // The step is pass1_offset_w and pass1_offset_h, one texel of the size last passed to
        // onOutputSizeChanged, not of the input buffer's own size.
        GLES20.glUniform1f(this.hTexelWidthLoc, pass1_offset_w);
        GLES20.glUniform1f(this.hTexelHeightLoc, pass1_offset_h);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputBuffer.frame_buffer_texture[0]);
        GLES20.glUniform1i(this.hTextureLoc, 0);
        // Clearing to opaque black first means parts of the target the quad does not cover end up
        // black rather than keeping an earlier frame.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Four vertices as a triangle strip form the two triangles of the quad held in
        // vertexBuffer and texCoordBuffer.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.hPositionLoc);
        GLES20.glDisableVertexAttribArray(this.hTexCoordLoc);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFbo.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }


    /**
     * Same steps as runHorizontalBlur but with diagonalBlurProgram and its d-prefixed locations;
     * onDraw runs it last in each shadow chain.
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
     * Same steps again with shadowSmoothAltProgram and its shadowSmoothAltProgram-prefixed
     * locations, looked up in onInit; onDraw runs it second in each shadow chain.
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
        GLES20.glVertexAttribPointer(this.shadowSmoothAltProgramPosLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothAltProgramPosLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothAltProgramTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothAltProgramTexcoordLoc);
        GLES20.glUniform1f(this.shadowSmoothAltProgramFrameWidthLoc, pass1_offset_w);
        GLES20.glUniform1f(this.shadowSmoothAltProgramFrameHeightLoc, pass1_offset_h);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputBuffer.frame_buffer_texture[0]);
        GLES20.glUniform1i(this.shadowSmoothAltProgramInputLoc, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothAltProgramPosLoc);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothAltProgramTexcoordLoc);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFbo.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }

    /**
     * Returns a new unit-length copy of the first three components, for example (3, 0, 4) becomes
     * (0.6, 0, 0.8); a zero-length input returns (0, 0, 0) instead of dividing by zero.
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

    /** frame buffer for 1st pass analyzing */
    public CLShare3DRelatedClasses.Pass1BufferData mainBuffer = null;
    /**
     * onDraw draws nothing until mainBuffer, and when hasSecondPass is set also bloomBuffer and
     * outputBuffer, have framebuffer, texture and depth arrays and a positive size.
     */
    public CLShare3DRelatedClasses.Pass1BufferData bloomBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer = null;
    /**
     * Shadow layer targets created and destroyed inside each onDraw; they are fields so
     * renderShadowObject calls in onDrawPass1 can reach them.
     */
    public CLShare3DRelatedClasses.Pass1BufferData scratchPassDataA = null;
    public CLShare3DRelatedClasses.Pass1BufferData scratchPassDataB = null;

    /**
     * Serializes onDraw; it is separate from lock, so a metadata update waits only for the parts
     * of a draw that take lock.
     */
    public Object drawLock = new Object();

    /**
     * Deletes mainProgram, the BRDF texture and the mask texture and marks both texture ids -1 and
     * the table as not uploaded, so a later bind re-creates nothing stale; other programs and
     * textures are left to the superclass.
     */
    @Override
    public void onDestroy() {
        GLES20.glDeleteProgram(mainProgram);
        GLES20.glDeleteTextures(1, new int[]{brdfTextureId}, 0);
        brdfTextureId = -1;
        brdfUploaded = false;
        GLES20.glDeleteTextures(1, new int[]{inputTextureId}, 0);
        inputTextureId = -1;
        super.onDestroy();
        // Clearing the object lists under lock makes later passes skip drawing, since onDrawPass1
        // checks both arrays for null.
        synchronized (lock) {
            objects = null;
            occluders = null;
        }
    }

    /**
     * Draws one frame. It checks the buffers, allocates per-frame scratch framebuffers, runs pass
     * 1, turns the mask and the two shadow layers into blurred textures, composites them with
     * textureId, mainBuffer and the bloom output in mGLProgId, and frees every scratch buffer it
     * created. It holds drawLock for the whole frame and lock only around the mask upload and the
     * overlay flags.
     */
    @Override
    public void onDraw(final int textureId,
                       FloatBuffer cubeBuffer,
                       FloatBuffer textureBuffer) {
        if (!isInitialized()) {
            return;
        }
        synchronized (drawLock) {
            // Without a complete main buffer there is no target for pass 1, so the frame is
            // skipped before anything is allocated.
            if (mainBuffer == null || mainBuffer.frame_buffer == null || mainBuffer.frame_buffer_texture == null || mainBuffer.depth_buffer == null || mainBuffer.width <= 0 || mainBuffer.height <= 0) {
                return;
            }

            // The bloom chain writes to bloomBuffer and outputBuffer and the composite samples
            // outputBuffer, so both must be complete when hasSecondPass is set.
            if (hasSecondPass) {
                if (bloomBuffer == null) {
                    return;
                }
                if (outputBuffer == null || bloomBuffer.frame_buffer == null || bloomBuffer.frame_buffer_texture == null || bloomBuffer.depth_buffer == null || bloomBuffer.width <= 0 || bloomBuffer.height <= 0 || outputBuffer.frame_buffer == null || outputBuffer.frame_buffer_texture == null || outputBuffer.depth_buffer == null || outputBuffer.width <= 0 || outputBuffer.height <= 0) {
                    return;
                }
            }

            release();

            // onDrawPass1's bloom passes read their quad vertices from these fields rather than
            // from parameters.
            quadVertexBuffer = cubeBuffer;
            quadTexCoordBuffer = textureBuffer;
            // Both shadow layers are rendered at mainBuffer's size, before any half-resolution
            // retry.
            scratchPassDataA = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchPassDataA.CreateData(mainBuffer.width, mainBuffer.height, true);
            scratchPassDataB = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchPassDataB.CreateData(mainBuffer.width, mainBuffer.height, true);

            // Retry the first pass at half resolution if it fails
            if (!onDrawPass1(textureId)) {
                // onDrawPass1 returns false on an out-of-memory or invalid-framebuffer error.
                // Halving with >> 1 turns 1280 by 720 into 640 by 360; mainBuffer and both shadow
                // buffers are rebuilt at that size and pass 1 runs once more, and this second
                // result is not checked.
                int sw = mainBuffer.width >> 1;
                int sh = mainBuffer.height >> 1;
                mainBuffer.DestroyData();
                mainBuffer.CreateData(sw, sh);
                scratchPassDataA.DestroyData();
                scratchPassDataA.CreateData(sw, sh);
                scratchPassDataB.DestroyData();
                scratchPassDataB.CreateData(sw, sh);
                onDrawPass1(textureId);
            }

            // Four output-sized buffers with distinct roles: A receives the blurred mask, B ends
            // with the first shadow layer, C with the second, and D carries the middle step of
            // each chain.
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurA = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurA.CreateData(mOutputWidth, mOutputHeight, false);
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurB = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurB.CreateData(mOutputWidth, mOutputHeight, false);
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurC = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurC.CreateData(mOutputWidth, mOutputHeight, false);
            CLShare3DRelatedClasses.Pass1BufferData scratchBlurD = new CLShare3DRelatedClasses.Pass1BufferData();
            scratchBlurD.CreateData(mOutputWidth, mOutputHeight, false);

            // maskBuffer, maskWidth and maskHeight are replaced by SetNecklaceMetadata, so the
            // upload reads them under lock.
            synchronized (lock) {
                IntBuffer prevParams = IntBuffer.allocate(1024);
                GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevParams);
                IntBuffer prevVP = IntBuffer.allocate(4);
                GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, prevVP);

                GLES20.glUseProgram(shadowBlurProgram);
                GLES20.glViewport(0, 0, scratchBlurA.width, scratchBlurA.height);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, scratchBlurA.frame_buffer[0]);

                cubeBuffer.position(0);
                GLES20.glVertexAttribPointer(shadowBlurPositionLoc, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                GLES20.glEnableVertexAttribArray(shadowBlurPositionLoc);
                textureBuffer.position(0);
                GLES20.glVertexAttribPointer(shadowBlurTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
                GLES20.glEnableVertexAttribArray(shadowBlurTexcoordLoc);

                GLES20.glUniform1f(shadowBlurFrameWidthLoc, (float) mOutputWidth);
                GLES20.glUniform1f(shadowBlurFrameHeightLoc, (float) mOutputHeight);
                // Half kernel 2 sets the reach of the mask blur, in texels of the frame size
                // passed just above.
                GLES20.glUniform1f(shadowBlurHalfKernelLoc, 2.0f);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
                // The mask is uploaded afresh on every frame into inputTextureId at the mask's own
                // size; with maskBuffer null, glTexImage2D allocates the storage without
                // initialising it.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, maskWidth, maskHeight, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, maskBuffer != null ? ByteBuffer.wrap(maskBuffer) : null);
                GLES20.glUniform1i(shadowBlurInputLoc, 0);

                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                GLES20.glDisableVertexAttribArray(shadowBlurPositionLoc);
                GLES20.glDisableVertexAttribArray(shadowBlurTexcoordLoc);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevParams.get(0));
                GLES20.glViewport(prevVP.get(0), prevVP.get(1), prevVP.get(2), prevVP.get(3));
            }

            // Each layer goes horizontal, vertical and then diagonal, alternating targets A to B,
            // B to D and D to B so no pass samples the texture it renders into; the first shadow
            // layer ends in scratchBlurB.
            runHorizontalBlur(scratchPassDataA, scratchBlurB, cubeBuffer, textureBuffer);
            runVerticalBlur(scratchBlurB, scratchBlurD, cubeBuffer, textureBuffer);
            runDiagonalBlur(scratchBlurD, scratchBlurB, cubeBuffer, textureBuffer);

            // render3DObject sets dualPassEnabled during shadow pass one only when a material name
            // matched a keyword; otherwise scratchBlurC is left as created and the shader receives
            // is_second_shadow 0.
            if (dualPassEnabled) {
                runHorizontalBlur(scratchPassDataB, scratchBlurC, cubeBuffer, textureBuffer);
                runVerticalBlur(scratchBlurC, scratchBlurD, cubeBuffer, textureBuffer);
                runDiagonalBlur(scratchBlurD, scratchBlurC, cubeBuffer, textureBuffer);
            }

            // Final composite in mGLProgId: unit 0 camera frame, 1 blurred mask, 2 first shadow, 3
            // second shadow, 4 bloom output when hasSecondPass is set, and 6 the scene in
            // mainBuffer.
            GLES20.glUseProgram(mGLProgId);
            cubeBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribPosition);

            quadTexCoordBuffer2.position(0);
            GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, quadTexCoordBuffer2);
            GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);

            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(inputTextureCoordinate2Loc, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(inputTextureCoordinate2Loc);

            // A texture id of -1 marks an absent texture, and the binding is then skipped.
            if (mainBuffer.frame_buffer_texture[0] != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mainBuffer.frame_buffer_texture[0]);
                GLES20.glUniform1i(mGLUniformTexture, 6);
            }
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(inputImageTexture2Loc, 0);
            }
            if (hasSecondPass) {
                // is_bloom is 1 only after onDrawPass1 found objects with a non-negative
                // bloom_scale and bloom_intensity.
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
            // 1, Bx 100 and mOutputWidth 400 put the right edge at (200 + 100) / 400 = 0.75.
            maskTL[0] = (maskTL[0] * maskTransAx_ + maskTransBx_) / (float) mOutputWidth;
            maskTL[1] = (maskTL[1] * maskTransAy_ + maskTransBy_) / (float) mOutputHeight;
            maskBR[0] = (maskBR[0] * maskTransAx_ + maskTransBx_) / (float) mOutputWidth;
            maskBR[1] = (maskBR[1] * maskTransAy_ + maskTransBy_) / (float) mOutputHeight;

            // The inverse maps an output coordinate to 0 at the first corner and 1 at the second.
            // The y corners are swapped, so a positive Ay yields a negative scale: maskHeight 100,
            // Ay 2, By 50 and height 500 give corners 0.5 and 0.1, scale 1 / (0.1 - 0.5) = -2.5
            // and offset 1.25, so 0.5 maps to 0 and 0.1 to 1. Corners that coincide divide by zero
            // and give an infinite scale.
            float newTransAx = 1.0f / (maskBR[0] - maskTL[0]);
            float newTransAy = 1.0f / (maskBR[1] - maskTL[1]);
            float newTransBx = -maskTL[0] * newTransAx;
            float newTransBy = -maskTL[1] * newTransAy;

            // The transform fields are overwritten with the inverse mapping; the forward
            // transform is read again from the metadata fields on every draw.
            maskTransAx = newTransAx;
            maskTransBx = newTransBx;
            maskTransAy = newTransAy;
            maskTransBy = newTransBy;

            // The shader receives the inverse under the necklace_mask_ax, bx, ay and by names
            // looked up in onInit.
            GLES20.glUniform1f(inverseScaleXLocation, maskTransAx);
            GLES20.glUniform1f(necklaceMaskBxLoc, maskTransBx);
            GLES20.glUniform1f(inverseScaleYLocation, maskTransAy);
            GLES20.glUniform1f(necklaceMaskByLoc, maskTransBy);

            // Normalizes the neck points from the pixel values set by the metadata.
            neckLeftPoint = new float[]{neckLeftPoint_[0] / (float) mOutputWidth, neckLeftPoint_[1] / (float) mOutputHeight};
            neckRightPoint = new float[]{neckRightPoint_[0] / (float) mOutputWidth, neckRightPoint_[1] / (float) mOutputHeight};

            // The right neck point goes to the right_neck uniform, whose location onInit stores in
            // pixelOffsetLocation.
            GLES20.glUniform2f(leftNeckLoc, neckLeftPoint[0], neckLeftPoint[1]);
            GLES20.glUniform2f(pixelOffsetLocation, neckRightPoint[0], neckRightPoint[1]);
            // Both strengths are set through setFirstShadowIntensity and setSecondShadowIntensity.
            GLES20.glUniform1f(shadowIntensityLoc, filterStrengthX);
            GLES20.glUniform1f(secondShadowIntensityLoc, filterStrengthY);
            // A fixed 3.25-pixel radius in 0 to 1 units: an output width of 1280 gives 3.25 /
            // 1280, about 0.00254.
            float colorXTemp = 3.25f / (float) mOutputWidth;
            float colorYTemp = 3.25f / (float) mOutputHeight;
            GLES20.glUniform2f(secondShadowSmoothSizeLoc, colorXTemp, colorYTemp);
            GLES20.glUniform1f(isShadowLoc, 1.0f);
            // The is_second_shadow location is written through anisotropicRotationLoc; onInit
            // looks up the same uniform for both fields.
            GLES20.glUniform1f(anisotropicRotationLoc, dualPassEnabled ? 1.0f : 0.0f);
            // hasOverlay is read under lock so both flags match one metadata update.
            synchronized (lock) {
                if (!hasOverlay) {
                    GLES20.glUniform1f(isValidLoc, 0.0f);
                    GLES20.glUniform1f(intensityLoc, 0.0f);
                } else {
                    GLES20.glUniform1f(isValidLoc, 1.0f);
                    GLES20.glUniform1f(intensityLoc, 1.0f);
                    // The 3D step is a quarter of an output texel, 0.25 / 1280 for a width of
                    // 1280.
                    GLES20.glUniform1f(shadowStepXLocation, 0.25f / (float) mOutputWidth);
                    GLES20.glUniform1f(shadowStepYLocation, 0.25f / (float) mOutputHeight);
                }
            }
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(mGLAttribPosition);
            GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
            GLES20.glDisableVertexAttribArray(inputTextureCoordinate2Loc);
            // Unbinds the texture on the unit last made active, unit 3 here, after the draw.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // Every scratch buffer created in this frame is destroyed, including the ones rebuilt
            // by the half-resolution retry, so none carries over to the next frame.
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
    /**
     * Inverse mask mapping from output coordinates to mask coordinates, recomputed on each onDraw
     * from the pixel-space transform fields.
     */
    public float maskTransAx;
    public float maskTransAy;
    public float maskTransBx;
    public float maskTransBy;

    /**
     * Shadow strengths sent as shadow_intensity and second_shadow_intensity; the two setters write
     * them.
     */
    public float filterStrengthX;
    public float filterStrengthY;

    /**
     * Objects and occluders drawn by onDrawPass1; null means none, and onDestroy sets both to null
     * under lock.
     */
    public CLShare3DRelatedClasses.Live3DRenderData[] objects;
    public CLShare3DRelatedClasses.Live3DRenderData[] occluders;
    public int necklaceMaskBxLoc;
    public int necklaceMaskByLoc;
    public int data2SamplerUniformLoc;
    public int isValidLoc;
    public int intensityLoc;
    public int inverseScaleLoc;
    public int data2TouVLoc;
    /**
     * Turns on the bloom chain and the bloom input of the composite; onDraw then also requires
     * bloomBuffer and outputBuffer.
     */
    public boolean hasSecondPass;
    /**
     * Texture generated in onInit that receives the mask upload on every onDraw.
     */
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
    public float[] neckLeftPoint;
    public float[] neckRightPoint;

    public int shadowIntensityLoc;
    public int secondShadowIntensityLoc;

    public int secondShadowSmoothSizeLoc;
    public int shadowStepXLocation;
    public int shadowStepYLocation;

    /**
     * Set by onDrawPass1 once objects supply both bloom values; onDraw sends it as is_bloom.
     */
    public boolean bloomFound;
    public FloatBuffer quadTexCoordBuffer2;
    public FloatBuffer quadVertexBuffer;
    public FloatBuffer quadTexCoordBuffer;
    public int shadowBlurFrameHeightLoc;
    public int inputTextureCoordinate2Loc;
    /**
     * Reset to false before each pair of shadow passes and set by render3DObject when a material
     * matches materialKeywords during pass one.
     */
    public boolean dualPassEnabled;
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
    public int bloomKernelTextureLoc;

    public int secondaryBuffer;
    /**
     * 31 by 31 ring kernel texture generated in onInit; the convolution pass fills it when
     * noiseTextureDirty is true.
     */
    public int noiseTexture;

    /**
     * When true the next convolution pass rebuilds and uploads the kernel texture and clears the
     * flag, so the work happens once per set.
     */
    public boolean noiseTextureDirty;
    /**
     * Filters for render3DObject: pass one skips keyword materials and pass two draws only them;
     * onDrawPass1 sets each only around its renderShadowObject call.
     */
    public boolean inShadowPassOne;
    public boolean inShadowPassTwo;
    /**
     * Makes renderOccluder write colour with front-face culling and a zero ambient factor;
     * onDrawPass1 sets it only while occluders go into bloomBuffer and then restores it.
     */
    public boolean cullFrontFaces;

    public String fragmentShaderB;

    // Draws occluders, objects and shadows into the offscreen buffers and, when enabled, runs the
    // bloom chain; returns false on an out-of-memory or invalid-framebuffer error.
    public boolean onDrawPass1(int i) {
    	// Drains errors left by earlier GL calls so the check at the end reports only errors
    	// raised during this pass.
    	while(GLES20.glGetError() != GLES20.GL_NO_ERROR) {}
    	// Only element 0 of the buffer is read; the framebuffer binding and viewport are restored
    	// at the end.
    	IntBuffer savedFBOBuffer = IntBuffer.allocate(1024);
    	GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, savedFBOBuffer);
    	
    	IntBuffer savedViewport = IntBuffer.allocate(4);
    	GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport);
    	 
        // Gem maps are built first, under lock, because the loop reads the shared objects array;
        // the method leaves framebuffer 0 bound, so the steps below bind their own targets.
        synchronized(lock){
            this.renderGemMeshEnvMapsWithVertices();
        }
        
        GLES20.glUseProgram(this.mainProgram);
        // outputBuffer is cleared here, once per frame, before the bloom copy blends into it.
        if(this.hasSecondPass){
            GLES20.glViewport(0, 0, this.outputBuffer.width, this.outputBuffer.height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.outputBuffer.frame_buffer[0]);

            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }

        // Every path below first draws into mainBuffer, which onDraw later samples as the scene
        // texture.
        GLES20.glViewport(0, 0, this.mainBuffer.width, this.mainBuffer.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mainBuffer.frame_buffer[0]);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);

        // (ONE, ONE_MINUS_SRC_ALPHA) treats colour output as premultiplied by alpha: colour 0.5
        // with alpha 0.5 over a destination of 1.0 gives 0.5 + 0.5 * 1.0 = 1.0.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glDisable(GLES20.GL_CULL_FACE);
        // The render methods only set attribute pointers, so the main program's position, normal
        // and texcoord arrays are enabled here and disabled again in the final block.
        GLES20.glEnableVertexAttribArray(this.positionAttrib);
        GLES20.glEnableVertexAttribArray(this.normalAttrib);
        GLES20.glEnableVertexAttribArray(this.mainTexcoordLoc);

        synchronized(lock){
        GLES20.glUniform1f(0, 0F);
        GLES20.glUniform1i(0, -1);
        // Pass state for bindMaterial: outside the bloom object draw the mask is off and the index
        // is -1.
        this.inMainPass = false;
        this.currentPass = -1;
        if(this.hasOverlay){
            GLES20.glUseProgram(this.mainProgram);
            // Clears depth so occluders and objects from this frame are tested only against each
            // other.
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);

            GLES20.glDisable(GLES20.GL_CULL_FACE);

            GLES20.glUniform1f(this.isDynamicRangeLoc, 0F);
            // Occluders go first with colour writes off, so they only fill depth and hide the
            // parts of objects behind them.
            if(this.occluders != null) {
                this.renderOccluder(this.occluders);
            }
            if(this.objects != null) {
                this.render3DObject(this.objects);
            }

            // Pass one renders into scratchPassDataA everything except keyword materials and sets
            // dualPassEnabled if any matched; pass two renders only the keyword materials into
            // scratchPassDataB.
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
                // Takes the first non-negative bloom_scale and the first non-negative
                // bloom_intensity, possibly from different objects, and stops once both are known;
                // -1 means not found.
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
                // Bloom geometry goes into bloomBuffer, which the bright and down-sample passes
                // read.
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

                // With cullFrontFaces set, renderOccluder culls front faces and writes colour, so
                // the back faces of the occluders appear in bloomBuffer with a zero ambient
                // factor.
                boolean cullFrontFacesBackup = cullFrontFaces;
                cullFrontFaces = true;
                if (this.occluders != null) {
                    this.renderOccluder(this.occluders);
                }
                cullFrontFaces = cullFrontFacesBackup;

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.bloomBuffer.frame_buffer[0]);
                GLES20.glViewport(0, 0, this.bloomBuffer.width, this.bloomBuffer.height);
                GLES20.glEnable(GLES20.GL_BLEND);

                GLES20.glUniform1f(0, 1.0F);
                GLES20.glUniform1i(0, 1);

                // The objects are drawn with the mask enabled and pass index 1, which bindMaterial
                // forwards to the PBR shader.
                inMainPass = true;
                currentPass = 1;
                GLES20.glUniform1f(0, -1F);
                GLES20.glUniform1f(0, -1F);
                GLES20.glUniform1f(0, 0F);

                this.render3DObject(this.objects);

                // kernelScale is bloom_scale clamped to 0.4 to 1.6 and multiplied by 5, so it
                // ranges from 2 to 8; a bloom_scale of 1.0 gives 5, and a missing value of -1
                // clamps to 0.4 and gives 2.
                float intensityScale = 5F;
                float minScale = 0.4F;
                float maxScale = 1.6F;
                float kernelScale = Math.max(minScale, Math.min(maxScale, bloomThreshold)) * intensityScale;

                //****************************************************************************************
                // bright pass.
                CLShare3DRelatedClasses.Pass1BufferData bloomTargetData = null;
                CLShare3DRelatedClasses.Pass1BufferData blurIntermediateData = null;
                CLShare3DRelatedClasses.Pass1BufferData blurOutputData = null;
                CLShare3DRelatedClasses.Pass1BufferData convolutionTargetData = null;
                // Each stage of the chain runs only when the bloom intensity is positive;
                // otherwise the four temporaries stay null and outputBuffer keeps its cleared
                // contents.
                if(bloomMaxValue > 0) {
                    bloomTargetData = new CLShare3DRelatedClasses.Pass1BufferData();
                    blurIntermediateData = new CLShare3DRelatedClasses.Pass1BufferData();
                    blurOutputData = new CLShare3DRelatedClasses.Pass1BufferData();
                    convolutionTargetData = new CLShare3DRelatedClasses.Pass1BufferData();
                    // The bright target is bloomBuffer divided by kernelScale and truncated: 1280
                    // by 720 with kernelScale 5 gives 256 by 144.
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
                    // Sampler uniforms take unit indices, not enum values; GL_TEXTURE1 -
                    // GL_TEXTURE0 is 1.
                    GLES20.glUniform1i(this.brightTexture1Uniform, GLES20.GL_TEXTURE1 - GLES20.GL_TEXTURE0);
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
                    // Scales both sides by 100 / sqrt(width * height), giving about 10000 pixels
                    // with the aspect kept: 1280 by 720 has sqrt 960, scale about 0.104, target
                    // 133 by 75.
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
                    GLES20.glVertexAttribPointer(this.downscaleTexCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.downscaleTexCoordAttrib);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }

                //****************************************************************************************
                // blur pass.
                if(bloomMaxValue > 0) {
                    // The blur keeps the down-sampled size, so the convolution pass reads a small
                    // region-of-interest texture.
                    blurOutputData.CreateData(blurIntermediateData.width, blurIntermediateData.height, false);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurOutputData.frame_buffer[0]);

                    GLES20.glUseProgram(this.blurProgram);
                    GLES20.glViewport(0, 0, blurOutputData.width, blurOutputData.height);

                    GLES20.glUniform2f(this.blurFrameSizeLoc, blurOutputData.width, blurOutputData.height);
                    // Half kernel ceil(kernelScale * 100 * 5 / 640); kernelScale 5 gives
                    // ceil(3.906) = 4.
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
                    // The convolution target matches the bright target's size, so its output lines
                    // up with the bright pass.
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
                    // The kernel bytes are built on the CPU only while the flag is set; later
                    // frames reuse the uploaded texture.
                    if (this.noiseTextureDirty) {
                        // 31x31 RGBA kernel texture
                        byte[] data = new byte[31 * 31 * 4];
                        for (int x = 0; x < 31; x++) {
                            for (int y = 0; y < 31; y++) {
                                float scale = 600F;
                                // The inner index y walks along a row, because the offset is (y +
                                // x * 31) * 4, and supplies xRatio; dividing by 30 puts both ends
                                // at 0 and 1 and texel 15 at the centre, 0.5.
                                float xRatio = (float)y / 30F;
                                float yRatio = (float)x / 30F;
                                float radius = 14F;

                                // Each texel takes the strongest of three rings at radii 105/600 =
                                // 0.175, 143/600 of about 0.238 and 200/600 of about 0.333; at the
                                // centre the best weight is exp(-(0.175 * 14)^2), about 0.0025,
                                // which rounds to byte 1, while a texel on a ring gets 255.
                                byte value = (byte)Math.round(Math.max(computeGlowWeight(105F, xRatio, yRatio, radius, scale),
                                        Math.max(computeGlowWeight(143F, xRatio, yRatio, radius, scale), computeGlowWeight(200F, xRatio, yRatio, radius, scale))) * 255F);
                                int offset = (y << 2) + (x * 31 << 2);
                                data[offset] = value;
                                data[offset + 1] = value;
                                data[offset + 2] = value;
                                // The byte -1 is 0xFF, so every kernel texel is fully opaque as an
                                // unsigned byte.
                                data[offset + 3] = -1;
                            }
                        }

                        // glTexImage2D reads from the buffer's position, so it is rewound to 0
                        // after the put.
                        ByteBuffer noiseDateBuffer = ByteBuffer.allocate(data.length);
                        noiseDateBuffer.put(data);
                        ((Buffer) noiseDateBuffer).position(0);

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
                    // At least 1, otherwise 5 * shorter side / 640 rounded: a 720-pixel side gives
                    // round(5.625) = 6.
                    int halfKernel = Math.max(1, Math.round(intensityScale * Math.min(this.bloomBuffer.width, this.bloomBuffer.height) / 640F));
                    GLES20.glUniform1i(this.bloomHalfKernelLoc, halfKernel);

                    GLES20.glVertexAttribPointer(this.bloomPositionLoc, 2, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.bloomPositionLoc);
                    GLES20.glVertexAttribPointer(this.bloomTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
                    GLES20.glEnableVertexAttribArray(this.bloomTexcoordLoc);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                    // The convolution result is written with the premultiplied blend used for the
                    // scene.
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

                    // The copy into outputBuffer uses straight alpha blending, so the bloom is
                    // laid over the cleared output by its own alpha.
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    GLES20.glDisable(GLES20.GL_CULL_FACE);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                }

                // The temporaries exist only for this frame and are destroyed whether or not the
                // chain ran.
                if(bloomTargetData != null) bloomTargetData.DestroyData();
                if(blurIntermediateData != null) blurIntermediateData.DestroyData();
                if(blurOutputData != null) blurOutputData.DestroyData();
                if(convolutionTargetData != null) convolutionTargetData.DestroyData();

                // Restores the state the scene passes expect, so any later draw in this block
                // renders into mainBuffer with the main program.
                GLES20.glUseProgram(this.mainProgram);
                GLES20.glViewport(0, 0, this.mainBuffer.width, this.mainBuffer.height);

                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glDisable(GLES20.GL_CULL_FACE);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mainBuffer.frame_buffer[0]);

                // Puts the pass state back to its outside-bloom values.
                this.inMainPass = false;
                this.currentPass = -1;
            }
        }
        }
        //***************************************************************************************************************
        //Final Pass. Disable all pass one related states.
        GLES20.glUseProgram(this.mainProgram);
        // Leaves depth testing, blending and culling off and front faces counter-clockwise, so the
        // 2D passes in onDraw start from a known state whatever the render methods changed.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glFrontFace(GLES20.GL_CCW);
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        GLES20.glDisableVertexAttribArray(this.normalAttrib);
        GLES20.glDisableVertexAttribArray(this.mainTexcoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Puts back the framebuffer and viewport saved at the start, so the caller's target is
        // current again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, savedFBOBuffer.get(0));
        GLES20.glViewport(savedViewport.get(0), savedViewport.get(1), savedViewport.get(2), savedViewport.get(3));
        // glGetError returns one queued error per call, so the loop runs until the queue is empty.
        // Out-of-memory and invalid-framebuffer errors make the pass report failure, which
        // triggers onDraw's half-resolution retry; other error codes are read and dropped.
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
    public int modelMatrixUniform,cubeProjectionUniform,cubeViewUniform;
    public int normalAttribPbr, gemPosLoc, gemNormLoc;

    public float[] floatParams;
    public String mainVertexShader;
    public String mainFragmentShader;


    public int cubeProgram, cubemapProgram;

    public int pbrProgram, shadowBlurProgram, shadowSmoothProgram;

    public int pbrPositionLoc,pbrProjectMatrixLoc,pbrTexcoordLoc,pbrTangentLoc;
    public int pbrNormalTransformMatrixLoc;
    public int isIBLDiffuseLoc, isIBLSpecularLoc;
    public int downscaleTexCoordAttrib;
    public int windowShiftLocPbr;
    public int pbrIsHdrEnvMapLoc;
    public int pbrGemContrastLoc;
    public int environmentTextureWidthLoc ;
    public int gemIsNormLoc,gemCenterLoc,gemPosScaleLoc,gemPosShiftLoc;

    public int cubemapPosLoc, cubemapTexcoordLoc,cubemapLoc;
    public int shadowSmoothPositionLoc, shadowSmoothTexcoordLoc, shadowSmoothInputLoc, shadowSmoothFrameWidthLoc, shadowSmoothFrameHeightLoc;
    public int shadowSmoothAltProgramPosLoc, shadowSmoothAltProgramTexcoordLoc, shadowSmoothAltProgramInputLoc, shadowSmoothAltProgramFrameWidthLoc, shadowSmoothAltProgramFrameHeightLoc;
    public int shadowBlurInputLoc, shadowBlurHalfKernelLoc;

    public int windowShiftLoc, isLightingAngleClipping;
    public int dynamicRangeCompressLoc, dynamicRangeCompressEnvironmentLoc;

    public String pbrVertexShader;
    public String pbrFragmentShader;
    public String gemVertexShader;
    public String gemFragmentShader;
    public String cubemapVertexShader;
    public String cubemapFragmentShader;
    public String copyVertexShader;
    public String copyFragmentShader;
    public String brightVertexShader;
    public String brightFragmentShader;
    public String downscaleVertexShader;
    public String downscaleFragmentShader;
    public String blurVertexShader;
    public String blurFragmentShader;
    public String bloomVertexShader;
    public String bloomFragmentShader;
    public String shadowBlurVertexShader;
    public String shadowBlurFragmentShader;
    public String shadowSmoothVertexShader;
    public String shadowSmoothFragmentShader;
    public String shadowSmoothAltVertexShader;
    public String shadowSmoothAltFragmentShader;
    public String diagonalBlurVertexShader;
    public String diagonalBlurFragmentShader;
    public  int targetColor1UVLoc;
    public int targetColor2UVLoc;
    public int isChangeColor3Loc;
    public int targetColor3UVLoc;
    public  int clearColorRatioLoc;
    public  int maxAlphaFactorsLoc;
    public int isRemapAlpha2Loc;
    public int gradient1FactorsLoc;
    public int gradient2FactorsLoc;
    public int lumaHistogramTextureLoc;
    public int alphaHistogramTextureLoc;

    /**
     * Compiles every program whose two sources are both non-null and caches its locations; a
     * program whose sources are missing keeps id 0 and its locations keep their defaults.
     * setShaders must have run first, because this method reads the sources it stores.
     */
    @Override
    public void onInit() {
        // mainProgram and its three attribute locations are set up before super.onInit(); after
        // it, getProgram() returns the composite program whose uniforms are looked up below.
        this.mainProgram = ShaderProgramUtil.loadProgram(mainVertexShader, mainFragmentShader);
        positionAttrib = GLES20.glGetAttribLocation(mainProgram, "position");
        normalAttrib = GLES20.glGetAttribLocation(mainProgram, "normal");
        mainTexcoordLoc = GLES20.glGetAttribLocation(mainProgram, "inputTextureCoordinate");
        super.onInit();
        inputImageTexture2Loc = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture2");
        inputTextureCoordinate2Loc = GLES20.glGetAttribLocation(this.getProgram(), "inputTextureCoordinate2");

        this.modelViewLoc = GLES20.glGetUniformLocation(this.mainProgram,"modelViewProjMatrix");
        this.normalMatrixLoc = GLES20.glGetUniformLocation(this.mainProgram,"normalTransformMatrix");
        this.projectMatrixLoc = GLES20.glGetUniformLocation(this.mainProgram,"projectMatrix");
        this.ambientTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"ambientTexture");
        this.diffuseTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"diffuseTexture");
        this.specularTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"specularTexture");
        this.environmentTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"environmentTexture");
        this.ambientColorLoc = GLES20.glGetUniformLocation(this.mainProgram,"ambientColor");
        this.diffuseColorLoc = GLES20.glGetUniformLocation(this.mainProgram,"diffuseColor");
        this.specularColorLoc = GLES20.glGetUniformLocation(this.mainProgram,"specularColor");
        this.hasAmbientTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"isAmbientTexture");
        this.hasDiffuseTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"isDiffuseTexture");
        this.hasSpecularTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"isSpecularTexture");
        this.hasEnvironmentTextureLoc = GLES20.glGetUniformLocation(this.mainProgram,"isEnvironmentTexture");
        this.dissolveLoc = GLES20.glGetUniformLocation(this.mainProgram,"dissolve");
        this.transmissionFilterLoc = GLES20.glGetUniformLocation(this.mainProgram,"transmissionFilter");

        this.isLightingAngleClipping = GLES20.glGetUniformLocation(this.mainProgram, "isLightingAngleClipping");
        this.lightingAngleLowerboundLoc = GLES20.glGetUniformLocation(this.mainProgram, "lightingAngleLowerbound");

        this.environmentModeLoc = GLES20.glGetUniformLocation(this.mainProgram, "environmentMode");
        this.environmentIntensityLoc = GLES20.glGetUniformLocation(this.mainProgram, "environmentIntensity");
        this.environmentTileXLoc = GLES20.glGetUniformLocation(this.mainProgram, "environmentTileX");
        this.environmentTileYLoc = GLES20.glGetUniformLocation(this.mainProgram, "environmentTileY");

        this.isDynamicRangeLoc = GLES20.glGetUniformLocation(this.mainProgram, "is_dynamic_range");
        this.dynamicRangeOffsetLoc = GLES20.glGetUniformLocation(this.mainProgram, "dynamic_range_offset");
        this.dynamicRangeCompressLoc = GLES20.glGetUniformLocation(this.mainProgram, "dynamic_range_compress");
        this.dynamicRangeOffsetEnvironmentLoc = GLES20.glGetUniformLocation(this.mainProgram, "dynamic_range_offset_environment");
        this.dynamicRangeCompressEnvironmentLoc = GLES20.glGetUniformLocation(this.mainProgram, "dynamic_range_compress_environment");

        this.adjustNaturalIntensityLoc = GLES20.glGetUniformLocation(this.mainProgram, "adjust_natural_intensity");
        this.windowShiftLoc = GLES20.glGetUniformLocation(this.mainProgram, "window_shift");

        // The gem program, stored as cubeProgram, is optional; renderGemMeshEnvMapsWithVertices
        // does nothing while it is 0.
        if (gemVertexShader != null && gemFragmentShader != null) {
            cubeProgram = ShaderProgramUtil.loadProgram(gemVertexShader, gemFragmentShader);
            this.gemPosLoc = GLES20.glGetAttribLocation(cubeProgram, "pos");
            this.gemNormLoc = GLES20.glGetAttribLocation(cubeProgram, "norm");
            this.cubeProjectionUniform = GLES20.glGetUniformLocation(cubeProgram, "projection");
            this.cubeViewUniform = GLES20.glGetUniformLocation(cubeProgram, "view");
            this.gemIsNormLoc = GLES20.glGetUniformLocation(cubeProgram, "is_norm");
            this.gemCenterLoc = GLES20.glGetUniformLocation(cubeProgram, "gem_center");
            this.gemPosScaleLoc = GLES20.glGetUniformLocation(cubeProgram, "pos_scale");
            this.gemPosShiftLoc = GLES20.glGetUniformLocation(cubeProgram, "pos_shift");
        }

        if (cubemapVertexShader != null && cubemapFragmentShader != null) {
            cubemapProgram = ShaderProgramUtil.loadProgram(cubemapVertexShader,cubemapFragmentShader);
            this.cubemapPosLoc = GLES20.glGetAttribLocation(cubemapProgram, "pos");
            this.cubemapTexcoordLoc = GLES20.glGetAttribLocation(cubemapProgram,"texcoord");
            this.cubemapLoc = GLES20.glGetUniformLocation(cubemapProgram,"cubemap");
        }

        if ( copyVertexShader != null && copyFragmentShader != null) {
            copyProgram = ShaderProgramUtil.loadProgram(copyVertexShader, copyFragmentShader);
            this.copyPositionLoc = GLES20.glGetAttribLocation(copyProgram, "position");
            this.copyTexcoordLoc = GLES20.glGetAttribLocation(copyProgram, "inputTexcoord");
            this.copyInputTextureLoc = GLES20.glGetUniformLocation(copyProgram, "input_texture");
        }

        if ( brightVertexShader != null && brightFragmentShader != null) {
            brightProgram = ShaderProgramUtil.loadProgram(brightVertexShader, brightFragmentShader);
            this.brightPosAttrib = GLES20.glGetAttribLocation(brightProgram, "position");
            this.brightTexCoordAttrib = GLES20.glGetAttribLocation(brightProgram, "inputTexcoord");
            this.brightTexture0Uniform = GLES20.glGetUniformLocation(brightProgram, "input_texture");
            this.brightTexture1Uniform = GLES20.glGetUniformLocation(brightProgram, "silhouette_texture");
            this.brightTexelWidthUniform = GLES20.glGetUniformLocation(brightProgram, "step_x");
            this.brightTexelHeightUniform = GLES20.glGetUniformLocation(brightProgram, "step_y");

        }

        if ( downscaleVertexShader != null && downscaleFragmentShader != null) {
            downscaleProgram = ShaderProgramUtil.loadProgram(downscaleVertexShader, downscaleFragmentShader);
            this.downscalePosAttrib = GLES20.glGetAttribLocation(downscaleProgram, "position");
            this.downscaleTexCoordAttrib = GLES20.glGetAttribLocation(downscaleProgram, "inputTexcoord");
            this.downscaleTextureUniform = GLES20.glGetUniformLocation(downscaleProgram, "silhouette_texture");

        }

        if ( blurVertexShader != null && blurFragmentShader != null) {
            blurProgram = ShaderProgramUtil.loadProgram(blurVertexShader, blurFragmentShader);
            this.blurPosAttrib = GLES20.glGetAttribLocation(blurProgram, "position");
            this.blurTexCoordAttrib = GLES20.glGetAttribLocation(blurProgram, "inputTexcoord");
            this.blurFrameSizeLoc = GLES20.glGetUniformLocation(blurProgram, "frame_size");
            this.blurHalfKernelLoc = GLES20.glGetUniformLocation(blurProgram, "half_kernel");
            this.blurInputLoc = GLES20.glGetUniformLocation(blurProgram, "input_texture");

        }

        if ( bloomVertexShader != null && bloomFragmentShader != null) {
            bloomProgram = ShaderProgramUtil.loadProgram(bloomVertexShader, bloomFragmentShader);
            this.bloomPositionLoc = GLES20.glGetAttribLocation(bloomProgram, "position");
            this.bloomTexcoordLoc = GLES20.glGetAttribLocation(bloomProgram, "inputTextureCoordinate");
            this.bloomFrameWidthLoc = GLES20.glGetUniformLocation(bloomProgram, "frame_width");
            this.bloomFrameHeightLoc = GLES20.glGetUniformLocation(bloomProgram, "frame_height");
            this.bloomInputLoc = GLES20.glGetUniformLocation(bloomProgram, "inputImageTexture");
            this.bloomKernelTextureLoc = GLES20.glGetUniformLocation(bloomProgram, "kernel_texture");
            this.bloomRoiTextureLoc = GLES20.glGetUniformLocation(bloomProgram, "roi_texture");
            this.bloomIntensityLoc = GLES20.glGetUniformLocation(bloomProgram, "bloom_intensity");
            this.bloomThresholdLoc = GLES20.glGetUniformLocation(bloomProgram, "threshold");
            this.bloomHalfKernelLoc = GLES20.glGetUniformLocation(bloomProgram, "half_kernel");

        }

        if ( pbrVertexShader != null && pbrFragmentShader != null) {
            pbrProgram = ShaderProgramUtil.loadProgram(pbrVertexShader, pbrFragmentShader);
            this.pbrPositionLoc = GLES20.glGetAttribLocation(pbrProgram, "position");
            this.pbrTexcoordLoc = GLES20.glGetAttribLocation(pbrProgram, "inputTextureCoordinate");
            this.normalAttribPbr = GLES20.glGetAttribLocation(pbrProgram, "normal");
            this.pbrTangentLoc = GLES20.glGetAttribLocation(pbrProgram,"tangent");

            this.modelMatrixUniform = GLES20.glGetUniformLocation(pbrProgram, "modelViewProjMatrix");
            this.pbrNormalTransformMatrixLoc = GLES20.glGetUniformLocation(pbrProgram, "normalTransformMatrix");
            this.pbrProjectMatrixLoc = GLES20.glGetUniformLocation(pbrProgram, "projectMatrix");
            this.hasDiffuseFlagLoc = GLES20.glGetUniformLocation(pbrProgram, "isAlbedoTexture");
            this.hasOrmFlagLoc = GLES20.glGetUniformLocation(pbrProgram, "isOrmTexture");
            this.hasEnvironmentFlagLoc = GLES20.glGetUniformLocation(pbrProgram, "isEnvironmentTexture");
            this.isPbrLoc = GLES20.glGetUniformLocation(pbrProgram, "isBrdfLutTexture");
            this.hasNormalMapFlagLoc = GLES20.glGetUniformLocation(pbrProgram, "isNormalMapTexture");
            this.diffuseTextureLocPbr = GLES20.glGetUniformLocation(pbrProgram, "albedoTexture");
            this.ormTextureLoc = GLES20.glGetUniformLocation(pbrProgram, "ormTexture");
            this.environmentTextureLocPbr = GLES20.glGetUniformLocation(pbrProgram, "environmentTexture");
            this.brdfLutTextureLoc = GLES20.glGetUniformLocation(pbrProgram, "brdfLutTexture");
            this.normalMapTextureLoc = GLES20.glGetUniformLocation(pbrProgram, "normalMapTexture");
            this.exposureLoc = GLES20.glGetUniformLocation(pbrProgram, "exposure");

            this.shadowSmoothAltPositionLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isRenderSilhouette");
            this.shadowSmoothAltInputLoc = GLES20.glGetUniformLocation(this.pbrProgram, "silhouetteChannel");

            this.isIBLDiffuseLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isIBLDiffuse");
            this.isIBLSpecularLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isIBLSpecular");

            this.horizontalOrientationLoc = GLES20.glGetUniformLocation(this.pbrProgram, "horiOrien");
            this.verticalOrientationLoc = GLES20.glGetUniformLocation(this.pbrProgram, "vertOrien");
            this.mirrorHdrLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isEnableMirrorHDR");

            this.lightLevelLoc = GLES20.glGetUniformLocation(this.pbrProgram, "maxLuma");
            this.lightColorLoc = GLES20.glGetUniformLocation(this.pbrProgram, "globalColor");
            this.lightScaleLoc = GLES20.glGetUniformLocation(this.pbrProgram, "zoom_scale_ratio");
            this.windowShiftLocPbr = GLES20.glGetUniformLocation(this.pbrProgram, "window_shift");

            this.isGemLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isGem");
            this.gemBouncesLoc = GLES20.glGetUniformLocation(this.pbrProgram, "gemBounces");
            this.pbrIsHdrEnvMapLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isHDREnvMap");
            this.fresnelIntensityLoc = GLES20.glGetUniformLocation(this.pbrProgram, "fresnelIntensity");
            this.pbrGemContrastLoc = GLES20.glGetUniformLocation(this.pbrProgram, "gemContrast");
            this.gemMatrixLoc = GLES20.glGetUniformLocation(this.pbrProgram, "gemParams");
            this.iorLoc = GLES20.glGetUniformLocation(this.pbrProgram, "silhouetteValue");

            this.environmentTextureWidthLoc = GLES20.glGetUniformLocation(this.pbrProgram, "environmentTextureWidth");

            this.gemRotationLoc = GLES20.glGetUniformLocation(this.pbrProgram, "smallGemRotationMatrix");

            // Both flips start enabled, and bindMaterial sends them to the PBR path as 1.0.
            flipHorizontal = true;
            flipVertical = true;

            // three textures with linear filtering and edge clamping
            int[] textures = new int[3];
            // Three textures with linear filtering and edge clamping, used in order for the BRDF
            // table, the bloom kernel and the mask upload; they exist only when the PBR sources
            // are set.
            GLES20.glGenTextures(3, textures, 0);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            this.brdfTextureId = textures[0];

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            this.noiseTexture = textures[1];

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[2]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            this.inputTextureId = textures[2];

        }

        if ( shadowBlurVertexShader != null && shadowBlurFragmentShader != null) {
            shadowBlurProgram = ShaderProgramUtil.loadProgram(shadowBlurVertexShader, shadowBlurFragmentShader);
            this.shadowBlurPositionLoc = GLES20.glGetAttribLocation(shadowBlurProgram, "position");
            this.shadowBlurTexcoordLoc = GLES20.glGetAttribLocation(shadowBlurProgram, "inputTextureCoordinate");
            this.shadowBlurInputLoc = GLES20.glGetUniformLocation(shadowBlurProgram, "inputImageTexture");
            this.shadowBlurFrameWidthLoc = GLES20.glGetUniformLocation(shadowBlurProgram, "frameWidth");
            this.shadowBlurFrameHeightLoc = GLES20.glGetUniformLocation(shadowBlurProgram, "frameHeight");
            this.shadowBlurHalfKernelLoc = GLES20.glGetUniformLocation(shadowBlurProgram, "smoothHalfKernel");
        }

        if ( shadowSmoothVertexShader != null && shadowSmoothFragmentShader != null ) {
            shadowSmoothProgram = ShaderProgramUtil.loadProgram(shadowSmoothVertexShader, shadowSmoothFragmentShader);
            this.shadowSmoothPositionLoc = GLES20.glGetAttribLocation(shadowSmoothProgram, "position");
            this.shadowSmoothTexcoordLoc = GLES20.glGetAttribLocation(shadowSmoothProgram, "inputTextureCoordinate");
            this.shadowSmoothInputLoc = GLES20.glGetUniformLocation(shadowSmoothProgram, "inputImageTexture");
            this.shadowSmoothFrameWidthLoc = GLES20.glGetUniformLocation(shadowSmoothProgram, "frame_width_for_shadow_smooth");
            this.shadowSmoothFrameHeightLoc = GLES20.glGetUniformLocation(shadowSmoothProgram, "frame_height_for_shadow_smooth");
            // The horizontal blur reuses shadowSmoothProgram, so runHorizontalBlur works through
            // these copied locations.
            this.horizontalBlurProgram = shadowSmoothProgram;
            this.hPositionLoc = this.shadowSmoothPositionLoc;
            this.hTexCoordLoc = this.shadowSmoothTexcoordLoc;
            this.hTextureLoc = this.shadowSmoothInputLoc;
            this.hTexelWidthLoc = this.shadowSmoothFrameWidthLoc;
            this.hTexelHeightLoc = this.shadowSmoothFrameHeightLoc;
        }

        if ( shadowSmoothAltVertexShader != null && shadowSmoothAltFragmentShader != null ) {
            shadowSmoothAltProgram = ShaderProgramUtil.loadProgram(shadowSmoothAltVertexShader, shadowSmoothAltFragmentShader);
            this.shadowSmoothAltProgramPosLoc = GLES20.glGetAttribLocation(shadowSmoothAltProgram, "position");
            this.shadowSmoothAltProgramTexcoordLoc = GLES20.glGetAttribLocation(shadowSmoothAltProgram, "inputTextureCoordinate");
            this.shadowSmoothAltProgramInputLoc = GLES20.glGetUniformLocation(shadowSmoothAltProgram, "inputImageTexture");
            this.shadowSmoothAltProgramFrameWidthLoc = GLES20.glGetUniformLocation(shadowSmoothAltProgram, "frame_width_for_shadow_smooth");
            this.shadowSmoothAltProgramFrameHeightLoc = GLES20.glGetUniformLocation(shadowSmoothAltProgram, "frame_height_for_shadow_smooth");
        }

        if ( diagonalBlurVertexShader != null && diagonalBlurFragmentShader != null ) {
            diagonalBlurProgram = ShaderProgramUtil.loadProgram(diagonalBlurVertexShader, diagonalBlurFragmentShader);
            this.dPositionLoc = GLES20.glGetAttribLocation(diagonalBlurProgram, "position");
            this.dTexCoordLoc = GLES20.glGetAttribLocation(diagonalBlurProgram, "inputTextureCoordinate");
            this.dTextureLoc = GLES20.glGetUniformLocation(diagonalBlurProgram, "inputImageTexture");
            this.dTexelWidthLoc = GLES20.glGetUniformLocation(diagonalBlurProgram, "frame_width_for_shadow_smooth");
            this.dTexelHeightLoc = GLES20.glGetUniformLocation(diagonalBlurProgram, "frame_height_for_shadow_smooth");
        }

        // These uniforms live in the composite program returned by getProgram(), the one onDraw
        // draws last.
        this.isValidLoc = GLES20.glGetUniformLocation(this.getProgram(), "is_valid");
        this.intensityLoc = GLES20.glGetUniformLocation(this.getProgram(), "intensity");

        this.shadowStepXLocation = GLES20.glGetUniformLocation(this.getProgram(), "step_3D_x");
        this.shadowStepYLocation = GLES20.glGetUniformLocation(this.getProgram(), "step_3D_y");

        this.bloomTextureLoc = GLES20.glGetUniformLocation(this.getProgram(),"bloom_texture");
        this.invertFlagLocation = GLES20.glGetUniformLocation(this.getProgram(),"is_bloom");

        this.data2SamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"necklace_mask");
        this.inverseScaleXLocation = GLES20.glGetUniformLocation(this.getProgram(),"necklace_mask_ax");
        this.necklaceMaskBxLoc = GLES20.glGetUniformLocation(this.getProgram(),"necklace_mask_bx");
        this.inverseScaleYLocation = GLES20.glGetUniformLocation(this.getProgram(),"necklace_mask_ay");
        this.necklaceMaskByLoc = GLES20.glGetUniformLocation(this.getProgram(),"necklace_mask_by");
        this.leftNeckLoc = GLES20.glGetUniformLocation(this.getProgram(),"left_neck");
        this.pixelOffsetLocation = GLES20.glGetUniformLocation(this.getProgram(),"right_neck");

        this.data3SamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"shadowTexture");
        this.data4SamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"secondShadowTexture");

        this.shadowIntensityLoc = GLES20.glGetUniformLocation(this.getProgram(),"shadow_intensity");
        this.secondShadowIntensityLoc = GLES20.glGetUniformLocation(this.getProgram(),"second_shadow_intensity");
        this.secondShadowSmoothSizeLoc = GLES20.glGetUniformLocation(this.getProgram(),"second_shadow_smooth_size");

        this.isShadowLoc = GLES20.glGetUniformLocation(this.getProgram(),"is_shadow");
        // Both fields hold the is_second_shadow location; onDraw writes the uniform through
        // anisotropicRotationLoc.
        this.cacheSamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"is_second_shadow");
        this.anisotropicRotationLoc = GLES20.glGetUniformLocation(this.getProgram(),"is_second_shadow");
        // Phong extras in mainProgram; bindMaterial sets the on/off switches among them to 0 for
        // every Phong item.
        this.isChangeColor1Loc = GLES20.glGetUniformLocation(this.mainProgram, "isChangeColor1");
        this.targetColor1UVLoc = GLES20.glGetUniformLocation(this.mainProgram, "targetColor1UV");
        this.isChangeColor2Loc = GLES20.glGetUniformLocation(this.mainProgram, "isChangeColor2");
        this.targetColor2UVLoc= GLES20.glGetUniformLocation(this.mainProgram, "targetColor2UV");
        this.isChangeColor3Loc = GLES20.glGetUniformLocation(this.mainProgram, "isChangeColor3");
        this.targetColor3UVLoc = GLES20.glGetUniformLocation(this.mainProgram, "targetColor3UV");
        this.clearColorRatioLoc = GLES20.glGetUniformLocation(this.mainProgram, "clearColorRatio");
        this.maxAlphaFactorsLoc = GLES20.glGetUniformLocation(this.mainProgram, "maxAlphaFactors");
        this.isRemapAlpha1Loc = GLES20.glGetUniformLocation(this.mainProgram, "isRemapAlpha1");
        this.isRemapAlpha2Loc = GLES20.glGetUniformLocation(this.mainProgram, "isRemapAlpha2");
        this.isRemapAlpha3Loc = GLES20.glGetUniformLocation(this.mainProgram, "isRemapAlpha3");
        this.isEnableGradient1Loc = GLES20.glGetUniformLocation(this.mainProgram, "isEnableGradient1");
        this.gradient1FactorsLoc = GLES20.glGetUniformLocation(this.mainProgram, "gradient1Factors");
        this.isEnableGradient2Loc =  GLES20.glGetUniformLocation(this.mainProgram, "isEnableGradient2");
        this.gradient2FactorsLoc =  GLES20.glGetUniformLocation(this.mainProgram, "gradient2Factors");
        this.lumaHistogramTextureLoc = GLES20.glGetUniformLocation(this.mainProgram, "lumaHistogramTexture");
        this.alphaHistogramTextureLoc = GLES20.glGetUniformLocation(this.mainProgram, "alphaHistogramTexture");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }

    /**
     * Lets the superclass take the new size first, then derives the blur step from it.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One texel of the pass-1 buffers, which the blur passes step by.
        pass1_offset_w = 1.0f / width;
        // A width of 1280 gives a step of 0.00078125; a width of 0 makes the step infinite.
        pass1_offset_h = 1.0f / height;
    }

    /** Texel size of the pass-1 buffers (set with the output size). */
    public float pass1_offset_w, pass1_offset_h;

    /** Side of the square gem-mesh environment textures. */
    public static final int GEM_ENV_MAP_SIZE = 256;

    /**
     * Weight of one texel of the glow kernel texture: a soft ring of radius ring / scale around the
     * kernel centre (0.5, 0.5), about 1 / radius wide; 1 on the ring, falling off both ways.
     */
    public static float computeGlowWeight(float ring, float xRatio, float yRatio, float radius, float scale) {
        // Distances are measured from the kernel centre in 0 to 1 units; with ring 143 and scale
        // 600 the ring sits at about 0.238, so a corner texel at about 0.707 gets d near (0.707 -
        // 0.238) * 14 = 6.57 and a weight near 0.
        float dx = xRatio - 0.5f;
        float dy = yRatio - 0.5f;
        float d = ((float) Math.sqrt(dx * dx + dy * dy) - ring / scale) * radius;
        return (float) Math.exp(-d * d);
    }

    /**
     * Renders, once for each gem object whose maps are not valid yet, the gem mesh's positions
     * (is_norm 0) and normals (is_norm 1) seen from in front of the gem centre into its two
     * environment textures, which bindMaterial samples. The caller holds lock and restores its
     * framebuffer and viewport afterwards; needs the GL context.
     */
    public void renderGemMeshEnvMapsWithVertices() {
        // Without objects or the gem program there is nothing to build, and the early return
        // leaves the framebuffer binding untouched.
        if (objects == null || cubeProgram == 0) {
            return;
        }
        // An identity projection passes view-space x and y straight to clip space, so only
        // geometry within -1 to 1 in the gem camera's view reaches the 256 by 256 maps.
        float[] projection = new float[16];
        android.opengl.Matrix.setIdentityM(projection, 0);
        for (CLShare3DRelatedClasses.Live3DRenderData data : objects) {
            // Only full-size gems with both vertex and normal data whose maps are not yet valid
            // are drawn; small gems borrow the maps of the gem they reference.
            if (data == null || !data.isGem || data.isSmallGem || data.isGemMeshEnvValid
                    || data.vertex_buffer == null || data.normal_buffer == null) {
                continue;
            }
            // A temporary framebuffer receives each map in turn and is deleted after the gem,
            // while the textures it wrote stay with the gem data.
            int[] fbo = new int[1];
            GLES20.glGenFramebuffers(1, fbo, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
            GLES20.glUseProgram(cubeProgram);
            float[] center = {data.gem_center_x, data.gem_center_y, data.gem_center_z};
            // The camera sits one unit along +z from the gem centre and looks at it with +y up.
            float[] view = lookFromEye(add_point(center, new float[]{0.0f, 0.0f, 1.0f}), center, new float[]{0.0f, 1.0f, 0.0f});
            GLES20.glUniformMatrix4fv(cubeViewUniform, 1, false, view, 0);
            GLES20.glUniformMatrix4fv(cubeProjectionUniform, 1, false, projection, 0);
            GLES20.glUniform3f(gemCenterLoc, data.gem_center_x, data.gem_center_y, data.gem_center_z);
            GLES20.glUniform3f(gemPosScaleLoc, data.gem_pos_scale_x, data.gem_pos_scale_y, data.gem_pos_scale_z);
            GLES20.glUniform3f(gemPosShiftLoc, data.gem_pos_shift_x, data.gem_pos_shift_y, data.gem_pos_shift_z);
            data.vertex_buffer.position(0);
            GLES20.glVertexAttribPointer(gemPosLoc, 3, GLES20.GL_FLOAT, false, 0, data.vertex_buffer);
            GLES20.glEnableVertexAttribArray(gemPosLoc);
            data.normal_buffer.position(0);
            GLES20.glVertexAttribPointer(gemNormLoc, 3, GLES20.GL_FLOAT, false, 0, data.normal_buffer);
            GLES20.glEnableVertexAttribArray(gemNormLoc);
            GLES20.glViewport(0, 0, GEM_ENV_MAP_SIZE, GEM_ENV_MAP_SIZE);
            for (int pass = 0; pass < 2; pass++) {
                int[] texture = pass == 0 ? data.gemMeshPosEnvTexture : data.gemMeshNormEnvTexture;
                // A texture id of 0 marks a map not yet created; the storage is allocated once
                // without data and reused when the maps are rebuilt.
                if (texture[0] == 0) {
                    GLES20.glGenTextures(1, texture, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, GEM_ENV_MAP_SIZE, GEM_ENV_MAP_SIZE, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                }
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                // Pass 0 writes positions into gemMeshPosEnvTexture and pass 1 writes normals into
                // gemMeshNormEnvTexture, selected in the shader by is_norm.
                GLES20.glUniform1i(gemIsNormLoc, pass);
                // Three floats per vertex, so the count is capacity / 3; a buffer of 36 floats
                // draws 12 vertices, four triangles.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, data.vertex_buffer.capacity() / 3);
            }
            GLES20.glDisableVertexAttribArray(gemPosLoc);
            GLES20.glDisableVertexAttribArray(gemNormLoc);
            // Binds the default framebuffer before deleting the temporary one; onDrawPass1 binds
            // its own targets afterwards.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, fbo, 0);
            // Marks the gem as done, so later frames skip it until something clears the flag.
            data.isGemMeshEnvValid = true;
        }
    }

    // The outer character tables the nested accessors hand out; they come emptied and stay empty.
    public static final char[] primaryChars = {};
    /**
     * Zero-length, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static final char[] secondaryChars = {};

    /**
     * Each getter returns the outer class's shared array itself, the same zero-length instance on
     * every call; EMPTY and EMPTY_CHARS are two further zero-length arrays.
     */
    public static final class ArrayAccessor {
        public static final char[] EMPTY = {};
        public static final char[] EMPTY_CHARS = new char[0];

        public static char[] getFirstChars() {
            return primaryChars;
        }

        public static char[] getSecondChars() {
            return secondaryChars;
        }
    }

    public String mainVertexSource, fragmentShaderA, vertexShaderB;
    public String[] materialKeywords;

    //shadow


    //pbr
 // main program position
   // main program normal

    //blush
    public void renderBlush3DData(CLShare3DRelatedClasses.Live3DRenderData data) {
        // Draws one item with colour writes off, so it only fills depth, and with the texcoord
        // array off because no texcoord pointer is set for it.
        GLES20.glDisableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(false, false, false, false);
        if (data == null)
            return;
        if (data.vertex_buffer == null || data.normal_buffer == null ) {
            return;
        }

        // The count is the smaller of the two buffers' vertex counts, three floats per vertex, so
        // a shorter normal buffer is not read past its end.
        int vertexCount = Math.min(data.vertex_buffer.capacity() / 3, data.normal_buffer.capacity() / 3);

        data.vertex_buffer.position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, data.vertex_buffer);

        data.normal_buffer.position(0);
        GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, data.normal_buffer);

        // bindMaterial sets the item's uniforms on the current program before the draw; this
        // method does not select a program itself.
        bindMaterial(data);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Turns the texcoord array and colour writes back on for the draws that follow.
        GLES20.glEnableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(true, true, true, true);
    }

    /**
     * Draws every non-null occluder with position and normal data. Normally colour writes are off,
     * so occluders only fill depth; with cullFrontFaces set, front faces are culled, colour is
     * written and the ambient factor is zeroed after bindMaterial.
     */
    public void renderOccluder(CLShare3DRelatedClasses.Live3DRenderData [] objects) {
        GLES20.glDisableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(false, false, false, false);

        // With counter-clockwise fronts and GL_FRONT culling, only the faces pointing away from
        // the camera are drawn in this mode.
        if (cullFrontFaces) {
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glFrontFace(GLES20.GL_CCW);
            GLES20.glCullFace(GLES20.GL_FRONT);
            GLES20.glColorMask(true, true, true, true);
        }

        for (CLShare3DRelatedClasses.Live3DRenderData item : objects) {
            if (item == null)
                continue;
            if (item.vertex_buffer == null || item.normal_buffer == null) {
                continue;
            }

            // The smaller vertex count of the two buffers keeps the draw inside both.
            int vertexCount = Math.min(item.vertex_buffer.capacity() / 3, item.normal_buffer.capacity() / 3);

            item.vertex_buffer.position(0);
            GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, item.vertex_buffer);

            item.normal_buffer.position(0);
            GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, item.normal_buffer);

            // Occluders always use mainProgram's matrix locations, so the program in use must be
            // mainProgram.
            setMatrices(lightAngle, pnpMatrix, normalPnpMatrix, normalMatrix);
            bindMaterial(item);
            if (cullFrontFaces) // zero the ambient factor for the shadow
                GLES20.glUniform1f(ambientFactorLoc, 0);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        }

        // Restores the texcoord array and colour writes and turns culling back off when this mode
        // enabled it.
        GLES20.glEnableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(true, true, true, true);
        if (cullFrontFaces)
            GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    /**
     * Draws each non-null item that has vertex, normal and texcoord data: Phong items with
     * mainProgram and setMatrices, PBR and gem items with pbrProgram and loadMatrices plus its own
     * uploads. The loop bound is the length of this.objects, and the callers pass this.objects as
     * datas.
     */
    public void render3DObject(final CLShare3DRelatedClasses.Live3DRenderData [] datas) {
        // the count is taken from the stored object list
        final int count = (this.objects != null) ? this.objects.length : 0;

        for (int i = 0; i < count; ++i) {
            CLShare3DRelatedClasses.Live3DRenderData item = datas[i];
            if (item == null)
                continue;
            if (item.vertex_buffer == null || item.normal_buffer == null || item.texcoord_buffer == null) {
                continue;
            }
            // Names are lowercased before the keyword tests, so a keyword matches only if it is
            // itself lowercase.
            String lowMtlName = item.mtl_name.toLowerCase();

            // Pass one skips keyword items and records that a second shadow layer is needed; pass
            // two draws only those items.
            if (inShadowPassOne) {
                boolean matched = false;
                for (String kw : materialKeywords) {
                    if (lowMtlName.contains(kw)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) { // matching items are skipped here and flag the dual pass
                    dualPassEnabled = true;
                    continue;
                }
            }
            if (inShadowPassTwo) {
                boolean toRender = false;
                for (String kw : materialKeywords) {
                    if (lowMtlName.contains(kw)) {
                        toRender = true;
                        break;
                    }
                }
                if (!toRender)
                    continue; // skip the other items
            }

            // Texcoords have two floats per vertex, so the count is the smallest of vertices / 3,
            // normals / 3 and texcoords / 2.
            int vertexCount = Math.min(Math.min(item.vertex_buffer.capacity() / 3, item.normal_buffer.capacity() / 3), item.texcoord_buffer.capacity() / 2);
            if (!item.isPBR && !item.isGem) {
                GLES20.glUseProgram(mainProgram);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                item.vertex_buffer.position(0);
                GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, item.vertex_buffer);
                item.normal_buffer.position(0);
                GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, item.normal_buffer);
                item.texcoord_buffer.position(0);
                GLES20.glVertexAttribPointer(mainTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, item.texcoord_buffer);
                setMatrices(lightAngle, pnpMatrix, normalPnpMatrix, normalMatrix);
            } else {


                GLES20.glUseProgram(pbrProgram);
                // PBR and gem colour blends with straight alpha while destination alpha
                // accumulates as ONE, ONE_MINUS_SRC_ALPHA.
                GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // Gems cull back faces with counter-clockwise fronts; other PBR items draw both
                // sides.
                if (!item.isGem) {
                    GLES20.glDisable(GLES20.GL_CULL_FACE);
                } else {
                    GLES20.glEnable(GLES20.GL_CULL_FACE);
                    GLES20.glFrontFace(GLES20.GL_CCW);
                    GLES20.glCullFace(GLES20.GL_BACK);
                }
                item.vertex_buffer.position(0);
                GLES20.glVertexAttribPointer(pbrPositionLoc, 3, GLES20.GL_FLOAT, false, 0, item.vertex_buffer);
                item.normal_buffer.position(0);
                GLES20.glVertexAttribPointer(normalAttribPbr, 3, GLES20.GL_FLOAT, false, 0, item.normal_buffer);
                // A normal map needs per-vertex tangents, so the tangent array is enabled only for
                // items with a normal map.
                if (item.normal_map_texture_id!=-1) {
                    GLES20.glEnableVertexAttribArray(pbrTangentLoc);
                    item.tangent_buffer.position(0);
                    GLES20.glVertexAttribPointer(pbrTangentLoc, 3, GLES20.GL_FLOAT, false, 0, item.tangent_buffer);

                }
                if (item.isGem) {
                    GLES20.glDisableVertexAttribArray(pbrTangentLoc);
                }
                item.texcoord_buffer.position(0);
                GLES20.glVertexAttribPointer(pbrTexcoordLoc, 2, GLES20.GL_FLOAT, false, 0, item.texcoord_buffer);
                // loadMatrices only fills the fields, and the three uploads go to pbrProgram's
                // locations because setMatrices writes mainProgram's.
                loadMatrices(lightAngle, pnpMatrix, normalPnpMatrix, normalMatrix);
                GLES20.glUniformMatrix4fv(modelMatrixUniform, 1, false, modelMatrix, 0);
                GLES20.glUniformMatrix4fv(pbrNormalTransformMatrixLoc, 1, false, lightViewMatrix, 0);
                GLES20.glUniformMatrix4fv(pbrProjectMatrixLoc, 1, false, lightProjMatrix, 0);


            }
            // bindMaterial runs after the program switch so its uniforms land in the program this
            // item uses.
            bindMaterial(item);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        }
    }

    /**
     * Renders one shadow layer into inputOutput: clears it to transparent, sets the scene's depth
     * and blend state, then draws occluders for depth and the objects that pass the current
     * keyword filter.
     */
    public void renderShadowObject(final CLShare3DRelatedClasses.Pass1BufferData inputOutput) {
        GLES20.glUseProgram(mainProgram);
        // bind FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, inputOutput.frame_buffer[0]);
        GLES20.glViewport(0, 0, inputOutput.width, inputOutput.height);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDisable(GLES20.GL_CULL_FACE);


        // occluder pass
        if (occluders != null)
            renderOccluder(occluders);

        // object pass
        if (objects != null)
            render3DObject(objects);
    }

    /**
     * Stored for onDraw, which sends it as shadow_intensity.
     */
    public void setFirstShadowIntensity(float val) {
        filterStrengthX = val;
    }

    /**
     * A percentage turned into a fraction: 75 becomes 0.75, sent to the Phong path as
     * adjust_natural_intensity.
     */
    public void setNaturalAdjustIntensity(int emissionPerc) {
        emission = emissionPerc / 100f;
    }

    /**
     * Stored for onDraw, which sends it as second_shadow_intensity.
     */
    public void setSecondShadowIntensity(float val) {
        filterStrengthY = val;
    }

    /**
     * main and f1 become mainProgram's sources for onInit; v2 and f2 are kept and handed to the
     * superclass setShaders. Call this before onInit.
     */
    public void setShaders(String main, String f1, String v2, String f2) {
        mainVertexSource = main;
        fragmentShaderA = f1;
        mainVertexShader = main;
        mainFragmentShader = f1;
        vertexShaderB = v2;
        fragmentShaderB = f2;
        super.setShaders(v2, f2);
    }




  /** Holds its own pair of empty character arrays and their accessors. */
  public static final class ArrayHolder {

    /**
     * Zero-length arrays of its own; the getters return these same instances on every call.
     */
    public static final char[] firstChars = {};

    public static final char[] secondChars = {};

    public static char[] getFirstChars() {
      return firstChars;
    }

    public static char[] getSecondChars() {
      return secondChars;
    }

  }

    /**
     * Two zero-length arrays and getters returning them.
     */
    public static final class EmptyCharArrays {
        public static final char emptyCharsFirst [] = {};
        public static final char emptyCharsSecond [] = {};

        public static char[] getEmptyCharsFirst() { return emptyCharsFirst; }
        public static char[] getEmptyCharsSecond() { return emptyCharsSecond; }
    }

    /**
     * Two zero-length arrays and getters returning them.
     */
    public static final class CharTables {
        public static final char[] spareChars = {};
        public static final char[] emptyChars = {};

        public static char[] getSpareChars() {
            return spareChars;
        }

        public static char[] getEmptyChars() {
            return emptyChars;
        }
    }

    /** Holds a shared empty char array. */
    public static final class EmptyCharsHolder {
        /**
         * A single zero-length array returned by the getter.
         */
        public static final char[] emptyChars = new char[0];
        public static char[] getEmptyChars() {
            return EmptyCharsHolder.emptyChars;
        }
    }


    /**
     * getChars returns the outer primaryChars, not the emptyChars declared here.
     */
    public static final class Constants {
        public static final char[] emptyChars = {};

        // Returns the outer class's shared char table
        public static char[] getChars()
        {
            return primaryChars;
        }
    }

    /**
     * The getters return the outer class's arrays, not the two declared here.
     */
    public static final class CharArrayHolder
    {
        public static final char[] EMPTY_CHARS = new char[0];
        public static final char[] EMPTY_CHARS2 = {};

        public static char[] getFirstChars() {
            return primaryChars;
        }

        public static char[] getSecondChars() {
            return secondaryChars;
        }
    }

    /**
     * Two zero-length arrays with no getters.
     */
    public static final class EmptyCharsHolder3 {
        public static final char[] EMPTY_CHARS = {};
        public static final char[] emptyChars = {};
    }


    // Static accessors for the filter's character tables
    public static final class TableAccessors {
        /**
         * Both getters return the outer class's zero-length arrays.
         */
        public static char[] getFirstTable() { return primaryChars; }
        public static char[] getSecondTable() { return secondaryChars; }
    }

    /**
     * Two zero-length arrays.
     */
    public static final class EmptyChars {
        public static final char[] empty = {};
        public static final char[] empty2 = new char[]{};
    }


    // Exposes the outer class's character arrays.
    public static final class OuterCharArrays {

        /**
         * Returns the outer primaryChars instance.
         */
        public static char[] getPrimary() {
            return primaryChars;
        }

        /**
         * Returns the outer secondaryChars instance.
         */
        public static char[] getSecondary() {
            return secondaryChars;
        }
    }

    /**
     * Its own two zero-length arrays, returned by the getters.
     */
    public static final class FirstEmptyCharArrays {
        public static final char[] primary = {};
        public static final char[] secondary = {};

        public static char[] getPrimary() {
            return primary;
        }

        public static char[] getSecondary() {
            return secondary;
        }
    }

    /**
     * Same shape as FirstEmptyCharArrays, with separate array instances.
     */
    public static final class SecondEmptyCharArrays {
        public static final char[] primary = {};
        public static final char[] secondary = {};

        public static char[] getPrimary() {
            return primary;
        }

        public static char[] getSecondary() {
            return secondary;
        }
    }


    /**
     * Zero-length arrays written as empty initializer blocks, returned by the getters.
     */
    public static final class CharTableOne {
        public static final char[] firstChars = {
        };

        public static final char[] secondChars = {
        };

        public static char[] getFirstChars() {
            return firstChars;
        }

        public static char[] getSecondChars() {
            return secondChars;
        }
    }

    /**
     * Same shape as CharTableOne with separate instances.
     */
    public static final class CharTableTwo {
        public static final char[] firstChars = {
        };

        public static final char[] secondChars = {
        };

        public static char[] getFirstChars() {
            return firstChars;
        }

        public static char[] getSecondChars() {
            return secondChars;
        }
    }


    /**
     * Two zero-length arrays and their getters.
     */
    public static final class PrimaryCharTables {
        public static final char[] firstChars = {};
        public static final char[] secondChars = {};

        public static char[] getFirstChars() {
            return firstChars;
        }

        public static char[] getSecondChars() {
            return secondChars;
        }
    }

    /**
     * Two zero-length arrays and their getters.
     */
    public static final class SecondaryCharTables {
        public static final char[] firstChars = {};
        public static final char[] secondChars = {};

        public static char[] getFirstChars() {
            return firstChars;
        }

        public static char[] getSecondChars() {
            return secondChars;
        }
    }


    /**
     * One zero-length array.
     */
    public static final class EmptyCharsHolder2 {
        public static final char[] emptyChars = {};
    }


    /**
     * Two zero-length arrays; getOuterChars returns this class's outerChars, not the outer class's
     * arrays.
     */
    public final static class SharedChars {
        public final static char[] outerChars = {};
        public static final char[] emptyChars = new char[]{};

        public static char[] getOuterChars() {
            return outerChars;
        }

        public static char[] getEmptyChars() {
            return emptyChars;
        }
    }


    public int textureOutput;

    /*
    * LiveNecklaceMetadata holds the pose matrices, visible mask and neck points used to place a necklace.
    */
    public static class LiveNecklaceMetadata
    {
        // Whether metadata is valid
        public boolean is_valid = false;

        /**
         * 16-float matrices; SetNecklaceMetadata copies projection_matrix to pnpMatrix,
         * pnp_matrices to normalMatrix and normal_pnp_matrices to normalPnpMatrix.
         */
        public float [] pnp_matrices;
        public float [] projection_matrix;
        public float [] normal_pnp_matrices;
        public float [] necklace_shift;
        /**
         * RGBA mask bytes, four per pixel of the mask size; null when no mask was allocated.
         */
        public byte [] visible_mask;
        public float [] neck_left_point;
        public float [] neck_right_point;

        /**
         * SetNecklaceMetadata reads index 1 as luminance and indices 7 to 9 as a colour, all on a
         * 0 to 255 scale.
         */
        public float[] luma_info;
        /**
         * Mask size in pixels; package-private, so only code in this package sets it directly.
         */
        int mask_inference_width;
        int mask_inference_height;
        public float mask_trans_ax, mask_trans_ay, mask_trans_bx, mask_trans_by;
        public boolean is_flip;
        /**
         * Copied into lightAngle by SetNecklaceMetadata.
         */
        int rotation;

        /**
         * Allocates every array except the mask at its fixed size, 16 per matrix, 2 per point and
         * shift and 42 luma entries, so copies into them always have room.
         */
        public LiveNecklaceMetadata()
        {
            // matrix
            pnp_matrices = new float[16];
            projection_matrix = new float[16];
            normal_pnp_matrices = new float[16];

            necklace_shift= new float[2];
            visible_mask = null;
            luma_info = new float[42];
            neck_left_point = new float[2];
            neck_right_point = new float[2];
            mask_inference_width = 0;
            mask_inference_height = 0;
        }

        /**
         * Four bytes per pixel; * binds tighter than <<, so 160 by 120 gives (160 * 120) << 2 =
         * 76800 bytes.
         */
        public void AllocateVisibleMask(int width , int height){
            visible_mask = new byte [width * height << 2];
        }

        /**
         * Copies is_valid and returns at once when it is false, so every other field, luma_info
         * included, keeps its previous value. A valid copy allocates a new mask array of the
         * source size, left zero when the source has no mask.
         */
        public void Copy(LiveNecklaceMetadata copy)
        {
            is_valid = copy.is_valid;
            if(!is_valid)
                return;
            rotation = copy.rotation;
            is_flip = copy.is_flip;
            copyArray(copy.pnp_matrices, pnp_matrices, 16);
            copyArray(copy.projection_matrix,projection_matrix, 16);
            copyArray(copy.normal_pnp_matrices,normal_pnp_matrices, 16);
            copyArray(copy.necklace_shift,necklace_shift, 2);
            mask_inference_width = copy.mask_inference_width;
            mask_inference_height = copy.mask_inference_height;
            visible_mask = new byte [mask_inference_width * mask_inference_height << 2];
            if (copy.visible_mask != null)
               copyArray(copy.visible_mask,visible_mask,copy.mask_inference_width * copy.mask_inference_height<<2);
            copyArray(copy.luma_info,luma_info,42);
            copyArray(copy.neck_left_point,neck_left_point,2);
            copyArray(copy.neck_right_point,neck_right_point,2);
            mask_trans_ax = copy.mask_trans_ax;
            mask_trans_ay = copy.mask_trans_ay;
            mask_trans_bx = copy.mask_trans_bx;
            mask_trans_by = copy.mask_trans_by;
        }
    }

}
