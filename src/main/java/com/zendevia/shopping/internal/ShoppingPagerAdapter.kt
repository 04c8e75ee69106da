/*
 * Supplies the shopping sheet's pages to a ViewPager2: a product list, product details, the
 * options screen and an embedded cart. The page count comes from ScreenType, while each position
 * maps to a fragment by a fixed number, and the three fixed screens get the parent scope id so
 * they can reach the shared state.
 */
package com.zendevia.shopping.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendevia.shopping.internal.productdetails.ProductDetailsFragment
import com.zendevia.shopping.internal.productoptions.OptionsFragment
import com.zendevia.shopping.internal.products.ProductsFragment
import com.zendevia.shopping.internal.shared.ScreenType

class ShoppingPagerAdapter(
    private val parentScopeId: String,
    private val shoppingImpl: ShoppingImpl,
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifecycle) {
    /**
     * Adding a ScreenType value raises this count, so it needs a matching branch in createFragment
     * or that position throws.
     */
    override fun getItemCount() = ScreenType.values().size

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> {
                ProductsFragment.newInstance(parentScopeId)
            }
            1 -> {
                ProductDetailsFragment.newInstance(parentScopeId)
            }
            2 -> {
                OptionsFragment.newInstance(parentScopeId)
            }
            3 -> {
                // The cart page comes from whatever factory is set on ShoppingImpl when the page
                // is created.
                shoppingImpl.embeddedCartFactory.getInstance()
            }
            else -> {
                // Any position outside 0 to 3 lands here; the message reports the range from
                // ScreenType's last index.
                throw IllegalStateException(
                    "Invalid adapter position: $position. " +
                            "Possible values are in range 0..${ScreenType.values().lastIndex}"
                )
            }
        }
        return fragment
    }
}
