/*
 * All methods lock the handler, so threads share one blocked set, and it only grows. With [a, b]
 * and a blocked, nextAuthority gives b; with both blocked, it gives null.
 */
package rest

/**
 * The authorities (hosts) a request may be sent to, in order, and which of them are blocked.
 */
internal class AuthorityHandler(private val authorities: List<String>) {

    private val blocked = mutableSetOf<String>()

    @Synchronized
    fun isAuthorityBlocked(authority: String): Boolean = authority in blocked

    @Synchronized
    fun blockAuthority(authority: String) {
        blocked.add(authority)
    }

    /** The first authority not blocked, or null when all are. */
    @Synchronized
    fun nextAuthority(): String? = authorities.firstOrNull { it !in blocked }
}
