/*
 * Turns the shared shopping state into the list of rows on a product's details page: an image
 * header, a title with prices, a colour swatch selector, attribute rows and a description.
 * `uiState` rebuilds that list through `buildItems` whenever `productStateFlow` emits. The `init`
 * block watches the attribute the user last acted on and, on each change, asks the page to scroll
 * via a one-shot event on `eventFlow`. Taps on attributes and swatches go back to
 * `ShoppingStateHolder`. Link taps are tracked, then go to the host's listener or the browser.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.BrowserLauncher
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.getFormattedPrice
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.getPriceRangeString
import com.zendevia.shopping.internal.productdetails.colorselector.ProductColorItem
import com.zendevia.shopping.internal.productdetails.colorselector.ProductColorSelectorState
import com.zendevia.shopping.internal.shared.ShoppingState
import com.zendevia.shopping.internal.shared.ShoppingStateHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

internal class ProductDetailsViewModel(
  private val version: PlayerVersion,
  val shoppingSharedViewModel: ShoppingStateHolder,
  private val availabilityChecker: AvailabilityChecker,
  internal val localeProvider: LocaleProvider,
  private val shoppingImpl: ShoppingImpl,
  private val browserLauncher: BrowserLauncher,
) : ViewModel() {

  /**
   * Read once when the view model is built; this class never reads `viewOptions` again, so later
   * changes to it do not reach the rows built here.
   */
  internal val shoppingOptions: ShoppingViewOptions = shoppingImpl.viewOptions.value
  /**
   * With no replay or buffer, `emit` suspends until current collectors take the event, and an
   * event emitted while nothing collects is lost.
   */
  internal val events: MutableSharedFlow<ProductDetailsEvent> = MutableSharedFlow()
  val eventFlow = events.asSharedFlow()

  /**
   * Player version V2 always uses the light theme, whatever `shoppingOptions.theme` says; any
   * other version follows the options.
   */
  private fun resolveTheme(): ShoppingTheme =
    if (version == PlayerVersion.V2) ShoppingTheme.LIGHT else shoppingOptions.theme

  /**
   * Collection starts eagerly at construction, so `value` is live before any screen collects; a
   * null shopping state yields an empty row list. This property sits above `init` so it is set
   * before the scroll watcher can read it.
   */
  val uiState: StateFlow<ProductDetailsState> =
    shoppingSharedViewModel.productStateFlow
      .map { state ->
        state?.let {
          ProductDetailsState(buildItems(state, shoppingOptions, localeProvider.getLocale()))
        }
          ?: ProductDetailsState(emptyList())
      }
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ProductDetailsState(emptyList()),
      )

  init {
    // `distinctUntilChanged` stops a repeat of the same attribute from scrolling again, and
    // `filterNotNull` ignores the state where no attribute is set.
    viewModelScope.launch {
      shoppingSharedViewModel.productStateFlow
        .map { shoppingState -> shoppingState?.userIntentionAttribute }
        .distinctUntilChanged()
        .filterNotNull()
        .collect {
          scrollToSelectedVariant()
        }
    }
  }

  internal fun buildItems(
    state: ShoppingState,
    options: ShoppingViewOptions,
    locale: Locale,
  ): List<ProductDetailsItem> {
    val items = mutableListOf<ProductDetailsItem>()
    val product = state.currentProduct
    val selectedColor = state.currentUserSelection
      .find { it.category == ProductUnitOption.CATEGORY.COLOR }
    val selectedColorImage = selectedColor
      ?.selectedOption
      ?.let { findImageForColor(product, it) }
    // Is -1 when no colour is selected or its image is not in `images`; the header then falls back
    // to position 0.
    val selectedImagePosition = product.images.indexOf(selectedColorImage)

    // The header is only added when at least one image has a non-empty URL.
    val headerItem = if (product.images.any { it.url.isNotEmpty() }) {
      // Images with empty URLs are dropped and, for images sharing a `position`, only the first is
      // kept, before sorting.
      val images = product.images
        .filter { it.url.isNotEmpty() }
        .distinctBy { it.position }
        .sortedWith(ProductImagePositionComparator())
      val selectedPosition = if (selectedImagePosition >= 0) selectedImagePosition else 0
      ProductDetailsHeaderItem(
        id = product.id.orEmpty(),
        productImages = images,
        imagePosition = selectedPosition,
        theme = resolveTheme(),
        hasKeyMoment = state.currentProductHasKeyMoment,
        onKeyMomentClicked = state.onKeyMomentClicked,
      )
    } else {
      null
    }
    headerItem?.let { items.add(it) }

    val name = product.name
    // Both are null when the product has no units, which makes the price range fall through to
    // "N/A".
    val minPrice = product.units.minByOrNull { it.price.amount }?.price
    val maxPrice = product.units.maxByOrNull { it.price.amount }?.price
    val selectedUnit = state.findSelectedUnit()
    // The selected unit's own price wins; otherwise the min–max range is shown, e.g. units at 10
    // and 25 give a range string, and "N/A" is the last resort.
    val priceText = selectedUnit?.price?.let { it.getFormattedPrice(Locale.getDefault(), "N/A") }
      ?: getPriceRangeString(locale, minPrice, maxPrice)
      ?: "N/A"

    // Units without an original price are left out of the range.
    val minOriginalPrice = product.units.mapNotNull { it.originalPrice }.minByOrNull { it.amount }
    val maxOriginalPrice = product.units.mapNotNull { it.originalPrice }.maxByOrNull { it.amount }
    // A selected unit without an original price yields an empty string, so nothing is shown; a
    // selected unit with one shows it, falling back to the range; with no selected unit, the range
    // of original prices or "N/A" is used.
    val comparePriceText = selectedUnit?.let { if (it.originalPrice == null) "" else null }
      ?: selectedUnit?.originalPrice?.let {
        it.getFormattedPrice(locale, "N/A")
          ?: getPriceRangeString(locale, minOriginalPrice, maxOriginalPrice)
          ?: "N/A"
      }
      ?: getPriceRangeString(locale, minOriginalPrice, maxOriginalPrice)
      ?: "N/A"

    val isLinkThumbnailEnabled = options.productDetailsOptions.linkButtonOptions.isVisible
    val mainTextColor = resolveTheme().getMainTextColor()
    val strikeThroughPrice = product.hidePrice

    items.add(
      ProductDetailsTitleItem(
        id = product.id.orEmpty(),
        productName = name,
        productPrice = priceText,
        originalPrice = comparePriceText,
        isLinkButtonVisible = isLinkThumbnailEnabled,
        mainTextColor = mainTextColor,
        originalPriceTextColorRes = if (resolveTheme() == ShoppingTheme.DARK) {
          R.color.fw_shopping__original_price_dark_theme
        } else {
          R.color.fw_shopping__original_price_light_theme
        },
        hidePrice = strikeThroughPrice,
      ),
    )

    // The selector needs both a colour in the current selection and an image with a URL for every
    // colour option.
    val colorSelector = if (hasColorVariants(state) && selectedColor != null) {
      // `toSet` removes equal options that appear on several units, so each colour gets one
      // swatch.
      val allColorOptions = product.units
        .flatMap { it.options }
        .filter { it.isColor() }
        .toSet()

      // Because `hasColorVariants` already required one image per colour option, this list has the
      // same size and order as `allColorOptions`, which keeps `colorImages[index]` in range.
      val colorImages = allColorOptions
        .mapNotNull { option -> findImageForColor(product, option.value) }
        .filter { it.url.isNotEmpty() }
      val colorSelectorState = ProductColorSelectorState(
        titleColor = resolveTheme().getMainTextColor(),
        subTitleColor = resolveTheme().getMainTextColor(),
        selectedColor = selectedColor.selectedOption
          ?.lowercase()
          ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }.orEmpty(),
        items = allColorOptions.mapIndexed { index, option ->
          val isCombinationAvailable = availabilityChecker.isCombinationAvailable(
            shoppingState = state,
            attributeName = option.name,
            attributeValue = option.value,
          )
          val selectedColorPredicate = selectedColor.selectedOption?.lowercase() ==
            option.value.lowercase()
          // Is true only when this swatch is the attribute the user last acted on, compared by
          // name and value without regard to case.
          val selectedPredicate = state.userIntentionAttribute?.name?.lowercase() ==
            option.name.lowercase() &&
            state.userIntentionAttribute?.selectedOption?.lowercase() ==
            option.value.lowercase()
          // An available swatch is marked when it matches the selected colour; an unavailable one
          // is marked only if it is also the user's last choice. For example, a red swatch the
          // user just picked but that has no matching unit still shows as selected.
          ProductColorItem(
            colorOption = option,
            image = colorImages[index],
            isSelected = (isCombinationAvailable && selectedColorPredicate) ||
              (!isCombinationAvailable && selectedPredicate && selectedColorPredicate),
            isAvailable = isCombinationAvailable,
            themedResources = if (resolveTheme() == ShoppingTheme.DARK) {
              ProductColorItem.darkSwatchStyle
            } else {
              ProductColorItem.lightSwatchStyle
            },
          )
        },
      )
      ProductColorSelectorItem(
        id = product.id.orEmpty(),
        dividerColor = if (resolveTheme() == ShoppingTheme.DARK) {
          R.color.fw_shopping__divider_color_dark_theme
        } else {
          R.color.fw_shopping__divider_color_light_theme
        },
        viewState = colorSelectorState,
      )
    } else {
      null
    }
    colorSelector?.let { items.add(it) }

    // When swatches are shown, the colour attribute is left out of the plain rows so it does not
    // appear twice.
    val attributes = if (hasColorVariants(state)) {
      state.currentUserSelection.filter { it.category != ProductUnitOption.CATEGORY.COLOR }
    } else {
      state.currentUserSelection
    }

    attributes.forEach { attr ->
      val attributeName = attr.name
      val attributeValue = attr.selectedOption.orEmpty()
      // The attribute the user just changed always counts as available, so only the other
      // attributes are checked against that choice.
      val isAvailable = if (attributeName == state.userIntentionAttribute?.name) {
        true
      } else {
        availabilityChecker.isCombinationAvailable(
          shoppingState = state,
          attributeName = attributeName,
          attributeValue = attributeValue,
        )
      }
      items.add(
        ProductDetailsAttributeItem(
          id = product.id.orEmpty(),
          attribute = attr,
          title = attributeName,
          subTitle = attr.selectedOption.orEmpty(),
          isAvailable = isAvailable,
          themedResources =
            if (resolveTheme() == ShoppingTheme.DARK) {
              ProductDetailsAttributeItem.DARK_THEMED_RESOURCES
            } else {
              ProductDetailsAttributeItem.LIGHT_THEMED_RESOURCES
            },
        ),
      )
    }

    // Null and empty descriptions both skip the row.
    if (!product.description.isNullOrEmpty()) {
      items.add(
        ProductDetailsDescriptionItem(
          id = product.id.orEmpty(),
          description = product.description.orEmpty(),
          titleTextColorRes = resolveTheme().getMainTextColor(),
          textColorRes = resolveTheme().getMainTextColor(),
        ),
      )
    }

    return items
  }

  /** An attribute row was tapped: its options page opens. */
  fun onAttributeClicked(attribute: ProductAttribute) {
    // Only forwards the tap; the shared holder decides what opens.
    shoppingSharedViewModel.onAttributeClicked(attribute)
  }

  /** A colour swatch was tapped: that colour becomes the selected option. */
  fun onColorClicked(optionName: String, optionValue: String) {
    // The selection change reaches this page as a new shared state, which rebuilds `uiState`.
    shoppingSharedViewModel.onOptionSelected(optionName, optionValue)
  }

  /**
   * The product link was tapped: the click is tracked, then the host's link listener may open it
   * itself; if it does not, the selected unit's page (else the first unit's) opens in the browser.
   */
  fun openPdpLink() {
    // Without a current state nothing is tracked and nothing opens.
    val state = shoppingSharedViewModel.productStateFlow.value ?: return
    val product = state.currentProduct
    val unit = state.findSelectedUnit() ?: product.units.firstOrNull()
    val url = unit?.url
    shoppingSharedViewModel.sendEvent(
      ShoppingEvent.ClickPdpLink(
        productPayload = state.toProductPayload(),
        drawerState = if (shoppingSharedViewModel.drawerState.value == BottomSheetBehavior.STATE_EXPANDED) {
          EventTrackingDrawerState.FULL
        } else {
          EventTrackingDrawerState.PARTIAL
        },
        url = url,
      )
    )
    // A missing listener counts as not handled.
    val handled = shoppingImpl.productLinkClickListener?.onProductLinkClick(
      productId = product.id.orEmpty(),
      unitId = unit?.id.orEmpty(),
      productWebUrl = url,
      videoInfo = shoppingSharedViewModel.buildVideoInfo(),
      product = product,
    ) ?: false
    // A unit without a URL opens nothing, even when no listener handled the tap.
    if (!handled && url != null) browserLauncher.launch(url)
  }

  /**
   * Does nothing when no attribute is set or the row list is empty. Otherwise it picks a target
   * row from the current `uiState` items, using the colour selector or an attribute row depending
   * on the attribute's category, and sends that row's index.
   */
  fun scrollToSelectedVariant() {
    val selectedAttribute = shoppingSharedViewModel.productStateFlow.value?.userIntentionAttribute
      ?: return
    val items = uiState.value.items
    if (items.isEmpty()) return
    val selectedItemIndex = items.run {
      if (selectedAttribute.category != ProductUnitOption.CATEGORY.COLOR) {
        // Scroll to the color selector.
        filterIsInstance<ProductColorSelectorItem>().firstOrNull()
      } else {
        find {
          if (it is ProductDetailsAttributeItem) {
            // There may be multiple attributes that have the same availability status
            // So we need to ensure that we scroll to the currently unavailable attribute
            !it.isAvailable && it.title.lowercase() !== selectedAttribute.name?.lowercase()
          } else {
            false
          }
        }
      }
    }?.let(items::indexOf).takeIf { it != -1 } ?: return
    // `emit` suspends, so it runs in a coroutine that stays in this view model's scope.
    viewModelScope.launch {
      events.emit(ProductDetailsEvent.ScrollPosition(selectedItemIndex))
    }
  }

  /**
   * Colours match without regard to case. Only the first unit carrying the colour is used, and its
   * image id is looked up in `unitsImages`.
   */
  private fun findImageForColor(product: Product, colorValue: String): ProductImage? {
    val relatedUnits = product.units.filter { unit ->
      unit.options.any { option ->
        option.isColor() && option.value.lowercase() == colorValue.lowercase()
      }
    }

    return product.unitsImages.firstOrNull { unitImage ->
      unitImage?.id == relatedUnits.firstOrNull()?.image?.id
    }
  }

  /**
   * Gives true only when the product has colour options and each distinct one resolves to an image
   * with a non-empty URL. A single colour without an image makes it false, so colours then show as
   * plain attribute rows.
   */
  private fun hasColorVariants(state: ShoppingState): Boolean {
    val product = state.currentProduct

    val allColorOptions = product.units
      .flatMap { it.options }
      .filter { it.isColor() }
      .toSet()

    if (allColorOptions.isEmpty()) return false

    val colorImages = allColorOptions
      .mapNotNull { option -> findImageForColor(product, option.value) }
      .filter { it.url.isNotEmpty() }

    return allColorOptions.size == colorImages.size
  }
}
