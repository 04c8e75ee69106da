/*
 * Its only method, report, logs the throwable as a warning under the tag Preconditions2 and
 * returns, without rethrowing it.
 */
package checks;

import app.prefs.Logger2;

/**
 * Reporting hook of CLShare3DRelatedClasses' rethrow helpers: a throwable on its way out is logged
 * once here before it is rethrown (or, when checked, swallowed).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void report(Throwable t) {
        Logger2.warn("Preconditions2", "reported", t);
    }
}
