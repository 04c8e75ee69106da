package sdk.common.app.core.support.events.login.status

/**
 * Posted on the app bus when the OTP login sheet has logged a user in (loggedIn true).
 */
data class LoginStatusEvent(val loggedIn: Boolean)
