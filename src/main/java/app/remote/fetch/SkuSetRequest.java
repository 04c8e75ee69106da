/*
 * Describes a parameterless request for the SkuSet listing. buildRequest adds the common params,
 * "contentver" 8.0, type SkuSet and the country. execute takes its request from
 * ConfigRequestSupplier.instance() and converts the reply to SkuSetListResponse with Gson, using
 * ConfigRequestCallback.
 */
package app.remote.fetch;

import api.ApiConfig;
import app.network.ParamsInjectingProvider;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import locale.LocaleParams;
import reactive.Deferred;
import remote.RemoteRequests;
import sdk.init.InitSettings;
import skuset.SkuSetListResponse;

/**
 *  Receives SkuSets from the backend service.
 */
public final class SkuSetRequest extends RemoteRequests.AbstractRequest<SkuSetListResponse> {

  public static HttpRequest2 buildRequest() {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.skuSets());
    ApiConfig.addCommonParams(httpRequest);
    // The float is passed directly to addParam here, whereas SkuSetGuidsRequest converts it with
    // String.valueOf first.
    httpRequest.addParam("contentver", 8.0F);
    httpRequest.addParam("type", "SkuSet");
    LocaleParams.addCountry(httpRequest, "country");
    return httpRequest;
  }

  @Override
  public final Deferred<SkuSetListResponse> execute() {
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(ConfigRequestSupplier.instance()),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new ConfigRequestCallback(this))));
  }

}
