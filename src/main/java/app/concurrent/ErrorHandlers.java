/*
 * Holds the shared error consumer, which logs each error it receives.
 */
package app.concurrent;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorHandlers {

    public static final Consumer<Throwable> errorConsumer = new LoggingErrorConsumer();

}
