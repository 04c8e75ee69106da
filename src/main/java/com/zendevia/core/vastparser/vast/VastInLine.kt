/*
 * Immutable data holder for an inline ad's strings and creative list, each defaulting to empty.
 */
package com.zendevia.core.vastparser.vast

data class VastInLine(
    val adSystem: String = "",
    val adTitle: String = "",
    val adDescription: String = "",
    val errorUrl: String = "",
    val impressionUrl: String = "",
    val creatives: List<VastCreative> = emptyList()
)
