/*
 * A Gson type token for SyncResponse that also keeps a reference to the ContentVersionRequest2
 * passed to its constructor.
 */
package app.remote.fetch;

import com.zendevia.gson.reflect.TypeToken;
import response.SyncResponse;

class StyleParamsHolder extends TypeToken<SyncResponse> {

  public ContentVersionRequest2 provider;

  public StyleParamsHolder(ContentVersionRequest2 request) {
    provider = request;
  }
}
