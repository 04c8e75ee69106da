/*
 * Watches the cached init future created in SdkInitHandler.execute. Success is only logged, so the
 * completed future stays cached and later execute calls return it. Failure clears the handler's
 * initFuture under the shared lock, so the next execute starts a fresh init.
 */
package sdk.init;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.Logger2;
import sdk.model.InitResponse;

public final class InitFutureCallback implements FutureCallback<InitResponse> {

  public SdkInitHandler handler;

  public InitFutureCallback(final SdkInitHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onSuccess(final InitResponse response) {
    Logger2.debug(SdkInitHandler.TAG, "[requestInit] onSuccess. result=" + response.getProductionDomain());
  }

  @Override
  public void onFailure(final Throwable ex) {
    Logger2.error(SdkInitHandler.TAG, "[requestInit] onFailure", ex);
    synchronized (SdkInitHandler.getLock()) {
      Logger2.debug(SdkInitHandler.TAG, "[requestInit] reset future");
      SdkInitHandler.clearFuture(handler, null);
      Logger2.debug(SdkInitHandler.TAG, "[requestInit] future reset");
    }
    Logger2.debug(SdkInitHandler.TAG, "[requestInit] onFailure. exit");
  }

}
