/*
 * Holds VastModel objects keyed by string in a ConcurrentHashMap that concurrent threads can
 * share.
 */
package com.zendevia.datatracking.internal.config.local;

import com.zendevia.core.vastparser.vast.VastModel;

import java.util.concurrent.ConcurrentHashMap;

public final class InMemoryConfigStore {
    public final ConcurrentHashMap<String, VastModel> configs = new ConcurrentHashMap<>();
}
