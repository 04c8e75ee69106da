/*
 * Adapts PatternColorInfo.parseTrimmedInteger to the Guava Function interface for
 * parseIntegerList; because the type is raw, any non-String input fails with ClassCastException.
 */
package app.pattern;

import androidx.annotation.NonNull;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class TrimmedIntParser implements Function {

    /** Shared {@link TrimmedIntParser} instance. */
    @NonNull
    public static final TrimmedIntParser INSTANCE = new TrimmedIntParser();

    @NonNull
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return PatternColorInfo.parseTrimmedInteger((String) o);
    }
}
