package app.remote.fetch;

import android.text.TextUtils;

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
import serverpayloads.ListPayload;

/**
 * Retrieves the looks of a type ("makeup", "nail" or "jewelry") from the backend service. The digest of the last
 * synced list goes along; the server answers 304 with no body when the list is unchanged, so the whole answer is
 * handed back for the caller to read its status code.
 */
public final class LookListRequest extends RemoteRequests.AbstractRequest<RequestTask.Response> {

  public final String type;
  /** May be null or empty, in which case no digest is sent and the full list is requested. */
  public final String messageDigest;

  public LookListRequest(String type, String messageDigest) {
    this.type = Objects.requireNonNull(type);
    this.messageDigest = messageDigest;
  }

  public static HttpRequest2 buildRequest(LookListRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getLookList());
    NetworkManager.addCommonParams(httpRequest);
    LibraryInitializer.addCountryParam(httpRequest, "country");
    httpRequest.addParam("type", request.type);
    if (!TextUtils.isEmpty(request.messageDigest)) {
      httpRequest.addParam("messagedigest", request.messageDigest);
    }
    return httpRequest;
  }

  @Override
  public final Single<RequestTask.Response> execute() {
    return fetchResponse(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)),
            new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TypeToken<ListPayload>() {})))
        .map(response -> (RequestTask.Response) response);
  }
}
