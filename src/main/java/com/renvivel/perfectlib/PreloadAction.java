/*
 * A stateless shared RxJava Action, the functional type used for completion hooks, whose run calls
 * ContentPreloader.logLookComplete.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PreloadAction implements Action
{
   public static final PreloadAction INSTANCE;

   static
   {
      INSTANCE = new PreloadAction();
   }

   public PreloadAction()
   {
   }

   public static Action getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final void run() throws Exception
   {
      ContentPreloader.logLookComplete();
   }
}
