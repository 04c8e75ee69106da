/*
 * Callable that defers a call to ContentPreloader.parseMappingFile, passing the wrapped source
 * Callable and the text captured at construction. Nothing runs until call() is invoked, and any
 * exception thrown there propagates to the caller.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ContentLoadCallable
  implements Callable
{
  public final Callable source;
  public final String text;
  
  public ContentLoadCallable(Callable source, String text)
  {
    this.source = source;
    this.text = text;
  }
  
  public static Callable create(Callable source, String text)
  {
    return new ContentLoadCallable(source, text);
  }
  
  @Override
  public final Object call()
    throws Exception
  {
    return ContentPreloader.parseMappingFile(source, text);
  }
}
