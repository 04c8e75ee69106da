/*
 * Per-load display options; center crop is on unless turned off.
 */
package com.zendevia.imageloader

data class FwImageLoaderOption(
    val placeHolderInt: Int? = null,
    val errorPlaceholderId: Int? = null,
    val centerCrop: Boolean = true,
    val fwRoundedCorner: FwRoundedCorner? = null,
)
