package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Maps a {@link RequestTask.Response} to the value returned by {@link RequestTask.Builder#getResponseBody}.
 */
public final class ResultUnwrapper implements Function<Object, Object> {
  public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

  public static Function<Object, Object> getInstance() {
    return INSTANCE;
  }


  @Override
  public
  Object apply(Object expectedRes) throws Exception {
    // Any input that is not a RequestTask.Response causes a ClassCastException.
    return ((RequestTask.Response) expectedRes).getBody();
  }
}
