package app.shop.sdk.core.common.bus.events.account

/**
 * Posted on the app bus when the user has confirmed logging an account out of the profile page.
 */
data class AccountLogoutEvent(val loggedOut: Boolean)
