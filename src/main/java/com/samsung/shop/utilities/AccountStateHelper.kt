/*
 * Keeps the single active account in one volatile field and answers every sign-in question from
 * it: guest, user, SA or OTP login, session expiry, referral membership and profile fields.
 * Writers call setActiveAccount. That call clears the referral code when the account id changes,
 * and posts a signed-in event for non-guest users. Readers call the holder's predicates, most of
 * which build on isLoggedIn and getLoginType. The outer object exposes the holder as static fields
 * and adds lookups for the account id and the store.
 */
package com.samsung.shop.utilities

import com.sec.android.milksdk.core.util.AccountManager
import com.sec.android.milksdk.auth.r.SignedInEvent
import com.sec.android.milksdk.core.platform.EventBus2
import com.sec.android.milksdk.core.util.ConfigStore
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

/**
 * The account the app runs as, set by the account engine (AccountsViewModel) whenever the active
 * account changes, and read by the screens to tell who is signed in and how.
 */
object AccountStateHelper {

    /**
     * This field and activeAccount both refer to the same holder object, exposed as static fields
     * for Java callers.
     */
    @JvmField
    val activeAccountHolder = ActiveAccountHolder

    @JvmField
    val activeAccount = ActiveAccountHolder

    /** The active account's id, or null with no active account. */
    @JvmStatic
    fun currentAccountId(): String? = ActiveAccountHolder.getAccount()?.id?.toString()

    /** The store the active account shops in; the public store ("0") with none. */
    @JvmStatic
    fun getStateCode(): String = ActiveAccountHolder.getAccount()?.storeId ?: AccountTypeResolver.PUBLIC_STORE_ID

    object ActiveAccountHolder {
        /**
         * Volatile, so an account set on one thread is seen by readers on other threads. Every
         * predicate below reads only this field.
         */
        @Volatile
        private var account: Accounts? = null

        @JvmStatic
        fun setActiveAccount(account: Accounts?) {
            // Compares ids, not objects. Setting a refreshed copy of the same account keeps the
            // referral code. Switching to another account, or to null, clears it, so
            // isReferralMember is false until a new status arrives. Going from null to null
            // changes nothing.
            if (this.account?.id != account?.id) referralCode = null
            // Written before the check below, because isSignedIn reads this field.
            this.account = account
            // the signed-in user's profile, kept on the bus for the screens that read it (the account screen)
            if (account != null && isSignedIn()) {
                // Null name parts are dropped, so firstname "X" with lastname null gives "X" with
                // no trailing space.
                val name = listOfNotNull(account.firstname, account.lastname).joinToString(" ")
                // Reached only for a non-null, logged-in, non-guest account, so switching to a
                // guest or clearing the account posts nothing.
                EventBus2().post(SignedInEvent(SignedInEvent.SignedInPayload(1, 0,
                    SignedInEvent.Profile(name, account.accountIdentifier))))
            }
        }

        @JvmStatic
        fun getAccount(): Accounts? = account

        /** The active account's referral code, from its last referral status; null until one is known. */
        @Volatile
        @JvmStatic
        var referralCode: String? = null

        /** The store runs the referral programme (remote config "referral_enabled"). */
        @JvmStatic
        fun isReferralEnabled(): Boolean = ConfigStore.getInstance().getBoolean("referral_enabled", false)

        /** The active account has joined the referral programme: its referral status gave it a code. */
        @JvmStatic
        fun isReferralMember(): Boolean = !referralCode.isNullOrEmpty()

        /**
         * Returns the same field as getAccount, as does getUserInfo.
         */
        @JvmStatic
        fun getInstance(): Accounts? = account

        @JvmStatic
        fun getUserInfo(): Accounts? = account

        /** The active account's type ("Guest" with none). */
        @JvmStatic
        fun getLoginType(): String = account?.type ?: AccountType.ACCOUNT_TYPE_GUEST.accuontType

        /**
         * With no account, getLoginType would also report the guest type; the null check keeps
         * this predicate false in that case.
         */
        @JvmStatic
        fun isGuestLoggedIn(): Boolean = account != null && getLoginType() == AccountType.ACCOUNT_TYPE_GUEST.accuontType

        /**
         * This alias and the similar one-line ones below (isSignedIn, isOtpLogin, isActive and the
         * rest) only forward to the predicate they wrap.
         */
        @JvmStatic
        fun isGuest(): Boolean = isGuestLoggedIn()

        /** Signed in with a user account (OTP, EPP or Samsung account), not as a guest. */
        @JvmStatic
        fun isLoggedIn(): Boolean = account?.isAccountLoggedIn == true && !isGuestLoggedIn()

        @JvmStatic
        fun isSignedIn(): Boolean = isLoggedIn()

        /**
         * Builds on isLoggedIn, so a guest account can never count as SA whatever its type.
         */
        @JvmStatic
        fun isSaLoggedIn(): Boolean = isLoggedIn() && getLoginType() == AccountType.ACCOUNT_TYPE_SA_USER.accuontType

        @JvmStatic
        fun isSamsungAccountLogin(): Boolean = isSaLoggedIn()

        /**
         * Every logged-in account whose type is not the SA type counts as OTP here, the EPP type
         * included.
         */
        @JvmStatic
        fun isOtpLoggedIn(): Boolean = isLoggedIn() && !isSaLoggedIn()

        @JvmStatic
        fun isOtpLogin(): Boolean = isOtpLoggedIn()

        /**
         * The 20K advantage is linked: a signed-in user with an OTP-verified phone (the account's, or
         * the one the app recorded from the user's token).
         */
        @JvmStatic
        fun isTwentyKAdvantageLinked(): Boolean = isLoggedIn() &&
            (!account?.otpVerifiedPhoneNumber.isNullOrEmpty() ||
                (AccountManager.isOtpVerified() && !AccountManager.getOtpVerifiedPhoneNumber().isNullOrEmpty()))

        /** Signed in with an account whose session has not expired. */
        @JvmStatic
        fun isAccountActive(): Boolean = isLoggedIn() && account?.checkAccountExpired() == false

        @JvmStatic
        fun isActive(): Boolean = isAccountActive()

        /** The store line the toolbar shows beside the account type: the active account's store name. */
        @JvmStatic
        fun getStatus(): String? = account?.storeName

        /** The user segment sent with the analytics: "registered" when signed in, else "guest" (as the offers' targeting). */
        @JvmStatic
        fun getSegment(): String = if (isLoggedIn()) "registered" else "guest"

        @JvmStatic
        fun getEmail(): String? = account?.email

        /**
         * Falls back to the OTP-verified phone only when mobile is null; an empty mobile string is
         * returned as it is.
         */
        @JvmStatic
        fun getMobile(): String? = account?.mobile ?: account?.otpVerifiedPhoneNumber

        @JvmStatic
        fun getName(): String? = account?.firstname

        /**
         * Blank parts are dropped as well as nulls, and with no account the result is an empty
         * string rather than null.
         */
        @JvmStatic
        fun getFullName(): String =
            listOfNotNull(account?.firstname, account?.lastname).filter { it.isNotBlank() }.joinToString(" ")

        /** Whether the two accounts shop in different stores (or only one of them exists). */
        @JvmStatic
        fun isStoreChanged(previous: Accounts?, current: Accounts?): Boolean =
            previous?.storeId != current?.storeId || (previous == null) != (current == null)

        /** Whether the two are different accounts, or the same account in another store. */
        @JvmStatic
        fun isAccountChanged(previous: Accounts?, current: Accounts?): Boolean =
            previous?.id != current?.id || isStoreChanged(previous, current)
    }
}
