package app.pattern;

import androidx.annotation.NonNull;

import app.function.Function3;

/**
 * Despite its name, this delegates to parseTrimmedInt. Input must be a String, and non-integers
 * throw NumberFormatException.
 */
public final class TrimmedIntegerParser implements Function3 {

    /** Shared {@link TrimmedIntegerParser} instance. */
    @NonNull
    public static final TrimmedIntegerParser INSTANCE = new TrimmedIntegerParser();

    @NonNull
    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return PatternColorInfo.parseTrimmedInt((String) o);
    }
}
