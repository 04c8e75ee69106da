/*
 * Reacts to account-change broadcasts by computing the current user id and comparing it with the
 * id kept in SamsungApp.appKey. Depending on the result, it signals a login or logout through
 * SamsungApp.accountEventChannel. Each new id is written back to appKey, so the next broadcast is
 * judged against the latest one. No comparison happens unless both accountEventChannel and
 * deviceId are set.
 */
package com.samsung.ecomm.global.shop_app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.samsung.ecomm.global.shop_app.SamsungApp

import account.HashCombiner

class SamsungAccountBroadcastReceiver : BroadcastReceiver() {

    val loginEventName = "OnSamsungAccountLoginBroadcastEvent"
    val logoutEventName = "OnSamsungAccountLogoutBroadcastEvent"
    val logTag = "EcommSamsungAccount"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val n = "Action from SA Account: $action\n"
        Log.e(logTag, n)
        // Only the keys of the extras are logged, not their values.
        if (intent.getExtras() != null) {
            val bundle = intent.getExtras()
            for (key in bundle!!.keySet()) {
                Log.d("myApplication", key + " is a key in the bundle")
            }
        }

        if (SamsungApp.accountEventChannel != null && SamsungApp.deviceId != null) {
            if (intent.getAction() == "android.accounts.LOGIN_ACCOUNTS_CHANGED") {
                // A null result here counts as no signed-in account in the checks below.
                var samsungAccountUserId = HashCombiner.getUserId(
                    context,
                    SamsungApp.deviceId!!,
                    "com.sybebex.app.signin",
                    HashCombiner.accountKey()
                )

                Log.e(
                    logTag, "received account change broadcast , new account id - " + samsungAccountUserId
                           +
                            ", existing accountid - " + SamsungApp.appKey + " "
                )
                // Same id sends nothing; a different id sends logout; no stored id with a new one
                // sends login; a stored id with none now sends logout; both null sends nothing. A
                // switch from id A to id B therefore sends logout only.
                if (SamsungApp.appKey != null && samsungAccountUserId != null) {
                    if (SamsungApp.appKey == samsungAccountUserId) {
                        Log.e(logTag, "ignore broadcast as both user ids are same")

                    } else {
                        SamsungApp.accountEventChannel!!.invokeMethod("OnSamsungAccountLogoutBroadcastEvent", null)
                        Log.e(logTag, "proceed with logout , existingSamsungAccountId & samsungAccountUserId are different")
                    }
                } else if (SamsungApp.appKey == null && samsungAccountUserId != null) {
                    //call login
                    SamsungApp.accountEventChannel!!.invokeMethod("OnSamsungAccountLoginBroadcastEvent", null)
                    Log.e(logTag, "proceed with login , existingSamsungAccountId is empty & samsungAccountUserId has some user id")

                } else if (samsungAccountUserId == null && SamsungApp.appKey != null) {
                    //call logout
                    SamsungApp.accountEventChannel!!.invokeMethod("OnSamsungAccountLogoutBroadcastEvent", null)
                    Log.e(logTag, "proceed with logout , samsungAccountUserId is empty & existingSamsungAccountId has some user id")
                }else{
                    Log.e(logTag, "ignore broadcast as both user ids are null")
                }

                // Stored whichever branch ran, including null, so appKey always holds the id
                // computed by the latest handled broadcast.
                SamsungApp.appKey = samsungAccountUserId
            }
        }

        Log.e(logTag, "Method channel invoke completed")
    }

}
