/*
 * Fetches the product mask list for one product type name. buildRequest adds the common params,
 * the country and the "producttype" parameter. execute wraps buildRequest in a lazy provider and
 * converts the body to ProductListResponse through a Gson TypeToken, returning just the body.
 */
package app.remote.fetch;

import java.util.Objects;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.network.ParamsInjectingProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.zendevia.gson.reflect.TypeToken;
import remote.RemoteRequests;
import sdk.init.InitSettings;
import response.ProductListResponse;

/**
 * Retrieves product records from the backend service with the specified type name.
 */
public final class ProductTypeRequest extends
  RemoteRequests.AbstractRequest<ProductListResponse> {

  public final String productType;

  public ProductTypeRequest(String productType) {
    // A null type fails here instead of later, when the request is built.
    this.productType = Objects.requireNonNull(productType);
  }

  public static HttpRequest2 buildRequest(ProductTypeRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getProductMaskList());
    NetworkManager.addCommonParams(httpRequest);
    LibraryInitializer.addCountryParam(httpRequest, "country");
    httpRequest.addParam("producttype", request.productType);
    return httpRequest;
  }

  @Override
  public final Single<ProductListResponse> execute() {
    // The anonymous TypeToken keeps the ProductListResponse target type for Gson.
    return fetch(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<ProductListResponse>() {})));
  }

}
