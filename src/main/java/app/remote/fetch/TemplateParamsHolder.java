package app.remote.fetch;

import reflect.GenericType;
import response.StyleResponse;

/**
 * Carries the generic response type with the request that owns it.
 */
class TemplateParamsHolder extends GenericType<StyleResponse> {

  public BackgroundGuidRequest provider;

  public TemplateParamsHolder(BackgroundGuidRequest request) {
    provider = request;
  }
}
