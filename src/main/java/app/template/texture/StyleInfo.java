/*
 * Immutable value for one PaletteStyleInfo row, whose constructor takes the columns in table
 * order. It only carries the values, with the numbers already held as ints, and does no range
 * checks on them.
 */
package app.template.texture;

/**
 * The style (inner ratio, feather strength, intensity) that one palette applies: a row of the
 * PaletteStyleInfo table (palette_guid, style_guid, inner_ratio, feather_strength, intensity).
 */
public final class StyleInfo {

    private final String paletteGuid;
    private final String styleGuid;
    private final int innerRatio;
    private final int featherStrength;
    private final int intensity;

    public StyleInfo(String paletteGuid, String styleGuid, int innerRatio, int featherStrength, int intensity) {
        this.paletteGuid = paletteGuid;
        this.styleGuid = styleGuid;
        this.innerRatio = innerRatio;
        this.featherStrength = featherStrength;
        this.intensity = intensity;
    }

    public String getPaletteGuid() {
        return paletteGuid;
    }

    public String getStyleGuid() {
        return styleGuid;
    }

    public int getInnerRatio() {
        return innerRatio;
    }

    public int getFeatherStrength() {
        return featherStrength;
    }

    public int getIntensity() {
        return intensity;
    }
}
