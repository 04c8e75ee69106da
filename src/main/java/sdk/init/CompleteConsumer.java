/*
 * Connects the end of the startInit chain to the SettableFuture that startInit returns: when the
 * parsed and stored InitResponse arrives, onInitSuccess completes that future with it.
 */
package sdk.init;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import sdk.model.InitResponse;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public final class CompleteConsumer implements Consumer<InitResponse> {

  public final SettableFuture emitter;

  public CompleteConsumer(final SettableFuture emitter) {
    this.emitter = emitter;
  }

  public static Consumer create(final SettableFuture emitter) {
    return new CompleteConsumer(emitter);
  }

  @Override
  public void accept(final InitResponse response) throws Exception {
    SdkInitHandler.onInitSuccess(emitter, response);
  }

}
