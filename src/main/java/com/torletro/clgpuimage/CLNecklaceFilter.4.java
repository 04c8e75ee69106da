package com.torletro.clgpuimage;

import android.opengl.GLES20;

/**
 * This filter holds one main program plus up to thirteen optional helper programs, and a GL
 * location for every uniform and attribute they use. Every GLES20 call here needs a current GL
 * context on the calling thread. Assign the shader source fields before onInit, because each
 * program is built only from the strings present at that moment.
 */
public class CLNecklaceFilter extends BaseImageFilter {

    public int positionAttrib;
    public int normalAttrib;
    public int mainTexcoordLoc, inputImageTexture2Loc, inputTextureCoordinate2Loc,modelMatrixUniform,cubeProjectionUniform,cubeViewUniform;
    public int modelViewLoc, projectMatrixLoc, normalAttribPbr, gemPosLoc, gemNormLoc, bloomIntensityLoc, shadowSmoothAltPositionLoc, shadowSmoothAltInputLoc;

    public float[] floatParams;
    public String mainVertexShader;
    public String mainFragmentShader;


    public int mainProgram,cubeProgram, cubemapProgram, blurProgram, diagonalBlurProgram, downscaleProgram, copyProgram, brightProgram;

    public int pbrProgram, bloomProgram, shadowBlurProgram, shadowSmoothProgram, shadowSmoothAltProgram;

    public int pbrPositionLoc,pbrProjectMatrixLoc,pbrTexcoordLoc,pbrTangentLoc;
    public int isPbrLoc,hasOrmFlagLoc,diffuseTextureLocPbr,environmentTextureLocPbr,ormTextureLoc,brdfLutTextureLoc,hasNormalMapFlagLoc,normalMapTextureLoc;
    public int hasDiffuseFlagLoc,hasEnvironmentFlagLoc,pbrNormalTransformMatrixLoc,normalMatrixLoc;
    public int exposureLoc;
    public int isIBLDiffuseLoc, isIBLSpecularLoc,isEnableGradient1Loc;
    public int isEnableGradient2Loc;

    public int copyPositionLoc, copyTexcoordLoc, copyInputTextureLoc;
    public int brightPosAttrib, brightTexCoordAttrib, brightTexture0Uniform, brightTexture1Uniform, brightTexelWidthUniform, brightTexelHeightUniform ;
    public int downscalePosAttrib, downscaleTexCoordAttrib, downscaleTextureUniform;
    public int blurPosAttrib, blurTexCoordAttrib, blurFrameSizeLoc, blurHalfKernelLoc, blurInputLoc;
    public int bloomPositionLoc, bloomTexcoordLoc, bloomFrameWidthLoc, bloomFrameHeightLoc, bloomInputLoc;
    public int bloomKernelTextureLoc, bloomHalfKernelLoc;
    public int horizontalOrientationLoc,anisotropicRotationLoc;
    public int mirrorHdrLoc;
    public int lightLevelLoc;
    public int lightColorLoc;
    public int lightScaleLoc;
    public int windowShiftLocPbr;
    public int isGemLoc,gemBouncesLoc,pbrIsHdrEnvMapLoc,fresnelIntensityLoc;
    public int pbrGemContrastLoc,gemMatrixLoc, iorLoc;
    public int environmentTextureWidthLoc ;
    public int gemIsNormLoc,gemCenterLoc,gemPosScaleLoc,gemPosShiftLoc;

    public int gemRotationLoc ;

    public int cubemapPosLoc, cubemapTexcoordLoc,cubemapLoc;
    public int shadowSmoothPositionLoc, shadowSmoothTexcoordLoc, shadowSmoothInputLoc, shadowSmoothFrameWidthLoc, shadowSmoothFrameHeightLoc;
    public int shadowSmoothAltProgramPosLoc, shadowSmoothAltProgramTexcoordLoc, shadowSmoothAltProgramInputLoc, shadowSmoothAltProgramFrameWidthLoc, shadowSmoothAltProgramFrameHeightLoc;
    public int shadowBlurPositionLoc, shadowBlurTexcoordLoc, shadowBlurInputLoc, shadowBlurFrameWidthLoc, shadowBlurFrameHeightLoc, shadowBlurHalfKernelLoc;

    public  int dPositionLoc, dTexCoordLoc, dTextureLoc, dTexelWidthLoc, dTexelHeightLoc ;

    public int windowShiftLoc, isLightingAngleClipping, lightingAngleLowerboundLoc, environmentModeLoc, environmentIntensityLoc, environmentTileXLoc, environmentTileYLoc;
    public int isDynamicRangeLoc, dynamicRangeOffsetLoc, dynamicRangeCompressLoc, dynamicRangeOffsetEnvironmentLoc, dynamicRangeCompressEnvironmentLoc;
    public int adjustNaturalIntensityLoc;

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

    public boolean flipVertical;
    public boolean flipHorizontal;
    public int inputTextureId;
    public int brdfTextureId;
    public int bloomTextureLoc;
    public int invertFlagLocation;
    public int data2SamplerLocation;
    public int inverseScaleXLocation;
    public int necklaceMaskBxLoc;
    public int inverseScaleYLocation;
    public int necklaceMaskByLoc;
    public int leftNeckLoc;
    public  int pixelOffsetLocation;
    public int data3SamplerLocation;
    public int data4SamplerLocation;
    public int shadowIntensityLoc;
    public int secondShadowIntensityLoc;
    public int secondShadowSmoothSizeLoc;
    public int isShadowLoc;
    public int cacheSamplerLocation;
    public int shadowStepXLocation;
    public int shadowStepYLocation;

    public int  isChangeColor1Loc;
    public  int targetColor1UVLoc;
    public  int isChangeColor2Loc;
    public int targetColor2UVLoc;
    public int isChangeColor3Loc;
    public int targetColor3UVLoc;
    public  int clearColorRatioLoc;
    public  int maxAlphaFactorsLoc;
    public int isRemapAlpha1Loc;
    public int isRemapAlpha2Loc;
    public int isRemapAlpha3Loc;
    public int gradient1FactorsLoc;
    public int gradient2FactorsLoc;
    public int ambientTextureLoc;
    public int diffuseTextureLoc;
    public int specularTextureLoc;
    public int environmentTextureLoc;
    public int ambientColorLoc;
    public int diffuseColorLoc;
    public int specularColorLoc;
    public int hasAmbientTextureLoc;
    public int hasDiffuseTextureLoc;
    public int hasSpecularTextureLoc;
    public int hasEnvironmentTextureLoc;
    public int dissolveLoc;
    public int transmissionFilterLoc;
    public int isValidLoc;
    public int intensityLoc;
    public int bloomRoiTextureLoc;
    public int bloomThresholdLoc;
    public int noiseTexture ;
    public int lumaHistogramTextureLoc;
    public int alphaHistogramTextureLoc;

    @Override
    public void onInit() {
        // The main program is linked and its three attributes are looked up before super.onInit(),
        // so mainVertexShader and mainFragmentShader must already be assigned when onInit runs.
        // The location fields stay 0 until this method runs, and 0 is also a valid location, so a
        // field that reads 0 does not prove the lookup happened.
        this.mainProgram = ShaderProgramUtil.loadProgram(mainVertexShader, mainFragmentShader);
        positionAttrib = GLES20.glGetAttribLocation(mainProgram, "position");
        normalAttrib = GLES20.glGetAttribLocation(mainProgram, "normal");
        mainTexcoordLoc = GLES20.glGetAttribLocation(mainProgram, "inputTextureCoordinate");
        // Lookups after this call that use getProgram() read the program owned by the base filter,
        // which is a different program from mainProgram. Moving them above this call would query a
        // program that may not exist yet.
        super.onInit();
        // GLES20 lookups return -1 when a name is not an active uniform or attribute in the linked
        // program, for example when the shader optimized it away. Setting a uniform at location -1
        // is silently ignored, so a misspelled name here fails without any error.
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

        // Each optional program is built only when both its vertex and fragment source are
        // non-null. If either is null, the program id and all of its locations keep the Java
        // default of 0, not -1. Code that draws with these programs has to check the program id or
        // the source strings, because a location value alone cannot show that the program was
        // skipped.
        if (gemVertexShader != null && gemFragmentShader != null) {
            cubeProgram = ShaderProgramUtil.loadProgram(gemVertexShader, gemFragmentShader);
            // The gem program and the cubemap program below both name their position attribute
            // "pos". Their locations are stored in separate fields because each program assigns
            // its own.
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

        // The copy, bright and downscale programs name their texture-coordinate attribute
        // "inputTexcoord", while the bloom, pbr and shadow programs use "inputTextureCoordinate".
        // The strings must match the attribute names in the shader source that is actually
        // assigned.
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
            // The downscale program reads a uniform named "silhouette_texture", the same name as
            // the bright program's second sampler, but each location belongs only to its own
            // program.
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

        // This block does more than look up locations. It also sets both flip flags and creates
        // three textures. If either pbr source string is null, flipHorizontal and flipVertical
        // stay false, and brdfTextureId, noiseTexture and inputTextureId stay 0, which in GL names
        // the default texture and not one created here.
        if ( pbrVertexShader != null && pbrFragmentShader != null) {
            pbrProgram = ShaderProgramUtil.loadProgram(pbrVertexShader, pbrFragmentShader);
            this.pbrPositionLoc = GLES20.glGetAttribLocation(pbrProgram, "position");
            this.pbrTexcoordLoc = GLES20.glGetAttribLocation(pbrProgram, "inputTextureCoordinate");
            this.normalAttribPbr = GLES20.glGetAttribLocation(pbrProgram, "normal");
            this.pbrTangentLoc = GLES20.glGetAttribLocation(pbrProgram,"tangent");

            // modelMatrixUniform holds the pbr program's "modelViewProjMatrix". modelViewLoc above
            // holds the same uniform name in mainProgram. The values cannot be swapped, because
            // each location is valid only for the program it was read from.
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

            // Several fields here keep names that differ from the uniform strings they hold, for
            // example "isRenderSilhouette", "silhouetteChannel" and "silhouetteValue". Match
            // fields to shader uniforms by the string passed in, not by the field name.
            this.shadowSmoothAltPositionLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isRenderSilhouette");
            this.shadowSmoothAltInputLoc = GLES20.glGetUniformLocation(this.pbrProgram, "silhouetteChannel");

            this.isIBLDiffuseLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isIBLDiffuse");
            this.isIBLSpecularLoc = GLES20.glGetUniformLocation(this.pbrProgram, "isIBLSpecular");

            this.horizontalOrientationLoc = GLES20.glGetUniformLocation(this.pbrProgram, "horiOrien");
            this.anisotropicRotationLoc = GLES20.glGetUniformLocation(this.pbrProgram, "vertOrien");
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

            // Both flags are set only on this path, so their value depends on whether the pbr
            // shaders were supplied before onInit.
            flipHorizontal = true;
            flipVertical = true;

            // three textures with linear filtering and edge clamping
            int[] textures = new int[3];
            // glGenTextures only reserves three names. No pixel storage is allocated here, so each
            // texture must receive image data before it is sampled.
            GLES20.glGenTextures(3, textures, 0);

            // Each texture is bound in turn because glTexParameterf affects whichever texture is
            // bound to the target at that moment. If a bind is dropped or reordered, the
            // parameters land on the wrong texture. After this block, textures[2] is left bound on
            // the active texture unit.
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, 10240, 9729.0F);
            GLES20.glTexParameterf(3553, 10241, 9729.0F);
            GLES20.glTexParameterf(3553, 10242, 33071.0F);
            GLES20.glTexParameterf(3553, 10243, 33071.0F);
            // The array order fixes which texture plays which role: index 0 is brdfTextureId,
            // index 1 is noiseTexture and index 2 is inputTextureId.
            this.brdfTextureId = textures[0];

            GLES20.glBindTexture(3553, textures[1]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, 10240, 9729.0F);
            GLES20.glTexParameterf(3553, 10241, 9729.0F);
            GLES20.glTexParameterf(3553, 10242, 33071.0F);
            GLES20.glTexParameterf(3553, 10243, 33071.0F);
            this.noiseTexture = textures[1];

            GLES20.glBindTexture(3553, textures[2]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, 10240, 9729.0F);
            GLES20.glTexParameterf(3553, 10241, 9729.0F);
            GLES20.glTexParameterf(3553, 10242, 33071.0F);
            GLES20.glTexParameterf(3553, 10243, 33071.0F);
            this.inputTextureId = textures[2];

        }

        // The shadow blur, shadow smooth and alternate shadow smooth programs follow the same
        // rule: their program ids and locations are set only when both of their sources are
        // present.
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
            // The shadow smooth, alternate shadow smooth and diagonal blur programs all read frame
            // size from uniforms named "frame_width_for_shadow_smooth" and
            // "frame_height_for_shadow_smooth". Each program keeps its own pair of locations, so
            // each one needs its own values set while it is in use.
            this.shadowSmoothFrameWidthLoc = GLES20.glGetUniformLocation(shadowSmoothProgram, "frame_width_for_shadow_smooth");
            this.shadowSmoothFrameHeightLoc = GLES20.glGetUniformLocation(shadowSmoothProgram, "frame_height_for_shadow_smooth");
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
            // dTexelWidthLoc and dTexelHeightLoc hold the frame size uniforms above, under the
            // same names used by the shadow smooth programs.
            this.dTexelWidthLoc = GLES20.glGetUniformLocation(diagonalBlurProgram, "frame_width_for_shadow_smooth");
            this.dTexelHeightLoc = GLES20.glGetUniformLocation(diagonalBlurProgram, "frame_height_for_shadow_smooth");
        }

        // The lookups from here to the shadow flags read uniforms from the base program returned
        // by getProgram(), so they depend on super.onInit() having run earlier in this method.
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
        // pixelOffsetLocation holds the location of "right_neck". It is paired with leftNeckLoc,
        // which holds "left_neck".
        this.pixelOffsetLocation = GLES20.glGetUniformLocation(this.getProgram(),"right_neck");

        this.data3SamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"shadowTexture");
        this.data4SamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"secondShadowTexture");

        this.shadowIntensityLoc = GLES20.glGetUniformLocation(this.getProgram(),"shadow_intensity");
        this.secondShadowIntensityLoc = GLES20.glGetUniformLocation(this.getProgram(),"second_shadow_intensity");
        this.secondShadowSmoothSizeLoc = GLES20.glGetUniformLocation(this.getProgram(),"second_shadow_smooth_size");

        this.isShadowLoc = GLES20.glGetUniformLocation(this.getProgram(),"is_shadow");
        // cacheSamplerLocation holds the location of "is_second_shadow", which pairs with
        // isShadowLoc for "is_shadow".
        this.cacheSamplerLocation = GLES20.glGetUniformLocation(this.getProgram(),"is_second_shadow");
        // From here to the end, the lookups switch back to mainProgram, not getProgram(). A
        // uniform declared only in the base program's shader resolves to -1 here and is ignored
        // when set.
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

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);

    }

}
