/*
 * A Gson type token for StyleResponse that stores the BackgroundGuidRequest it was built with in a
 * public, mutable field.
 */
package app.remote.fetch;

import com.zendevia.gson.reflect.TypeToken;
import response.StyleResponse;

class TemplateParamsHolder extends TypeToken<StyleResponse> {

  public BackgroundGuidRequest provider;

  public TemplateParamsHolder(BackgroundGuidRequest request) {
    provider = request;
  }
}
