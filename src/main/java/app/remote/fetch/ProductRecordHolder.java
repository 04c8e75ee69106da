package app.remote.fetch;

import productrecord.ProductRecordResponse;
import reflect.GenericType;

/**
 * Carries the generic response type with the request that owns it.
 */
class ProductRecordHolder extends GenericType<ProductRecordResponse> {

  public TypeDigestRequest provider;

  public ProductRecordHolder(TypeDigestRequest request) {
    provider = request;
  }
}
