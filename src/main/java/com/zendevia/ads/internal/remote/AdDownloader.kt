package com.zendevia.ads.internal.remote

/**
 * Downloads ad videos; [AdVideoDownloader] is the implementation.
 */
internal interface AdDownloader
