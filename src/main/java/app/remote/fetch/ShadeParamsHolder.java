/*
 * A Gson type token for LookResponse that also holds, in a public field, the JewelryLookRequest it
 * was created with.
 */
package app.remote.fetch;

import look.LookResponse;
import com.zendevia.gson.reflect.TypeToken;

class ShadeParamsHolder extends TypeToken<LookResponse> {

  public JewelryLookRequest provider;

  public ShadeParamsHolder(JewelryLookRequest request) {
    provider = request;
  }
}
