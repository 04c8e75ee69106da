package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * A configuration for the hair dye effect.
 */
@Keep
@KeepPublicClassMembers
public final class HairDyeEffectConfig {

    /**
     * Built from an untouched builder, so it has a coverage ratio of 0 and a blend strength of 40.
     */
    public static final HairDyeEffectConfig DEFAULT = builder().build();

    private final float coverageRatio;
    private final int blendStrength;

    private HairDyeEffectConfig(final Builder builder) {
        this.coverageRatio = builder.coverageRatio;
        this.blendStrength = builder.blendStrength;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final int getBlendStrength() {
        return blendStrength;
    }

    public final float getCoverageRatio() {
        return coverageRatio;
    }

    @Override
    public final String toString() {
        return CoreTypes.Describer.of("HairDyeEffectConfig")
            .add("coverageRatio", coverageRatio)
            .add("blendStrength", blendStrength)
            .toString();
    }

    /**
     * The builder for creating {@link HairDyeEffectConfig}.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder {

        private float coverageRatio;
        /**
         * Blend strength starts at 40 while coverage ratio starts at 0, so a config built without
         * setters still carries a nonzero blend strength.
         */
        private int blendStrength = 40;

        /**
         * Set the coverage ratio.
         *
         * @param coverageRatio The coverage ratio.
         * @return The builder itself.
         */
        public final Builder setCoverageRatio(final float coverageRatio) {
            // The value passes through the float checker before it is stored, so a rejected value
            // never reaches the builder's state.
            this.coverageRatio = ParamUtils.Checker.checkFloat(coverageRatio, "coverageRatio");
            return this;
        }

        /**
         * Set the blend strength.
         *
         * @param blendStrength The blend strength.
         * @return The builder itself.
         */
        public final Builder setBlendStrength(final int blendStrength) {
            // The value passes through the int checker before it is stored; only what the checker
            // returns is kept.
            this.blendStrength = ParamUtils.Checker.checkInt(blendStrength, "blendStrength");
            return this;
        }

        /**
         * Create a HairDyeEffectConfig instance.
         *
         * @return A HairDyeEffectConfig instance.
         */
        public final HairDyeEffectConfig build() {
            // Each build copies the current builder fields, so changing the builder afterwards
            // leaves earlier configs as they were.
            return new HairDyeEffectConfig(this);
        }
    }
}
