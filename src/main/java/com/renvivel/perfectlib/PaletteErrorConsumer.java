package com.renvivel.perfectlib;

/**
 * Error consumer that reports a palette pattern load failure to the callback.
 */
public final class PaletteErrorConsumer
  implements RxFunctions.RxConsumer
{
  public final VtoObject.Callback callback;
  
  public PaletteErrorConsumer(VtoObject.Callback callback)
  {
    this.callback = callback;
  }
  
  public static RxFunctions.RxConsumer create(VtoObject.Callback callback)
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
