/*
 * Maps a flag to the int that the tables store. Each value equals the constant's ordinal, and
 * there is no lookup from an int back to a constant.
 */
package app.type;

/**
 * A yes/no flag as the template tables store it (e.g. PatternInfo.HiddenInRoom): 1 for yes, 0 for no.
 */
public enum FlagType {
    NO(0),
    YES(1);

    private final int value;

    FlagType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
