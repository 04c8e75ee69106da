package app.concurrent;

import app.prefs.AppLog;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;

public final class UnhandledErrorHandler implements RxCallbacks.Consumer<Throwable> {

    @Override
    public final void accept(Throwable unhanded) throws Exception {

        // unwrap
        if ((unhanded instanceof RxExceptions.CompositeException)
                || (unhanded instanceof ExecutionException)) {
            // Only one level is unwrapped, so a cause nested deeper is judged by its wrapper type.
            unhanded = unhanded.getCause();
        }

        // log unhandled
        if ((unhanded instanceof SocketException)
                || (unhanded instanceof IOException)
                || (unhanded instanceof InterruptedException)) {
            // do nothing
        } else {
            // Wrapping gives the log a stack trace from this handler as well as the cause's.
            AppLog.e("ErrorHandler", "Unhandled exception. Log for debugging.", new WrappedException(unhanded));
        }
    }

    public static final class WrappedException extends RuntimeException {
        public WrappedException(Throwable e) {
            super(e);
        }
    }

}
