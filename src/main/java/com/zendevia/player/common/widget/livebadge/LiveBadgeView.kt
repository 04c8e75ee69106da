/*
 * A FrameLayout that inflates the badge layout into itself; setBadgeType toggles its live and
 * replay children and its own visibility.
 */
package com.zendevia.player.common.widget.livebadge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zendevia.player.common.databinding.FwPlayerCommonViewLiveBadgeBinding

/**
 * Badge over a livestream item or page: "live" while streaming, "replay" for a past stream,
 * nothing otherwise.
 */
class LiveBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class BadgeType { Live, Replay, None }

    /**
     * Inflated with this view as parent, so the badge children sit inside it.
     */
    private val binding = FwPlayerCommonViewLiveBadgeBinding.inflate(LayoutInflater.from(context), this)

    fun setBadgeType(badgeType: BadgeType) {
        // Each child shows only for its own type; e.g. Replay hides live, shows replay and keeps
        // this view visible, while None hides the whole view.
        binding.fwPlayerCommonLive.visibility = if (badgeType == BadgeType.Live) View.VISIBLE else View.GONE
        binding.fwPlayerCommonReplay.visibility = if (badgeType == BadgeType.Replay) View.VISIBLE else View.GONE
        visibility = if (badgeType == BadgeType.None) View.GONE else View.VISIBLE
    }
}
