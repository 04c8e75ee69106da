/*
 * Immutable pair of a finger name and its RingPosition, marked with the keep annotations so its
 * public members stay; both fields are final and the getters return them as stored.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public class FingerItem {

    public final String name;
    public final RingPosition ringPosition;

    public FingerItem(String name, RingPosition ringPosition) {
        this.name = name;
        this.ringPosition = ringPosition;
    }

    public String getName() {
        return this.name;
    }

    public RingPosition getRingPosition() {
        return this.ringPosition;
    }
}
