/*
 * Adapts a TemplateRequest to ResultSupplier. Each get call rebuilds the HTTP request through
 * TemplateRequest.buildRequest, so the request reflects the provider's fields at call time. "of"
 * is a factory for the same object typed as the interface.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResultSupplier;
import app.prefs.HttpRequest2;

public final class FeatureParamsSupplier implements ResultSupplier {

  public final TemplateRequest provider;

  public FeatureParamsSupplier(TemplateRequest provider) {
    this.provider = provider;
  }

  public static ResultSupplier of(TemplateRequest provider) {
    return new FeatureParamsSupplier(provider);
  }

  @Override
  public final HttpRequest2 get() {
    return TemplateRequest.buildRequest(provider);
  }

}
