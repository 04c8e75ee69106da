/*
 * Adapts an IdListRequest to ResultSupplier. Every get call builds a fresh HTTP request through
 * IdListRequest.buildRequest, and "of" returns that adapter typed as the interface.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResultSupplier;
import app.prefs.HttpRequest2;

public final class LookParamsSupplier implements ResultSupplier {

  public final IdListRequest provider;

  public LookParamsSupplier(IdListRequest provider) {
    this.provider = provider;
  }

  public static ResultSupplier of(IdListRequest provider) {
    return new LookParamsSupplier(provider);
  }

  @Override
  public final HttpRequest2 get() {
    return IdListRequest.buildRequest(provider);
  }

}
