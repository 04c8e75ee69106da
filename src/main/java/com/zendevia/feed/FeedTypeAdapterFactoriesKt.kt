/*
 * Builds the list of type adapter factories for the feed: one sealed-type factory for
 * InteractionRemoteModel, keyed on the GraphQL "__typename" field, with
 * InteractionRemoteModel.Unknown as its second class.
 */
@file:JvmName("FeedTypeAdapterFactoriesKt")

package com.zendevia.feed

import com.zendevia.common.SealedTypeAdapterFactory
import com.zendevia.feed.internal.remote.model.InteractionRemoteModel
import com.zendevia.gson.TypeAdapterFactory

private const val GRAPH_QL_TYPE_NAME = "__typename"

internal val feedTypeAdapterFactories: List<TypeAdapterFactory> =
    listOf(
        SealedTypeAdapterFactory.of(
            InteractionRemoteModel::class,
            InteractionRemoteModel.Unknown::class,
            GRAPH_QL_TYPE_NAME
        )
    )
