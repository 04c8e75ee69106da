/*
 * Stores the id given to init and exposes it read-only; it stays null until init runs, so code
 * matching pages must handle that case.
 */
package com.zendevia.player.common.pip

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The root layout of a player page, told which embed instance (player screen) it belongs to, so the
 * page can be matched with picture-in-picture state, which is kept per embed instance.
 */
class PipAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var embedInstanceId: String? = null
        private set

    /**
     * May be called again; the last id given wins.
     */
    fun init(embedInstanceId: String) {
        this.embedInstanceId = embedInstanceId
    }
}
