/*
 * Holds the identifiers of one applied effect, created only through the nested Builder.
 * builder(effect) starts with every guid set to "N/A" and no nail position or parameter. Its
 * setters chain, and build() copies the builder's fields into final fields. copyOf seeds a builder
 * from an existing id, so a caller can replace just the guids that change. The parameter object is
 * shared by reference, not copied.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Identifies one applied effect: its type and the guids it was applied from, plus the effect's own
 * parameter (the appliers keep their effect item there, so applying the id again needs no lookup).
 * A guid that was not set reads "N/A" (ContentLoader treats a "N/A" sku set guid as a single sku).
 */
@Keep
@KeepPublicClassMembers
public final class EffectId {
    public final PerfectEffect effect;
    public final String skuSetGuid;
    public final String productGuid;
    public final String skuGuid;
    public final String paletteGuid;
    public final String patternGuid;
    public final String wearingStyleGuid;
    public final NailPosition nailPosition;
    public final Object parameter;

    /**
     * Private, so build() is the only way to make an id.
     */
    private EffectId(Builder builder) {
        effect = builder.effect;
        skuSetGuid = builder.skuSetGuid;
        productGuid = builder.productGuid;
        skuGuid = builder.skuGuid;
        paletteGuid = builder.paletteGuid;
        patternGuid = builder.patternGuid;
        wearingStyleGuid = builder.wearingStyleGuid;
        nailPosition = builder.nailPosition;
        parameter = builder.parameter;
    }

    public static Builder builder(PerfectEffect effect) {
        return new Builder(effect);
    }

    /** A builder holding every field of the given id (ProductMappingUtility swaps in the mapped ids). */
    public static Builder copyOf(EffectId id) {
        // The pattern guid has no Builder setter, so it, the wearing style and the nail position
        // are written straight into the builder's private fields, which the outer class can reach.
        Builder b = new Builder(id.effect).skuSetGuid(id.skuSetGuid).productGuid(id.productGuid).skuGuid(id.skuGuid)
                .paletteGuid(id.paletteGuid).effectItem(id.parameter);
        b.patternGuid = id.patternGuid;
        b.wearingStyleGuid = id.wearingStyleGuid;
        b.nailPosition = id.nailPosition;
        return b;
    }

    public PerfectEffect getType() {
        return effect;
    }

    public String getSkuSetGuid() {
        return skuSetGuid;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public String getSkuGuid() {
        return skuGuid;
    }

    public String getPaletteGuid() {
        return paletteGuid;
    }

    public String getPatternGuid() {
        return patternGuid;
    }

    public String getWearingStyleGuid() {
        return wearingStyleGuid;
    }

    public NailPosition getNailPosition() {
        return nailPosition;
    }

    public static final class Builder {
        private final PerfectEffect effect;
        /**
         * The "N/A" defaults apply only when a setter is never called: passing null to a setter
         * stores null, not "N/A".
         */
        private String skuSetGuid = "N/A";
        private String productGuid = "N/A";
        private String skuGuid = "N/A";
        private String paletteGuid = "N/A";
        private String patternGuid = "N/A";
        private String wearingStyleGuid = "N/A";
        /**
         * Stays null unless set, so ids for effects other than nails report no position.
         */
        private NailPosition nailPosition;
        private Object parameter;

        /**
         * Package-private, so code outside this package gets a builder only through builder() or
         * copyOf().
         */
        Builder(PerfectEffect effect) {
            this.effect = effect;
        }

        public Builder skuSetGuid(String skuSetGuid) {
            this.skuSetGuid = skuSetGuid;
            return this;
        }

        public Builder productGuid(String productGuid) {
            this.productGuid = productGuid;
            return this;
        }

        public Builder skuGuid(String skuGuid) {
            this.skuGuid = skuGuid;
            return this;
        }

        public Builder paletteGuid(String paletteGuid) {
            this.paletteGuid = paletteGuid;
            return this;
        }

        /** The finger of a nail effect (nail ids carry it; others have none). */
        public Builder nailPosition(NailPosition nailPosition) {
            this.nailPosition = nailPosition;
            return this;
        }

        public Builder wearingStyleGuid(String wearingStyleGuid) {
            this.wearingStyleGuid = wearingStyleGuid;
            return this;
        }

        /** The effect item the id was made from; applying the id hands it back to the applier. */
        public Builder effectItem(Object effectItem) {
            this.parameter = effectItem;
            return this;
        }

        /**
         * Each call makes a new id from the current fields. The builder can be reused, and later
         * setter calls do not change ids already built.
         */
        public EffectId build() {
            return new EffectId(this);
        }
    }
}
