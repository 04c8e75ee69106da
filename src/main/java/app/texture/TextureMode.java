/*
 * Repeated or differently cased names collapse into one entry, since the result is a set.
 */
package app.texture;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Texture modes a pattern supports, read from its texture_supported_mode attribute: a
 * comma-separated list of mode names (case ignored); unknown names are skipped.
 */
public enum TextureMode {
    REAL_3D;

    /**
     * Null, "", and names with no match all give an empty set, while " real_3d ,x" gives
     * {REAL_3D}. Each call returns a new, mutable EnumSet.
     */
    public static Set<TextureMode> parse(String modes) {
        final Set<TextureMode> result = EnumSet.noneOf(TextureMode.class);
        if (modes == null) return result;
        for (String name : modes.split(",")) {
            for (TextureMode mode : values()) {
                if (mode.name().equals(name.trim().toUpperCase(Locale.US))) result.add(mode);
            }
        }
        return result;
    }
}
