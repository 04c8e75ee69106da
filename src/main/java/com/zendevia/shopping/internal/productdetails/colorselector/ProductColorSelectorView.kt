/*
 * Shows a labelled, horizontally scrolling strip of colour swatches and passes swatch taps to a
 * listener supplied by the caller. Construction builds a DI scope with the image-loader module,
 * inflates the layout and attaches the adapter, which forces the lazy image loader to resolve at
 * that point. bindState then applies the label colours and text, swaps in the click listener and
 * submits the swatch list to the adapter.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.shopping.databinding.FwShoppingProductColorSelectorViewBinding
import com.zendevia.shopping.internal.color
import android.view.View

internal class ProductColorSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = scope {
        module(module = imageLoaderModule)
    }

    private val binding: FwShoppingProductColorSelectorViewBinding =
        FwShoppingProductColorSelectorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Throws IllegalStateException when the scope has no ImageLoader, which surfaces while the
     * view is being constructed.
     */
    private val imageLoader: ImageLoader by lazy {
        scope.provideOrNull(createKey("", ImageLoader::class.java), ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${ImageLoader::class.java}")
    }

    /**
     * Stays null until the first bindState, so taps before then do nothing.
     */
    private var colorClickListener: ((ProductColorItem) -> Unit)? = null

    private val colorSelectorAdapter by lazy {
        // The lambda reads colorClickListener at tap time, so a listener set by a later bindState
        // also covers swatches already on screen.
        ProductColorSelectorAdapter(imageLoader) { colorClickListener?.invoke(it) }
    }

    init {
        binding.rvColorImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvColorImages.adapter = colorSelectorAdapter
    }

    fun bindState(data: ProductColorSelectorState, onColorClickListener: ColorSelectedListener) {
        binding.root.context.let { context ->
            binding.tvColorLabel.setTextColor(context.color(data.titleColor))
            binding.tvColorValue.text = data.selectedColor
            binding.tvColorValue.setTextColor(context.color(data.subTitleColor))

            colorClickListener = onColorClickListener
            colorSelectorAdapter.submitList(data.items)
        }
    }
}
