package account

/** Data handed to the app together with the account it belongs to. */
open class AccountScopedData(val accountMeta: AccountMeta)
