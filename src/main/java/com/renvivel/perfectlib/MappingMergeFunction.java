/*
 * RxJava function that ignores its input and returns SkuHandler.mergeMappings of the two maps
 * captured at creation, so merging happens only when an upstream value arrives.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class MappingMergeFunction implements Function {
  public final Map firstMap;

  public final Map secondMap;

  public MappingMergeFunction(Map firstMap, Map secondMap) {
    this.firstMap = firstMap;
    this.secondMap = secondMap;
  }

  public static Function create(Map firstMap, Map secondMap) {
    return new MappingMergeFunction(firstMap, secondMap);
  }

  @Override
  public final Object apply(Object o) throws Exception {
    return SkuHandler.mergeMappings(firstMap, secondMap);
  }
}
