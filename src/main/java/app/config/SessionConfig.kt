/*
 * Holds a Long inactivity duration and a set of source identifier strings.
 */
package app.config

class SessionConfig(
    val sessionInActiveDuration: Long,
    val sourceIdentifiers: Set<String>
)
