/*
 * Identifies where a login flow was started from, such as first launch, a referral or the global
 * menu. Each tag is private to the enum, so outside code compares the constants themselves.
 */
package com.samsung.shop.utilities

enum class LoginSource(private val loginSource: String) {
    FIRST_LAUNCH("LoginSource_First_Launch"),
    DEFAULT("LoginSource_Default"),
    REFERRAL("LoginSource_Referral"),
    REFERRAL_LINK_PHONE("LoginSource_Referral_Link_Phone"),
    TWENTY_K_ADVANTAGE("LoginSource_20K_Advantage"),
    TWENTY_K_ADVANTAGE_LINK_PHONE("LoginSource_20K_Advantage_Link_Phone"),
    EPP_WITHOUT_SA("LoginSource_SA"),
    GLOBAL_MENU("LoginSource_Global_Menu"),
    MANAGE_PROFILE("LoginSource_Manage_Profile"),
    RE_LOGIN("LoginSource_ReLogin"),
    REAUTHENTICATION("LoginSource_ReAuthentication")
}
