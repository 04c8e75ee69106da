/*
 * Fetches the SKU list for one product type, optionally tagged with a message digest. buildRequest
 * sends the type, the makeup version that MakeupVersions picks for that type, SKU format "4.0" and
 * the country, and adds the digest only when one is present. execute converts the JSON with Gson,
 * using TagRequestCallback, and schedules both the run and the delivery on the background worker
 * pool.
 */
package app.remote.fetch;

import android.text.TextUtils;

import java.util.Objects;

import api.ApiConfig;
import app.network.ParamsInjectingProvider;
import com.renvivel.common.network.NetworkTask;
import com.renvivel.common.network.ResponseConverter;
import app.prefs.HttpRequest2;
import locale.LocaleParams;
import makeup.MakeupVersions;
import reactive.Deferred;
import remote.RemoteRequests;
import scheduling.WorkerPools;
import sdk.init.InitSettings;
import response.SkuListResponse;

/**
 * Retrieves products from the backend service of the specified type.
 */
public final class MessageDigestRequest extends
  RemoteRequests.AbstractRequest<NetworkTask.Response<SkuListResponse>> {

  public final String type;
  public final String messageDigest;

  public MessageDigestRequest(String type, String messageDigest) {
    this.type = Objects.requireNonNull(type);
    // Only type is required. messageDigest may be null or empty.
    this.messageDigest = messageDigest;
  }

  public static HttpRequest2 buildRequest(MessageDigestRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(ApiConfig.Endpoints.skusByType());
    ApiConfig.addCommonParams(httpRequest);
    httpRequest.addParam("type", request.type);
    // The makeup version depends on the type and is not passed in by the caller.
    httpRequest.addParam("makeupver", MakeupVersions.forType(request.type));
    httpRequest.addParam("skuformatver", "4.0");
    LocaleParams.addCountry(httpRequest, "country");
    // TextUtils.isEmpty is true for both null and "", so in either case no "messagedigest"
    // parameter is sent.
    if (!TextUtils.isEmpty(request.messageDigest)) {
      httpRequest.addParam("messagedigest", request.messageDigest);
    }
    return httpRequest;
  }

  @Override
  public final Deferred<NetworkTask.Response<SkuListResponse>> execute() {
    // runOn and deliverOn both use WorkerPools.background(), so the network call and the result
    // delivery happen on that pool.
    return fetchResponse(new NetworkTask.Builder<>(new ParamsInjectingProvider(TagRequestSupplier.create(this)),
        new ResponseConverter.GsonResponseConverter<>(InitSettings.defaultConfig, new TagRequestCallback(this))))
        .runOn(WorkerPools.background())
        .deliverOn(WorkerPools.background());
  }

}
