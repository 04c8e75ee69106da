/*
 * Puts the in-memory unlock cache in front of the remote password check and maps the service's
 * results to domain results. A livestream already in the cache is reported unlocked without a
 * network call. A successful check records the id, so later calls and observers of
 * unlockedIdsStateFlow see it as unlocked.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data

import com.zendevia.logger.LogTarget
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.ShowroomGatewayRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.model.ShowroomGatewayUnlockResult
import kotlinx.coroutines.flow.StateFlow

internal class ShowroomGatewayRepositoryImpl(
    private val cache: ShowroomGatewayCache,
    private val remoteService: ShowroomGatewayRemoteService,
    private val logger: LivestreamLogger
) : ShowroomGatewayRepository {
    override val unlockedIdsStateFlow: StateFlow<List<String>>
        get() = cache.cacheStateFlow

    override fun isUnlocked(id: String): Boolean {
        return cache.isUnlocked(id)
    }

    override suspend fun unlockGateway(id: String, password: String): ShowroomGatewayUnlockResult {
        // Returns before any network call, so the password is not checked again for an id already
        // unlocked, even if a different one is passed.
        if (isUnlocked(id)) return ShowroomGatewayUnlockResult.Unlocked

        return when (val result = remoteService.validatePassword(id, password)) {
            // Both a 400 and a 401 from the service reach the domain layer as a wrong password.
            ShowroomGatewayRemoteService.ShowroomGatewayUnlockResult.Error.InvalidPassword,
            ShowroomGatewayRemoteService.ShowroomGatewayUnlockResult.Error.Unauthorized -> ShowroomGatewayUnlockResult.Error.WrongPassword

            is ShowroomGatewayRemoteService.ShowroomGatewayUnlockResult.Error.UnknownError -> {
                // Only unknown errors are logged; wrong-password outcomes are returned without
                // logging.
                logger.w(LogTarget.INTERNAL, result.e) { "Showroom Gateway unlocking failed" }
                ShowroomGatewayUnlockResult.Error.UnknownError(result.e)
            }

            ShowroomGatewayRemoteService.ShowroomGatewayUnlockResult.Success -> {
                // The id is stored before returning, so the cache flow already holds it when the
                // caller receives Unlocked.
                cache.storeUnlocked(id)
                ShowroomGatewayUnlockResult.Unlocked
            }
        }
    }
}
