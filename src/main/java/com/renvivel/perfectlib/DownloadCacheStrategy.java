/*
 * Lists the four cache policies; BitmapSuccessCallback carries one unchanged through to the
 * download step.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

/**
 * How downloaded content is taken: only from the cache, the cache before the network, the network
 * before the cache, or the cache first with an update from the network afterwards.
 */
@Keep
public enum DownloadCacheStrategy {
    CACHE_ONLY,
    CACHE_FIRST,
    UPDATE_FIRST,
    CACHE_FIRST_THEN_UPDATE
}
