/*
 * Feeds a RecyclerView with two kinds of product card: a built-in card filled from a
 * ProductCardItemDefault, and a card built around a supplied FwProductCardView and filled from a
 * ProductCardItemCustom. getItemViewType maps each item class to a layout id, onCreateViewHolder
 * inflates the matching holder for that id, and onBindViewHolder passes the item to that holder's
 * bind. Submitted lists are diffed by product id, then by the item classes' own equality. Both
 * holders look up bindingAdapterPosition when clicked, and built-in cards report accessibility
 * focus through the listener set by setOnAccessibilityFocusListener.
 */
package com.zendevia.shopping.view.productcards

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingProductCardContainerBinding
import com.zendevia.shopping.databinding.FwShoppingProductCardItemBinding
import com.zendevia.shopping.internal.color
import com.zendevia.shopping.internal.drawable

/**
 * cardWidthPx and cardHeightPx size only the custom card containers, and
 * customProductCardViewProvider must be non-null whenever a ProductCardItemCustom is submitted,
 * because the custom holder unwraps it with !! and throws otherwise.
 */
internal class ProductCardsAdapter(
    private val imageLoader: ImageLoader,
    private val cardWidthPx: Int,
    private val cardHeightPx: Int,
    private val customProductCardViewProvider: (() -> FwProductCardView)?,
    private val videoInfo: VideoInfo,
) : ListAdapter<ProductCardItem, ProductCardsAdapter.ProductCardViewHolder>(
    DiffCallback,
) {

    /**
     * Starts as a no-op so delegates can call it before any listener is set, and delegates read
     * this property when focus arrives, so a later replacement also reaches cards that are already
     * bound.
     */
    private var onAccessibilityFocused: (View, Int) -> Unit = { _, _ -> }

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<ProductCardItem>() {
            // Compares productId only, so a default and a custom item with the same id count as
            // the same item and go on to the content check.
            override fun areItemsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean =
                oldItem.productId == newItem.productId

            // Items of different subclasses are never equal, so DiffUtil reports a change for
            // them, and the new item then gets a holder of its own view type.
            override fun areContentsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean =
                if (newItem is ProductCardItemDefault && oldItem is ProductCardItemDefault) {
                    newItem == oldItem
                } else if (newItem is ProductCardItemCustom && oldItem is ProductCardItemCustom) {
                    newItem == oldItem
                } else {
                    false
                }
        }
    }

    /**
     * Gives the adapter one holder type, so onBindViewHolder can call bind without knowing which
     * card kind it holds.
     */
    abstract class ProductCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ProductCardItem, position: Int)
    }

    inner class ProductCardDefaultViewHolder(
        private val binding: FwShoppingProductCardItemBinding,
    ) : ProductCardViewHolder(binding.root) {

        /**
         * With a URL, the placeholder is hidden on success and shown on failure; with a null URL
         * no load starts and the placeholder is shown at once.
         */
        private fun loadImage(item: ProductCardItemDefault) {
            item.productImageUrl?.let {
                imageLoader.load(
                    imageUrl = it,
                    imageView = binding.ivProductImage,
                    imageLoaderConfig = ImageLoaderConfig.Builder()
                        .onLoadCompleted {
                            binding.ivProductPlaceholderContainer.visibility = View.GONE
                        }
                        .onLoadFailed {
                            binding.ivProductPlaceholderContainer.visibility = View.VISIBLE
                        }
                        .build(),
                )
            } ?: run {
                binding.ivProductPlaceholderContainer.visibility = View.VISIBLE
            }
        }

        private fun setCornerRadius(cornerRadius: Float) {
            // The framework asks for the outline using the view's current width and height, so the
            // rounded clip follows later size changes.
            val outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
            binding.root.outlineProvider = outlineProvider
            binding.root.clipToOutline = true
        }

        /**
         * The title, price, CTA label and arrow tint share one text colour, while the original
         * price takes a separate colour resource.
         */
        private fun setTheme(themedResources: ProductCardItemDefault.ThemedResources) {
            val backgroundDrawable = ContextCompat.getDrawable(
                binding.root.context,
                themedResources.getBackgroundDrawableRes(),
            )

            val context = binding.root.context

            binding.root.background = backgroundDrawable
            val textColor = context.color(themedResources.getTextColorRes())
            binding.tvProductTitle.setTextColor(textColor)
            binding.tvPrice.setTextColor(textColor)
            binding.tvCtaLabel.setTextColor(textColor)
            binding.ivCtaLabelArrow.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
            val textOriginalPriceColor = context.color(themedResources.getTextOriginalPriceColorRes())
            binding.tvOriginalPrice.setTextColor(textOriginalPriceColor)

            binding.ivProductPlaceholderBackground.background = context.drawable(themedResources.getImagePlaceholderBackgroundDrawableRes())
            binding.tvPlaceholderText.setTextColor(context.color(themedResources.getImagePlaceholderTextColor()))
        }

        override fun bind(item: ProductCardItem, position: Int) {
            // This cast is unchecked, so any item other than a ProductCardItemDefault throws
            // ClassCastException; getItemViewType sends only default items to this holder.
            val defaultItem = item as ProductCardItemDefault
            setTheme(defaultItem.themedResources)
            setCornerRadius(defaultItem.cornerRadius)
            loadImage(defaultItem)

            binding.tvProductTitle.text = defaultItem.productName
            binding.tvPrice.text = defaultItem.priceLabel
            // isInvisible keeps the space for both prices, so hiding prices does not move the
            // other views in the card.
            binding.tvPrice.isInvisible = !defaultItem.isPriceVisible
            binding.tvOriginalPrice.isInvisible = !defaultItem.isPriceVisible

            setOriginalPrice(binding.tvOriginalPrice, defaultItem)

            // Reads the adapter position at click time, so items moved without a rebind still
            // report their current position.
            binding.root.setOnClickListener {
                val currentPosition = bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    defaultItem.onItemClick(currentPosition)
                }
            }
            // For a productName of "Mug" and a priceLabel of "$10", the card is announced as "Mug
            // $10".
            binding.root.contentDescription = "${defaultItem.productName} ${defaultItem.priceLabel}"

            binding.tvCtaLabel.text = defaultItem.ctaLabel
            binding.ctaLabelContainer.contentDescription = defaultItem.ctaLabel
            binding.ctaLabelContainer.isInvisible = !defaultItem.isCtaVisible

            // layoutPosition is taken at bind time, so focus events report the position from this
            // bind, unlike the click handler.
            setupAccessibility(binding, layoutPosition)
        }
    }

    /**
     * The strike-through flag lives on the TextView's paint and stays there after the view is
     * recycled, so both branches set it.
     */
    private fun setOriginalPrice(textView: TextView, product: ProductCardItemDefault) {
        if (product.originalPriceLabel != null) {
            textView.paint.isStrikeThruText = true
            textView.text = product.originalPriceLabel
        } else {
            textView.paint.isStrikeThruText = false
            textView.text = ""
        }
    }

    // Reports the card position once the card or its CTA gains accessibility focus.
    private fun setupAccessibility(binding: FwShoppingProductCardItemBinding, layoutPosition: Int) {
        // Each bind replaces the delegates on both views, so a recycled view reports only the
        // position from its latest bind.
        ViewCompat.setAccessibilityDelegate(binding.root, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Node info can be built many times, so the listener fires only while this view
                // actually holds accessibility focus.
                if (info.isAccessibilityFocused) {
                    onAccessibilityFocused.invoke(host, layoutPosition)
                }
            }
        })
        ViewCompat.setAccessibilityDelegate(binding.ctaLabelContainer, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info.isAccessibilityFocused) {
                    onAccessibilityFocused.invoke(host, layoutPosition)
                }
            }
        })
    }

    inner class ProductCardCustomViewHolder(
        view: View,
    ) : ProductCardViewHolder(view) {

        private val customCardContainer = view.findViewById<FrameLayout>(R.id.custom_card_container)
        private val overlay: View = view.findViewById(R.id.overlay)
        /**
         * Each custom holder asks the provider for its own view exactly once, when the holder is
         * created.
         */
        private val customCardView: FwProductCardView = customProductCardViewProvider!!.invoke()

        init {
            customCardView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The custom view is added once in init, so every later bind reuses the same view
            // inside the container.
            customCardContainer.addView(customCardView)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(item: ProductCardItem, position: Int) {
            customCardView.bind((item as ProductCardItemCustom).productCardDetails, videoInfo)
            // Clicks are taken on the overlay view rather than on the custom view, and the
            // position is looked up when the click happens.
            overlay.setOnClickListener {
                val currentPosition = bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    item.onItemClick(currentPosition)
                }
            }
        }
    }

    /**
     * This relies on the view already having layoutParams, which inflating with a parent and
     * attachToParent false provides.
     */
    private fun setItemSize(view: View, widthInPx: Int, heightInPx: Int) {
        view.layoutParams.width = widthInPx
        view.layoutParams.height = heightInPx
        view.requestLayout() // Make sure to request a new layout for the view
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a layout id returned by getItemViewType, and any other value throws.
        val holder = when (viewType) {
            R.layout.fw_shopping__product_card_item -> {
                val binding = FwShoppingProductCardItemBinding.inflate(inflater, parent, false)
                ProductCardDefaultViewHolder(binding)
            }

            R.layout.fw_shopping__product_card_container -> {
                val binding = FwShoppingProductCardContainerBinding.inflate(inflater, parent, false)
                // Only the custom containers get the fixed card size, while built-in cards keep
                // the size from their inflated layout.
                setItemSize(view = binding.root, widthInPx = cardWidthPx, heightInPx = cardHeightPx)
                ProductCardCustomViewHolder(view = binding.root)
            }

            else -> {
                throw IllegalArgumentException("Unknown product card item view type: $viewType")
            }
        }
        return holder
    }

    // Layout ids double as view types.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ProductCardItemDefault -> R.layout.fw_shopping__product_card_item
            is ProductCardItemCustom -> R.layout.fw_shopping__product_card_container
            else -> throw IllegalArgumentException("Unknown product card item type: ${getItem(position)::class.java}")
        }

    override fun onBindViewHolder(
        holder: ProductCardViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), position)
    }

    /**
     * This replaces the previous listener, and cards that are already bound use the new one on
     * their next focus event.
     */
    fun setOnAccessibilityFocusListener(onAccessibilityFocused: (View, Int) -> Unit) {
        this.onAccessibilityFocused = onAccessibilityFocused
    }
}
