/*
 * Immutable value for one PaletteTextureInfo row. Its TextureSettings wraps the ExtraData JSON and
 * reads each setting from it through JsonUtils only when asked, so nothing is parsed up front.
 * Several of the keys it reads match the keys Color2.ParamsFactory writes (shimmer_intensity,
 * metallic_intensity, glow_intensity, shimmer_density, shimmer_granularity, shimmer_color).
 * texture_id and glow_strength are read only here.
 */
package app.template.texture;

import app.template.JsonUtils;
import com.zendevia.gson.JsonObject;

/**
 * A texture that one palette uses: a row of the PaletteTextureInfo table (PaletteID, TextureID,
 * ExtraData = the texture's settings).
 */
public final class TextureItem {

    private final String paletteGuid;
    private final String textureGuid;
    private final TextureSettings settings;

    public TextureItem(String paletteGuid, String textureGuid, TextureSettings settings) {
        this.paletteGuid = paletteGuid;
        this.textureGuid = textureGuid;
        this.settings = settings;
    }

    public String getPaletteGuid() {
        return paletteGuid;
    }

    public String getTextureGuid() {
        return textureGuid;
    }

    public TextureSettings getSettings() {
        return settings;
    }

    /**
     * The attributes of a template's texture element (without "attr_" prefixes and inner text).
     * A missing numeric value reads -1, a missing text value "".
     */
    public static final class TextureSettings {

        private final JsonObject json;
        /** Passed as given by the callers (false for settings read from a template). */
        private final boolean fromDatabase;

        public TextureSettings(JsonObject json, boolean fromDatabase) {
            this.json = json;
            this.fromDatabase = fromDatabase;
        }

        public JsonObject getJson() {
            // Returns the same object the constructor received, not a copy.
            return json;
        }

        public int getShimmerIntensity() {
            // A default of -1 instead of 0 lets callers tell a missing value from a zero
            // intensity.
            return JsonUtils.getInt(json, "shimmer_intensity", -1);
        }

        public int getMetallicIntensity() {
            return JsonUtils.getInt(json, "metallic_intensity", -1);
        }

        public int getGlowIntensity() {
            return JsonUtils.getInt(json, "glow_intensity", -1);
        }

        public int getShimmerDensity() {
            return JsonUtils.getInt(json, "shimmer_density", -1);
        }

        public int getShimmerGranularity() {
            return JsonUtils.getInt(json, "shimmer_granularity", -1);
        }

        public int getTextureId() {
            return JsonUtils.getInt(json, "texture_id", -1);
        }

        public String getGlowStrength() {
            return JsonUtils.getString(json, "glow_strength", "");
        }

        public String getShimmerColor() {
            return JsonUtils.getString(json, "shimmer_color", "");
        }
    }
}
