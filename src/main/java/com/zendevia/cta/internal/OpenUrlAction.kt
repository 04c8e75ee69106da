/*
 * A CtaAction carrying the URL to open; its toString prints it as OpenUrl(url=...).
 */
package com.zendevia.cta.internal

internal data class OpenUrlAction(val url: String) : CtaAction {

    override fun toString(): String {
        return "OpenUrl(url=$url)"
    }
}
