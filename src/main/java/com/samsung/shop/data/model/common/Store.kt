/*
 * Store is filled by Gson from the JSON keys and is also Parcelable, so it can be passed through
 * Android Intents or Bundles; the parcel constructor and writeToParcel must use the same field
 * order.
 */
package com.samsung.shop.data.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Store() :Parcelable {
    @SerializedName("store_id")
    var storeId : String? = null

    @SerializedName("image_url")
    var imageUrl : String? = null

    @SerializedName("display_name")
    var displayName : String? = null

    /**
     * Reads must follow the order in writeToParcel: storeId, imageUrl, then displayName;
     * reordering either side silently swaps values between fields.
     */
    constructor(parcel: Parcel) : this() {
        storeId = parcel.readString()
        imageUrl = parcel.readString()
        displayName = parcel.readString()
    }

    /**
     * A null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(storeId)
        parcel?.writeString(imageUrl)
        parcel?.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild single stores and typed arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(parcel)
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }


}
