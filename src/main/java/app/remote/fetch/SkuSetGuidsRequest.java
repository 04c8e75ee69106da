package app.remote.fetch;

import java.util.Collection;
import java.util.Objects;

import api.ApiConfig;
import app.network.ParamsInjectingProvider;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import format.ListParams;
import locale.LocaleParams;
import reactive.Deferred;
import remote.RemoteRequests;
import sdk.init.InitSettings;
import skuset.SkuSetContentResponse;

/**
 *  Receives SkuSet content from the backend service.
 */
public final class SkuSetGuidsRequest extends RemoteRequests.AbstractRequest<SkuSetContentResponse> {

  public final Collection<String> guids;

  public SkuSetGuidsRequest(Collection<String> guids) {
    // Stored by reference, not copied; later changes to the caller's collection show up in the
    // request.
    this.guids = Objects.requireNonNull(guids);
  }

  public static HttpRequest2 buildRequest(SkuSetGuidsRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.skuSetContents());
    ApiConfig.addCommonParams(httpRequest);
    httpRequest.addParam("contentver", 8.0F);
    httpRequest.addParam("type", "SkuSet");
    httpRequest.addParam("guids", ListParams.toParam(request.guids));
    LocaleParams.addCountry(httpRequest, "country");
    return httpRequest;
  }

  @Override
  public final Deferred<SkuSetContentResponse> execute() {
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(StyleRequestSupplier.create(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new StyleRequestCallback(this))));
  }

}
