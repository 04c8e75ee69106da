/*
 * Swaps a Uri's authority, which must already be percent-encoded, and keeps everything else.
 */
package utils

import android.net.Uri

object CardsSdkFactory {
    /** The uri with its host[:port] replaced by [authority]. */
    fun withAuthority(uri: Uri, authority: String): Uri =
        uri.buildUpon().encodedAuthority(authority).build()
}
