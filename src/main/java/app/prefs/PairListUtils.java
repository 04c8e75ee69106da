package app.prefs;

import java.util.ArrayList;
import java.util.List;

/** Lists kept in pairs (left / right). */
public final class PairListUtils {

    private PairListUtils() {
    }

    /** One new list: the first list's entries, then the second's (a null list adds nothing). */
    public static <T> List<T> merge(List<T> first, List<T> second) {
        final List<T> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }
}
