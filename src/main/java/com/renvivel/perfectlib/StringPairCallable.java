/*
 * Callable that defers ProductMappingUtility.resolveSkuGuid(first, second) until call() runs. The
 * two strings are fixed at construction and passed in that order, and any exception propagates to
 * whoever invokes call().
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class StringPairCallable
  implements Callable
{
  public final String first;
  public final String second;
  
  public StringPairCallable(String first, String second)
  {
    this.first = first;
    this.second = second;
  }
  
  public static Callable create(String first, String second)
  {
    return new StringPairCallable(first, second);
  }
  
  @Override
  public final Object call()
    throws Exception
  {
    return ProductMappingUtility.resolveSkuGuid(first, second);
  }
}
