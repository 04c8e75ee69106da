/*
 * Requests makeup SKUs for a collection of guids, with an optional makeup version override.
 * buildRequest sends the common params, the chosen makeup version, SKU format "4.0", the guids
 * through ListParams, and the country. execute passes a MakeupItemRequestSupplier provider and
 * MakeupItemResponseParser to fetch. parseResponse converts a raw body to SkuCollectionResponse on
 * its own.
 */
package app.remote.fetch;

import java.util.Collection;
import java.util.Objects;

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
 * Retrieves makeup products from the backend service with the specified guids.
 */
public final class MakeupGuidsRequest extends
  RemoteRequests.AbstractRequest<SkuCollectionResponse> {

  public final Collection<String> guids;

  public final int makeupVersion;

  public MakeupGuidsRequest(Collection<String> guids, int makeupVersion) {
    // Only the guids are null-checked. makeupVersion may be any int, and values of zero or below
    // select the default.
    this.guids = Objects.requireNonNull(guids);
    this.makeupVersion = makeupVersion;
  }

  /**
   * Any Throwable from the SkuCollectionResponse constructor is rethrown unchecked through
   * Unchecked.wrap.
   */
  public static SkuCollectionResponse parseResponse(String response) {
    try {
      return new SkuCollectionResponse(response);
    } catch (Throwable e) {
      throw Unchecked.wrap(e);
    }
  }

  public static HttpRequest2 buildRequest(MakeupGuidsRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.makeupSkus());
    ApiConfig.addCommonParams(httpRequest);
    // Example: makeupVersion 0 or -3 sends TemplateConstants.MAKEUP_VERSION, while 5 sends "5".
    int makeupVersion = request.makeupVersion;
    // a positive version overrides the default makeup version
    httpRequest.addParam("makeupver", makeupVersion > 0 ? String.valueOf(makeupVersion) : String.valueOf(TemplateConstants.MAKEUP_VERSION));
    httpRequest.addParam("skuformatver", "4.0");
    httpRequest.addParam("guids", ListParams.toParam(request.guids));
    LocaleParams.addCountry(httpRequest, "country");
    return httpRequest;
  }

  @Override
  public final Deferred<SkuCollectionResponse> execute() {
    // The request is built lazily by the supplier inside ParamsInjectingProvider, not here.
    return fetch(new NetworkTask.Builder<>(new ParamsInjectingProvider(MakeupItemRequestSupplier.create(this)),
            MakeupItemResponseParser.instance()));
  }
}
