/*
 * A Gson type token for ProductRecordResponse that also carries the TypeDigestRequest passed to
 * its constructor in a public, mutable field.
 */
package app.remote.fetch;

import productrecord.ProductRecordResponse;
import com.zendevia.gson.reflect.TypeToken;

class ProductRecordHolder extends TypeToken<ProductRecordResponse> {

  public TypeDigestRequest provider;

  public ProductRecordHolder(TypeDigestRequest request) {
    provider = request;
  }
}
