package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum RingPosition {
    /**
     * Thumb finger.
     */
    THUMB("thumb"),
    /**
     * Forefinger.
     */
    FOREFINGER("fore"),
    /**
     * Middle finger.
     */
    MIDDLE_FINGER("middle"),
    /**
     * Ring finger.
     */
    RING_FINGER("ring"),
    /**
     * Little finger.
     */
    LITTLE_FINGER("little");

    private final String label;

    RingPosition(String label) {
        this.label = label;
    }

    /**
     * The finger's name as the content and the hand-AR engine write it ("thumb", "ring", ...).
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Matching ignores case, so "Ring" and "RING" both give RING_FINGER. Any unmatched label,
     * including null, also falls back to RING_FINGER instead of failing.
     */
    public static RingPosition of(String label) {
        for(RingPosition position : RingPosition.values()) {
            if(position.label.equalsIgnoreCase(label)) return position;
        }
        return RING_FINGER;
    }
}
