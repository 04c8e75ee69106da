/*
 * Public read-only view of an EffectId, kept as is by the proguard annotations. Every getter
 * forwards to the wrapped effectId, so ProductId holds no data of its own and shows whatever that
 * object currently returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;

@Keep
@KeepPublicClassMembers
public final class ProductId {
    public final EffectId effectId;

    /**
     * effectId must not be null, since every getter and toString dereference it.
     */
    public ProductId(final EffectId effectId) {
        this.effectId = effectId;
    }

    public final PerfectEffect getType() {
        return effectId.getType();
    }

    public final String getSkuSetGuid() {
        return effectId.getSkuSetGuid();
    }

    public final String getProductGuid() {
        return effectId.getProductGuid();
    }

    public final String getSkuGuid() {
        return effectId.getSkuGuid();
    }

    public final String getPaletteGuid() {
        return effectId.getPaletteGuid();
    }

    public final String getPatternGuid() {
        return effectId.getPatternGuid();
    }

    public final String getWearingStyleGuid() {
        return effectId.getWearingStyleGuid();
    }

    public final NailPosition getNailPosition() {
        return effectId.getNailPosition();
    }

    @Override
    public final String toString() {
        // getType().name() throws NullPointerException if the type is null. The other values go to
        // the helper as objects, and it prints nulls among them as null.
        return MoreObjects.toStringHelper(ProductId.class)
                .add("type", getType().name())
                .add("skuSetGuid", getSkuSetGuid())
                .add("productGuid", getProductGuid())
                .add("skuGuid", getSkuGuid())
                .add("paletteGuid", getPaletteGuid())
                .add("patternGuid", getPatternGuid())
                .add("wearingStyleGuid", getWearingStyleGuid())
                .add("nailPosition", getNailPosition())
                .toString();
    }
}
