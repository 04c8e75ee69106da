/*
 * Error-mapping Function for SKU preloading: it binds a ContentPreloader and an ActionResult, and
 * turns a Throwable into whatever ContentPreloader.onSkuPreloadFailed returns for those three
 * values.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadErrorFunction2 implements Function {
  public final ContentPreloader preloader;
  public final SkuModels.ActionResult store;

  public PreloadErrorFunction2(ContentPreloader contentPreloader, SkuModels.ActionResult actionResult) {
    this.preloader = contentPreloader;
    this.store = actionResult;
  }

  public static Function create(ContentPreloader contentPreloader, SkuModels.ActionResult actionResult) {
    return new PreloadErrorFunction2(contentPreloader, actionResult);
  }

  @Override
  public final Object apply(Object obj) throws Exception {
    // The preloader is passed explicitly because the handler is static.
    return ContentPreloader.onSkuPreloadFailed(this.preloader, this.store, (Throwable) obj);
  }
}
