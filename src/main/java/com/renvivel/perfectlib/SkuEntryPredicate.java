/*
 * Guava predicate bound to a key set; each input is cast to Map.Entry and tested with
 * SkuHandler.matchesKeys against those keys.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.Set;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class SkuEntryPredicate implements Predicate {
  public final Set keys;

  public SkuEntryPredicate(Set keys) {
    this.keys = keys;
  }

  public static Predicate create(Set keys) {
    return new SkuEntryPredicate(keys);
  }

  @Override
  public final boolean apply(Object o) {
    return SkuHandler.matchesKeys(keys, (Map.Entry) o);
  }
}
