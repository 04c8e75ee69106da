/*
 * Reactive Predicate that keeps a String only when SkuHandler.containsSkuGuid reports it for the
 * bound map; inputs that are not String fail the cast.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class MapContainsPredicate implements Predicate {
  public final Map map;

  public MapContainsPredicate(Map map2) {
    this.map = map2;
  }

  public static Predicate create(Map map2) {
    return new MapContainsPredicate(map2);
  }

  @Override
  public final boolean test(Object obj) throws Exception {
    return SkuHandler.containsSkuGuid(this.map, (String) obj);
  }
}
