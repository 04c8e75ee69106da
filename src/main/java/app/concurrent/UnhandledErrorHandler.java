/*
 * Error consumer that removes one wrapper layer, ignores I/O and interruption errors, and logs
 * everything else wrapped in WrappedException under tag "ErrorHandler".
 */
package app.concurrent;


import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;
import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class UnhandledErrorHandler implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable unhanded) throws Exception {

        // unwrap
        if ((unhanded instanceof com.renvivel.thirdparty.io.reactivex.exceptions.CompositeException)
                || (unhanded instanceof ExecutionException)) {
            // Only one level is removed, so an ExecutionException holding a CompositeException is
            // checked as the composite; a null cause is logged as a WrappedException with no
            // cause.
            unhanded = unhanded.getCause();
        }

        // log unhandled
        if ((unhanded instanceof SocketException)
                || (unhanded instanceof IOException)
                || (unhanded instanceof InterruptedException)) {
            // do nothing
        } else {
            // SocketException is a subclass of IOException, so every I/O error is dropped before
            // this line.
            Logger2.e("ErrorHandler", "Unhandled exception. Log for debugging.", new WrappedException(unhanded));
        }
    }

    public static final class WrappedException extends RuntimeException {
        public WrappedException(Throwable e) {
            super(e);
        }
    }

}
