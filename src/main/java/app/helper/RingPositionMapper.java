/*
 * Maps a RingPosition to a FingerType and returns that finger's label or index; for example,
 * FOREFINGER gives "index" and 1.
 */
package app.helper;

import com.renvivel.perfectlib.RingPosition;

public class RingPositionMapper {

    /**
     * Any RingPosition constant not listed falls back to RING_FINGER; a null argument throws
     * NullPointerException at the switch.
     */
    public static FingerType toFingerType(RingPosition ringPosition) {
        switch (ringPosition) {
            case THUMB:
                return FingerType.THUMB_FINGER;
            case FOREFINGER:
                return FingerType.FOREFINGER;
            case MIDDLE_FINGER:
                return FingerType.MIDDLE_FINGER;
            case RING_FINGER:
                return FingerType.RING_FINGER;
            case LITTLE_FINGER:
                return FingerType.LITTLE_FINGER;
            default:
                return FingerType.RING_FINGER;
        }
    }

    public static String getFingerName(RingPosition ringPosition) {
        return toFingerType(ringPosition).getLabel();
    }

    public static int getFingerIndex(RingPosition ringPosition) {
        return toFingerType(ringPosition).getIndex();
    }
}
