/*
 * Immutable value for one ColorInfo row, filled in the table's column order, so json is ExtraData,
 * guid is Ext_1 and ext2 is Ext_2. Every value stays the text that was read: intensity is not
 * parsed, and any value may be null.
 */
package app.template;

/**
 * One color of a template: a row of the ColorInfo table (Set_GUID, PatternType, Color, Intensity,
 * Source, ExtraData, Ext_1, Ext_2). Ext_1 holds the guid of the palette or SKU the color comes from.
 */
public final class Item {
    private final String id;
    private final String patternType;
    private final String color;
    private final String intensity;
    private final String source;
    /**
     * The per-colour parameter JSON as text, the kind of object that Color2.ParamsFactory builds.
     */
    private final String json;
    private final String guid;
    private final String ext2;

    public Item(String id, String patternType, String color, String intensity, String source,
                String json, String guid, String ext2) {
        this.id = id;
        this.patternType = patternType;
        this.color = color;
        this.intensity = intensity;
        this.source = source;
        this.json = json;
        this.guid = guid;
        this.ext2 = ext2;
    }

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getIntensity() {
        return intensity;
    }

    public String getJson() {
        return json;
    }

    public String getPatternType() {
        return patternType;
    }

    public String getColor() {
        return color;
    }

    public String getSource() {
        return source;
    }

    public String getExt2() {
        return ext2;
    }
}
