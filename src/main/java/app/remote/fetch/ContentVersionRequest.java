/*
 * Describes a template fetch for a set of guids at a given content version. buildRequest assembles
 * the HTTP request: the template-by-guid URL, the common params, "contentVer", the guids joined
 * with commas, and the country. execute wraps buildRequest in a lazy provider and converts the
 * JSON body to TemplateResponse through Gson, returning it inside a RequestTask.Response.
 */
package app.remote.fetch;

import java.util.Collection;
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
import background.download.TemplateResponse;

/**
 * Retrieves templates from the backend service with the specified guids.
 */
public final class ContentVersionRequest extends
  RemoteRequests.AbstractRequest<RequestTask.Response<TemplateResponse>> {

  public final Collection<String> guids;
  public final String contentVersion;

  public ContentVersionRequest(Collection<String> guids, String contentVersion) {
    // Both fields reject null here, so buildRequest can read them without checks. An empty guid
    // collection is still accepted and yields an empty "guids" value.
    this.guids = Objects.requireNonNull(guids);
    this.contentVersion = Objects.requireNonNull(contentVersion);
  }

  public static HttpRequest2 buildRequest(ContentVersionRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getTemplateByGuid());
    NetworkManager.addCommonParams(httpRequest);
    httpRequest.addParam("contentVer", request.contentVersion);
    // Example: guids ["a","b"] become "a,b", in the collection's iteration order.
    httpRequest.addParam("guids", String.join(",", request.guids));
    LibraryInitializer.addCountryParam(httpRequest, "country");
    return httpRequest;
  }

  @Override
  public final Single<RequestTask.Response<TemplateResponse>> execute() {
    // The lambda defers building the HTTP request until the provider asks for it. The anonymous
    // TypeToken subclass keeps the generic target type available to Gson at runtime.
    return fetchResponse(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)),
        new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<TemplateResponse>() {})));
  }

}
