/*
 * Fetches the metadata of a set of looks and turns the JSON answer into MakeupItem objects.
 * buildRequest assembles the HTTP call, parse reads its body, and execute hands both to a
 * RequestTask through fetch, with the request supplied by a lambda.
 */
package app.remote.fetch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.network.ParamsInjectingProvider;
import app.prefs.ExceptionWrapper;
import app.prefs.HttpRequest2;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.io.reactivex.Single;
import remote.RemoteRequests;

/**
 * Retrieves the metadata of the looks with the given guids from the backend service: each entry of "results" is one
 * look as {@link MakeupItem} reads it.
 */
public final class LookMetadataRequest extends RemoteRequests.AbstractRequest<List<MakeupItem>> {

  public final Collection<String> guids;

  public LookMetadataRequest(Collection<String> guids) {
    // Copies the guids, so later changes to the caller's collection do not change what is sent.
    this.guids = ImmutableList.copyOf(guids);
  }

  public static HttpRequest2 buildRequest(LookMetadataRequest request) {
    HttpRequest2 httpRequest = new HttpRequest2(NetworkManager.ServiceUrls.getMakeupItemList());
    NetworkManager.addCommonParams(httpRequest);
    LibraryInitializer.addCountryParam(httpRequest, "country");
    // Joins the guids with commas: ["a", "b"] is sent as "a,b", and an empty collection as an
    // empty string.
    httpRequest.addParam("guids", String.join(",", request.guids));
    return httpRequest;
  }

  public static List<MakeupItem> parse(String response) {
    try {
      // A missing "results" key or a malformed entry throws here, so no partial list is ever
      // returned.
      JSONArray results = new JSONObject(response).getJSONArray("results");
      List<MakeupItem> items = new ArrayList<>();
      for (int i = 0; i < results.length(); i++) {
        items.add(new MakeupItem(results.getJSONObject(i)));
      }
      return items;
    } catch (Exception e) {
      throw ExceptionWrapper.wrap(e);
    }
  }

  @Override
  public final Single<List<MakeupItem>> execute() {
    // parse runs on the response body.
    return fetch(new RequestTask.Builder<>(new ParamsInjectingProvider(() -> buildRequest(this)), LookMetadataRequest::parse));
  }
}
