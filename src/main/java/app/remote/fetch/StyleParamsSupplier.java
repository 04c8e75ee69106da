/*
 * Adapts a ContentVersionRequest2 to ResultSupplier. Each get call builds a fresh HTTP request
 * through ContentVersionRequest2.buildRequest, and "of" returns the adapter typed as the
 * interface.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResultSupplier;
import app.prefs.HttpRequest2;

public final class StyleParamsSupplier implements ResultSupplier {

  public final ContentVersionRequest2 provider;

  public StyleParamsSupplier(ContentVersionRequest2 provider) {
    this.provider = provider;
  }

  public static ResultSupplier of(ContentVersionRequest2 provider) {
    return new StyleParamsSupplier(provider);
  }

  @Override
  public final HttpRequest2 get() {
    return ContentVersionRequest2.buildRequest(provider);
  }

}
