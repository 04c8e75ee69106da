/*
 * Keeps the option chosen in each poll in memory and persists the whole set as one JSON string
 * under a single storage key. The constructor loads stored entries once, and later reads come only
 * from memory. Each new selection rewrites the full set to storage. Entries are unique by poll id.
 */
package com.zendevia.player.common.widget.poll.data.datastore

import com.zendevia.gson.Gson
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.poll.data.model.PollInteracted
import com.zendevia.player.common.widget.poll.data.model.PollsInteracted
import com.zendevia.storage.KeyValueStorage
import org.json.JSONException

/**
 * This class stores the option the user selected in each poll, persisted in the key-value storage.
 */
internal class PollInteractedDataStore(
    private val storage: KeyValueStorage,
    private val gson: Gson,
    private val logger: PlayerLogger
) {

    /**
     * Keyed by poll id alone, since PollInteracted equality ignores the option, so a poll already
     * present keeps its first stored option.
     */
    private val pollsInteracted = mutableSetOf<PollInteracted>()

    init {
        // Gson may leave the list null when the stored JSON lacks it
        loadPolls()?.polls?.let { pollsInteracted.addAll(it) }
    }

    private fun loadPolls(): PollsInteracted? {
        val pollInteractedJson = storage.getString(POLLS_INTERACTED_KEY)
        if (pollInteractedJson.isNullOrBlank()) {
            logger.d("No stored polls interacted")
            return null
        }
        return try {
            gson.fromJson(pollInteractedJson, PollsInteracted::class.java)
        } catch (e: JSONException) {
            logger.e("Error parsing stored polls interacted", throwable = e)
            // Removes the unparseable value so that later loads do not hit the same error again.
            storage.clearValue(POLLS_INTERACTED_KEY)
            null
        }
    }

    private fun storePolls(pollsInteracted: Set<PollInteracted>) {
        val polls = PollsInteracted(pollsInteracted.toList())
        val pollsJson = gson.toJson(polls)
        storage.setValue(POLLS_INTERACTED_KEY, pollsJson)
    }

    fun getPollSelectedOption(id: String): String? {
        return pollsInteracted.find { it.id == id }?.selectedOption
    }

    fun storePollSelectedOption(id: String, selectedOption: String) {
        // The add does nothing when this id is already present, but the set is still written back
        // to storage.
        pollsInteracted.add(PollInteracted(id, selectedOption))
        storePolls(pollsInteracted)
    }

    companion object {
        private const val POLLS_INTERACTED_KEY = "polls_interacted"
    }
}
