/*
 * Adapts a BackgroundGuidRequest to ResultSupplier. Every get call calls
 * BackgroundGuidRequest.buildRequest again, and "of" is the factory returning the interface type.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResultSupplier;
import app.prefs.HttpRequest2;

public final class TemplateParamsSupplier implements ResultSupplier {

  public final BackgroundGuidRequest provider;

  public TemplateParamsSupplier(BackgroundGuidRequest provider) {
    this.provider = provider;
  }

  public static ResultSupplier of(BackgroundGuidRequest provider) {
    return new TemplateParamsSupplier(provider);
  }

  @Override
  public final HttpRequest2 get() {
    return BackgroundGuidRequest.buildRequest(provider);
  }

}
