package app.concurrent;

import app.prefs.AppLog;

public final class LoggingErrorConsumer implements RxCallbacks.Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) throws Exception {
        // Logs and never rethrows, so the error ends here.
        AppLog.e("ErrorConsumers", "onError", throwable);
    }

}
