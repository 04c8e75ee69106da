/*
 * Gson-mapped creator record pairing a username with an id, both nullable.
 */
package com.zendevia.common.remote

import com.zendevia.gson.annotations.SerializedName

data class CreatorBean(
    @SerializedName("username")
    val userName: String? = "",
    @SerializedName("id")
    val id: String? = ""
)
