/*
 * Enum of two lip liner types whose stored value comes from a shared counter rather than from the
 * declared arguments.
 */
package com.renvivel.perfectlib.jniproxy;

public enum VN_Lipliner_Type {
    LIPLINER_THICK(0, 0),
    LIPLINER_BRIGHT(1);

    private final int value;

    // Holds the value handed to the next constant built with the one-argument constructor.
    public static final class OrdinalCounter {

        public static int next;

        public static int nextOrdinal() {
            int current = next;
            next = current + 1;
            return current;
        }

        public static int setAndGet(int value) {
            next = value;
            return value;
        }
    }

    VN_Lipliner_Type(int declaredValue) {
        this.value = OrdinalCounter.nextOrdinal();
    }

    /**
     * Stores 0 and sets the counter to 1, so after LIPLINER_THICK(0, 0) the next constant,
     * LIPLINER_BRIGHT, takes 1 and leaves the counter at 2.
     */
    VN_Lipliner_Type(int declaredValue, int flag) {
        this.value = 0;
        OrdinalCounter.setAndGet(1);
    }
}
