package app.prefs;

/**
 * Turns any Throwable into something a caller can throw without declaring it: a RuntimeException
 * is handed back as it is, an Error is thrown at once, and a checked exception is wrapped in a
 * RuntimeException. Callers write {@code throw ExceptionWrapper.wrap(e);}.
 */
public final class ExceptionWrapper {

    private ExceptionWrapper() {
    }

    public static RuntimeException wrap(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new RuntimeException(t);
    }

    public static RuntimeException propagate(Throwable t) {
        return wrap(t);
    }

    public static RuntimeException throwAsUncheckedException(Throwable t) {
        return wrap(t);
    }
}
