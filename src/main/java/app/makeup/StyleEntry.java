/*
 * Holds one style row as three immutable strings set by the constructor. The ratio and the
 * strength stay as text exactly as given; no parsing or range check happens here.
 */
package app.makeup;

/**
 * A style of a template (inner ratio and feather strength as written in the template): a row of
 * the StyleInfo table.
 */
public final class StyleEntry {

    private final String guid;
    private final String innerRatio;
    private final String featherStrength;

    public StyleEntry(String guid, String innerRatio, String featherStrength) {
        this.guid = guid;
        this.innerRatio = innerRatio;
        this.featherStrength = featherStrength;
    }

    public String getGuid() {
        return guid;
    }

    public String getInnerRatio() {
        return innerRatio;
    }

    public String getFeatherStrength() {
        return featherStrength;
    }
}
