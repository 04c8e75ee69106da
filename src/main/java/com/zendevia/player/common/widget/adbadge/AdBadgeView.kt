/*
 * A FrameLayout that shows an ad badge whose label, colors, typeface and visibility come from an
 * AdBadgeOption resolved through the DI scope. A caller runs init with a parent scope id, which
 * binds DI and then resolves and applies the option, and runs destroy later to unbind. Each null
 * option field falls back to a fixed default before anything is applied to the view.
 */
package com.zendevia.player.common.widget.adbadge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdBadgeTextType
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewAdBadgeBinding

internal class AdBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ScopeComponent {

    override val scope: DiScope = EmptyScope()

    private val binding = FwPlayerCommonViewAdBadgeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    fun destroy() {
        unbindDi()
    }

    fun init(parentScopeId: String) {
        bindDi(parentScopeId)

        // Throws IllegalStateException through error when the scope yields no value, so init fails
        // instead of showing an unstyled badge.
        val adBadgeOptionValue: Any = scope.provideOrNull(
            createKey("", AdBadgeOption::class.java),
            ParametersHolder(),
        ) ?: error("No value found for type ${AdBadgeOption::class.java}")
        val adBadgeOption: AdBadgeOption = adBadgeOptionValue as AdBadgeOption

        val isHidden = adBadgeOption.adBadgeIsHidden ?: false
        val label = adBadgeOption.adBadgeLabel ?: AdBadgeOption.DEFAULT_AD_BADGE_LABEL
        // The when has no else branch, so every AdBadgeTextType value must map to a string
        // resource here.
        val labelRes = when (label) {
            AdBadgeTextType.SPONSORED -> R.string.fw_player_common__sponsored
            AdBadgeTextType.AD -> R.string.fw_player_common__ad
        }
        val textColor = adBadgeOption.adBadgeTextColor ?: Color.WHITE
        val backColor = adBadgeOption.adBadgeBackColor ?: 0xF65178EE.toInt()
        val typeface = adBadgeOption.adBadgeTypeface ?: AdBadgeOption.DEFAULT_AD_BADGE_FONT

        // GONE also removes the badge from layout, and the styling below is still applied either
        // way.
        visibility = if (isHidden) View.GONE else View.VISIBLE
        binding.adBadge.apply {
            setText(labelRes)
            contentDescription = context.getString(labelRes)
            setTextColor(textColor)
            background = ColorDrawable(backColor)
            setTypeface(typeface)
        }
    }
}
