/*
 * Turns a replay-actions response into a page of typed replay actions plus the next-page cursor.
 * The entries array and the next_page object are read independently. Each entry is dispatched on
 * its action_type to build one action, and entity payloads go through one of two entity readers.
 * Entries that map to null are dropped without failing the page, but required fields read with
 * get, getString or getDouble throw JSONException and abort the whole page.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.toList
import org.json.JSONArray
import org.json.JSONObject

internal object LivestreamReplayActionsDeserializer {
    private const val COMPLETE_LIVE_STREAM_ACTION_TYPE = "complete_live_stream"
    private const val STREAMER_LEAVE_ACTION_TYPE = "streamer_leave"
    private const val STREAMER_JOIN_ACTION_TYPE = "streamer_join"
    private const val PIN_MESSAGE_ACTION_TYPE = "pin_message"
    private const val UNPIN_MESSAGE_ACTION_TYPE = "unpin_message"
    private const val DISABLE_ENTITY_ACTION_TYPE = "disable_entity"
    private const val ENABLE_ENTITY_ACTION_TYPE = "enable_entity"
    private const val HIGHLIGHT_ENTITY_ACTION_TYPE = "highlight_entity"
    private const val UNHIGHLIGHT_ENTITY_ACTION_TYPE = "unhighlight_entity"

    private const val MESSAGE_TEXT_KEY = "text"
    private const val USERNAME_KEY = "username"
    private const val SINCE_KEY = "since"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val ENTRIES_KEY = "entries"
    private const val ENTITY_TYPE_KEY = "entity_type"
    private const val ENTITY_ID_KEY = "entity_id"
    private const val ENTITY_TYPE_QUESTION_VALUE = "question"
    private const val ENTITY_TYPE_PRODUCT_VALUE = "product"
    private const val ENTITY_TYPE_POLL_VALUE = "poll"
    private const val ENTITY_TYPE_LINK_VALUE = "link"
    private const val ENTITY_TYPE_GIVEAWAY_VALUE = "giveaway"
    private const val ACTION_TYPE_KEY = "action_type"
    private const val ACTION_ID_KEY = "action_id"
    private const val PAYLOAD_KEY = "payload"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val KEY_ENTITIES = "entities"

    internal fun deserialize(
        responseJson: JSONObject
    ): LivestreamReplayActions {
        val entries = deserializeEntries(responseJson)
        val since = deserializeNextPage(responseJson)
        return LivestreamReplayActions(
            entries = entries,
            since = since
        )
    }

    /**
     * A missing or non-object next_page yields a null cursor, while a present next_page always
     * yields a Double.
     */
    private fun deserializeNextPage(detailsJson: JSONObject?): Double? {
        val nextPageJson = detailsJson?.optJSONObject(NEXT_PAGE_KEY) ?: return null
        return deserializeSince(nextPageJson)
    }

    /**
     * optDouble returns NaN when since is missing or not numeric, so a next_page without since
     * gives a NaN cursor rather than null.
     */
    private fun deserializeSince(nextPageJson: JSONObject): Double {
        return nextPageJson.optDouble(SINCE_KEY)
    }

    /**
     * The return inside let exits the function directly, so the emptyList fallback covers only a
     * missing or non-array entries field.
     */
    private fun deserializeEntries(responseJson: JSONObject): List<LivestreamReplayAction> {
        return responseJson.optJSONArray(ENTRIES_KEY)?.let {
            return deserializeEntriesArray(it)
        } ?: emptyList()
    }

    /**
     * Keeps response order and skips entries whose action is null, so an unknown action type
     * shortens the list without raising an error.
     */
    private fun deserializeEntriesArray(livestreamReplays: JSONArray): List<LivestreamReplayAction> {
        val entries = mutableListOf<LivestreamReplayAction>()
        livestreamReplays.toList().forEach { entityJson ->
            deserializeAction(entityJson)?.let { entries.add(it) }
        }

        return entries
    }

    /**
     * The action id, elapsed time and action_type are required on every entry, while the payload
     * is optional and checked per type.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun deserializeAction(actionJson: JSONObject): LivestreamReplayAction? {
        val actionId = actionJson.getString(ACTION_ID_KEY)
        val timeInSeconds = actionJson.getDouble(ELAPSED_TIME_KEY)
        val payload = actionJson.optJSONObject(PAYLOAD_KEY)

        // Highlight, unhighlight, enable, disable and pin need a payload and give null without
        // one; unpin, streamer leave, streamer join and complete use only the id and time.
        return when (actionJson.getString(ACTION_TYPE_KEY)) {
            HIGHLIGHT_ENTITY_ACTION_TYPE -> payload?.let { createHighlightEntity(actionId, timeInSeconds, payload) }
            UNHIGHLIGHT_ENTITY_ACTION_TYPE -> payload?.let {
                createUnHighlightEntity(actionId, timeInSeconds, payload)
            }
            ENABLE_ENTITY_ACTION_TYPE -> {
                // Enable and disable parse the payload with deserializeLivestreamEntity, so only
                // question, product and poll entities produce an action here; other entity types
                // give null and the entry is dropped.
                payload?.let { deserializeLivestreamEntity(it) }?.run {
                    LivestreamReplayAction.EnableEntity(
                        actionId = actionId,
                        elapsedTime = timeInSeconds,
                        entity = this
                    )
                }
            }
            DISABLE_ENTITY_ACTION_TYPE -> {
                payload?.let { deserializeLivestreamEntity(it) }?.run {
                    LivestreamReplayAction.DisableEntity(
                        actionId = actionId,
                        elapsedTime = timeInSeconds,
                        entity = this
                    )
                }
            }
            // The pin text is required and throws if missing, while the username falls back to an
            // empty string.
            PIN_MESSAGE_ACTION_TYPE -> payload?.let {
                LivestreamReplayAction.PinMessage(
                    actionId = actionId,
                    elapsedTime = timeInSeconds,
                    messageText = deserializeMessageText(payload),
                    username = deserializeUsername(payload)
                )
            }
            UNPIN_MESSAGE_ACTION_TYPE -> LivestreamReplayAction.UnpinMessage(
                actionId = actionId,
                elapsedTime = timeInSeconds
            )
            STREAMER_LEAVE_ACTION_TYPE -> LivestreamReplayAction.StreamerLeave(
                actionId = actionId,
                elapsedTime = timeInSeconds
            )
            STREAMER_JOIN_ACTION_TYPE -> LivestreamReplayAction.StreamerJoin(
                actionId = actionId,
                elapsedTime = timeInSeconds
            )
            COMPLETE_LIVE_STREAM_ACTION_TYPE -> LivestreamReplayAction.CompleteLivestream(
                actionId = actionId,
                elapsedTime = timeInSeconds
            )
            else -> null
        }
    }

    private fun deserializeMessageText(messageJson: JSONObject): String {
        return messageJson.getString(MESSAGE_TEXT_KEY)
    }

    private fun deserializeUsername(messageJson: JSONObject): String {
        return messageJson.optString(USERNAME_KEY, "")
    }

    private fun createHighlightEntity(
        actionId: String,
        timeInSeconds: Double,
        payloadJson: JSONObject
    ): LivestreamReplayAction? {
        // Each element of the entities array goes through toEntity, and unknown entity types are
        // discarded by mapNotNull; an element without entity_id or entity_type throws instead.
        val entities = payloadJson.optJSONArray(KEY_ENTITIES)?.run {
            toList()
        }?.mapNotNull {
            it.toEntity()
        }
        // The multi form needs at least two entities that parsed. With zero or one, the payload's
        // own entity_id and entity_type are read instead; for example, an array holding one
        // product and one unknown type falls back to the top-level fields.
        return if (!entities.isNullOrEmpty() && entities.size > 1) {
            LivestreamReplayAction.MultiHighlightEntity(
                actionId = actionId,
                elapsedTime = timeInSeconds,
                entities = entities
            )
        } else {
            payloadJson.toEntity()?.let { resultEntity ->
                LivestreamReplayAction.HighlightEntity(
                    actionId = actionId,
                    elapsedTime = timeInSeconds,
                    entity = resultEntity
                )
            }
        }
    }

    private fun createUnHighlightEntity(
        actionId: String,
        timeInSeconds: Double,
        payloadJson: JSONObject
    ): LivestreamReplayAction? {
        val entities = payloadJson.optJSONArray(KEY_ENTITIES)?.run {
            toList()
        }?.mapNotNull {
            it.toEntity()
        }
        // The same rule as for highlighting applies: two or more parsed entities give the multi
        // form, otherwise the payload's top-level entity is used.
        return if (!entities.isNullOrEmpty() && entities.size > 1) {
            LivestreamReplayAction.MultiUnhighlightEntity(
                actionId = actionId,
                elapsedTime = timeInSeconds,
                entities = entities
            )
        } else {
            payloadJson.toEntity()?.let { resultEntity ->
                LivestreamReplayAction.UnhighlightEntity(
                    actionId = actionId,
                    elapsedTime = timeInSeconds,
                    entity = resultEntity
                )
            }
        }
    }

    /**
     * Uses get with a String cast, so a missing key throws JSONException and a non-string value,
     * such as a numeric id, throws ClassCastException; only an unrecognised type string gives
     * null. Unlike deserializeLivestreamEntity, this reader also accepts link and giveaway.
     */
    private fun JSONObject.toEntity(): LivestreamEntity? {
        val id: String = this.get(ENTITY_ID_KEY) as String
        return when (this.get(ENTITY_TYPE_KEY) as String) {
            ENTITY_TYPE_QUESTION_VALUE -> LivestreamEntity.QuestionEntity(id)
            ENTITY_TYPE_PRODUCT_VALUE -> LivestreamEntity.ProductEntity(id)
            // Replayed polls carry no results, so tally is null.
            ENTITY_TYPE_POLL_VALUE -> LivestreamEntity.PollEntity(id = id, tally = null)
            ENTITY_TYPE_LINK_VALUE -> LivestreamEntity.LinkEntity(id)
            ENTITY_TYPE_GIVEAWAY_VALUE -> LivestreamEntity.GiveawayEntity(id, emptyList())
            else -> null
        }
    }

    /**
     * getString turns non-string values into text instead of throwing. Only question, product and
     * poll are mapped here; link and giveaway return null even though toEntity accepts them.
     */
    private fun deserializeLivestreamEntity(entityJson: JSONObject): LivestreamEntity? {
        val entityId = entityJson.getString(ENTITY_ID_KEY)

        return when (entityJson.getString(ENTITY_TYPE_KEY)) {
            ENTITY_TYPE_QUESTION_VALUE -> {
                LivestreamEntity.QuestionEntity(entityId)
            }
            ENTITY_TYPE_PRODUCT_VALUE -> {
                LivestreamEntity.ProductEntity(entityId)
            }
            ENTITY_TYPE_POLL_VALUE -> {
                LivestreamEntity.PollEntity(entityId, null)
            }
            else -> {
                null
            }
        }
    }
}
