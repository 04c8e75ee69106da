/*
 * Fetches product mask records for a set of product GUIDs. The constructor freezes the GUIDs in an
 * immutable list. buildRequest sends the common params, the country and the comma-joined GUIDs.
 * execute converts the JSON body to ProductMaskResponse with Gson and returns just the body
 * through fetch.
 */
package app.remote.fetch;

import java.util.Collection;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.network.ParamsInjectingProvider;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.zendevia.gson.reflect.TypeToken;
import remote.RemoteRequests;
import sdk.init.InitSettings;
import response.ProductMaskResponse;

/**
 * Retrieves product records from the backend service with the specified GUIDs.
 */
public final class ProductGuidsRequest extends
  RemoteRequests.AbstractRequest<ProductMaskResponse> {

  public final Collection<String> productGuids;

  public ProductGuidsRequest(Collection<String> productGuids) {
    // ImmutableList.copyOf snapshots the input and throws NullPointerException for a null
    // collection or any null element.
    this.productGuids = ImmutableList.copyOf(productGuids);
  }

  public static HttpRequest2 buildRequest(ProductGuidsRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getProductMaskByProductGuids());
    NetworkManager.addCommonParams(httpRequest);
    LibraryInitializer.addCountryParam(httpRequest, "country");
    // Example: GUIDs ["x","y","z"] become "x,y,z".
    httpRequest.addParam("productguids", String.join(",", request.productGuids));
    return httpRequest;
  }

  @Override
  public final Single<ProductMaskResponse> execute() {
    // The lambda builds the request only when the provider is asked for it.
    return fetch(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<ProductMaskResponse>() {})));
  }

}
