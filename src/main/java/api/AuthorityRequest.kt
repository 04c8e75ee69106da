package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks which authorities (hosts) serve the app. */
@Serializable
class AuthorityRequest(@SerialName("app_key") val appId: String)
