/*
 * Gson response wrapper for the store list; stores stays null when the key is absent.
 */
package com.samsung.shop.data.model.common

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetStoresResponsePayLoad {
    @SerializedName("stores")
    var stores: ArrayList<Store> ? = null
}
