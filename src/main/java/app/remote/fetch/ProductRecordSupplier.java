/*
 * Adapts a TypeDigestRequest to ResultSupplier. Each get call rebuilds the HTTP request through
 * TypeDigestRequest.buildRequest, and "of" returns this adapter typed as the interface.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResultSupplier;
import app.prefs.HttpRequest2;

public final class ProductRecordSupplier implements ResultSupplier {

  public final TypeDigestRequest provider;

  public ProductRecordSupplier(TypeDigestRequest provider) {
    this.provider = provider;
  }

  public static ResultSupplier of(TypeDigestRequest provider) {
    return new ProductRecordSupplier(provider);
  }

  @Override
  public final HttpRequest2 get() {
    return TypeDigestRequest.buildRequest(provider);
  }

}
