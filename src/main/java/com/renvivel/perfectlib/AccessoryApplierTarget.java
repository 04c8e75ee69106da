package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

/**
 * What an accessory (necklace) applier is created for: the live accessory camera (AccessoryCam)
 * or a photo (PhotoAccessoryAr). AccessoryVtoApplier picks its implementation from the target's
 * runtime type.
 */
@Keep
public interface AccessoryApplierTarget {
}
