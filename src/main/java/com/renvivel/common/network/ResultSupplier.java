package com.renvivel.common.network;

import app.prefs.HttpRequest2;

/**
 * Supplies an HttpRequest2 whenever get is called.
 */
public interface ResultSupplier {
  HttpRequest2 get();
}
