/*
 * Checks whether text equals any pattern, where each '*' in a pattern is a wildcard. Exact
 * equality is tried first; otherwise all patterns become one regex that must match the whole text,
 * so "live*" matches "livestream" but not "mylive".
 */
package com.zendevia.common

internal class AsteriskNotationFilterMatcher {

    fun matches(text: String, patterns: List<String>): Boolean {
        for (pattern in patterns) {
            if (pattern == text) {
                return true
            }
        }
        return buildRegexFromPatterns(patterns).matches(text)
    }

    // Joins the patterns as alternatives; each '*' matches any sequence of characters
    private fun buildRegexFromPatterns(filters: List<String>): Regex {
        val regexPattern = filters
            .joinToString("|") { filter ->
                filter.split("*").joinToString(".*") { Regex.escape(it) }
            }
        return Regex(regexPattern)
    }
}
