/*
 * Holds two immutable necklace feature flags. They are either both false from the no-argument
 * constructor or read once from SdkPreferences, and toString prints both.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import sdk.settings.SdkPreferences;

@Keep
@KeepPublicClassMembers
public final class AccessoryFunctionalities {
    public final boolean isNecklaceLiveEnabled;
    public final boolean isNecklacePhotoEnabled;

    /**
     * Both flags stay false, so no necklace feature is enabled when no preferences are supplied.
     */
    public AccessoryFunctionalities() {
        this.isNecklaceLiveEnabled = false;
        this.isNecklacePhotoEnabled = false;
    }

    /**
     * The live flag comes from the skincare feature switch and the photo flag from the skincare HD
     * switch. A null argument throws NullPointerException.
     */
    public AccessoryFunctionalities(SdkPreferences sdkPreferences) {
        this.isNecklaceLiveEnabled = sdkPreferences.isSkincareFeatureEnabled();
        this.isNecklacePhotoEnabled = sdkPreferences.isSkincareHdFeatureEnabled();
    }

    @Override
    public final String toString() {
        // With the default constructor this yields
        // AccessoryFunctionalities{isNecklaceLiveEnabled=false, isNecklacePhotoEnabled=false}.
        return MoreObjects.toStringHelper("AccessoryFunctionalities").add("isNecklaceLiveEnabled", this.isNecklaceLiveEnabled).add("isNecklacePhotoEnabled", this.isNecklacePhotoEnabled).toString();
    }
}
