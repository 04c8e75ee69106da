package app.remote.fetch;

import look.LookResponse;
import reflect.GenericType;

/**
 * Carries the generic response type with the request that owns it.
 */
class ShadeParamsHolder extends GenericType<LookResponse> {

  public JewelryLookRequest provider;

  public ShadeParamsHolder(JewelryLookRequest request) {
    provider = request;
  }
}
