/*
 * Notification channel choice; the phone option's label is "mobile".
 */
package com.samsung.shop.utilities

enum class NotifyModeType (val mode: String){
    NOTIFY_MODE_TYPE_EMAIL("email"),
    NOTIFY_MODE_TYPE_PHONE("mobile"),
    NOTIFY_MODE_TYPE_BOTH("both")
}
