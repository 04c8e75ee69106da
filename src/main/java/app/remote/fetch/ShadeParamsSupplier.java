/*
 * Adapts a JewelryLookRequest to ResultSupplier. Every get call builds a new HTTP request through
 * JewelryLookRequest.buildRequest, and "of" is the factory.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResultSupplier;
import app.prefs.HttpRequest2;

public final class ShadeParamsSupplier implements ResultSupplier {

  public final JewelryLookRequest provider;

  public ShadeParamsSupplier(JewelryLookRequest provider) {
    this.provider = provider;
  }

  public static ResultSupplier of(JewelryLookRequest provider) {
    return new ShadeParamsSupplier(provider);
  }

  @Override
  public final HttpRequest2 get() {
    return JewelryLookRequest.buildRequest(provider);
  }

}
