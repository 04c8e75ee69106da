/*
 * Shared stateless RxJava function that casts each input to a List and returns
 * TagHandler.toTagList of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class TagListFunction2 implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final TagListFunction2 INSTANCE = new TagListFunction2();

  @Override
  public final Object apply(Object o) throws Exception {
    return TagHandler.toTagList((List) o);
  }
}
