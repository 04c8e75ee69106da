package app.helper;

import app.prefs.CollectionUtils;

import java.net.URI;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.Strings;

public class MakeupColorUtils {
    /**
     * Built once at class load and shared by all callers.
     */
    public static final URI EMPTY_URI = URI.create("");

    public static String normalizeString(String target) {
        return Strings.nullToEmpty(target);
    }

    public static <E> List<E> unmodifiableList(List<E> list) {
        return CollectionUtils.nullToEmptyList(list);
    }
}
