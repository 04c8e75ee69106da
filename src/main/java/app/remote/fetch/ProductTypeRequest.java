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
import response.ProductListResponse;

/**
 * Retrieves product records from the backend service with the specified type name.
 */
public final class ProductTypeRequest extends
  RemoteRequests.AbstractRequest<ProductListResponse> {

  /**
   * Required; null fails at construction rather than when the request is built.
   */
  public final String productType;

  public ProductTypeRequest(String productType) {
    this.productType = Objects.requireNonNull(productType);
  }

  public static HttpRequest2 buildRequest(ProductTypeRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.productsByType());
    ApiConfig.addCommonParams(httpRequest);
    LocaleParams.addCountry(httpRequest, "country");
    httpRequest.addParam("producttype", request.productType);
    return httpRequest;
  }

  @Override
  public final Deferred<ProductListResponse> execute() {
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(ContentRequestSupplier.create(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new ContentRequestCallback(this))));
  }

}
