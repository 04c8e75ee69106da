/*
 * Error consumer that hands each received Throwable, with the captured VtoObject.Callback, to
 * VtoPalette.PaletteMajorPalette.onPatternsError. PaletteListConsumer takes the same callback type
 * but calls onPatternsSuccess with lists.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PaletteErrorConsumer
  implements Consumer
{
  public final VtoObject.Callback callback;
  
  public PaletteErrorConsumer(VtoObject.Callback callback)
  {
    this.callback = callback;
  }
  
  public static Consumer create(VtoObject.Callback callback)
  {
    return new PaletteErrorConsumer(callback);
  }
  
  @Override
  public final void accept(Object error)
    throws Exception
  {
    VtoPalette.PaletteMajorPalette.onPatternsError(callback, (Throwable)error);
  }
}
