/*
 * Consumer that passes each received List, with the captured VtoObject.Callback, to
 * VtoPalette.PaletteMajorPalette.onPatternsSuccess. Throwables for the same callback type go
 * through PaletteErrorConsumer to onPatternsError instead.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PaletteListConsumer
  implements Consumer
{
  public final VtoObject.Callback callback;
  
  public PaletteListConsumer(VtoObject.Callback callback)
  {
    this.callback = callback;
  }
  
  public static Consumer create(VtoObject.Callback callback)
  {
    return new PaletteListConsumer(callback);
  }
  
  @Override
  public final void accept(Object list)
    throws Exception
  {
    VtoPalette.PaletteMajorPalette.onPatternsSuccess(callback, (List)list);
  }
}
