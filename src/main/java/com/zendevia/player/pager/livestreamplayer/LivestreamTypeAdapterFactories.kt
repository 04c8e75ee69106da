/*
 * Supplies the Gson type adapter factories for livestream detail payloads, so interaction JSON is
 * read into subtypes of LivestreamDetailsInteractionRemoteModel.
 */
package com.zendevia.player.pager.livestreamplayer

import com.zendevia.common.SealedTypeAdapterFactory
import com.zendevia.gson.TypeAdapterFactory
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsInteractionRemoteModel

private const val LIVESTREAM_DETAIL_INTERACTION_TYPE = "interaction_type"
/**
 * Subtypes are picked by each object's interaction_type value, with Unknown given as the type for
 * unrecognized values.
 */
internal val livestreamTypeAdapterFactories: List<TypeAdapterFactory> = listOf(
    SealedTypeAdapterFactory.of(
        baseType = LivestreamDetailsInteractionRemoteModel::class,
        unknownType = LivestreamDetailsInteractionRemoteModel.Unknown::class,
        typeDiscriminator = LIVESTREAM_DETAIL_INTERACTION_TYPE
    )
)
