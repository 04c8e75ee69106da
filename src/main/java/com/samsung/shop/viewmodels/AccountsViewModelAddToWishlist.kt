/*
 * Forwards the wishlist items unchanged to userAccountSyncRepository and returns nothing.
 */
package com.samsung.shop.viewmodels

import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream

internal suspend fun AccountsViewModel.runAddToWishlist(
    wishListData: List<EcomWishlistUpstream>
) {
    userAccountSyncRepository.addToWishlist(wishListData)
}
