/*
 * Holds one immutable try-on effect, made through the nested Builder: of or builder takes the
 * effect and its product and SKU guids, chained setters fill in the rest, and build copies every
 * builder field into the final fields. Builder strings default to empty, floats to 0 and
 * ringPosition to null, so a built item holds a null string only when a setter was given one.
 */
package jewelry;

import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.RingPosition;

/**
 * One hand try-on effect as the appliers hand it to the renderer and to the capture event
 * (LookParamsBuilder.fillJewelryEffectParams): the effect, the guids it comes from and its
 * parameter text, and for ring, watch and bracelet the 3D object and how it sits on the hand.
 * Joined items carry "^"-separated guid lists. The appliers' EffectModel.EffectItem is this class.
 */
public final class EffectBuilder {
    /**
     * The effect, product guid and SKU guid come from the factory call and are the only values
     * every item must be given.
     */
    public final PerfectEffect effect;
    public final String productGuid;
    public final String skuGuid;
    public final String itemGuid;
    public final String paletteGuid;
    public final String skuSetGuid;
    public final String lookGuid;
    public final String parameter;
    /**
     * objectPath through wearMode describe the 3D object and how it is worn; they keep their
     * builder defaults for effects whose builder never set them.
     */
    public final String objectPath;
    public final float distanceRatioBack;
    public final float distanceRatioPalm;
    public final String objectConfig;
    public final RingPosition ringPosition;
    public final String modelId;
    public final float objectDistanceRatio;
    public final String wearMode;

    /**
     * Private, so Builder.build, which passes itself in, is the only way to get an instance.
     */
    private EffectBuilder(Builder builder) {
        effect = builder.effect;
        productGuid = builder.productGuid;
        skuGuid = builder.skuGuid;
        itemGuid = builder.itemGuid;
        paletteGuid = builder.paletteGuid;
        skuSetGuid = builder.skuSetGuid;
        lookGuid = builder.lookGuid;
        parameter = builder.parameter;
        objectPath = builder.objectPath;
        distanceRatioBack = builder.distanceRatioBack;
        distanceRatioPalm = builder.distanceRatioPalm;
        objectConfig = builder.objectConfig;
        ringPosition = builder.ringPosition;
        modelId = builder.modelId;
        objectDistanceRatio = builder.objectDistanceRatio;
        wearMode = builder.wearMode;
    }

    /**
     * of and builder are the same factory under two names; each call returns a new builder.
     */
    public static Builder of(PerfectEffect effect, String productGuid, String skuGuid) {
        return new Builder(effect, productGuid, skuGuid);
    }

    public static Builder builder(PerfectEffect effect, String productGuid, String skuGuid) {
        return new Builder(effect, productGuid, skuGuid);
    }

    @Override
    public String toString() {
        // Prints only the effect and three guids, under the name EffectItem, so two items that
        // differ in other fields can print alike.
        return "EffectItem{effect=" + effect + ", productGuid=" + productGuid + ", skuGuid=" + skuGuid
                + ", skuSetGuid=" + skuSetGuid + "}";
    }

    public static final class Builder {
        private final PerfectEffect effect;
        private final String productGuid;
        private final String skuGuid;
        /**
         * Optional strings start empty rather than null, so build yields null for them only when a
         * setter was passed null.
         */
        private String itemGuid = "";
        private String paletteGuid = "";
        private String skuSetGuid = "";
        private String lookGuid = "";
        private String parameter = "";
        private String objectPath = "";
        private float distanceRatioBack;
        private float distanceRatioPalm;
        private String objectConfig = "";
        /**
         * Stays null when ringPosition is never called.
         */
        private RingPosition ringPosition;
        private String modelId = "";
        private float objectDistanceRatio;
        private String wearMode = "";

        /**
         * Package-private, so callers outside jewelry go through of or builder.
         */
        Builder(PerfectEffect effect, String productGuid, String skuGuid) {
            this.effect = effect;
            this.productGuid = productGuid;
            this.skuGuid = skuGuid;
        }

        public Builder setPaletteGuid(String paletteGuid) {
            this.paletteGuid = paletteGuid;
            return this;
        }

        public Builder setSkuSetGuid(String skuSetGuid) {
            this.skuSetGuid = skuSetGuid;
            return this;
        }

        /**
         * Same as setSkuSetGuid, for callers that use the unprefixed setter style.
         */
        public Builder skuSetGuid(String skuSetGuid) {
            return setSkuSetGuid(skuSetGuid);
        }

        public Builder setParameter(String parameter) {
            this.parameter = parameter;
            return this;
        }

        public Builder setLookGuid(String lookGuid) {
            this.lookGuid = lookGuid;
            return this;
        }

        public Builder objectPath(String objectPath) {
            this.objectPath = objectPath;
            return this;
        }

        public Builder distanceRatioBack(float distanceRatioBack) {
            this.distanceRatioBack = distanceRatioBack;
            return this;
        }

        public Builder distanceRatioPalm(float distanceRatioPalm) {
            this.distanceRatioPalm = distanceRatioPalm;
            return this;
        }

        public Builder objectConfig(String objectConfig) {
            this.objectConfig = objectConfig;
            return this;
        }

        public Builder ringPosition(RingPosition ringPosition) {
            this.ringPosition = ringPosition;
            return this;
        }

        public Builder modelId(String modelId) {
            this.modelId = modelId;
            return this;
        }

        public Builder objectDistanceRatio(float objectDistanceRatio) {
            this.objectDistanceRatio = objectDistanceRatio;
            return this;
        }

        public Builder wearMode(String wearMode) {
            this.wearMode = wearMode;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can go on
         * to make further items after more setter calls.
         */
        public EffectBuilder build() {
            return new EffectBuilder(this);
        }
    }
}
