/*
 * Maps each account kind to the label string held in accuontType.
 */
package com.samsung.shop.utilities

enum class AccountType(val accuontType: String) {
    ACCOUNT_TYPE_GUEST("Guest"),
    ACCOUNT_TYPE_PUBLIC_USER("B2C"),
    ACCOUNT_TYPE_EPP_USER("B2B"),
    ACCOUNT_TYPE_SA_USER("SamsungAccount")
}
