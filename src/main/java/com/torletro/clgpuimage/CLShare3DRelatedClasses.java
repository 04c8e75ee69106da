/*
 * Holds GL blend-state snapshots, CPU-side and GPU-ready data holders for 3D objects, an
 * off-screen framebuffer helper and small static utilities for buffers, exceptions and strings.
 * captureBlendState saves the current blend settings before it switches to premultiplied-alpha
 * blending, and the caller later restores them with applyBlendState on the returned instance.
 * LiveObject3DModel keeps raw float arrays, per-slot material data and generated per-face
 * tangents. Live3DRenderData turns such arrays into direct native-order FloatBuffers through
 * toFloatBuffer and allocateFloatBuffer, and UpdateCoordinates reuses those buffers when sizes
 * match. Every GLES20 call here acts on the GL context current on the calling thread, so these
 * methods belong on the render thread.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import checks.Preconditions2;
import com.renvivel.thirdparty.io.reactivex.internal.schedulers.NonBlockingThread;
import com.renvivel.thirdparty.io.reactivex.plugins.RxJavaPlugins;
import gl.context.GlErrors;
import gles.GLES20DebugWrapper;
import app.prefs.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class CLShare3DRelatedClasses {
    /**
     * An immutable snapshot of the GL blend state: the enable flag and the four separate blend
     * factors, all GL enum values as returned by the queries in captureBlendState.
     */
    public final int blendDestRgb;
    public final boolean blendEnabled;
    public final int blendSrcAlpha;
    public final int blendSrcRgb;
    /**
     * The destination alpha factor, passed last to blendFuncSeparate when the snapshot is
     * restored.
     */
    public final int dstAlpha;

    /**
     * Stores the values as given and does not touch GL; to bring them into effect, call
     * applyBlendState.
     */
    public CLShare3DRelatedClasses(boolean enabled, int srcRgb, int destRgb, int srcAlpha, int destAlpha) {
        this.blendEnabled = enabled;
        this.blendSrcRgb = srcRgb;
        this.blendDestRgb = destRgb;
        this.blendSrcAlpha = srcAlpha;
        this.dstAlpha = destAlpha;
    }

    /**
     * The current state is queried before setBlendState runs; if the order were swapped, the
     * snapshot would hold the new factors and restoring would change nothing. The state it then
     * applies enables blending with ONE and ONE_MINUS_SRC_ALPHA for both color and alpha, the
     * usual premultiplied-alpha blend. Keep the returned snapshot and call applyBlendState on it
     * once drawing is done.
     */
    public static CLShare3DRelatedClasses captureBlendState(boolean blendEnabled, int srcRgba, int destRgba) {
        CLShare3DRelatedClasses state = new CLShare3DRelatedClasses(GLES20DebugWrapper.isBlendEnabled(GLES20.GL_BLEND), GlErrors.queryInt(GLES20.GL_BLEND_SRC_RGB), GlErrors.queryInt(GLES20.GL_BLEND_DST_RGB), GlErrors.queryInt(GLES20.GL_BLEND_SRC_ALPHA), GlErrors.queryInt(GLES20.GL_BLEND_DST_ALPHA));
        setBlendState(true, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        return state;
    }

    /**
     * Writes every saved field back through setBlendState, so the enable flag and all four factors
     * return to what they were when the snapshot was taken.
     */
    public void applyBlendState() {
        setBlendState(this.blendEnabled, this.blendSrcRgb, this.blendDestRgb, this.blendSrcAlpha, this.dstAlpha);
    }

    /**
     * The factors are set even when blending is being disabled. A later enable of GL_BLEND then
     * uses these factors rather than older ones.
     */
    public static void setBlendState(boolean enabled, int srcRgb, int destRgb, int srcAlpha, int destAlpha) {
        if (enabled) {
            GLES20DebugWrapper.enableBlend(GLES20.GL_BLEND);
        } else {
            GLES20DebugWrapper.disableBlend(GLES20.GL_BLEND);
        }
        GLES20DebugWrapper.blendFuncSeparate(srcRgb, destRgb, srcAlpha, destAlpha);
    }

    /**
     * Material slot for a model: a color plus an optional texture image name. Whether a texture is
     * used depends only on whether that name is empty.
     */
    public static class LiveObject3DMaterialData {
        /**
         * Three color components, black unless the constructor copies other values in.
         */
        public float[] color = {0.0f, 0.0f, 0.0f};
        /**
         * An empty name means no texture. IsUseTexture checks only the length, so any non-empty
         * string counts as a texture.
         */
        public String texture_image = new String();

        public LiveObject3DMaterialData() {
        }

        /**
         * Copies the first three values into this object's own array, so later changes to the
         * caller's array do not reach it. A null array, or one shorter than three, leaves the
         * color at black. Extra elements are ignored.
         */
        public LiveObject3DMaterialData(float[] color) {
            this();
            if (color != null && color.length >= 3) {
                for (int i = 0; i < 3; i++) {
                    this.color[i] = color[i];
                }
            }
        }

        /**
         * Although private, this is reachable from LiveObject3DModel, because both are nested in
         * the same outer class; the IsUse...Texture methods there rely on it.
         */
        private boolean IsUseTexture() {
            return this.texture_image.length() > 0;
        }
    }

    /**
     * Fails fast: getClass() on null throws NullPointerException before anything is returned. A
     * non-null argument comes back as the same reference.
     */
    public static <T> T requireNonNull(T obj) {
        // getClass() throws a NullPointerException for a null argument
        obj.getClass();
        return obj;
    }

    /**
     * Decodes percent escapes and turns '+' into a space as UTF-8; for example, "a%20b+c" becomes
     * "a b c". A malformed escape makes URLDecoder throw IllegalArgumentException, which is not
     * caught here. Only UnsupportedEncodingException is caught; it is logged, and the input is
     * returned undecoded.
     */
    public static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.error("URLCodec", "decode", e);
            return str;
        }
    }

    /**
     * Holds one texture's size, pixel bytes and the indices of the objects that use it.
     */
    public static class Live3DHDRTextureData {
        public ArrayList<Integer> object_indices = new ArrayList<>();
        /**
         * Starts at -1; the code shown never assigns it.
         */
        public int texture_id = -1;
        public int width = 0;
        public int height = 0;
        public int stride = 0;
        /**
         * Defaults to four channels. Allocate uses its own channel argument only for stride and
         * does not change this field.
         */
        public int texture_channel = 4;
        public boolean isHDR = false;
        public byte[] hdrBuffer = null;

        /**
         * The stride uses the given channel count, but the buffer is always four bytes per pixel.
         * For example, w=512, h=256, channel=3 gives stride 1536 and a buffer of 512*256*4 =
         * 524288 bytes. Each call replaces hdrBuffer with a new zeroed array and sets isHDR.
         */
        public void Allocate(int w, int h, int channel) {
            this.width = w;
            this.height = h;
            this.stride = w * channel;
            this.isHDR = true;
            this.hdrBuffer = new byte[(w * h) << 2];
        }
    }

    /**
     * GPU-ready form of one mesh part: direct FloatBuffers for the attributes plus material,
     * texture-name, environment and gem parameters for the shaders.
     */
    public static class Live3DRenderData {
        public int brdf_lut_height;
        public int brdf_lut_width;
        public byte[] m_brdf_texture_buffer;
        /**
         * Three floats per vertex, as UpdateCoordinates sizes it; normals and tangents also use
         * three and texcoords two. The buffers stay null when the constructor got no array for
         * them.
         */
        public FloatBuffer vertex_buffer = null;
        public FloatBuffer tangent_buffer;
        public FloatBuffer normal_buffer = null;
        public FloatBuffer texcoord_buffer = null;
        /**
         * Material colors are copied element by element into these fixed three-element arrays,
         * never replaced, so references handed out earlier stay valid.
         */
        public float[] ambient_color = {0.0f, 0.0f, 0.0f};
        public float[] diffuse_color = {1.0f, 1.0f, 1.0f};
        public float[] specular_color = {0.0f, 0.0f, 0.0f};
        /**
         * Each texture name stays -1 until its Set...TextureID method stores a real one.
         */
        public int ambient_texture_id = -1;
        public int diffuse_texture_id = -1;
        public int specular_texture_id = -1;
        public int environment_texture_id = -1;
        public int normal_map_texture_id = -1;
        public int orm_texture_id = -1;
        public int custom_texture_id = -1;
        public float dissolve = 1.0f;
        public float[] transmission_filter = {1.0f, 1.0f, 1.0f};
        public float environment_mode = 0.0f;
        public float environment_intensity = 1.0f;
        public float environment_tile_x = 1.0f;
        public float environment_tile_y = 1.0f;
        public boolean isPBR = false;
        public float exposure = 1.0f;
        public float hori_orien = 0.0f;
        public float vert_orien = 0.0f;
        public boolean is_enable_mirror_hdr = false;
        public boolean isGem = false;
        public float gem_center_x = 0.0f;
        public float gem_center_y = 0.0f;
        public float gem_center_z = 0.0f;
        public float gem_pos_scale_x = 0.0f;
        public float gem_pos_scale_y = 0.0f;
        public float gem_pos_scale_z = 0.0f;
        public float gem_pos_shift_x = 0.0f;
        public float gem_pos_shift_y = 0.0f;
        public float gem_pos_shift_z = 0.0f;
        public float gem_absorption = 0.0f;
        public int gem_bounces;
        public float gem_color_x = 0.0f;
        public float gem_color_y = 0.0f;
        public float gem_color_z = 0.0f;
        public float gem_dispersion = 0.0f;
        public float gem_ior = 0.0f;
        public float fresnel_intensity = 1.0f;
        public boolean isSmallGem = false;
        public float bloom_scale = 0.0f;
        public float bloom_intensity = 0.0f;
        public boolean isGemMeshEnvValid = false;
        /**
         * Single-element arrays, so that glGenTextures and glDeleteTextures can use them directly;
         * ReleaseTextures deletes both.
         */
        public int[] gemMeshNormEnvTexture = new int[1];
        public int[] gemMeshPosEnvTexture = new int[1];
        public int hdr_width = 0;
        /**
         * A 3x3 matrix as nine floats. The SetRenderParameters overloads copy into it with
         * arraycopy and never replace the array.
         */
        public float[] small_gem_rotation_mat = new float[9];
        public boolean is_referenced_small_gem = false;
        public Live3DRenderData referencing_small_gem = null;
        public boolean is_lens = false;
        public Bitmap bitmap = null;
        public int earring_matrix_index = 0;
        public String mtl_name;

        public Live3DRenderData() {
        }

        /**
         * Each non-null attribute array is copied into a new direct buffer; a null array leaves
         * that buffer null. The material values then go through the overload that also takes
         * is_lens and bitmap. earring_matrix_index is reset to 0.
         */
        public Live3DRenderData(float[] vertices, float[] normals, float[] texcoords, float[] tangents, String mtl_name, float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, boolean is_lens, Bitmap bitmap, boolean isPBR, float exposure, float hori_orien, float vert_orien, boolean is_enable_mirror_hdr, boolean isGem, float gem_center_x, float gem_center_y, float gem_center_z, float gem_pos_scale_x, float gem_pos_scale_y, float gem_pos_scale_z, float gem_pos_shift_x, float gem_pos_shift_y, float gem_pos_shift_z, float gem_absorption, int gem_bounces, float gem_color_x, float gem_color_y, float gem_color_z, float gem_dispersion, float gem_ior, float fresnel_intensity, boolean isSmallGem, float bloom_scale, float bloom_intensity, int brdf_lut_width, int brdf_lut_height, byte[] m_brdf_texture_buffer, float[] small_gem_rotation_mat, boolean is_referenced_small_gem) {
            if (vertices != null) {
                this.vertex_buffer = CLShare3DRelatedClasses.toFloatBuffer(vertices);
            }
            if (normals != null) {
                this.normal_buffer = CLShare3DRelatedClasses.toFloatBuffer(normals);
            }
            if (texcoords != null) {
                this.texcoord_buffer = CLShare3DRelatedClasses.toFloatBuffer(texcoords);
            }
            if (tangents != null) {
                this.tangent_buffer = CLShare3DRelatedClasses.toFloatBuffer(tangents);
            }
            this.mtl_name = mtl_name;
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y, is_lens, bitmap, isPBR, exposure, hori_orien, vert_orien, is_enable_mirror_hdr, isGem, gem_center_x, gem_center_y, gem_center_z, gem_pos_scale_x, gem_pos_scale_y, gem_pos_scale_z, gem_pos_shift_x, gem_pos_shift_y, gem_pos_shift_z, gem_absorption, gem_bounces, gem_color_x, gem_color_y, gem_color_z, gem_dispersion, gem_ior, fresnel_intensity, isSmallGem, bloom_scale, bloom_intensity, brdf_lut_width, brdf_lut_height, m_brdf_texture_buffer, small_gem_rotation_mat, is_referenced_small_gem);
            this.earring_matrix_index = 0;
        }

        /**
         * The vertex count is the smallest of vertices/3 and normals/3, then texcoords/2 and the
         * existing texcoord buffer capacity/2. The first two are used only when vertices, normals
         * and tangents are all non-null. For example, 30 vertex floats, 27 normal floats, 20
         * texcoord floats and a texcoord buffer of capacity 16 give min(10, 9, 10, 8) = 8
         * vertices. That means 24 floats for positions, normals and tangents, and 16 for
         * texcoords. tangents must hold at least that many floats, or put throws.
         */
        public void UpdateCoordinates(float[] vertices, float[] normals, float[] texcoords, float[] tangents) {
            int vertex_count = 0;
            if (vertices != null && normals != null && tangents != null) {
                vertex_count = Math.min(vertices.length / 3, normals.length / 3);
            }
            if (texcoords != null) {
                vertex_count = Math.min(vertex_count, texcoords.length / 2);
            }
            // The texcoord buffer is never reallocated once it exists, so its capacity has to cap
            // the count; otherwise the put into it would overflow.
            FloatBuffer current_texcoord_buffer = this.texcoord_buffer;
            if (current_texcoord_buffer != null) {
                vertex_count = Math.min(vertex_count, current_texcoord_buffer.capacity() / 2);
            }
            // A count of zero falls through to nulling the position, normal and tangent buffers,
            // while the texcoord buffer is kept.
            if (vertex_count > 0) {
                int size_3 = vertex_count * 3;
                FloatBuffer current_vertex_buffer = this.vertex_buffer;
                // A buffer is reallocated only when its capacity differs from the needed size. A
                // same-sized update rewrites the existing buffer in place.
                if (current_vertex_buffer == null || current_vertex_buffer.capacity() != size_3) {
                    this.vertex_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_3);
                }
                // clear() moves the write position back to 0, and position(0) after the put lets
                // readers start at the first float, not after the last one written.
                this.vertex_buffer.clear();
                this.vertex_buffer.put(vertices, 0, size_3);
                this.vertex_buffer.position(0);
                FloatBuffer current_normal_buffer = this.normal_buffer;
                if (current_normal_buffer == null || current_normal_buffer.capacity() != size_3) {
                    this.normal_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_3);
                }
                this.normal_buffer.clear();
                this.normal_buffer.put(normals, 0, size_3);
                this.normal_buffer.position(0);
                int size_2 = vertex_count * 2;
                // It is allocated only when missing. If texcoords is null, a newly allocated
                // buffer keeps the zeros of a fresh direct buffer.
                if (this.texcoord_buffer == null) {
                    this.texcoord_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_2);
                }
                if (texcoords != null) {
                    this.texcoord_buffer.clear();
                    this.texcoord_buffer.put(texcoords, 0, size_2);
                    this.texcoord_buffer.position(0);
                }
                // Same reuse rule as for positions; the tangent data must be given with the
                // positions in this overload.
                FloatBuffer current_tangent_buffer = this.tangent_buffer;
                if (current_tangent_buffer == null || current_tangent_buffer.capacity() != size_3) {
                    this.tangent_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_3);
                }
                this.tangent_buffer.clear();
                this.tangent_buffer.put(tangents, 0, size_3);
                this.tangent_buffer.position(0);
                return;
            }
            // The buffers are nulled, not cleared, so the renderer sees no geometry for this part
            // until a later update provides some.
            this.vertex_buffer = null;
            this.normal_buffer = null;
            this.tangent_buffer = null;
        }

        /**
         * The colors and environment values go through the nine-argument overload, then every
         * other field is set here. This overload does not change is_lens or bitmap. The brdf byte
         * array is kept by reference, while the rotation matrix is copied.
         */
        public void SetRenderParameters(float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, boolean isPBR, float exposure, float hori_orien, float vert_orien, boolean is_enable_mirror_hdr, boolean isGem, float gem_center_x, float gem_center_y, float gem_center_z, float gem_pos_scale_x, float gem_pos_scale_y, float gem_pos_scale_z, float gem_pos_shift_x, float gem_pos_shift_y, float gem_pos_shift_z, float gem_absorption, int gem_bounces, float gem_color_x, float gem_color_y, float gem_color_z, float gem_dispersion, float gem_ior, float fresnel_intensity, boolean isSmallGem, float bloom_scale, float bloom_intensity, int brdf_lut_width, int brdf_lut_height, byte[] m_brdf_texture_buffer, float[] small_gem_rotation_mat, boolean is_referenced_small_gem) {
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y);
            this.isPBR = isPBR;
            this.exposure = exposure;
            this.hori_orien = hori_orien;
            this.vert_orien = vert_orien;
            this.is_enable_mirror_hdr = is_enable_mirror_hdr;
            this.isGem = isGem;
            this.gem_center_x = gem_center_x;
            this.gem_center_y = gem_center_y;
            this.gem_center_z = gem_center_z;
            this.gem_pos_scale_x = gem_pos_scale_x;
            this.gem_pos_scale_y = gem_pos_scale_y;
            this.gem_pos_scale_z = gem_pos_scale_z;
            this.gem_pos_shift_x = gem_pos_shift_x;
            this.gem_pos_shift_y = gem_pos_shift_y;
            this.gem_pos_shift_z = gem_pos_shift_z;
            this.gem_absorption = gem_absorption;
            this.gem_bounces = gem_bounces;
            this.gem_color_x = gem_color_x;
            this.gem_color_y = gem_color_y;
            this.gem_color_z = gem_color_z;
            this.gem_dispersion = gem_dispersion;
            this.gem_ior = gem_ior;
            this.fresnel_intensity = fresnel_intensity;
            this.isSmallGem = isSmallGem;
            this.bloom_scale = bloom_scale;
            this.bloom_intensity = bloom_intensity;
            this.brdf_lut_width = brdf_lut_width;
            this.brdf_lut_height = brdf_lut_height;
            this.m_brdf_texture_buffer = m_brdf_texture_buffer;
            // Copies exactly nine floats. A null or shorter matrix makes arraycopy throw, after
            // all the other fields have already been set.
            System.arraycopy(small_gem_rotation_mat, 0, this.small_gem_rotation_mat, 0, 9);
            this.is_referenced_small_gem = is_referenced_small_gem;
        }

        /**
         * Same buffer setup as the longer constructors but without tangents. The material, lens
         * flag and bitmap go through the eleven-argument overload, and every gem and PBR field
         * keeps its default.
         */
        public Live3DRenderData(float[] vertices, float[] normals, float[] texcoords, float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, boolean is_lens, Bitmap bitmap) {
            if (vertices != null) {
                this.vertex_buffer = CLShare3DRelatedClasses.toFloatBuffer(vertices);
            }
            if (normals != null) {
                this.normal_buffer = CLShare3DRelatedClasses.toFloatBuffer(normals);
            }
            if (texcoords != null) {
                this.texcoord_buffer = CLShare3DRelatedClasses.toFloatBuffer(texcoords);
            }
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y, is_lens, bitmap);
            this.earring_matrix_index = 0;
        }

        /**
         * Each of the four color arrays must have at least three elements, or the loop throws
         * partway, after some components have been copied. The bitmap is stored by reference.
         */
        public void SetRenderParameters(float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, boolean is_lens, Bitmap bitmap) {
            for (int i = 0; i < 3; i++) {
                this.ambient_color[i] = ambient_color[i];
                this.diffuse_color[i] = diffuse_color[i];
                this.specular_color[i] = specular_color[i];
                this.transmission_filter[i] = transmission_filter[i];
            }
            this.dissolve = dissolve;
            this.environment_mode = environment_mode;
            this.environment_intensity = environment_intensity;
            this.environment_tile_x = environment_tile_x;
            this.environment_tile_y = environment_tile_y;
            this.is_lens = is_lens;
            this.bitmap = bitmap;
        }

        /**
         * The common base for the other overloads: three components per color array plus the five
         * scalar material values. Nothing else changes.
         */
        public void SetRenderParameters(float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y) {
            for (int i = 0; i < 3; i++) {
                this.ambient_color[i] = ambient_color[i];
                this.diffuse_color[i] = diffuse_color[i];
                this.specular_color[i] = specular_color[i];
                this.transmission_filter[i] = transmission_filter[i];
            }
            this.dissolve = dissolve;
            this.environment_mode = environment_mode;
            this.environment_intensity = environment_intensity;
            this.environment_tile_x = environment_tile_x;
            this.environment_tile_y = environment_tile_y;
        }

        /**
         * Works like the four-array overload but leaves tangent_buffer alone, both on update and
         * when the count is zero, in which case only the position and normal buffers are nulled.
         * With vertices 18 floats, normals 18 and texcoords 12, the count is 6 and both buffers
         * get 18 floats.
         */
        public void UpdateCoordinates(float[] vertices, float[] normals, float[] texcoords) {
            int vertex_count = 0;
            if (vertices != null && normals != null) {
                vertex_count = Math.min(vertices.length / 3, normals.length / 3);
            }
            if (texcoords != null) {
                vertex_count = Math.min(vertex_count, texcoords.length / 2);
            }
            FloatBuffer current_texcoord_buffer = this.texcoord_buffer;
            if (current_texcoord_buffer != null) {
                vertex_count = Math.min(vertex_count, current_texcoord_buffer.capacity() / 2);
            }
            if (vertex_count > 0) {
                int size_3 = vertex_count * 3;
                FloatBuffer current_vertex_buffer = this.vertex_buffer;
                if (current_vertex_buffer == null || current_vertex_buffer.capacity() != size_3) {
                    this.vertex_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_3);
                }
                this.vertex_buffer.clear();
                this.vertex_buffer.put(vertices, 0, size_3);
                this.vertex_buffer.position(0);
                FloatBuffer current_normal_buffer = this.normal_buffer;
                if (current_normal_buffer == null || current_normal_buffer.capacity() != size_3) {
                    this.normal_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_3);
                }
                this.normal_buffer.clear();
                this.normal_buffer.put(normals, 0, size_3);
                this.normal_buffer.position(0);
                int size_2 = vertex_count * 2;
                if (this.texcoord_buffer == null) {
                    this.texcoord_buffer = CLShare3DRelatedClasses.allocateFloatBuffer(size_2);
                }
                if (texcoords != null) {
                    this.texcoord_buffer.clear();
                    this.texcoord_buffer.put(texcoords, 0, size_2);
                    this.texcoord_buffer.position(0);
                }
                return;
            }
            this.vertex_buffer = null;
            this.normal_buffer = null;
        }

        /**
         * Material-only construction: is_lens stays false, bitmap stays null and
         * earring_matrix_index is 0.
         */
        public Live3DRenderData(float[] vertices, float[] normals, float[] texcoords, float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y) {
            if (vertices != null) {
                this.vertex_buffer = CLShare3DRelatedClasses.toFloatBuffer(vertices);
            }
            if (normals != null) {
                this.normal_buffer = CLShare3DRelatedClasses.toFloatBuffer(normals);
            }
            if (texcoords != null) {
                this.texcoord_buffer = CLShare3DRelatedClasses.toFloatBuffer(texcoords);
            }
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y);
            this.earring_matrix_index = 0;
        }

        /**
         * Same as the previous constructor except that the earring matrix index is supplied. It is
         * stored after SetRenderParameters, which never touches it.
         */
        public Live3DRenderData(float[] vertices, float[] normals, float[] texcoords, float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, int earring_matrix_index) {
            if (vertices != null) {
                this.vertex_buffer = CLShare3DRelatedClasses.toFloatBuffer(vertices);
            }
            if (normals != null) {
                this.normal_buffer = CLShare3DRelatedClasses.toFloatBuffer(normals);
            }
            if (texcoords != null) {
                this.texcoord_buffer = CLShare3DRelatedClasses.toFloatBuffer(texcoords);
            }
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y);
            this.earring_matrix_index = earring_matrix_index;
        }

        /**
         * Sets every field itself instead of chaining to the shorter overloads, so changes to
         * those overloads do not reach this path. The constructors that take both is_lens and the
         * gem parameters use it.
         */
        public void SetRenderParameters(float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, boolean is_lens, Bitmap bitmap, boolean isPBR, float exposure, float hori_orien, float vert_orien, boolean is_enable_mirror_hdr, boolean isGem, float gem_center_x, float gem_center_y, float gem_center_z, float gem_pos_scale_x, float gem_pos_scale_y, float gem_pos_scale_z, float gem_pos_shift_x, float gem_pos_shift_y, float gem_pos_shift_z, float gem_absorption, int gem_bounces, float gem_color_x, float gem_color_y, float gem_color_z, float gem_dispersion, float gem_ior, float fresnel_intensity, boolean isSmallGem, float bloom_scale, float bloom_intensity, int brdf_lut_width, int brdf_lut_height, byte[] m_brdf_texture_buffer, float[] small_gem_rotation_mat, boolean is_referenced_small_gem) {
            for (int i = 0; i < 3; i++) {
                this.ambient_color[i] = ambient_color[i];
                this.diffuse_color[i] = diffuse_color[i];
                this.specular_color[i] = specular_color[i];
                this.transmission_filter[i] = transmission_filter[i];
            }
            this.dissolve = dissolve;
            this.environment_mode = environment_mode;
            this.environment_intensity = environment_intensity;
            this.environment_tile_x = environment_tile_x;
            this.environment_tile_y = environment_tile_y;
            this.is_lens = is_lens;
            this.bitmap = bitmap;
            this.isPBR = isPBR;
            this.exposure = exposure;
            this.hori_orien = hori_orien;
            this.vert_orien = vert_orien;
            this.is_enable_mirror_hdr = is_enable_mirror_hdr;
            this.isGem = isGem;
            this.gem_center_x = gem_center_x;
            this.gem_center_y = gem_center_y;
            this.gem_center_z = gem_center_z;
            this.gem_pos_scale_x = gem_pos_scale_x;
            this.gem_pos_scale_y = gem_pos_scale_y;
            this.gem_pos_scale_z = gem_pos_scale_z;
            this.gem_pos_shift_x = gem_pos_shift_x;
            this.gem_pos_shift_y = gem_pos_shift_y;
            this.gem_pos_shift_z = gem_pos_shift_z;
            this.gem_absorption = gem_absorption;
            this.gem_bounces = gem_bounces;
            this.gem_color_x = gem_color_x;
            this.gem_color_y = gem_color_y;
            this.gem_color_z = gem_color_z;
            this.gem_dispersion = gem_dispersion;
            this.gem_ior = gem_ior;
            this.fresnel_intensity = fresnel_intensity;
            this.isSmallGem = isSmallGem;
            this.bloom_scale = bloom_scale;
            this.bloom_intensity = bloom_intensity;
            this.brdf_lut_width = brdf_lut_width;
            this.brdf_lut_height = brdf_lut_height;
            this.m_brdf_texture_buffer = m_brdf_texture_buffer;
            System.arraycopy(small_gem_rotation_mat, 0, this.small_gem_rotation_mat, 0, 9);
            this.is_referenced_small_gem = is_referenced_small_gem;
        }

        /**
         * The tangent-aware constructor without lens data. It uses the overload that leaves
         * is_lens false and bitmap null, and it sets the given earring index last.
         */
        public Live3DRenderData(float[] vertices, float[] normals, float[] texcoords, float[] tangents, float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, int earring_matrix_index, boolean isPBR, float exposure, float hori_orien, float vert_orien, boolean is_enable_mirror_hdr, boolean isGem, float gem_center_x, float gem_center_y, float gem_center_z, float gem_pos_scale_x, float gem_pos_scale_y, float gem_pos_scale_z, float gem_pos_shift_x, float gem_pos_shift_y, float gem_pos_shift_z, float gem_absorption, int gem_bounces, float gem_color_x, float gem_color_y, float gem_color_z, float gem_dispersion, float gem_ior, float fresnel_intensity, boolean isSmallGem, float bloom_scale, float bloom_intensity, int brdf_lut_width, int brdf_lut_height, byte[] m_brdf_texture_buffer, float[] small_gem_rotation_mat, boolean is_referenced_small_gem) {
            if (vertices != null) {
                this.vertex_buffer = CLShare3DRelatedClasses.toFloatBuffer(vertices);
            }
            if (normals != null) {
                this.normal_buffer = CLShare3DRelatedClasses.toFloatBuffer(normals);
            }
            if (texcoords != null) {
                this.texcoord_buffer = CLShare3DRelatedClasses.toFloatBuffer(texcoords);
            }
            if (tangents != null) {
                this.tangent_buffer = CLShare3DRelatedClasses.toFloatBuffer(tangents);
            }
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y, isPBR, exposure, hori_orien, vert_orien, is_enable_mirror_hdr, isGem, gem_center_x, gem_center_y, gem_center_z, gem_pos_scale_x, gem_pos_scale_y, gem_pos_scale_z, gem_pos_shift_x, gem_pos_shift_y, gem_pos_shift_z, gem_absorption, gem_bounces, gem_color_x, gem_color_y, gem_color_z, gem_dispersion, gem_ior, fresnel_intensity, isSmallGem, bloom_scale, bloom_intensity, brdf_lut_width, brdf_lut_height, m_brdf_texture_buffer, small_gem_rotation_mat, is_referenced_small_gem);
            this.earring_matrix_index = earring_matrix_index;
        }

        /**
         * Like the constructor with a material name, but mtl_name stays null.
         */
        public Live3DRenderData(float[] vertices, float[] normals, float[] texcoords, float[] tangents, float[] ambient_color, float[] diffuse_color, float[] specular_color, float dissolve, float[] transmission_filter, float environment_mode, float environment_intensity, float environment_tile_x, float environment_tile_y, boolean is_lens, Bitmap bitmap, boolean isPBR, float exposure, float hori_orien, float vert_orien, boolean is_enable_mirror_hdr, boolean isGem, float gem_center_x, float gem_center_y, float gem_center_z, float gem_pos_scale_x, float gem_pos_scale_y, float gem_pos_scale_z, float gem_pos_shift_x, float gem_pos_shift_y, float gem_pos_shift_z, float gem_absorption, int gem_bounces, float gem_color_x, float gem_color_y, float gem_color_z, float gem_dispersion, float gem_ior, float fresnel_intensity, boolean isSmallGem, float bloom_scale, float bloom_intensity, int brdf_lut_width, int brdf_lut_height, byte[] m_brdf_texture_buffer, float[] small_gem_rotation_mat, boolean is_referenced_small_gem) {
            if (vertices != null) {
                this.vertex_buffer = CLShare3DRelatedClasses.toFloatBuffer(vertices);
            }
            if (normals != null) {
                this.normal_buffer = CLShare3DRelatedClasses.toFloatBuffer(normals);
            }
            if (texcoords != null) {
                this.texcoord_buffer = CLShare3DRelatedClasses.toFloatBuffer(texcoords);
            }
            if (tangents != null) {
                this.tangent_buffer = CLShare3DRelatedClasses.toFloatBuffer(tangents);
            }
            SetRenderParameters(ambient_color, diffuse_color, specular_color, dissolve, transmission_filter, environment_mode, environment_intensity, environment_tile_x, environment_tile_y, is_lens, bitmap, isPBR, exposure, hori_orien, vert_orien, is_enable_mirror_hdr, isGem, gem_center_x, gem_center_y, gem_center_z, gem_pos_scale_x, gem_pos_scale_y, gem_pos_scale_z, gem_pos_shift_x, gem_pos_shift_y, gem_pos_shift_z, gem_absorption, gem_bounces, gem_color_x, gem_color_y, gem_color_z, gem_dispersion, gem_ior, fresnel_intensity, isSmallGem, bloom_scale, bloom_intensity, brdf_lut_width, brdf_lut_height, m_brdf_texture_buffer, small_gem_rotation_mat, is_referenced_small_gem);
            this.earring_matrix_index = 0;
        }

        /**
         * The texture setters only store the GL name; they do not bind or check it, so the texture
         * must already exist in the current context when drawing.
         */
        public void SetAmbientTextureID(int id) {
            this.ambient_texture_id = id;
        }

        public void SetCustomTextureID(int id) {
            this.custom_texture_id = id;
        }

        public void SetDiffuseTextureID(int id) {
            this.diffuse_texture_id = id;
        }

        public void SetEnvironmentTextureID(int id) {
            this.environment_texture_id = id;
        }

        public void SetNormalMapTextureID(int id) {
            this.normal_map_texture_id = id;
        }

        public void SetOrmTextureID(int id) {
            this.orm_texture_id = id;
        }

        public void SetSpecularTextureID(int id) {
            this.specular_texture_id = id;
        }

        /**
         * Stores the byte array by reference, so later writes by the caller, for example into
         * LiveObject3DModel's shared static buffer, show up here.
         */
        public void UpdateBrdf(int b_width, int b_height, byte[] b_buff) {
            this.brdf_lut_width = b_width;
            this.brdf_lut_height = b_height;
            this.m_brdf_texture_buffer = b_buff;
        }

        /**
         * Deletes the two gem environment textures named in the single-element arrays. A name of
         * 0, the default of a fresh int array, is ignored by glDeleteTextures. The arrays still
         * hold the old names afterwards.
         */
        public void ReleaseTextures() {
            GLES20.glDeleteTextures(1, this.gemMeshNormEnvTexture, 0);
            GLES20.glDeleteTextures(1, this.gemMeshPosEnvTexture, 0);
        }
    }

    /**
     * CPU-side model data as plain float arrays, material slots and scalar parameters. The array
     * sizes recorded by Allocate drive IsValid and SetTangentArray.
     */
    public static class LiveObject3DModel {
        /**
         * The brdf table size and bytes are static, so one buffer is shared by every model, and
         * AllocateBrdfLutBuffers on any instance replaces it for all of them.
         */
        public static int brdf_lut_height;
        public static int brdf_lut_width;
        public static byte[] m_brdf_texture_buffer;
        public float[] normal_array = null;
        public float[] vertex_array = null;
        public float[] texcoord_array = null;
        public float[] tangent_array;
        /**
         * These sizes count floats, not vertices: nine floats per triangle for positions and six
         * for texcoords in SetTangentArray.
         */
        int vertex_array_size = 0;
        int normal_array_size = 0;
        int texcoord_array_size = 0;
        /**
         * Records the length of tangent_array, so that SetTangentArray reallocates only when the
         * vertex float count changes.
         */
        int tangent_array_size = 0;
        public String mtl_name = "";
        /**
         * Each slot copies its starting color: diffuse starts white and the others black. No slot
         * has a texture name until one is assigned.
         */
        public LiveObject3DMaterialData ambient_data = new LiveObject3DMaterialData(new float[]{0.0f, 0.0f, 0.0f});
        public LiveObject3DMaterialData diffuse_data = new LiveObject3DMaterialData(new float[]{1.0f, 1.0f, 1.0f});
        public LiveObject3DMaterialData specular_data = new LiveObject3DMaterialData(new float[]{0.0f, 0.0f, 0.0f});
        public LiveObject3DMaterialData environment_data = new LiveObject3DMaterialData(new float[]{0.0f, 0.0f, 0.0f});
        public LiveObject3DMaterialData normal_map_data = new LiveObject3DMaterialData(new float[]{0.0f, 0.0f, 0.0f});
        public LiveObject3DMaterialData orm_data = new LiveObject3DMaterialData(new float[]{0.0f, 0.0f, 0.0f});
        public float dissolve = 1.0f;
        public float[] transmission_filter = {1.0f, 1.0f, 1.0f};
        public float environment_mode = 0.0f;
        public float environment_intensity = 1.0f;
        public float environment_tile_x = 1.0f;
        public float environment_tile_y = 1.0f;
        public boolean isPBR = false;
        public float exposure = 0.0f;
        public float hori_orien = 0.0f;
        public float vert_orien = 0.0f;
        public boolean is_enable_mirror_hdr = false;
        public boolean isGem = false;
        public float gem_center_x = 0.0f;
        public float gem_center_y = 0.0f;
        public float gem_center_z = 0.0f;
        public float gem_pos_scale_x = 0.0f;
        public float gem_pos_scale_y = 0.0f;
        public float gem_pos_scale_z = 0.0f;
        public float gem_pos_shift_x = 0.0f;
        public float gem_pos_shift_y = 0.0f;
        public float gem_pos_shift_z = 0.0f;
        public float gem_absorption = 0.0f;
        public int gem_bounces;
        public float gem_color_x = 0.0f;
        public float gem_color_y = 0.0f;
        public float gem_color_z = 0.0f;
        public float gem_dispersion = 0.0f;
        public float gem_ior = 0.0f;
        public float fresnel_intensity = 0.0f;
        public boolean isSmallGem = false;
        public float bloom_scale = 0.0f;
        public float bloom_intensity = 0.0f;
        public float[] small_gem_rotation_mat = new float[9];
        public boolean is_referenced_small_gem = false;
        /**
         * Both gem ids start at -1; the code shown never assigns them.
         */
        public int small_gem_id = -1;
        public int referencing_small_gem_id = -1;
        public boolean is_lens = false;
        public int earring_matrix_index = 0;

        /**
         * Counts are float counts. For example, 12 triangles need 36 vertices, so 108 position
         * floats and 72 texcoord floats. New zeroed arrays replace any old ones. Tangents are not
         * allocated here; SetTangentArray does that.
         */
        public void Allocate(int vertex_count, int normal_count, int texcoord_count) {
            this.vertex_array_size = vertex_count;
            this.normal_array_size = normal_count;
            this.texcoord_array_size = texcoord_count;
            this.vertex_array = new float[this.vertex_array_size];
            this.normal_array = new float[this.normal_array_size];
            this.texcoord_array = new float[this.texcoord_array_size];
            this.earring_matrix_index = 0;
        }

        /**
         * Reallocates only when either dimension changes, at four bytes per texel; 256x256 gives
         * 262144 bytes. Because the fields start at 0, a first call with 0 by 0 allocates nothing
         * and the buffer stays null. Same-size calls keep the existing bytes.
         */
        public void AllocateBrdfLutBuffers(int b_width, int b_height) {
            if (brdf_lut_width != b_width || brdf_lut_height != b_height) {
                brdf_lut_width = b_width;
                brdf_lut_height = b_height;
                m_brdf_texture_buffer = new byte[(brdf_lut_width * brdf_lut_height) << 2];
            }
        }

        /**
         * Each IsUse...Texture check asks the matching material slot whether its texture name is
         * non-empty.
         */
        public boolean IsUseAmbientTexture() {
            return this.ambient_data.IsUseTexture();
        }

        public boolean IsUseDiffuseTexture() {
            return this.diffuse_data.IsUseTexture();
        }

        public boolean IsUseEnvironmentTexture() {
            return this.environment_data.IsUseTexture();
        }

        public boolean IsUseNormalMapTexture() {
            return this.normal_map_data.IsUseTexture();
        }

        public boolean IsUseOrmTexture() {
            return this.orm_data.IsUseTexture();
        }

        public boolean IsUseSpecularTexture() {
            return this.specular_data.IsUseTexture();
        }

        /**
         * True only when all three arrays exist and each is at least as long as its recorded size.
         * Right after Allocate this holds; later replacing an array with a shorter one makes it
         * false. Tangents are not checked.
         */
        public boolean IsValid() {
            float[] vertices = this.vertex_array;
            if (vertices == null || this.normal_array == null || this.texcoord_array == null) {
                return false;
            }
            if (vertices.length >= this.vertex_array_size && this.normal_array.length >= this.normal_array_size && this.texcoord_array.length >= this.texcoord_array_size) {
                return true;
            }
            return false;
        }

        // Computes one tangent per triangle (9 vertex floats, 6 texcoord floats) and stores it for all three corners.
        public void SetTangentArray() {
            // Expects vertex_array_size to be a multiple of nine and texcoord_array to hold six
            // floats for every nine position floats. Other layouts make the loop read past an
            // array. Null arrays or non-positive sizes return without touching tangent_array.
            float[] vertices = this.vertex_array;
            if (vertices != null && this.texcoord_array != null) {
                int size = this.vertex_array_size;
                if (size <= 0 || this.texcoord_array_size <= 0) {
                    return;
                }
                // The tangent array is kept when its length already matches, so repeated calls
                // overwrite it in place.
                if (size != this.tangent_array_size) {
                    this.tangent_array_size = size;
                    this.tangent_array = new float[this.tangent_array_size];
                }
                int offset_v = 0;
                int offset_t = 0;
                // Each pass handles one triangle: positions advance by nine floats and texcoords
                // by six.
                while (offset_v < this.vertex_array_size) {
                    float[] p0 = {vertices[offset_v], vertices[offset_v + 1], vertices[offset_v + 2]};
                    float[] p1 = {vertices[offset_v + 3], vertices[offset_v + 4], vertices[offset_v + 5]};
                    float[] p2 = {vertices[offset_v + 6], vertices[offset_v + 7], vertices[offset_v + 8]};
                    float[] uv0 = {this.texcoord_array[offset_t], this.texcoord_array[offset_t + 1]};
                    float[] uv1 = {this.texcoord_array[offset_t + 2], this.texcoord_array[offset_t + 3]};
                    float[] uv2 = {this.texcoord_array[offset_t + 4], this.texcoord_array[offset_t + 5]};
                    float[] deltaPos1 = {p1[0] - p0[0], p1[1] - p0[1], p1[2] - p0[2]};
                    float[] deltaPos2 = {p2[0] - p0[0], p2[1] - p0[1], p2[2] - p0[2]};
                    float[] deltaUV1 = {uv1[0] - uv0[0], uv1[1] - uv0[1]};
                    float[] deltaUV2 = {uv2[0] - uv0[0], uv2[1] - uv0[1]};
                    // Inverse of the UV-space determinant of the two triangle edges, or 0 when the
                    // determinant is zero.
                    float det = (deltaUV1[0] * deltaUV2[1]) - (deltaUV1[1] * deltaUV2[0]);
                    float r = det != 0.0f ? 1.0f / det : 0.0f;
                    // Each tangent component is (deltaPos1 * deltaUV2.v - deltaPos2 * deltaUV1.v)
                    // * r. For p0=(0,0,0), p1=(1,0,0), p2=(0,1,0) with uv0=(0,0), uv1=(1,0),
                    // uv2=(0,1): det is 1, r is 1 and the tangent is (1,0,0).
                    float[] tangent = {((deltaPos1[0] * deltaUV2[1]) - (deltaPos2[0] * deltaUV1[1])) * r, ((deltaPos1[1] * deltaUV2[1]) - (deltaPos2[1] * deltaUV1[1])) * r, r * ((deltaPos1[2] * deltaUV2[1]) - (deltaPos2[2] * deltaUV1[1]))};
                    float vec_length = (float) Math.sqrt((tangent[0] * tangent[0]) + (tangent[1] * tangent[1]) + (tangent[2] * tangent[2]));
                    // A zero-length result, for example when r is 0 for a degenerate UV triangle,
                    // is divided by 1, so it stays a zero vector instead of becoming NaN.
                    if (vec_length == 0.0d) {
                        vec_length = 1.0f;
                    }
                    tangent[0] = tangent[0] / vec_length;
                    tangent[1] = tangent[1] / vec_length;
                    tangent[2] = tangent[2] / vec_length;
                    // The same normalized tangent goes to all three corners, so the tangent is
                    // constant across each face.
                    this.tangent_array[offset_v] = tangent[0];
                    this.tangent_array[offset_v + 1] = tangent[1];
                    this.tangent_array[offset_v + 2] = tangent[2];
                    this.tangent_array[offset_v + 3] = tangent[0];
                    this.tangent_array[offset_v + 4] = tangent[1];
                    this.tangent_array[offset_v + 5] = tangent[2];
                    this.tangent_array[offset_v + 6] = tangent[0];
                    this.tangent_array[offset_v + 7] = tangent[1];
                    this.tangent_array[offset_v + 8] = tangent[2];
                    offset_v += 9;
                    offset_t += 6;
                }
            }
        }
    }

    /**
     * An off-screen render target: a framebuffer with an RGBA texture as color attachment 0 and,
     * optionally, a 16-bit depth renderbuffer. The GL names live in single-element arrays until
     * DestroyData deletes them.
     */
    public static class Pass1BufferData {
        public int[] frame_buffer = null;
        public int[] frame_buffer_texture = null;
        public int[] depth_buffer = null;
        public int width = 0;
        public int height = 0;

        /**
         * Always asks for a depth attachment.
         */
        public boolean CreateData(int w, int h) {
            return CreateData(w, h, true);
        }

        /**
         * Pending errors are read off first, so the glGetError checks after each allocation report
         * only that allocation. Each call creates new GL objects and overwrites the stored names,
         * so call DestroyData before creating again, or the old objects are left undeleted.
         */
        public boolean CreateData(int w, int h, boolean depth_buffer) {
            // drain pending GL errors
            while (true) {
                if (GLES20.glGetError() == GLES20.GL_NO_ERROR) {
                    break;
                }
            }
            this.frame_buffer = new int[1];
            this.frame_buffer_texture = new int[1];
            GLES20.glGenFramebuffers(1, this.frame_buffer, 0);
            GLES20.glGenTextures(1, this.frame_buffer_texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.frame_buffer_texture[0]);
            // A null pixel pointer allocates w by h RGBA storage without uploading data, for a
            // later draw to fill.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            int texture_error = GLES20.glGetError();
            // Only out-of-memory and invalid-framebuffer-operation count as failure. On false,
            // width and height keep their old values, while the new names stay in the fields for
            // DestroyData to delete.
            if (texture_error == GLES20.GL_OUT_OF_MEMORY || texture_error == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) {
                return false;
            }
            // LINEAR minification without mipmaps and CLAMP_TO_EDGE wrapping keep a texture of any
            // size complete under OpenGL ES 2.0, which otherwise restricts non-power-of-two
            // textures.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // The caller's framebuffer and renderbuffer bindings are saved here and rebound at the
            // end, so creating a target does not change where later drawing goes.
            IntBuffer original_frame_buffer = IntBuffer.allocate(1);
            IntBuffer original_depth_buffer = IntBuffer.allocate(1);
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, original_frame_buffer);
            GLES20.glGetIntegerv(GLES20.GL_RENDERBUFFER_BINDING, original_depth_buffer);
            // The new framebuffer must be bound before attaching, because glFramebufferTexture2D
            // acts on the bound GL_FRAMEBUFFER.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frame_buffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.frame_buffer_texture[0], 0);
            if (depth_buffer) {
                this.depth_buffer = new int[1];
                GLES20.glGenRenderbuffers(1, this.depth_buffer, 0);
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.depth_buffer[0]);
                // The depth storage must match the color texture's w by h.
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, w, h);
                int storage_error = GLES20.glGetError();
                if (storage_error == GLES20.GL_OUT_OF_MEMORY || storage_error == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) {
                    return false;
                }
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.depth_buffer[0]);
            }
            // Unbinds the texture, then restores the saved framebuffer and renderbuffer bindings.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, original_frame_buffer.get(0));
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, original_depth_buffer.get(0));
            // The size is recorded only after every step has succeeded.
            this.width = w;
            this.height = h;
            return true;
        }

        /**
         * Each non-null array is deleted and then nulled, so a second call does nothing, and a
         * target created without depth skips the renderbuffer step. The size is reset to 0 as
         * well.
         */
        public void DestroyData() {
            int[] textures = this.frame_buffer_texture;
            if (textures != null) {
                GLES20.glDeleteTextures(textures.length, textures, 0);
                this.frame_buffer_texture = null;
            }
            int[] framebuffers = this.frame_buffer;
            if (framebuffers != null) {
                GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                this.frame_buffer = null;
            }
            int[] renderbuffers = this.depth_buffer;
            if (renderbuffers != null) {
                GLES20.glDeleteRenderbuffers(renderbuffers.length, renderbuffers, 0);
                this.depth_buffer = null;
            }
            this.width = 0;
            this.height = 0;
        }
    }

    /**
     * Allocates len floats as len*4 direct bytes in native order, the layout GL needs for
     * client-side vertex arrays; 6 floats take 24 bytes. len << 2 overflows int once len exceeds
     * 536870911. A fresh direct buffer reads as zeros.
     */
    public static FloatBuffer allocateFloatBuffer(int len) {
        return ByteBuffer.allocateDirect(len << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Copies the array and rewinds, so readers start at element 0. A null array still reaches put,
     * which throws NullPointerException.
     */
    public static FloatBuffer toFloatBuffer(float[] arr) {
        FloatBuffer floatBuffer = allocateFloatBuffer(arr != null ? arr.length : 0);
        floatBuffer.put(arr);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }

    /**
     * Passes t to Preconditions2.report, then rethrows RuntimeException and Error unchanged. A
     * checked exception is only reported, and the method returns normally.
     */
    public static void throwIfFatal(Throwable t) {
        Preconditions2.report(t);
        if (t instanceof RuntimeException) {
            throw ((RuntimeException) t);
        }
        if (t instanceof Error) {
            throw ((Error) t);
        }
    }

    /**
     * A null throwable does nothing. Otherwise it is reported and rethrown as X if it is an
     * instance of X. If not, throwIfFatal reports it a second time and rethrows it only when
     * unchecked, so a checked exception that is not X returns normally.
     */
    public static <X extends Throwable> void propagateAs(Throwable throwable, Class<X> exceptionToPropagate) throws X {
        if (throwable != null) {
            Preconditions2.report(throwable);
            if (exceptionToPropagate.isInstance(throwable)) {
                throw exceptionToPropagate.cast(throwable);
            }
        }
        if (throwable != null) {
            throwIfFatal(throwable);
        }
    }

    /**
     * Throws IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only the 26 ASCII capitals match; for example, 'Ä' returns false.
     */
    public static boolean isUpperCaseLetter(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Rounds up to a power of two: x=5 gives 4, which has 29 leading zeros, so 1<<3 = 8; x=8 gives
     * 7, also 8. For x=1 and x=0 the shift count is 0 or 32, and Java masks it to 0, so both
     * return 1. Inputs above 2^30 yield 1<<31, which is Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int x) {
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }

    /**
     * Never returns normally; the RuntimeException return type lets callers write "throw
     * propagate(t)" so the compiler treats the path as ending.
     */
    public static RuntimeException propagate(Throwable t) {
        // Choosing RuntimeException for T means the compiler needs no throws clause here, even
        // when t is checked.
        throw CLShare3DRelatedClasses.<RuntimeException>sneakyThrow(t);
    }

    // Rethrows any throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // After erasure the cast to T checks nothing at run time, so t is thrown as it is,
        // whatever its type.
        throw (T) t;
    }

    /**
     * Returns the same String instance when there is no ASCII capital. Otherwise it copies the
     * characters once and lowers every ASCII capital from the first one onward; "abC-D" becomes
     * "abc-d". Non-ASCII letters are left as they are.
     */
    public static String toLowerCaseAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isUpperCaseLetter(str.charAt(i))) {
                char[] chars = str.toCharArray();
                // Continues from the first capital; the characters before it were already checked
                // and contain no capital.
                while (i < length) {
                    char c = chars[i];
                    if (isUpperCaseLetter(c)) {
                        // flipping bit 0x20 turns an ASCII upper-case letter into lower case
                        chars[i] = (char) (c ^ 32);
                    }
                    i++;
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    /**
     * Throws when blocking is disallowed and the caller runs on a NonBlockingThread.
     */
    public static void assertNotBlockingScheduler() {
        // Throws only when both hold: the RxJavaPlugins flag to fail on non-blocking schedulers is
        // set, and the current thread implements NonBlockingThread. The message names that thread.
        if (RxJavaPlugins.isFailOnNonBlockingScheduler() && (Thread.currentThread() instanceof NonBlockingThread)) {
            throw new IllegalStateException("Attempt to block on a Scheduler " + Thread.currentThread().getName() + " that doesn't support blocking operators as they may lead to deadlock");
        }
    }
}
