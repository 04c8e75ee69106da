package com.torletro.clgpuimage;

import android.opengl.GLES20;

public class CLNecklaceFilter extends FilterBase {
    public static final class ArrayAccessor {
        public static final char[] EMPTY = {};
    }

    public String mainVertexSource, fragmentShaderA, vertexShaderB, fragmentShaderB;
    public String[] materialKeywords;
    public float emission = 0; // 0~1 (0~100)
    public int lightAngle = 90;
    public CLShare3DRelatedClasses.Live3DRenderData []objects;
    public CLShare3DRelatedClasses.Live3DRenderData []occluders;

    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer = null;
    public float filterStrengthX, filterStrengthY;
    public float []pnpMatrix = new float[16];
    public float []normalMatrix= new float[16];
    public float []normalPnpMatrix= new float[16];

    public int modelMatrixUniform;
    public int pbrNormalTransformMatrixLoc;
    public int pbrProjectMatrixLoc;
    public float []modelMatrix = new float[16];
    public float []lightViewMatrix = new float[16];
    public float []lightProjMatrix = new float[16];

    public int mainTexcoordLoc;
    //shadow
    public boolean cullFrontFaces;

    public boolean dualPassEnabled;
    public boolean inShadowPassOne, inShadowPassTwo;
    public int environmentModeLoc;
    public int clearColorRatioLoc;

    //pbr
    public int pbrProgram;
    public int mainProgram;
    public int pbrTexcoordLoc;
    public int pbrPositionLoc;
    public int pbrTangentLoc;
    public int normalAttribPbr;
    public int environmentTileYLoc;
    public int ambientFactorLoc;
    public int blurTexCoordAttrib;

    public int positionAttrib; // main program position
    public int normalAttrib;   // main program normal

    //blush
    public void renderBlush3DData(CLShare3DRelatedClasses.Live3DRenderData data) {
        GLES20.glDisableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(false, false, false, false);
        if (data == null)
            return;
        if (data.vertex_buffer == null || data.normal_buffer == null ) {
            return;
        }

        int vertexCount = Math.min(data.vertex_buffer.capacity() / 3, data.normal_buffer.capacity() / 3);

        data.vertex_buffer.position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, data.vertex_buffer);

        data.normal_buffer.position(0);
        GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, data.normal_buffer);

        bindMaterial(data);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        GLES20.glEnableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(true, true, true, true);
    }

    public void renderOccluder(CLShare3DRelatedClasses.Live3DRenderData [] objects) {
        GLES20.glDisableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(false, false, false, false);

        if (cullFrontFaces) {
            GLES20.glFrontFace(GLES20.GL_CCW);
            GLES20.glCullFace(GLES20.GL_BACK);
            GLES20.glColorMask(true, true, true, true);
        }

        for (CLShare3DRelatedClasses.Live3DRenderData item : objects) {
            if (item == null)
                continue;
            if (item.vertex_buffer == null || item.normal_buffer == null) {
                continue;
            }

            int vertexCount = Math.min(item.vertex_buffer.capacity() / 3, item.normal_buffer.capacity() / 3);

            item.vertex_buffer.position(0);
            GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, item.vertex_buffer);

            item.normal_buffer.position(0);
            GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, item.normal_buffer);

            setMatrices(lightAngle, pnpMatrix, normalPnpMatrix, normalMatrix);
            bindMaterial(item);
            if (cullFrontFaces) // zero the ambient factor for the shadow
                GLES20.glUniform1f(ambientFactorLoc, 0);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        }

        GLES20.glEnableVertexAttribArray(mainTexcoordLoc);
        GLES20.glColorMask(true, true, true, true);
    }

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
            String lowMtlName = item.mtl_name.toLowerCase();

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
                GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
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
                loadMatrices(lightAngle, pnpMatrix, normalPnpMatrix, normalMatrix);
                GLES20.glUniformMatrix4fv(modelMatrixUniform, 1, false, modelMatrix, 0);
                GLES20.glUniformMatrix4fv(pbrNormalTransformMatrixLoc, 1, false, lightViewMatrix, 0);
                GLES20.glUniformMatrix4fv(pbrProjectMatrixLoc, 1, false, lightProjMatrix, 0);


            }
            bindMaterial(item);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        }
    }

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

    public void setFirstShadowIntensity(float val) {
        filterStrengthX = val;
    }

    public void setNaturalAdjustIntensity(int emissionPerc) {
        emission = emissionPerc / 100f;
    }

    public void setSecondShadowIntensity(float val) {
        filterStrengthY = val;
    }

    public void setShaders(String main, String f1, String v2, String f2) {
        mainVertexSource = main;
        fragmentShaderA = f1;
        vertexShaderB = v2;
        fragmentShaderB = f2;
        super.setShaders(v2, f2);
    }
}
