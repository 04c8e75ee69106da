/*
 * Maps a ring position from the hand-AR library to the engine's integer finger index by using the
 * enum constant's declaration order.
 */
package rings;

import com.renvivel.perfectlib.RingPosition;

/** The hand-AR engine's index of a ring finger: thumb 0 to little finger 4. */
public final class RingLookup {
    private RingLookup() {}

    public static int indexOf(RingPosition position) {
        // The index is the ordinal, so reordering the RingPosition constants changes every index.
        return position.ordinal();
    }
}
