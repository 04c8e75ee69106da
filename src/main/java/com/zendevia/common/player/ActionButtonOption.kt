/*
 * An immutable pair of button styles built through a chained Builder. Both styles start unset, and
 * build copies the current choices into a new option.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.ActionButton

/** Look of the action and cancel buttons of the player's option sheet; null keeps the SDK's look. */
class ActionButtonOption private constructor(
    val actionButton: ActionButton?,
    val cancelButton: ActionButton?,
) {

    /**
     * Setters return the builder itself so calls chain, and passing null puts that button back to
     * the SDK look.
     */
    class Builder {
        private var actionButton: ActionButton? = null
        private var cancelButton: ActionButton? = null

        fun actionButton(actionButton: ActionButton?) = apply { this.actionButton = actionButton }

        fun cancelButton(cancelButton: ActionButton?) = apply { this.cancelButton = cancelButton }

        fun build() = ActionButtonOption(actionButton, cancelButton)
    }
}
