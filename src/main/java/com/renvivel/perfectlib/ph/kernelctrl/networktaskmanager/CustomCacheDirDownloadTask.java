/*
 * Resource download task that reports a cache directory chosen by the caller instead of the
 * inherited one.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

public final class CustomCacheDirDownloadTask extends ResourceDownloadTask
{
    /**
     * Public and non-final, so a later assignment changes what getCacheDir returns.
     */
    public String cacheDir;

    public CustomCacheDirDownloadTask(String url, String folder, boolean forceUpdate, String cacheDir)
    {
        super(url, folder, forceUpdate);
        this.cacheDir = cacheDir;
    }

    @Override
    public final String getCacheDir()
    {
        return cacheDir;
    }
}
