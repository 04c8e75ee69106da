/*
 * Receives any error from the startInit chain (all domains failed, the chosen response had a bad
 * code, or storing domains threw) and fails startInit's SettableFuture with it through
 * onInitFailure.
 */
package sdk.init;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public final class ErrorConsumer implements Consumer<Throwable> {

  public final SettableFuture emitter;

  public ErrorConsumer(final SettableFuture emitter) { this.emitter = emitter; }

  public static Consumer create(final SettableFuture emitter) {
    return new ErrorConsumer(emitter);
  }

  @Override
  public void accept(final Throwable error) throws Exception {
    SdkInitHandler.onInitFailure(emitter, error);
  }

}
