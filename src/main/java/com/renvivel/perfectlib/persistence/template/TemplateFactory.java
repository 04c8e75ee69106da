package com.renvivel.perfectlib.persistence.template;

import android.graphics.Color;
import android.text.TextUtils;

import app.template.BeautyConfig;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import org.w3c.dom.NodeList;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared helpers of the makeup-template parsers: ids for generated rows, color text in the form the
 * template tables keep (upper-case hex without '#'), shimmer flags, and the template version/scale.
 * Written from its callers (TemplateParser, MakeupTemplateParser, MakeupItem, PaletteData,
 * ProductTemplate, PatternColorInfo); only the members they use.
 */
public final class TemplateFactory {

    /** Version of the template format the parsers read. */
    public static float version = 1.0F;
    /** Scale handed to the fill methods of downloaded templates. */
    public static final float TEMPLATE_SCALE = 1.0F;
    /** Default value of a segment's version column. */
    public static final float defaultSegmentValue = 1.0F;

    private TemplateFactory() {
    }

    /** A new unique id for a generated row. */
    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Same as newId: the id of a generated item, style or tag. */
    public static String generateId() {
        return newId();
    }

    /** Color text as stored: trimmed, without '#', upper case. */
    public static String formatColor(String color) {
        String text = color.trim();
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        return text.toUpperCase(Locale.US);
    }

    /** Inner text of a color node, stored like a color. */
    public static String formatText(String text) {
        return formatColor(text);
    }

    /** Hex color text of a palette entry, stored like a color. */
    public static String toColorString(String hexColor) {
        return formatColor(hexColor);
    }

    /** Parses stored color text ("RRGGBB" or "AARRGGBB", with or without '#'); throws on bad text. */
    public static int parseColor(String color) {
        return Color.parseColor("#" + formatColor(color));
    }

    /** A shimmer color given by name or hex text; -1 when it can't be read. */
    public static int parseShimmerColor(String name) {
        try {
            return Color.parseColor(name.trim());
        } catch (Throwable t) {
            try {
                return parseColor(name);
            } catch (Throwable t2) {
                return -1;
            }
        }
    }

    /** The template writes shimmer flags as "1"/"0" or "true"/"false". */
    public static boolean isColorShimmer(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String text = value.trim();
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /** The shimmer flag of the i-th node; false when there is no such node. */
    public static boolean isShimmerAt(NodeList nodes, int i) {
        if (nodes == null || i >= nodes.getLength()) {
            return false;
        }
        return isColorShimmer(nodes.item(i).getTextContent());
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * A component that a template refers to by id (a pattern or texture guid) and that is fetched
     * separately: its id, how it is fetched, the beauty mode it belongs to and where the template
     * came from. Kept by the template data under its id, so a later one with the same id wins.
     */
    public static final class SystemItem {

        public enum Kind {
            /** Fetched from the id-system content service. */
            ID_SYSTEM
        }

        private final String id;
        private final Kind type;
        private final BeautyMode mode;
        private final BeautyConfig source;

        public SystemItem(String id, Kind type, BeautyMode mode, BeautyConfig source) {
            this.id = id;
            this.type = type;
            this.mode = mode;
            this.source = source;
        }

        public String getId() {
            return id;
        }

        public Kind getType() {
            return type;
        }

        public BeautyMode getMode() {
            return mode;
        }

        public BeautyConfig getSource() {
            return source;
        }
    }
}
