/*
 * Holds the app id that a piece of SDK data belongs to; toString shows it for logs.
 */
package account

/** The account (app id) a piece of data the SDK hands out belongs to. */
class AccountMeta(val appId: String) {
    override fun toString(): String = "AccountMeta(appId='$appId')"
}
