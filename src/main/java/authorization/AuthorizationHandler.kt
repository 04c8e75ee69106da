package authorization

/**
 * Device authorization (JWT) as the REST interceptors ask for it.
 */
internal interface AuthorizationHandler {
    /** False when authorization already failed in this session. */
    fun isDeviceAuthorized(): Boolean

    /** The current token, or null when there is none. */
    fun getAuthToken(): String?

    /** A new token after [oldToken] was refused, or null when none can be had. */
    fun refreshAuthToken(oldToken: String?): String?
}
