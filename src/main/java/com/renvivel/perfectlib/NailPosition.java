/*
 * Lists the five finger positions and ties each one to the short string that look data uses for
 * it.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum NailPosition
{

    THUMB("thumb"),
    FOREFINGER("fore"),
    MIDDLE_FINGER("middle"),
    RING_FINGER("ring"),
    LITTLE_FINGER("little");

    final String lookString;

    NailPosition(String lookString)
    {
        this.lookString = lookString;
    }

    /**
     * Matching ignores case: "Thumb" and "THUMB" both give THUMB. An unknown string throws
     * AssertionError. A null argument matches no entry and throws too.
     */
    public static NailPosition fromLookString(String type)
    {
        for (NailPosition item : values())
        {
            if (item.lookString.equalsIgnoreCase(type))
            {
                return item;
            }
        }

        throw new AssertionError("Unknown type=" + type);
    }
}
