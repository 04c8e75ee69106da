/*
 * Null-tolerant helpers for makeup color data. A null string becomes empty through Guava's
 * Strings.nullToEmpty, and a list goes through CollectionUtils.nullToEmptyList. copyColors builds
 * a fresh list by passing each Color2 to its copy constructor.
 */
package app.helper;

import app.prefs.CollectionUtils;
import app.template.color.Color2;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.Strings;

public class MakeupColorUtils {
    public static final URI EMPTY_URI = URI.create("");

    public static String normalizeString(String target) {
        return Strings.nullToEmpty(target);
    }

    public static <E> List<E> unmodifiableList(List<E> list) {
        return CollectionUtils.nullToEmptyList(list);
    }

    /** A new list of copies of the colours; empty for a null list. */
    public static List<Color2> copyColors(List<Color2> colors) {
        final List<Color2> copies = new ArrayList<>();
        if (colors != null) {
            for (Color2 color : colors) {
                copies.add(new Color2(color));
            }
        }
        return copies;
    }
}
