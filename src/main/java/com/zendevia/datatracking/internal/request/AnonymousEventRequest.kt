package com.zendevia.datatracking.internal.request

/**
 * Request to track an event at a full web address.
 *
 * @property eventName Event name.
 * @property fullWebAddress Full URL of the event.
 * @property isFunctional Indicates whether the event is functional.
 * **/
internal class AnonymousEventRequest(
    override val eventName: String,
    private val fullWebAddress: String,
    override val isFunctional: Boolean
) : TrackingRequest {
    override val url: String
        get() = fullWebAddress

    override val parameters: MutableMap<String, Any>
        get() = mutableMapOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnonymousEventRequest) return false

        if (eventName != other.eventName) return false
        if (fullWebAddress != other.fullWebAddress) return false
        if (isFunctional != other.isFunctional) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + fullWebAddress.hashCode()
        result = 31 * result + (if (isFunctional) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AnonymousEventRequest(eventName=$eventName, fullWebAddress=$fullWebAddress, " +
                "isFunctional=$isFunctional)"
    }

}
