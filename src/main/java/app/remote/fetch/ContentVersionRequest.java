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
import background.download.TemplateResponse;

/**
 * Retrieves templates from the backend service with the specified guids.
 */
public final class ContentVersionRequest extends
  RemoteRequests.AbstractRequest<NetworkTask.Response<TemplateResponse>> {

  /**
   * Stored by reference; later changes to the caller's collection show up in the request.
   */
  public final Collection<String> guids;
  public final String contentVersion;

  public ContentVersionRequest(Collection<String> guids, String contentVersion) {
    this.guids = Objects.requireNonNull(guids);
    this.contentVersion = Objects.requireNonNull(contentVersion);
  }

  public static HttpRequest2 buildRequest(ContentVersionRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.templates());
    ApiConfig.addCommonParams(httpRequest);
    // The parameter is spelled "contentVer", unlike the lower-case "contentver" of the SkuSet
    // requests.
    httpRequest.addParam("contentVer", request.contentVersion);
    httpRequest.addParam("guids", ListParams.toParam(request.guids));
    LocaleParams.addCountry(httpRequest, "country");
    return httpRequest;
  }

  @Override
  public final Deferred<NetworkTask.Response<TemplateResponse>> execute() {
    // Returns the full network response, not just the parsed templates.
    return fetchResponse(new NetworkTask.Builder<>(new ParamsInjectingProvider(CategoryRequestSupplier.create(this)),
        new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new CategoryRequestCallback(this))));
  }

}
