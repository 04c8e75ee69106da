package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

/**
 * What a hand try-on applier is created for: the live hand camera (HandCam) or a photo
 * (PhotoHandAr). The appliers pick their implementation from the target's runtime type.
 */
@Keep
public interface HandApplierTarget {
}
