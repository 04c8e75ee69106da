/*
 * Implements Livestream over a username storage object and keeps three listener slots that other
 * code reads. Creating an instance clears the storage's customized-username mark, and
 * updateUsername sets the name, sets that mark and the user-update flag, then broadcasts the name
 * through UpdateUsernameObserver. The two isUpdateUsername checks read the mark, so they can be
 * true only while the storage reports it as set.
 */
package com.zendevia.player.pager.livestreamplayer.internal

import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver

internal class LivestreamImpl(
    private val usernameStorage: LivestreamUsernameStorage,
) : Livestream {
    internal var interactionListener: Livestream.OnInteractionListener? = null
    internal var linkClickListener: Livestream.OnLinkClickListener? = null
    internal var updateUsernameListener: Livestream.OnUpdateUsernameListener? = null

    /**
     * True only when the mark is set, isSame is false and an error is present; for example, isSame
     * false with error "x" gives true, but a null error gives false.
     */
    fun isUpdateUsernameError(
        isSame: Boolean,
        error: String?,
    ): Boolean = (usernameStorage.isMarkCustomizedUsername() && !isSame && error != null)

    /**
     * The opposite case: the mark is set, isSame is true and no error is present.
     */
    fun isUpdateUsernameSuccess(
        isSame: Boolean,
        error: String?,
    ): Boolean = (usernameStorage.isMarkCustomizedUsername() && isSame && error == null)

    override fun getUsername(): String? = usernameStorage.username

    override fun setOnInteractionListener(listener: Livestream.OnInteractionListener?) {
        interactionListener = listener
    }

    override fun setOnLinkClicked(listener: Livestream.OnLinkClickListener?) {
        linkClickListener = listener
    }

    override fun setOnUpdateUsernameListener(listener: Livestream.OnUpdateUsernameListener?) {
        updateUsernameListener = listener
    }

    /**
     * The storage is written before the broadcast, so a receiver that calls getUsername sees the
     * new name. A null name is stored as null and still marked as customized.
     */
    override fun updateUsername(username: String?) {
        usernameStorage.username = username
        usernameStorage.markCustomizedUsername(true)
        usernameStorage.isUpdateUsernameByUser = true
        UpdateUsernameObserver.notifyUpdateUsername(username)
    }

    override fun updateUsernameConfiguration(config: Livestream.UsernameConfiguration) {
        UpdateUsernameObserver.notifyUpdateUsernameConfig(config)
    }

    /**
     * Runs at construction, so every new instance starts with the mark cleared.
     */
    init {
        usernameStorage.markCustomizedUsername(false)
    }
}
