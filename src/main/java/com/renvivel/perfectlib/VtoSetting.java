/*
 * Immutable selection of what to try on: it names a SKU set, product or SKU, and optionally a
 * palette, pattern, wearing style and extra parameter. Values are collected in the nested Builder,
 * whose build method checks which identifiers may be combined before creating the setting. Every
 * guid stored in the setting is non-null, with empty meaning not set.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.base.Strings;

@Keep
@KeepPublicClassMembers
public final class VtoSetting {
    public final String skuSetGuid;
    public final String productGuid;
    public final String skuGuid;
    public final String paletteGuid;
    public final String patternGuid;
    public final String wearingStyleGuid;
    /**
     * Unlike the guid fields, this value is stored as given and stays null if the builder never
     * set it.
     */
    public final Parameter parameter;

    /**
     * Each guid is normalized from null to empty, so readers can call isEmpty or equals without
     * null checks.
     */
    public VtoSetting(Builder builder) {
        skuSetGuid = Strings.nullToEmpty(builder.skuSetGuid);
        productGuid = Strings.nullToEmpty(builder.productGuid);
        skuGuid = Strings.nullToEmpty(builder.skuGuid);
        paletteGuid = Strings.nullToEmpty(builder.paletteGuid);
        patternGuid = Strings.nullToEmpty(builder.patternGuid);
        wearingStyleGuid = Strings.nullToEmpty(builder.wearingStyleGuid);
        parameter = builder.parameter;
    }

    /**
     * Create a builder to build {@link VtoSetting}.
     *
     * @return the newly created builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * build calls this constructor; the byte argument is ignored and the work is passed to the
     * one-argument constructor.
     */
    public VtoSetting(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Create a builder initialized with the values of the given setting.
     *
     * @return the newly created builder.
     */
    public static Builder builder(VtoSetting setting) {
        // The copy holds empty strings where the original was unset. build treats these like null,
        // because it checks with TextUtils.isEmpty.
        return new Builder(setting);
    }

    public final String getPaletteGuid() {
        return paletteGuid;
    }

    public final String getPatternGuid() {
        return patternGuid;
    }

    public final String getProductGuid() {
        return productGuid;
    }

    public final String getSkuGuid() {
        return skuGuid;
    }

    public final String getSkuSetGuid() {
        return skuSetGuid;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("VtoSetting")
            .add("skuSetGuid", skuSetGuid)
            .add("skuGuid", productGuid)
            .add("skuItemGuid", skuGuid)
            .add("paletteGuid", paletteGuid)
            .add("patternGuid", patternGuid)
            .add("wearingStyleGuid", wearingStyleGuid)
            .add("parameter", parameter)
            .toString();
    }

    /**
     * Marker interface with no methods; VtoSetting keeps whatever implementation it is given
     * without looking inside.
     */
    @Keep
    @KeepPublicClassMembers
    public interface Parameter {
    }

    /**
     * A convenient way to create {@link VtoSetting}.
     *
     * @see VtoSetting
     */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        /**
         * Builder fields start as null and hold exactly what the setters were given, including
         * null or empty strings.
         */
        public String skuSetGuid;
        public String productGuid;
        public String skuGuid;
        public String paletteGuid;
        public String patternGuid;
        public String wearingStyleGuid;
        public Parameter parameter;

        public Builder() {
        }

        /**
         * Copies every field, including the parameter reference, so building the copy unchanged
         * gives an equal setting.
         */
        public Builder(VtoSetting setting) {
            skuSetGuid = setting.skuSetGuid;
            productGuid = setting.productGuid;
            skuGuid = setting.skuGuid;
            paletteGuid = setting.paletteGuid;
            patternGuid = setting.patternGuid;
            wearingStyleGuid = setting.wearingStyleGuid;
            parameter = setting.parameter;
        }

        /**
         * These static accessors return the raw builder fields, which may still be null, unlike
         * the normalized fields of VtoSetting.
         */
        public static String skuSetGuidOf(Builder builder) {
            return builder.skuSetGuid;
        }

        public static String productGuidOf(Builder builder) {
            return builder.productGuid;
        }

        public static String skuGuidOf(Builder builder) {
            return builder.skuGuid;
        }

        public static String paletteGuidOf(Builder builder) {
            return builder.paletteGuid;
        }

        public static String patternGuidOf(Builder builder) {
            return builder.patternGuid;
        }

        public static String wearingStyleGuidOf(Builder builder) {
            return builder.wearingStyleGuid;
        }

        public static Parameter parameterOf(Builder builder) {
            return builder.parameter;
        }

        /**
         * You should call one of {@link #setSkuSetGuid(String)}, {@link #setProductGuid(String)} and {@link #setSkuGuid(String)}
         * to set up a necessary condition.
         *
         * @return a {@link Builder} object for {@link VtoSetting}.
         */
        public final Builder setProductGuid(String productGuid) {
            this.productGuid = productGuid;
            return this;
        }

        /**
         * You should call one of {@link #setSkuSetGuid(String)}, {@link #setProductGuid(String)} and {@link #setSkuGuid(String)}
         * to set up a necessary condition.
         *
         * @return a {@link Builder} object for {@link VtoSetting}.
         */
        public final Builder setSkuGuid(String skuGuid) {
            this.skuGuid = skuGuid;
            return this;
        }

        /**
         * You should call one of {@link #setSkuSetGuid(String)}, {@link #setProductGuid(String)} and {@link #setSkuGuid(String)}
         * to set up a necessary condition.
         *
         * @return a {@link Builder} object for {@link VtoSetting}.
         */
        public final Builder setSkuSetGuid(String skuSetGuid) {
            this.skuSetGuid = skuSetGuid;
            return this;
        }

        public final Builder setPaletteGuid(String paletteGuid) {
            this.paletteGuid = paletteGuid;
            return this;
        }

        public final Builder setPatternGuid(String patternGuid) {
            this.patternGuid = patternGuid;
            return this;
        }

        public final Builder setParameter(Parameter parameter) {
            this.parameter = parameter;
            return this;
        }

        public final Builder setWearingStyleGuid(String guid) {
            this.wearingStyleGuid = guid;
            return this;
        }

        /**
         * Create {@code VtoSetting}.
         *
         * @return the {@code VtoSetting} object.
         */
        public final VtoSetting build() {
            // Fails when all three identifiers are null or empty. For example, a builder with only
            // a palette guid set throws here.
            if (TextUtils.isEmpty(skuSetGuid) && TextUtils.isEmpty(productGuid) && TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Should setup one of skuSetGuid, productGuid or skuGuid first, all of them are empty!");
            }

            // A SKU set and a product cannot be combined. A product with a SKU is allowed, because
            // no check rejects that pair.
            if (!TextUtils.isEmpty(skuSetGuid) && !TextUtils.isEmpty(productGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and productGuid, both of them are not empty!");
            }

            // A SKU set and a SKU cannot be combined either, so a SKU set must stand alone among
            // the three identifiers.
            if (!TextUtils.isEmpty(skuSetGuid) && !TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and skuGuid, both of them are not empty!");
            }
            // This point is reached only when at least one identifier is set and a SKU set, if
            // present, is the only one.
            return new VtoSetting(this, (byte) 0);
        }
    }
}
