/*
 * Empty marker interface: implementers need provide no methods or data.
 */
package com.zendevia.feed.internal;

public interface FeedState {
}
