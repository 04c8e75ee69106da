/*
 * Stateless, with one function that maps LogoConfig to GraphQL parameters.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf
import com.zendevia.viewoptions.LogoConfig

/** Arguments of the "logo" field: the channel whose logo is shown, when one is configured. */
internal object LogoRemoteModel {
    /**
     * Logo with channelId "c1" gives one String argument, channelId = "c1", and NoLogo gives an
     * empty list. The when has no else, so a new LogoConfig kind must be added here.
     */
    fun gqlParameters(logoViewConfig: LogoConfig): List<GqlParameterType> = when (logoViewConfig) {
        is LogoConfig.Logo -> gqlParamOf(GqlParameterType.String("channelId", logoViewConfig.channelId))
        LogoConfig.NoLogo -> emptyList()
    }
}
