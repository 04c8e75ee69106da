package app.concurrent;

public final class ErrorHandlers {

    /**
     * Shared by every single that only logs its errors.
     */
    public static final RxCallbacks.Consumer<Throwable> errorConsumer = new LoggingErrorConsumer();

}
