/*
 * Holds one pattern's color and palette data as stored in a database row, keeping list values as
 * comma-separated text and parsing them on demand. The list getters send each element through the
 * parser singletons and the trimmed-int helpers, and return an empty list rather than a partial
 * one when any element fails. Per-pattern JSON settings live in the nested PatternSettings, whose
 * getters each read one key with a fixed fallback number. toContentValues turns the object back
 * into column values, serialising a deep copy of the settings.
 */
package app.pattern;

import com.renvivel.thirdparty.com.google.common.collect.Lists;
import app.template.JsonUtils;
import android.content.ContentValues;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;

import com.zendevia.gson.JsonObject;

import json.GsonHolder;

/**
 * Pattern color info.
 */
public final class PatternColorInfo {

    /**
     * Returned by parseSettings for every null or empty input, so all such results share this one
     * JsonObject, and a change made directly to its settings field is seen by every holder of the
     * default.
     */
    public static final PatternSettings DEFAULT_EXTRA =
            new PatternSettings(new JsonObject(), false);

    public final String guid;
    public final String paletteGuid;
    public final String paletteColorIndex;
    public final String source;
    public final int colorCount;
    public final String colorIntensities;
    public final String radius;
    public final String hiddenIntensity;
    /**
     * May be null, in which case toContentValues writes a null extra column.
     */
    public final PatternSettings extra;

    public PatternColorInfo(String guid, String paletteGuid, String source, int colorCount,
                            String colorIntensities, String radius, String hiddenIntensity, PatternSettings extra) {
        // With the empty index string, getPaletteColorIndices splits into one empty piece,
        // parseInt throws on it, and the result is an empty list.
        this(guid, paletteGuid, "", source, colorCount, colorIntensities, radius, hiddenIntensity, extra);
    }

    public PatternColorInfo(
            final String guid,
            final String paletteGuid,
            @Nullable final String paletteColorIndex,
            final String source,
            final int colorCount,
            final String colorIntensities,
            final String radius,
            final String hiddenIntensity,
            @Nullable final PatternSettings extra) {
        this.guid = guid;
        this.paletteGuid = paletteGuid;
        this.paletteColorIndex = paletteColorIndex;
        this.source = source;
        this.colorCount = colorCount;
        this.colorIntensities = colorIntensities;
        this.radius = radius;
        this.hiddenIntensity = hiddenIntensity;
        this.extra = extra;
    }

    /**
     * Splits on commas, then trims and parses each piece, so " 4, 7,9" gives [4, 7, 9]. The
     * transform is lazy, but toList forces every element inside the try, so a bad piece, such as
     * the empty one in "4,,9", or a null input makes the whole call return an empty list.
     */
    public static List<Integer> parseIntegerList(final String listStr) {
        try {
            return FluentIterable.from(Arrays.asList(listStr.split(",")))
                    .transform(TrimmedIntParser.getInstance())
                    .toList();
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    /**
     * Null or empty text yields the shared DEFAULT_EXTRA; any other text goes to Gson, and a
     * malformed-JSON exception is not caught here, so it reaches the caller.
     */
    public static PatternSettings parseSettings(@Nullable final String str) {
        if (TextUtils.isEmpty(str)) {
            return DEFAULT_EXTRA;
        }

        final JsonObject settings = GsonHolder.gson.fromJson(str, JsonObject.class);
        return new PatternSettings(settings, /* copy */false);
    }

    /**
     * Trimming first lets padded pieces such as " 12 " parse to 12; non-numeric or out-of-range
     * text throws NumberFormatException, which both list parsers catch.
     */
    public static Integer parseTrimmedInt(String notTrimmedIntStr) {
        return Integer.parseInt(notTrimmedIntStr.trim());
    }

    public static Integer parseTrimmedInteger(String notTrimmedIntStr) {
        return Integer.parseInt(notTrimmedIntStr.trim());
    }

    /**
     * Lists.transform gives a lazy view, so copying it into a new ArrayList is what runs the
     * parsing inside the try, and a bad element or null input returns an empty list. Unlike
     * parseIntegerList, a success is a mutable ArrayList, e.g. "80, 20" gives [80, 20].
     */
    public static List<Integer> parseIntensities(final String listStr) {
        try {
            return Lists.newArrayList(Lists.transform(Arrays.asList(listStr.split(",")), TrimmedIntegerParser.getInstance()));
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    /**
     * Each side carries a lowercase text label returned by getLabel.
     */
    public enum Side {
        TOP("top"),
        BOTTOM("bottom");

        @NonNull
        private String label;

        Side(@NonNull String label) {
            this.label = label;
        }

        @NonNull
        public final String getLabel() {
            return label;
        }
    }

    /**
     * Each getter reads one key of the wrapped JSON through JsonUtils and passes its own fallback
     * number, so the fallback differs from getter to getter.
     */
    public static final class PatternSettings {

        public final JsonObject settings;

        /**
         * Rejects a null object with NullPointerException and keeps the given instance itself, so
         * later changes the caller makes to it show through every getter.
         */
        public PatternSettings(final JsonObject settings, final boolean copy) {
            Objects.requireNonNull(settings);
            this.settings = settings;
        }

        @NonNull
        public final JsonObject getParams() {
            // Callers can edit the returned deep copy without touching the stored settings;
            // toContentValues serialises such a copy.
            return this.settings.deepCopy();
        }

        @ColorInt
        public final int getShimmerColor() {
            // The color text is read with an empty fallback and handed to
            // TemplateFactory.parseColor; any throwable from reading or parsing yields white.
            try {
                final String color = JsonUtils.getString(this.settings, "shimmer_color", "");
                return TemplateFactory.parseColor(color);
            } catch (Throwable e) {
                return Color.WHITE;
            }
        }

        public final int getGloss() {
            return JsonUtils.getInt(this.settings, "gloss", -1);
        }

        public final int getTransparency() {
            return JsonUtils.getInt(this.settings, "transparency", 0);
        }

        public final int getFullness() {
            return JsonUtils.getInt(this.settings, "fullness", 0);
        }

        public final int getWrinkles() {
            return JsonUtils.getInt(this.settings, "wrinkless", 0);
        }

        public final int getShimmerIntensity() {
            return JsonUtils.getInt(this.settings, "shimmer_intensity", -1);
        }

        public final int getShimmerDensity() {
            return JsonUtils.getInt(this.settings, "shimmer_density", -1);
        }

        public final int getShimmerGranularity() {
            return JsonUtils.getInt(this.settings, "shimmer_granularity", -1);
        }

        /**
         * The brow curvature, thickness, position and head or tail location getters fall back to
         * -1000 rather than -1, while brow definition keeps -1, so a check for the fallback must
         * use each getter's own number.
         */
        public final int getBrowCurvature() {
            return JsonUtils.getInt(this.settings, "browcurvature", -1000);
        }

        public final int getBrowThickness() {
            return JsonUtils.getInt(this.settings, "browthickness", -1000);
        }

        public final int getBrowPositionX() {
            return JsonUtils.getInt(this.settings, "browpositionx", -1000);
        }

        public final int getBrowPositionY() {
            return JsonUtils.getInt(this.settings, "browpositiony", -1000);
        }

        public final int getBrowDefinition() {
            return JsonUtils.getInt(this.settings, "browdefinition", -1);
        }

        public final int getBrowHeadLocation() {
            return JsonUtils.getInt(this.settings, "browheadlocation", -1000);
        }

        public final int getBrowTailLocation() {
            return JsonUtils.getInt(this.settings, "browtaillocation", -1000);
        }

        public final int getThickness() {
            return JsonUtils.getInt(this.settings, "thickness", -1);
        }

        public final int getSmoothness() {
            return JsonUtils.getInt(this.settings, "smoothness", -1);
        }

        /**
         * The ombre values are floats and also fall back to -1000.
         */
        public final float getOmbreRange() {
            return JsonUtils.getFloat(this.settings, "ombre_range", -1000);
        }

        public final float getOmbreLineOffset() {
            return JsonUtils.getFloat(this.settings, "ombre_line_offset", -1000);
        }

        @NonNull
        public final String getColoringSection() {
            return JsonUtils.getString(this.settings, "coloring_section", "");
        }

        public final int getColorUnderEyeIntensity() {
            return JsonUtils.getInt(this.settings, "color_under_eye_intensity", -1);
        }

        public final int getCoverageLevel() {
            return JsonUtils.getInt(this.settings, "coverage_level", -1);
        }
    }

    @NonNull
    public final String getGuid() {
        return guid;
    }

    @NonNull
    public final String getPaletteGuid() {
        return paletteGuid;
    }

    @Nullable
    public final String getPaletteColorIndex() { return paletteColorIndex; }

    /**
     * Re-parses the stored text on each call; a null or malformed index string gives an empty
     * list.
     */
    @NonNull
    public final List<Integer> getPaletteColorIndices() {
        return parseIntegerList(this.paletteColorIndex);
    }

    @NonNull
    public final String getSource() {
        return source;
    }

    public final int getColorCount() {
        return colorCount;
    }

    @NonNull
    public final String getColorIntensityText() {
        return colorIntensities;
    }

    @NonNull
    public final List<Integer> getColorIntensities() {
        // Parsed afresh on each call, so callers may modify the returned list without affecting
        // this object.
        return parseIntensities(colorIntensities);
    }

    @NonNull
    public final String getRadius() {
        return radius;
    }

    @NonNull
    public final String getHiddenIntensity() {
        return hiddenIntensity;
    }

    @Nullable
    public final PatternSettings getExtra() {
        return extra;
    }

    /**
     * Maps each field to a column key, with guid stored under PatternGUID.
     */
    public final ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("PatternGUID", guid);
        values.put("PaletteGUID", paletteGuid);
        values.put("PaletteColorIndex", paletteColorIndex);
        values.put("Source", source);
        values.put("ColorCount", colorCount);
        values.put("ColorIntensities", colorIntensities);
        values.put("Radius", radius);
        values.put("HiddenIntensity", hiddenIntensity);
        // The local extra shadows the field, hence this.extra; a null field stores a null column
        // value, otherwise the JSON text of a deep copy.
        final String extra = (this.extra != null)
                ? GsonHolder.gson.toJson(this.extra.getParams(), JsonObject.class) : null;
        values.put("extra", extra);
        return values;
    }
}
