/*
 * Both sets come from Collections.synchronizedSet, so each single call locks the set. Iterating
 * over a set needs a synchronized block on that set.
 */
package repository

import java.util.Collections

/** The cards of an instance's inbox as the app sees them now: the ones on screen and the ones the user deleted. */
class CardCache {
    val visibleCards: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    val deletedCards: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
}
