/*
 * Maps a store id to an account type: null, empty or "0" gives the public user type, and any other
 * id, such as "12", gives the EPP user type.
 */
package com.samsung.shop.utilities

/**
 * Tells an account's type from its store: the public store ("0", or none) is the public user's,
 * every other store is an EPP (employee purchase) store.
 */
class AccountTypeResolver {
    companion object {
        const val PUBLIC_STORE_ID = "0"

        @JvmStatic
        fun fromStoreId(storeId: String?): AccountType =
            if (storeId.isNullOrEmpty() || storeId == PUBLIC_STORE_ID) AccountType.ACCOUNT_TYPE_PUBLIC_USER
            else AccountType.ACCOUNT_TYPE_EPP_USER
    }
}
