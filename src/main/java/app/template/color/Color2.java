/*
 * Holds a colour as hex text together with its intensities, and derives RGB values from that text
 * on demand. The nested ParamsFactory turns the many per-colour settings into the flat JSON object
 * stored with a template item. A Color2 never changes after construction, and the component
 * getters parse the code on every call instead of caching it. ParamsFactory's many entry points
 * fall into two families, one taking string values and one taking numeric values, and all of them
 * end in build, which puts each argument under the key at its position in KEYS.
 */
package app.template.color;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * One colour of a look or palette: its hex code ("RRGGBB") and its intensity. Copies are taken
 * through the copy constructor, so a look never shares a colour with its template.
 */
public class Color2 {

    private final String colorCode;
    private final int intensity;
    private final int shimmerIntensity;

    public Color2(String colorCode, int intensity) {
        this(colorCode, intensity, 0);
    }

    /** A colour with the shimmer intensity its palette entry carries (0: no shimmer). */
    public Color2(String colorCode, int intensity, int shimmerIntensity) {
        // A null code becomes "", so the component getters return 0 instead of throwing.
        this.colorCode = colorCode == null ? "" : colorCode;
        this.intensity = intensity;
        this.shimmerIntensity = shimmerIntensity;
    }

    /** A copy of {@code other}; a null source gives an empty colour (no code, intensity 0). */
    public Color2(Color2 other) {
        this(other == null ? "" : other.colorCode, other == null ? 0 : other.intensity, other == null ? 0 : other.shimmerIntensity);
    }

    public final String getColorCode() {
        return colorCode;
    }

    public final int getIntensity() {
        return intensity;
    }

    public final int getShimmerIntensity() {
        return shimmerIntensity;
    }

    /** The colour as an RGB int (0xRRGGBB). */
    public final int getValue() {
        // There is no alpha byte, so the result fits in 24 bits; for "FF8000", red 255, green 128
        // and blue 0 give 0xFF8000 (16744448).
        return (getRed() << 16) | (getGreen() << 8) | getBlue();
    }

    public final int getRed() {
        return component(0);
    }

    public final int getGreen() {
        return component(2);
    }

    public final int getBlue() {
        return component(4);
    }

    private int component(int start) {
        // Parses two hex digits starting at start, and a code too short for them yields 0, so "AB"
        // reads red 171, green 0 and blue 0. The code must be bare hex: a leading '#' makes
        // parseInt throw NumberFormatException.
        return colorCode.length() < start + 2 ? 0 : Integer.parseInt(colorCode.substring(start, start + 2), 16);
    }

    /**
     * Builds the per-colour parameter JSON that a template item carries (its "json" column). The
     * arguments are positional: the two level values of a 12-character level colour, the shimmer
     * flag and intensity, the engine colour, shine intensity, hair-dye mode, glow, coverage and
     * skin-smooth intensities, shimmer density and granularity, metallic intensity, shimmer colour
     * and texture.
     */
    public static final class ParamsFactory {

        /**
         * Order matters, because build pairs the i-th argument with KEYS[i], so inserting a key
         * shifts every later value. The 15-argument builders stop at texture, so only
         * createShimmerParams writes texture_name.
         */
        private static final String[] KEYS = {"level_1", "level_2", "is_shimmer", "shimmer_intensity", "engine_color",
                "shine_intensity", "hair_dye_mode", "glow_intensity", "coverage_intensity", "skin_smooth_intensity",
                "shimmer_density", "shimmer_granularity", "metallic_intensity", "shimmer_color", "texture", "texture_name"};

        private ParamsFactory() {
        }

        /** An engine colour as the engine reads it: no '#', upper case; null or blank gives "". */
        public static String normalizeColor(String engineColor) {
            if (TextUtils.isEmpty(engineColor))
                return "";
            final String color = engineColor.trim();
            // " #ff8000 " gives "FF8000", and whitespace alone trims to "".
            return (color.startsWith("#") ? color.substring(1) : color).toUpperCase(Locale.US);
        }

        public static String fromEngineColor(String engineColor) {
            // Gives the same result as normalizeColor.
            return normalizeColor(engineColor);
        }

        public static JSONObject createParams(String level1, String level2, String isShimmer, String shimmerIntensity,
                String engineColor, String shineIntensity, String hairDyeMode, String glowIntensity, String coverageIntensity,
                String skinSmoothIntensity, String shimmerDensity, String shimmerGranularity, String metallicIntensity,
                String shimmerColor, String texture) {
            // The engine colour is stored exactly as given, not normalized; pass it through
            // normalizeColor first to store the engine form.
            return build(level1, level2, isShimmer, shimmerIntensity, engineColor, shineIntensity, hairDyeMode, glowIntensity,
                    coverageIntensity, skinSmoothIntensity, shimmerDensity, shimmerGranularity, metallicIntensity, shimmerColor, texture);
        }

        public static JSONObject create(String level1, String level2, String isShimmer, String shimmerIntensity,
                String engineColor, String shineIntensity, String hairDyeMode, String glowIntensity, String coverageIntensity,
                String skinSmoothIntensity, String shimmerDensity, String shimmerGranularity, String metallicIntensity,
                String shimmerColor, String texture) {
            // Alias of createParams, with identical arguments and result.
            return createParams(level1, level2, isShimmer, shimmerIntensity, engineColor, shineIntensity, hairDyeMode, glowIntensity,
                    coverageIntensity, skinSmoothIntensity, shimmerDensity, shimmerGranularity, metallicIntensity, shimmerColor, texture);
        }

        public static JSONObject fromStrings(String level1, String level2, String isShimmer, String shimmerIntensity,
                String engineColor, String shineIntensity, String hairDyeMode, String glowIntensity, String coverageIntensity,
                String skinSmoothIntensity, String shimmerDensity, String shimmerGranularity, String metallicIntensity,
                String shimmerColor, String texture) {
            // Alias of createParams, with identical arguments and result.
            return createParams(level1, level2, isShimmer, shimmerIntensity, engineColor, shineIntensity, hairDyeMode, glowIntensity,
                    coverageIntensity, skinSmoothIntensity, shimmerDensity, shimmerGranularity, metallicIntensity, shimmerColor, texture);
        }

        /** As {@link #createParams} plus the texture's name. */
        public static JSONObject createShimmerParams(String level1, String level2, String isShimmer, String shimmerIntensity,
                String engineColor, String shineIntensity, String hairDyeMode, String glowIntensity, String coverageIntensity,
                String skinSmoothIntensity, String shimmerDensity, String shimmerGranularity, String metallicIntensity,
                String shimmerColor, String texture, String textureName) {
            return build(level1, level2, isShimmer, shimmerIntensity, engineColor, shineIntensity, hairDyeMode, glowIntensity,
                    coverageIntensity, skinSmoothIntensity, shimmerDensity, shimmerGranularity, metallicIntensity, shimmerColor, texture,
                    textureName);
        }

        public static JSONObject createParamsFromColor(int level1, int level2, boolean isShimmer, int shimmerIntensity,
                String engineColor, int shineIntensity, String hairDyeMode, int glowIntensity, int coverageIntensity,
                int skinSmoothIntensity, int shimmerDensity, int shimmerGranularity, int metallicIntensity, int shimmerColor,
                String texture) {
            // Ints become decimal text and the boolean becomes "true" or "false". shimmerColor is
            // written in decimal too, so 0xFF8000 is stored as "16744448", not as hex.
            return createParams(String.valueOf(level1), String.valueOf(level2), String.valueOf(isShimmer),
                    String.valueOf(shimmerIntensity), engineColor, String.valueOf(shineIntensity), hairDyeMode,
                    String.valueOf(glowIntensity), String.valueOf(coverageIntensity), String.valueOf(skinSmoothIntensity),
                    String.valueOf(shimmerDensity), String.valueOf(shimmerGranularity), String.valueOf(metallicIntensity),
                    String.valueOf(shimmerColor), texture);
        }

        public static JSONObject fromValues(int level1, int level2, boolean isShimmer, int shimmerIntensity,
                String engineColor, int shineIntensity, String hairDyeMode, int glowIntensity, int coverageIntensity,
                int skinSmoothIntensity, int shimmerDensity, int shimmerGranularity, int metallicIntensity, int shimmerColor,
                String texture) {
            // Alias of createParamsFromColor.
            return createParamsFromColor(level1, level2, isShimmer, shimmerIntensity, engineColor, shineIntensity, hairDyeMode,
                    glowIntensity, coverageIntensity, skinSmoothIntensity, shimmerDensity, shimmerGranularity, metallicIntensity,
                    shimmerColor, texture);
        }

        public static JSONObject createRgbParams(int level1, int level2, boolean isShimmer, int shimmerIntensity,
                String engineColor, int shineIntensity, String hairDyeMode, int glowIntensity, int coverageIntensity,
                int skinSmoothIntensity, int shimmerDensity, int shimmerGranularity, int metallicIntensity, int shimmerColor,
                String texture) {
            // Alias of createParamsFromColor.
            return createParamsFromColor(level1, level2, isShimmer, shimmerIntensity, engineColor, shineIntensity, hairDyeMode,
                    glowIntensity, coverageIntensity, skinSmoothIntensity, shimmerDensity, shimmerGranularity, metallicIntensity,
                    shimmerColor, texture);
        }

        /** Values in the order of {@link #KEYS}; null values are left out. */
        private static JSONObject build(String... values) {
            final JSONObject json = new JSONObject();
            try {
                // A null argument leaves its key out entirely instead of storing JSON null, so
                // readers see that key as absent.
                for (int i = 0; i < values.length; i++)
                    if (values[i] != null)
                        json.put(KEYS[i], values[i]);
            } catch (JSONException e) {
                // JSONObject.put declares JSONException; rethrowing it unchecked means the factory
                // methods need no throws clause.
                throw new IllegalArgumentException(e);
            }
            return json;
        }
    }
}
