/*
 * Adapts ContentPreloader to SkuDataForProtocol.FileCopyListener: each copyToSkuFolder(source,
 * target) notification is forwarded, with the captured preloader, to the static
 * ContentPreloader.copyToSkuFolder.
 */
package com.renvivel.perfectlib;

public final class PreloadCallback implements SkuDataForProtocol.FileCopyListener
{
    public final ContentPreloader preloader;

    public static SkuDataForProtocol.FileCopyListener create(ContentPreloader preloader)
    {
        return new PreloadCallback(preloader);
    }

    @Override
    public final void copyToSkuFolder(String source, String target)
    {
        ContentPreloader.copyToSkuFolder(this.preloader, source, target);
    }

    public PreloadCallback(ContentPreloader preloader)
    {
        this.preloader = preloader;
    }
}
