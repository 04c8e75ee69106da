/*
 * Passes the profile payload to the sync repository's profile update; nothing is returned to the
 * caller.
 */
package com.samsung.shop.viewmodels

import com.samsung.ecom.net.ecom.api.model.UserProfileRequestPayload

internal suspend fun AccountsViewModel.updateUserProfileRemote(userProfileRequestPayload: UserProfileRequestPayload) {
    userAccountSyncRepository.updateUserProfile(userProfileRequestPayload)
}
