package app.remote.fetch;

import java.util.Objects;

import api.ApiConfig;
import app.network.ParamsInjectingProvider;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import locale.LocaleParams;
import reactive.Deferred;
import remote.RemoteRequests;
import sdk.init.InitSettings;
import skutype.SkuTypeResponse;

/**
 * Fetches SKU type data for one type, which must not be null.
 */
public final class SkuTypeRequest extends RemoteRequests.AbstractRequest<SkuTypeResponse> {

  public final String type;

  public SkuTypeRequest(String type) {
    this.type = Objects.requireNonNull(type);
  }

  public static HttpRequest2 buildRequest(SkuTypeRequest request) {
    // Base params rather than the common params the other requests use.
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.skuTypes());
    ApiConfig.addBaseParams(httpRequest);
    LocaleParams.addCountry(httpRequest, "country");
    httpRequest.addParam("type", request.type);
    return httpRequest;
  }

  @Override
  public final Deferred<SkuTypeResponse> execute() {
    // The supplier builds the HTTP request lazily from this object when the task runs.
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(PaletteRequestSupplier.create(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new PaletteRequestCallback(this))));
  }

}
