/*
 * Callable that defers TagHandler.listTagsByType for one TagType until call, returning its result
 * as the callable's value.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class TagTypeCallable implements Callable {
  public final TagType type;

  public TagTypeCallable(TagType type2) {
    this.type = type2;
  }

  public static Callable create(TagType type2) {
    return new TagTypeCallable(type2);
  }

  @Override
  public final Object call() throws Exception {
    return TagHandler.listTagsByType(this.type);
  }
}
