/*
 * Describes one nail finish as an immutable value. It holds the finger position, a colour, an
 * optional tip colour with its mask id, integer finish values, pattern transparency, aspect ratio,
 * a finish type, a nail type, and an image path or mask name. Instances are made only through
 * Builder. The copying Builder constructor lets a caller take an existing payload, change a few
 * values and build a new one. NailType turns a pattern texture name into the drawing mode and
 * answers whether that mode is art or a tip.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import app.template.color.Color2;
import com.renvivel.perfectlib.NailPosition;

/**
 * One nail's finish as the hand-AR engine wears it (NailVtoApplierBase writes it into the engine's
 * per-finger slot): finger, colour, finish values, and for art/tip nails the mask or tip image.
 * Plain immutable holder with a copying builder, beside the other *Payload classes.
 */
public final class NailPayload {

    /** How the nail is drawn; typeName is the pattern's texture name that selects it. */
    public enum NailType {
        /**
         * Each constant carries the lowercase texture name that fromName matches against.
         */
        POLISH_COLOR("polish_color"), NAIL_ART("nail_art"), TIP_SHAPE("tip_shape"), TIP_IMAGE("tip_image");

        public final String typeName;

        NailType(String typeName) {
            this.typeName = typeName;
        }

        /** The type named by a pattern's texture name (case ignored); plain polish when unknown or empty. */
        public static NailType fromName(String name) {
            // Walks the constants in declaration order and returns the first whose typeName equals
            // the name ignoring case, so "NAIL_ART" gives NAIL_ART. A null name never matches,
            // because equalsIgnoreCase returns false for null, and falls through like an unknown
            // name.
            for (NailType t : values()) {
                if (t.typeName.equalsIgnoreCase(name)) {
                    return t;
                }
            }
            return POLISH_COLOR;
        }

        public boolean isNailArt() {
            return this == NAIL_ART;
        }

        /**
         * Both tip kinds count as tips. POLISH_COLOR and NAIL_ART return false here.
         */
        public boolean isNailTip() {
            return this == TIP_SHAPE || this == TIP_IMAGE;
        }
    }

    /** A tip colour with the id of the tip-shape mask it is drawn with. */
    public static final class TipColor extends Color2 {
        /**
         * The id of the tip-shape mask this colour is drawn with. It is stored unchanged.
         */
        public final int shapeData;

        public TipColor(String colorCode, int shapeData) {
            // Passes 0 as the second Color2 argument, so only the colour code comes from the
            // caller.
            super(colorCode, 0);
            this.shapeData = shapeData;
        }
    }

    public final NailPosition position;
    public final Color2 color;
    public final TipColor tipColor;
    public final int transparency;
    public final int roughness;
    public final int reflection;
    public final int contrast;
    public final int glitterOpacity;
    public final int textureGranularity;
    public final int shimmerGranularity;
    public final float patternTransparency;
    public final float aspectRatio;
    public final String finishType;
    public final NailType nailType;
    public final String imagePath;
    public final String maskName;

    /**
     * Copies every builder field once, so later builder changes never reach a built payload.
     * References such as color and tipColor are shared, not copied.
     */
    private NailPayload(Builder b) {
        position = b.position;
        color = b.color;
        tipColor = b.tipColor;
        transparency = b.transparency;
        roughness = b.roughness;
        reflection = b.reflection;
        contrast = b.contrast;
        glitterOpacity = b.glitterOpacity;
        textureGranularity = b.textureGranularity;
        shimmerGranularity = b.shimmerGranularity;
        patternTransparency = b.patternTransparency;
        aspectRatio = b.aspectRatio;
        finishType = b.finishType;
        nailType = b.nailType;
        imagePath = b.imagePath;
        maskName = b.maskName;
    }

    public static final class Builder {
        private NailPosition position;
        private Color2 color;
        private TipColor tipColor;
        private int transparency;
        private int roughness;
        private int reflection;
        private int contrast;
        private int glitterOpacity;
        private int textureGranularity;
        private int shimmerGranularity;
        private float patternTransparency;
        private float aspectRatio;
        private String finishType;
        /**
         * The only builder field with a non-default start. A builder that never calls setNailType
         * builds a plain polish nail, while the other ints and floats stay 0 and the references
         * stay null.
         */
        private NailType nailType = NailType.POLISH_COLOR;
        private String imagePath;
        private String maskName;

        public Builder() {
        }

        /** Starts from every value of the given payload. */
        public Builder(NailPayload p) {
            position = p.position;
            color = p.color;
            tipColor = p.tipColor;
            transparency = p.transparency;
            roughness = p.roughness;
            reflection = p.reflection;
            contrast = p.contrast;
            glitterOpacity = p.glitterOpacity;
            textureGranularity = p.textureGranularity;
            shimmerGranularity = p.shimmerGranularity;
            patternTransparency = p.patternTransparency;
            aspectRatio = p.aspectRatio;
            finishType = p.finishType;
            nailType = p.nailType;
            imagePath = p.imagePath;
            maskName = p.maskName;
        }

        public Builder setPosition(NailPosition v) { position = v; return this; }
        public Builder setColor(Color2 v) { color = v; return this; }
        public Builder setTipColor(TipColor v) { tipColor = v; return this; }
        public Builder setTransparency(int v) { transparency = v; return this; }
        public Builder setRoughness(int v) { roughness = v; return this; }
        public Builder setReflection(int v) { reflection = v; return this; }
        public Builder setContrast(int v) { contrast = v; return this; }
        public Builder setGlitterOpacity(int v) { glitterOpacity = v; return this; }
        public Builder setTextureGranularity(int v) { textureGranularity = v; return this; }
        public Builder setShimmerGranularity(int v) { shimmerGranularity = v; return this; }
        public Builder setPatternTransparency(float v) { patternTransparency = v; return this; }
        public Builder setAspectRatio(float v) { aspectRatio = v; return this; }
        public Builder setFinishType(String v) { finishType = v; return this; }
        /** The pattern's texture name; see NailType.fromName. */
        public Builder setNailType(String textureName) { nailType = NailType.fromName(textureName); return this; }
        public Builder setImagePath(String v) { imagePath = v; return this; }
        public Builder setMaskName(String v) { maskName = v; return this; }

        /**
         * Can be called repeatedly. Each call yields a separate payload holding the builder's
         * current values.
         */
        public NailPayload build() {
            return new NailPayload(this);
        }
    }
}
