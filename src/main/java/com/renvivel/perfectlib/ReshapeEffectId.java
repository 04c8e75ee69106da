/*
 * Immutable pair of a ReshapeEffect and an int intensity, with getters and a readable toString.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class ReshapeEffectId {

    public final ReshapeEffect type;

    public final int intensity;

    public ReshapeEffectId(ReshapeEffect reshapeEffect, int i) {
        this.type = reshapeEffect;
        this.intensity = i;
    }

    public final ReshapeEffect getType() {
        return this.type;
    }

    public final int getIntensity() {
        return this.intensity;
    }

    @Override
    public final String toString() {
        // Produces text such as ReshapeEffectId{type=JAW, intensity=50}. The type must be non-null
        // here, because name() is called on it.
        return com.renvivel.thirdparty.com.google.common.base.MoreObjects.toStringHelper(ReshapeEffectId.class).add("type", this.type.name()).add("intensity", this.intensity).toString();
    }
}
