/*
 * Carries an error code and message. The nested constants are negative, which keeps them apart
 * from the HTTP status codes stored for unsuccessful responses, and cover generic exceptions, an
 * uninitialized API and forced errors.
 */
package com.samsung.ecomm.api.krypton.event;

public class KryptonError {
  public final static class ERROR_CODE {
    public final static int GENERIC_EXCEPTION_CODE = -1;
    public final static int KRYPTON_API_NOT_INITIALIZED_CODE = -2;
    public final static int FORCED_ERROR = -3;
  }

  public int code;
  public String message;

  public KryptonError(int code, String errorMessage) {
    this.code = code;
    this.message = errorMessage;
  }

}
