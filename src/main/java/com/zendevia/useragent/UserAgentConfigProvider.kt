/*
 * Supplies a name and a version as plain strings; putting them together is left to the callers.
 */
package com.zendevia.useragent

/**
 * SDK name and version put into the User-Agent.
 */
interface UserAgentConfigProvider {
    val productName: String
    val productVersion: String
}
