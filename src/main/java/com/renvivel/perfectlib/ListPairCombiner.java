/*
 * RxJava BiFunction bound to an owner and a bitmap; given two lists, it returns
 * updateFaceAndComposite with the first list as third argument and the second as fourth.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.BiFunction;

public final class ListPairCombiner implements BiFunction {
  public final PhotoMakeupInternal owner;

  public final Bitmap bitmap;

  public ListPairCombiner(PhotoMakeupInternal owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  public static BiFunction create(PhotoMakeupInternal owner, Bitmap bitmap) {
    return new ListPairCombiner(owner, bitmap);
  }

  @Override
  public final Object apply(Object o, Object o2) throws Exception {
    return PhotoMakeupInternal.updateFaceAndComposite(owner, bitmap, (List) o, (List) o2);
  }
}
