package com.renvivel.perfectlib;

import java.util.Map;
import java.util.Set;

/**
 * Filter that keeps map entries SkuHandler.matchesKeys accepts for the held key set.
 */
public final class SkuEntryPredicate implements NetworkResults.EffectIdFilter {
  public final Set keys;

  public SkuEntryPredicate(Set keys) {
    this.keys = keys;
  }

  public static NetworkResults.EffectIdFilter create(Set keys) {
    return new SkuEntryPredicate(keys);
  }

  @Override
  public final boolean apply(Object o) {
    return SkuHandler.matchesKeys(keys, (Map.Entry) o);
  }
}
