/*
 * Contract for loading the details of one livestream by its id.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.domain

import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult

internal interface LivestreamDetailsRepository {

    suspend fun getLivestreamDetail(livestreamId: String): LivestreamDetailResult
}
