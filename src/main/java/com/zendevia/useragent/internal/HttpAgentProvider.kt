/*
 * Returns the JVM's http.agent system property, or an empty string when it is unset.
 */
package com.zendevia.useragent.internal


internal object HttpAgentProvider : () -> String {
    override fun invoke(): String = System.getProperty("http.agent") ?: ""
}
