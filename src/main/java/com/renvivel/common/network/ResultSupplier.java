package com.renvivel.common.network;

/**
 * Supplies a value (the HttpRequest2 of a request task) whenever get is called.
 */
public interface ResultSupplier<T> {
  T get();
}
