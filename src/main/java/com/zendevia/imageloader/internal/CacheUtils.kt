/*
 * Builds a path inside the app's cache directory, and turns any string into an MD5-based cache
 * file name.
 */
package com.zendevia.imageloader.internal

import android.content.Context
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

fun Context.buildCachePath(directoryName: String): String {
    return cacheDir.absolutePath + File.separator + directoryName
}

fun String.hashKey(): String {
    val md = MessageDigest.getInstance("MD5")
    // Signum 1 reads the digest as non-negative; hex output drops leading zeros, so name lengths
    // can vary.
    val bi = BigInteger(1, md.digest(toByteArray()))
    return "file_" + bi.toString(16)
}
