package com.zendevia.livestream

/**
 * What the close view and the live pages observe for livestream state: the livestream player,
 * which takes the state listeners.
 */
typealias LivestreamStateObservable = LivestreamPlayer
