/*
 * Logs every error it receives under tag "ErrorConsumers" with message "onError".
 */
package app.concurrent;

import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class LoggingErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) throws Exception {
        Logger2.e("ErrorConsumers", "onError", throwable);
    }

}
