package app.remote.fetch;

import java.util.Collection;

import api.ApiConfig;
import app.network.ParamsInjectingProvider;
import collect.FrozenList;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import format.ListParams;
import locale.LocaleParams;
import reactive.Deferred;
import remote.RemoteRequests;
import sdk.init.InitSettings;
import response.ProductMaskResponse;

/**
 * Retrieves product records from the backend service with the specified GUIDs.
 */
public final class ProductGuidsRequest extends
  RemoteRequests.AbstractRequest<ProductMaskResponse> {

  /**
   * Frozen copy taken at construction, so later changes to the caller's collection don't affect
   * the request.
   */
  public final Collection<String> productGuids;

  public ProductGuidsRequest(Collection<String> productGuids) {
    this.productGuids = FrozenList.copyOf(productGuids);
  }

  public static HttpRequest2 buildRequest(ProductGuidsRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.productsByGuids());
    ApiConfig.addCommonParams(httpRequest);
    LocaleParams.addCountry(httpRequest, "country");
    // All GUIDs go in one joined parameter.
    httpRequest.addParam("productguids", ListParams.toParam(request.productGuids));
    return httpRequest;
  }

  @Override
  public final Deferred<ProductMaskResponse> execute() {
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(ShadeRequestSupplier.create(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new ShadeRequestCallback(this))));
  }

}
