/*
 * Requests SKU data for a list of custom shade ids. The constructor snapshots the ids.
 * buildRequest adds common params, country, the default makeup version, SKU format "4.0" and the
 * ids formatted by ListParams. execute feeds a ProductRequestSupplier-built request provider and
 * ProductResponseParser into fetch. parseResponse is a standalone string-to-SkuCollectionResponse
 * conversion.
 */
package app.remote.fetch;

import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;
import app.network.ParamsInjectingProvider;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.perfectlib.persistence.template.TemplateConstants;
import app.prefs.HttpRequest2;
import common.Unchecked;
import format.ListParams;
import locale.LocaleParams;
import reactive.Deferred;
import remote.RemoteRequests;
import response.SkuCollectionResponse;

/**
 * Retrieves products from the backend service with the specified custom shade ids.
 */
public final class CustomShadeIdsRequest extends
  RemoteRequests.AbstractRequest<SkuCollectionResponse> {

  public final List<String> customShadeIds;

  public CustomShadeIdsRequest(List<String> customShadeIds) {
    // Copying means later changes to the caller's list do not alter this request. A null list
    // throws NullPointerException from the ArrayList constructor.
    this.customShadeIds = new ArrayList<>(customShadeIds);
  }

  /**
   * Any Throwable from constructing SkuCollectionResponse is rethrown through Unchecked.wrap, so
   * callers need no checked-exception handling.
   */
  public static SkuCollectionResponse parseResponse(String response) {
    try {
      return new SkuCollectionResponse(response);
    } catch (Throwable e) {
      throw Unchecked.wrap(e);
    }
  }

  public static HttpRequest2 buildRequest(CustomShadeIdsRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.customShades());
    ApiConfig.addCommonParams(httpRequest);
    LocaleParams.addCountry(httpRequest, "country");
    // Unlike MakeupGuidsRequest, this request always sends the default makeup version and has no
    // override.
    httpRequest.addParam("makeupver", String.valueOf(TemplateConstants.MAKEUP_VERSION));
    httpRequest.addParam("skuformatver", "4.0");
    httpRequest.addParam("custshadeids", ListParams.toParam(request.customShadeIds));
    return httpRequest;
  }

  @Override
  public final Deferred<SkuCollectionResponse> execute() {
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(ProductRequestSupplier.create(this)),
            ProductResponseParser.instance()));
  }

}
