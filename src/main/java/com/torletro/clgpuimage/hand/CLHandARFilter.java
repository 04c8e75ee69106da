/*
 * Setters store the tracking metadata, VTO mode, flags, numbers and model lists for later draws,
 * while onDraw only delegates to FilterBase. lock guards vtoMode, metadata and the model, bitmap,
 * occluder and HDR references, which the load and reset calls replace under it; the plain flag and
 * number setters take no lock. The nested types carry per-frame tracking data (HandARMetadata),
 * per-look settings held in per-finger arrays of NAIL_FINGER_COUNT entries (HandARParameters), and
 * model materials.
 */
package com.torletro.clgpuimage.hand;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;
import com.torletro.clgpuimage.FilterBase;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

/**
 * Hand AR render filter (nails, rings, wrist objects). The native hand-AR engine that draws the
 * effects is not part of this build: the filter keeps the state its callers set (parameters,
 * metadata, models, zoom, mode) and draws the frame through unchanged, like FilterBase.
 */
public class CLHandARFilter extends FilterBase {
    /** Number of render batches the callers reset one by one. */
    public static final int FILTER_COUNT = 2;
    /** Thumb, forefinger, middle, ring and little finger, in that order. */
    public static final int NAIL_FINGER_COUNT = 5;

    /**
     * Guards the reference fields written in the synchronized blocks below. A reader that needs
     * models and occluders from the same load must also read them while holding it.
     */
    public final Object lock = new Object();
    public HandARMetadata.VtoMode vtoMode = HandARMetadata.VtoMode.NailPolishVTOMode;
    public HandARMetadata metadata;
    public boolean frozen;
    public boolean passthrough = true;
    public boolean smoothEnabled = true;
    public float zoomScale = 1.0f;
    public float intensity = 1.0f;
    public int orientation;
    /**
     * Set together by loadModelBatch. resetBatch clears models or occluders but leaves bitmaps and
     * hdrTextures as they were.
     */
    public List<LiveObject3DModel> models;
    public List<LiveObject3DModel> occluders;
    public Map<String, Bitmap> bitmaps;
    public Map<String, Live3DHDRTextureData> hdrTextures;

    public void setVtoMode(HandARMetadata.VtoMode vtoMode) {
        synchronized (lock) {
            this.vtoMode = vtoMode;
        }
    }

    /** The tracking result the next draw places the effects by. */
    public void setMetadata(HandARMetadata metadata) {
        synchronized (lock) {
            this.metadata = metadata;
        }
    }

    /**
     * The flag and number setters from here on write their field without taking lock, unlike the
     * reference setters above.
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setPassthrough(boolean passthrough) {
        this.passthrough = passthrough;
    }

    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setSmoothEnabled(boolean smoothEnabled) {
        this.smoothEnabled = smoothEnabled;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Drops the models of a batch; batch 0 holds the models, the others the occluders. */
    public void resetBatch(int index) {
        // resetBatch(0) nulls models, and every other index, such as 1, -1 or 5, falls to the else
        // branch and nulls occluders. A loop over 0 and 1, below FILTER_COUNT, therefore clears
        // both.
        synchronized (lock) {
            if (index == 0) {
                models = null;
            } else {
                occluders = null;
            }
        }
    }

    public void loadModels(List<LiveObject3DModel> modelList, Map<String, Bitmap> bitmapSet,
                           List<LiveObject3DModel> occluderList, Map<String, Live3DHDRTextureData> hdrSet,
                           boolean isMirrored, Handler.Callback callback) {
        // Forwards to loadModelBatch as the first batch with model number 1.
        loadModelBatch(modelList, bitmapSet, occluderList, hdrSet, isMirrored, true, 1, callback);
    }

    public void loadModelBatch(List<LiveObject3DModel> modelList, Map<String, Bitmap> bitmapSet,
                               List<LiveObject3DModel> occluderList, Map<String, Live3DHDRTextureData> hdrSet,
                               boolean isMirrored, boolean isFirst, int modelNumber, Handler.Callback callback) {
        // All four references are replaced in one locked step, so a reader holding lock never sees
        // models from one load paired with occluders from another. The lists and maps are stored
        // rather than copied, so later changes made by the caller show through.
        synchronized (lock) {
            models = modelList;
            bitmaps = bitmapSet;
            occluders = occluderList;
            hdrTextures = hdrSet;
        }
    }

    /** Without the engine there is nothing to overlay: the frame is drawn through. */
    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    /**
     * A fresh instance reads as no hand: the five nail boxes are zeroed, detection_result is
     * VTO_FAIL_NO_HAND, the palm and wrist flags are false, and wrist zoom is 1.
     */
    public static class HandARMetadata {
        public enum VtoMode { NailPolishVTOMode, NailTipVTOMode, GalreTiaMode, WristVTOMode, StackingVTOMode }

        public enum VtoStatus {
            VTO_SUCCESS, VTO_FAIL_HAND_TOO_CLOSE, VTO_FAIL_HAND_NO_NAILS, VTO_FAIL_NAILS_TOO_FEW,
            VTO_FAIL_HAND_TOO_FAR, VTO_FAIL_HAND_POSE_NOT_GOOD, VTO_FAIL_NO_HAND
        }

        /**
         * Ordinals run from 0 for VTO_SUCCESS to 6 for VTO_FAIL_NO_HAND, and detection_result
         * stores them, so DetectionResult.values()[detection_result] turns the number back into a
         * constant. VtoStatus lists the same constants in the same order, so the same ordinal
         * names the matching status.
         */
        public enum DetectionResult {
            VTO_SUCCESS, VTO_FAIL_HAND_TOO_CLOSE, VTO_FAIL_HAND_NO_NAILS, VTO_FAIL_NAILS_TOO_FEW,
            VTO_FAIL_HAND_TOO_FAR, VTO_FAIL_HAND_POSE_NOT_GOOD, VTO_FAIL_NO_HAND
        }

        /** Nail boxes of the frame, in finger order; all empty until a hand is found. */
        public final NailRect[] nail_rect_array = new NailRect[NAIL_FINGER_COUNT];
        /** An ordinal of DetectionResult; no hand until the tracker says otherwise. */
        public int detection_result = DetectionResult.VTO_FAIL_NO_HAND.ordinal();
        public boolean is_palm_detected;
        public boolean is_wrist_valid;
        public float wrist_zoom_scale = 1.0f;

        /**
         * Every slot is filled, so callers can write nail_rect_array[i].left without a null check.
         * The array field is final, but its slots are not.
         */
        public HandARMetadata() {
            for (int i = 0; i < NAIL_FINGER_COUNT; i++) {
                nail_rect_array[i] = new NailRect();
            }
        }

        public float GetWristZoomScale() {
            return wrist_zoom_scale;
        }

        public static class NailRect {
            public float left;
            public float top;
            public float right;
            public float bottom;

            /**
             * Each call returns a new RectF, so edits to it never reach this NailRect. The four
             * values pass through unchanged, and no ordering of left against right or top against
             * bottom is enforced.
             */
            public RectF toAndroidRectF() {
                return new RectF(left, top, right, bottom);
            }
        }
    }

    /**
     * Each per-finger array is sized NAIL_FINGER_COUNT and indexed from thumb to little finger.
     * The constructor fills every object slot, while the boolean change flags start false.
     */
    public static class HandARParameters {
        public String lookGuid = "";
        public boolean is_pbr;
        public int skin_smooth_intensity;
        public int skin_smooth_color_intensity;
        public NailPbrFinish[] nail_pbr_finish = new NailPbrFinish[NAIL_FINGER_COUNT];
        public NailArtImage[] nail_art_images = new NailArtImage[NAIL_FINGER_COUNT];
        public boolean[] is_nail_art_image_changed = new boolean[NAIL_FINGER_COUNT];
        public NailTipParameter[] nail_tip_parameter = new NailTipParameter[NAIL_FINGER_COUNT];
        public NailTipShape[] nail_tip_shapes = new NailTipShape[NAIL_FINGER_COUNT];
        public boolean[] is_nail_tip_shape_changed = new boolean[NAIL_FINGER_COUNT];

        public HandARParameters() {
            for (int i = 0; i < NAIL_FINGER_COUNT; i++) {
                nail_pbr_finish[i] = new NailPbrFinish();
                nail_art_images[i] = new NailArtImage();
                nail_tip_parameter[i] = new NailTipParameter();
                nail_tip_shapes[i] = new NailTipShape();
            }
        }

        /**
         * A copy whose per-finger entries are copies too, so editing a finger of the copy leaves
         * this one as it was. Image buffers are shared: they are replaced, never written into.
         */
        public HandARParameters duplicate() {
            // The copy starts as a new instance, so every slot already holds its own object. The
            // art image, tip parameter and tip shape fields are then copied into those objects
            // rather than replacing them.
            HandARParameters copy = new HandARParameters();
            copy.lookGuid = lookGuid;
            copy.is_pbr = is_pbr;
            copy.skin_smooth_intensity = skin_smooth_intensity;
            copy.skin_smooth_color_intensity = skin_smooth_color_intensity;
            for (int i = 0; i < NAIL_FINGER_COUNT; i++) {
                // NailPbrFinish copies itself, and its copy also clones the color array.
                copy.nail_pbr_finish[i] = nail_pbr_finish[i].duplicate();
                copy.nail_art_images[i].buffer = nail_art_images[i].buffer;
                copy.nail_art_images[i].width = nail_art_images[i].width;
                copy.nail_art_images[i].height = nail_art_images[i].height;
                copy.is_nail_art_image_changed[i] = is_nail_art_image_changed[i];
                copy.nail_tip_parameter[i].m_nail_tip_mode = nail_tip_parameter[i].m_nail_tip_mode;
                copy.nail_tip_parameter[i].m_aspect_ratio = nail_tip_parameter[i].m_aspect_ratio;
                copy.nail_tip_shapes[i].buffer = nail_tip_shapes[i].buffer;
                copy.nail_tip_shapes[i].width = nail_tip_shapes[i].width;
                copy.nail_tip_shapes[i].height = nail_tip_shapes[i].height;
                copy.is_nail_tip_shape_changed[i] = is_nail_tip_shape_changed[i];
            }
            return copy;
        }
    }

    /**
     * Surface settings for one nail. duplicate clones the three-int color array but shares payload
     * by reference, so changes to a payload object show in both copies.
     */
    public static class NailPbrFinish {
        public boolean is_enabled;
        public HandARMetadata.VtoMode vtoMode = HandARMetadata.VtoMode.NailPolishVTOMode;
        public int[] color = {0, 0, 0};
        public int transparency;
        public int roughness;
        public int reflection;
        public int contrast;
        public int glitter_opacity;
        public int texture_granularity;
        public int shimmer_granularity;
        /** An ordinal of NailFinishType. */
        public int finish_type;
        public boolean is_nail_art;
        public String skuGuid = "";
        public String skuItemGuid = "";
        public String paletteGuid = "";
        public String wearingStyleGuid = "";
        public Object payload;

        public NailPbrFinish duplicate() {
            NailPbrFinish copy = new NailPbrFinish();
            copy.is_enabled = is_enabled;
            copy.vtoMode = vtoMode;
            copy.color = color.clone();
            copy.transparency = transparency;
            copy.roughness = roughness;
            copy.reflection = reflection;
            copy.contrast = contrast;
            copy.glitter_opacity = glitter_opacity;
            copy.texture_granularity = texture_granularity;
            copy.shimmer_granularity = shimmer_granularity;
            copy.finish_type = finish_type;
            copy.is_nail_art = is_nail_art;
            copy.skuGuid = skuGuid;
            copy.skuItemGuid = skuItemGuid;
            copy.paletteGuid = paletteGuid;
            copy.wearingStyleGuid = wearingStyleGuid;
            copy.payload = payload;
            return copy;
        }
    }

    public static class NailArtImage {
        public ByteBuffer buffer;
        public int width;
        public int height;
    }

    public static class NailTipShape {
        public ByteBuffer buffer;
        public int width;
        public int height;
    }

    public static class NailTipParameter {
        /** An ordinal of NailTipMode. */
        public int m_nail_tip_mode;
        public float m_aspect_ratio;
    }

    /**
     * Stored in m_nail_tip_mode by ordinal: 0 is default and 1 is customized. A fresh
     * NailTipParameter holds 0, so it starts at NAIL_TIP_DEFAULT.
     */
    public enum NailTipMode { NAIL_TIP_DEFAULT, NAIL_TIP_CUSTOMIZED }

    /**
     * Stored in finish_type by ordinal: Cream is 0, Metallic 7 and Matte 8, and a fresh
     * NailPbrFinish holds 0, Cream. Reordering or inserting constants changes what stored numbers
     * mean.
     */
    public enum NailFinishType {
        NailFinishCream, NailFinishSheer, NailFinishJelly, NailFinishPearl, NailFinishShimmerFine,
        NailFinishShimmerCoarse, NailFinishTextured, NailFinishMetallic, NailFinishMatte
    }

    /** The hand filter's model: the shared one's fields plus the materials the hand models add. */
    public static class LiveObject3DModel {
        public boolean is_gltf;
        /**
         * Every material slot starts as its own empty object, so none is null and no two models
         * share a material.
         */
        public LiveObject3DMaterialData ambient_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData diffuse_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData specular_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData environment_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData normal_map_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData orm_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData trans_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData ao_data = new LiveObject3DMaterialData();
        public LiveObject3DMaterialData opa_data = new LiveObject3DMaterialData();
    }

    /**
     * Empty subclasses of the shared CLShare3DRelatedClasses types, so the filter's fields name
     * hand-package types while their instances still fit wherever the shared types are expected.
     */
    public static class LiveObject3DMaterialData extends CLShare3DRelatedClasses.LiveObject3DMaterialData {
    }

    public static class Live3DHDRTextureData extends CLShare3DRelatedClasses.Live3DHDRTextureData {
    }
}
