/*
 * Shows a more-actions button that either renders the icon from MoreViewViewModel's state or, when
 * the injected LogoConfig asks for a logo, loads a feed-element logo image, optionally inside a
 * badge. init must be called once the view sits in a tree with a LifecycleOwner: it binds the DI
 * scope to that lifecycle and collects the view model's state in the owner's lifecycleScope. Each
 * emission chooses again between the icon and the logo. setOnClickListener checks the same
 * LogoConfig to decide whether to attach a click handler.
 */
package com.zendevia.player.common.widget.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.player.common.databinding.FwPlayerCommonViewMoreBinding
import com.zendevia.uikit.R
import com.zendevia.utility.setOnSingleClick
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.launch

/**
 * View that represents more actions button.
 */
internal class MoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = moreViewScope

    private val binding = FwPlayerCommonViewMoreBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val viewModel by lazyViewModel<MoreViewViewModel>()

    private val logoConfig by lazyInject<LogoConfig>()
    private val imageLoader by lazyInject<ImageLoader>()

    override fun bindDi(id: String) {
        super.bindDi(id)
    }

    override fun bindDiToViewLifecycle() {
        super.bindDiToViewLifecycle()
    }

    override fun bindDiToViewLifecycle(lifecycleOwner: LifecycleOwner) {
        super.bindDiToViewLifecycle(lifecycleOwner)
    }

    fun init(feedElementLogoUrl: String? = null, showLogoWithBadge: Boolean = false) {
        // Throws IllegalArgumentException when no LifecycleOwner is found up the view tree, so
        // init cannot run before the view has one.
        val lifecycleOwner = requireNotNull(ViewTreeLifecycleOwner.get(this)) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState: MoreViewUiState ->
                if (logoConfig.showLogo) {
                    showLogo(feedElementLogoUrl, showLogoWithBadge)
                } else {
                    render(binding, uiState)
                }
            }
        }
    }

    private fun render(
        binding: FwPlayerCommonViewMoreBinding, uiState: MoreViewUiState
    ) {
        uiState.icon?.let {
            binding.imgMore.setImageResource(it.drawableRes)
        }
    }

    private fun showLogo(feedElementLogoUrl: String?, showLogoWithBadge: Boolean) {
        feedElementLogoUrl?.let {
            // The two visibilities are always opposite: with a badge the plain image is hidden,
            // and without one only imgMore shows.
            binding.imgMore.visibility = if (showLogoWithBadge) View.GONE else View.VISIBLE
            binding.liveLogoBadge.visibility = if (showLogoWithBadge) View.VISIBLE else View.GONE

            if (showLogoWithBadge) {
                showLogoImageWithBadge(feedElementLogoUrl)
            } else {
                showLogoImage(feedElementLogoUrl)
            }
        } ?: run { binding.liveLogoBadge.visibility = View.GONE }
    }

    private fun showLogoImage(feedElementLogoUrl: String) {
        // The same padding on all four sides insets the circularly clipped logo within imgMore.
        val padding = resources.getDimension(R.dimen.fw__space_xsmall).toInt()
        binding.imgMore.setPadding(padding, padding, padding, padding)

        val iconConfig = ImageLoaderConfig.Builder()
            .imageViewShape(ImageViewShape.Circular(true))
        imageLoader.load(feedElementLogoUrl, binding.imgMore, iconConfig.build())
    }

    private fun showLogoImageWithBadge(feedElementLogoUrl: String) {
        binding.liveLogoBadge.bind(imageLoader, feedElementLogoUrl)
    }

    fun setOnClickListener(onClick: () -> Unit) {
        val logoConfig = logoConfig as? LogoConfig.Logo
        // Only a Logo config with isClickable false skips the listener; a Logo with true, or any
        // other LogoConfig type, attaches it.
        if (logoConfig?.isClickable == false) return
        // The handler goes on the binding's root view rather than on imgMore.
        binding.root.setOnSingleClick { onClick() }
    }

    override fun unbindDi() {
        super.unbindDi()
    }
}
