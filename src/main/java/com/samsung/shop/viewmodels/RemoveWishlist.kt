package com.samsung.shop.viewmodels

import android.util.Log
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete
import com.samsung.shop.utilities.LogTags

/**
 * Remove wishlist items
 * @param wishListData the items to remove from the wishlist
 */
internal suspend fun AccountsViewModel.removeWishlist(wishListData: List<EcomWishlistDelete>) {
    Log.d(LogTags.getTag(), "removeWishlist")
     userAccountSyncRepository.deleteWishlistItems(wishListData)
}
