package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Passes the held list and the incoming list to BaseNecklaceApplier.createSettingsResultPair. The held list goes
 * first.
 */
public final class ListMergeFunction2 implements Function {
  public final List list;

  public ListMergeFunction2(List list) {
    this.list = list;
  }

  public static Function create(List list) {
    return new ListMergeFunction2(list);
  }

  @Override
  public final Object apply(Object o) throws Exception {
    return BaseNecklaceApplier.createSettingsResultPair(list, (List) o);
  }
}
