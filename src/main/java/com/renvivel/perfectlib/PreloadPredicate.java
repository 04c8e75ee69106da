package com.renvivel.perfectlib;

/**
 * Shared filter that keeps only download tasks that are IDC components.
 */
public final class PreloadPredicate implements ResultFunctions.EffectIdFilter
{
    public static final PreloadPredicate INSTANCE = new PreloadPredicate();

    public static ResultFunctions.EffectIdFilter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object arg0)
    {
        return ContentPreloader.isIdcComponentType((SkuDataForProtocol.DownloadTask) arg0);
    }
}
