/*
 * Holds a reply's message ID, text and author's username as plain values.
 */
package com.zendevia.common.livestream

data class Reply(val messageId: String, val text: String, val username: String)
