package app.remote.fetch;

import reflect.GenericType;
import response.SyncResponse;

/**
 * Carries the generic response type with the request that owns it.
 */
class StyleParamsHolder extends GenericType<SyncResponse> {

  public ContentVersionRequest2 provider;

  public StyleParamsHolder(ContentVersionRequest2 request) {
    provider = request;
  }
}
