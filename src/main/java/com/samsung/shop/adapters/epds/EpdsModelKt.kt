/*
 * Prepares offer entries for display. sortEpdsData derives each entry's start time, expiry time
 * and status from its applied offers, then returns a sorted copy. getLatestCreated reads the
 * current_status that the sort writes, so it must run after sortEpdsData. getDummyModelData parses
 * entries from a bundled JSON asset through getJsonDataFromAsset and Gson.
 */
@file:JvmName("EpdsModelKt")

package com.samsung.shop.adapters.epds

import android.content.Context
import com.google.gson.Gson
import com.samsung.ecom.net.util.ServerClock
import java.io.IOException
import java.util.Calendar

fun sortEpdsData(list: List<EpdsDataModel>?): List<EpdsDataModel> {
    if (list == null) return emptyList()

    val calendar: Calendar = Calendar.getInstance()

    // Entries are changed in place, so the caller's objects carry the derived values.
    list.forEach { it ->
        if (!it.offers_applied.isNullOrEmpty()) {
            // With several applied offers, each pass overwrites the times and status, so the last
            // offer in map order decides them.
            it.offers_applied.forEach { (_, offerApplied) ->
                val expiryTime: String = offerApplied.end_date
                it.expiry_date_text = offerApplied.end_date
                val systemTime: String = offerApplied.start_date
                it.start_time =
                    ServerClock.convertTimeinMillis(systemTime, "yyyy-MM-dd'T'HH:mm:ss'Z'").toLong()
                it.expiry_time =
                    ServerClock.convertTimeinMillis(expiryTime, "yyyy-MM-dd'T'HH:mm:ss'Z'").toLong()

                // Bought and expired entries keep the time elapsed since expiry
                if (it.status.equals("Archived") || it.status.equals("SoftSubmitted")) {
                    it.current_status = "Bought"
                    it.expiry_time = calendar.timeInMillis - it.expiry_time
                } else {
                    if (it.expiry_time - calendar.timeInMillis > 0) {
                        it.current_status = "Active"
                    } else {
                        it.expiry_time = calendar.timeInMillis - it.expiry_time
                        it.current_status = "Expired"
                    }
                }
            }
        } else {
            it.current_status = "Expired"
        }
    }
    // Status compares as text, giving Active, then Bought, then Expired. Ties go to the smaller
    // expiry_time, then the later start_time.
    val comparator = compareBy<EpdsDataModel> { it.current_status }
        .thenBy { it.expiry_time }
        .thenByDescending { entry -> entry.start_time }
    return list.sortedWith (comparator)
}

fun getLatestCreated(list: List<EpdsDataModel>?): Boolean {
    return try {
        // A null list makes !! throw, and the catch returns false.
        !list?.filter { it.current_status.equals("Active") }!!.isEmpty()
    } catch (e: Exception) {
        false
    }
}

fun getDummyModelData(context: Context): List<EpdsDataModel> {
    // The asset must hold a JSON array of entry objects.
    val jsonString = getJsonDataFromAsset(context, "epdsSuccess.json")
    val jsonObject = Gson().fromJson(jsonString, Array<EpdsDataModel>::class.java)
    return jsonObject.asList()
}

fun getJsonDataFromAsset(context: Context, fileName: String): String? {
    val jsonString: String
    try {
        jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        // A missing or unreadable asset yields null instead of an exception.
        return null
    }
    return jsonString
}
