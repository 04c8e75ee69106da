/*
 * Binds a PhotoMakeupInternal and a map so that PhotoMakeupInternal.buildReshapeConfigs can run
 * later as a Callable; the map is held by reference, so changes made before call are seen.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MapBoundCallable implements Callable {
  public final PhotoMakeupInternal loader;
  public final Map map;

  public MapBoundCallable(PhotoMakeupInternal loader2, Map reshapeEffects) {
    this.loader = loader2;
    this.map = reshapeEffects;
  }

  public static Callable create(PhotoMakeupInternal loader2, Map reshapeEffects) {
    return new MapBoundCallable(loader2, reshapeEffects);
  }

  @Override
  public final Object call() throws Exception {
    return PhotoMakeupInternal.buildReshapeConfigs(loader, map);
  }
}
