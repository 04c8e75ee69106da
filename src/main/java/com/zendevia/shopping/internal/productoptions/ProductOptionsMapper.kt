/*
 * Turns each shared ShoppingState into a ProductOptionsState for the attribute the user is
 * choosing and emits it to upstream. A null state, or one with no userIntentionAttribute, gives an
 * empty title and list.
 */
package com.zendevia.shopping.internal.productoptions

import com.zendevia.common.player.PlayerVersion
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.shared.ShoppingState
import kotlinx.coroutines.flow.FlowCollector

internal class ProductOptionsMapper(private val upstream: FlowCollector<ProductOptionsState>, private val viewModel: ProductOptionsViewModel) :
    FlowCollector<ShoppingState?> {
    override suspend fun emit(value: ShoppingState?) {
        // This empty state is emitted when there is nothing to show, so the list clears instead of
        // keeping stale rows.
        var optionsState = ProductOptionsState("", listOf())
        if(value != null && value.userIntentionAttribute != null){
            val selectedAttribute = value.userIntentionAttribute
            val selectedOption = selectedAttribute.selectedOption
            val title = selectedAttribute.name
            val datas = arrayListOf<ProductOptionItem>()
            // A V2 player always gets LIGHT; any other version uses the configured theme.
            val theme = if(viewModel.playerVersion == PlayerVersion.V2) ShoppingTheme.LIGHT else viewModel.shoppingViewOptions.theme
            selectedAttribute.options.forEach { option ->
                val isCombinationAvailable =
                    viewModel.availabilityChecker.isCombinationAvailable(
                        value,
                        selectedAttribute.name,
                        option
                    )
                // For example, with options S, M and L and selectedOption M, only the M item has
                // isSelected set to true.
                val isCombinationSelected = selectedOption == option
                // Any theme other than DARK falls back to the light resources.
                datas.add(ProductOptionItem(selectedAttribute, option, isCombinationSelected, isCombinationAvailable, if(theme == ShoppingTheme.DARK) ProductOptionItem.darkResources else ProductOptionItem.lightResources))
            }
            optionsState = ProductOptionsState(title, datas)
        }
        upstream.emit(optionsState)
    }
}
