/*
 * Converts a raw response body into TemplateContent.TemplateResult using the shared GsonProvider
 * instance. The class has no state, so one INSTANCE is shared and returned by getInstance.
 */
package app.remote.fetch;

import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.persistence.template.TemplateContent;
import serialization.GsonProvider;

public final class TemplateResponseParser implements ResponseConverter {

  public static final TemplateResponseParser INSTANCE = new TemplateResponseParser();

  public static ResponseConverter getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object convert(String response) {
    // The raw ResponseConverter type makes the result an Object, so callers must cast it to
    // TemplateResult.
    return GsonProvider.GSON.fromJson(response, TemplateContent.TemplateResult.class);
  }

}
