/*
 * Holds JewelryItem, an immutable value made through its Builder: the effect, product GUID and SKU
 * GUID are fixed when the builder is created, and the object path is the one optional setting.
 */
package com.renvivel.perfectlib;

/**
 * The necklace parameter that the necklace appliers build from a VtoSetting and hand to the renderer
 * ({@link JewelryItem}: the jewelry object). The ring, watch and bracelet items are jewelry.EffectBuilder.
 * Written from the appliers' calls; only the members they use.
 */
public final class EffectModel {

    /**
     * EffectModel only groups its nested types and is never instantiated.
     */
    private EffectModel() {
    }

    public static final class JewelryItem {
        public final PerfectEffect effect;
        public final String productGuid;
        public final String skuGuid;
        /** The jewelry's 3D object, from its pattern template's jewelry info. */
        public final String objectPath;

        /**
         * Copies the builder's fields, so a later setJewelryInfo on the same builder does not
         * reach an item already built.
         */
        public JewelryItem(Builder builder) {
            this.effect = builder.effect;
            this.productGuid = builder.productGuid;
            this.skuGuid = builder.skuGuid;
            this.objectPath = builder.objectPath;
        }

        public static Builder builder(PerfectEffect effect, String productGuid, String skuGuid) {
            return new Builder(effect, productGuid, skuGuid);
        }

        public static final class Builder {
            final PerfectEffect effect;
            final String productGuid;
            final String skuGuid;
            /**
             * Starts as the empty string, so an item built without setJewelryInfo has objectPath
             * "" rather than null.
             */
            String objectPath = "";

            Builder(PerfectEffect effect, String productGuid, String skuGuid) {
                this.effect = effect;
                this.productGuid = productGuid;
                this.skuGuid = skuGuid;
            }

            /**
             * Returns the builder itself so calls can be chained; calling it again overwrites the
             * earlier path.
             */
            public Builder setJewelryInfo(String objectPath) {
                this.objectPath = objectPath;
                return this;
            }

            public JewelryItem build() {
                return new JewelryItem(this);
            }
        }
    }
}
