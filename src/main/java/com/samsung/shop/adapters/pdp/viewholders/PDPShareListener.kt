/*
 * Declares one callback that hands implementers an event name string to log.
 */
package com.samsung.shop.adapters.pdp.viewholders

interface PDPShareListener {

    fun logEvent(eventName: String)
}
