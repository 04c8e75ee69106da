/*
 * A single read-only string; the interface gives no way to change it.
 */
package com.zendevia.useragent

/**
 * Gives the URL-encoded User-Agent sent with SDK requests.
 */
interface UserAgentInfoHelper {
    val userAgentInfo: String
}
