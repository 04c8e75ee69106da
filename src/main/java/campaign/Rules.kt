/*
 * Display rules: an optional screen name and an optional context set.
 */
package campaign

internal data class Rules(val screenName: String?, val context: Set<String>?)
