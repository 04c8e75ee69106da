/*
 * Adapts PatternColorInfo.parseTrimmedInt to the Guava Function interface for parseIntensities;
 * input must be a String, or the cast throws ClassCastException.
 */
package app.pattern;

import androidx.annotation.NonNull;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class TrimmedIntegerParser implements Function {

    /** Shared {@link TrimmedIntegerParser} instance. */
    @NonNull
    public static final TrimmedIntegerParser INSTANCE = new TrimmedIntegerParser();

    @NonNull
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return PatternColorInfo.parseTrimmedInt((String) o);
    }
}
