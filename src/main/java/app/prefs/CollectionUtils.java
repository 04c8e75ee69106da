package app.prefs;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Null-tolerant emptiness checks and null-to-empty conversions. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static <T> Collection<T> emptyIfNull(Collection<T> c) {
        return c == null ? Collections.<T>emptyList() : c;
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> List<T> nullToEmptyList(List<T> list) {
        return nullToEmpty(list);
    }

    public static <T> List<T> nonNullList(List<T> list) {
        return nullToEmpty(list);
    }
}
