/*
 * Five fingers, each with a text label and an index running from 0 for the thumb to 4 for the
 * little finger, in declaration order.
 */
package app.helper;

public enum FingerType {
    THUMB_FINGER("thumb", 0),
    FOREFINGER("index", 1),
    MIDDLE_FINGER("middle", 2),
    RING_FINGER("ring", 3),
    LITTLE_FINGER("pinky", 4);
    private final String label;
    private final int index;

    FingerType(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public final String getLabel() {
        return label;
    }

    public final int getIndex() {
        return index;
    }
}
