/*
 * Fetches SKU sets by guid from the generic store-item endpoint. buildRequest fixes "contentver"
 * to 8.0 and "type" to SkuSet, then adds the comma-joined guids and the country. parse walks the
 * "results" array of the reply and maps each element to a SkuSet with Gson. execute wires
 * buildRequest and parse into fetch.
 */
package app.remote.fetch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.network.ParamsInjectingProvider;
import app.prefs.ExceptionWrapper;
import app.template.JsonUtils;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import app.prefs.HttpRequest2;
import com.renvivel.thirdparty.io.reactivex.Single;
import remote.RemoteRequests;

/**
 *  Receives SkuSet content from the backend service: the store items of type SkuSet with the given guids (each
 *  entry of "results" is one SKU set).
 */
public final class SkuSetGuidsRequest extends RemoteRequests.AbstractRequest<List<SkuSet>> {

  public final Collection<String> guids;

  public SkuSetGuidsRequest(Collection<String> guids) {
    // guids must be non-null. An empty collection is allowed and sends an empty "guids" value.
    this.guids = Objects.requireNonNull(guids);
  }

  public static HttpRequest2 buildRequest(SkuSetGuidsRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getGenericStoreItemByGuid());
    NetworkManager.addCommonParams(httpRequest);
    // String.valueOf(8.0F) yields "8.0".
    httpRequest.addParam("contentver", String.valueOf(8.0F));
    httpRequest.addParam("type", "SkuSet");
    httpRequest.addParam("guids", String.join(",", request.guids));
    LibraryInitializer.addCountryParam(httpRequest, "country");
    return httpRequest;
  }

  /**
   * Element order in "results" is kept, and an empty array gives an empty list. If "results" is
   * missing or the JSON is malformed, the JSONException is rethrown through ExceptionWrapper.wrap.
   */
  public static List<SkuSet> parse(String response) {
    try {
      JSONArray results = new JSONObject(response).getJSONArray("results");
      List<SkuSet> skuSets = new ArrayList<>();
      for (int i = 0; i < results.length(); i++) {
        // Each org.json element is turned back into text, because Gson parses from a string here,
        // not from an org.json object.
        skuSets.add(JsonUtils.GSON.fromJson(results.getJSONObject(i).toString(), SkuSet.class));
      }
      return skuSets;
    } catch (Exception e) {
      throw ExceptionWrapper.wrap(e);
    }
  }

  @Override
  public final Single<List<SkuSet>> execute() {
    // parse is used as the converter, so the body becomes a List of SkuSet instead of a Gson
    // type-token result.
    return fetch(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)), SkuSetGuidsRequest::parse));
  }

}
