/*
 * Fetches the product mapping for one type. buildRequest adds the base params, the country and
 * "type". execute builds that request lazily and converts the JSON body to SkuResponse through a
 * Gson TypeToken, returning just the body.
 */
package app.remote.fetch;

import java.util.Objects;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.network.ParamsInjectingProvider;
import app.sku3.SkuResponse;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.zendevia.gson.reflect.TypeToken;
import remote.RemoteRequests;
import sdk.init.InitSettings;

public final class SkuTypeRequest extends RemoteRequests.AbstractRequest<SkuResponse> {

  public final String type;

  public SkuTypeRequest(String type) {
    // The type must be non-null, so buildRequest never sends a missing "type".
    this.type = Objects.requireNonNull(type);
  }

  public static HttpRequest2 buildRequest(SkuTypeRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getProductMapping());
    // This request calls addBaseParams, not the addCommonParams used by the sibling requests.
    NetworkManager.addBaseParams(httpRequest);
    LibraryInitializer.addCountryParam(httpRequest, "country");
    httpRequest.addParam("type", request.type);
    return httpRequest;
  }

  @Override
  public final Single<SkuResponse> execute() {
    return fetch(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<SkuResponse>() {})));
  }

}
