/*
 * Shared stateless Guava predicate that accepts a SkuDataForProtocol.DownloadTask when
 * ContentPreloader.isIdcComponentType returns true for it; any other argument type fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class PreloadPredicate implements Predicate
{
    public static final PreloadPredicate INSTANCE = new PreloadPredicate();

    public static Predicate getInstance()
    {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object arg0)
    {
        return ContentPreloader.isIdcComponentType((SkuDataForProtocol.DownloadTask) arg0);
    }
}
