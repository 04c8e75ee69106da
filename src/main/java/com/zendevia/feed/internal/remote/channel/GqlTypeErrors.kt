/*
 * Builds one error text from a class and a suffix.
 */
package com.zendevia.feed.internal.remote.channel

/** The message of the inlined parameter builders for a value type the GraphQL DSL cannot send. */
internal object GqlTypeErrors {
    /**
     * Class.toString adds the kind, so String::class.java with " is not supported" gives "class
     * java.lang.String is not supported".
     */
    fun unsupportedMessage(type: Class<*>, suffix: String): String = "$type$suffix"
}
