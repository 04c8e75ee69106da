package rest

import android.net.Uri
import model.EncryptionKeyInfo
import org.json.JSONObject
import restclient.interceptor.Interceptor

/**
 * A built request, as RequestBuilder makes it; timeout is in seconds.
 */
internal data class RequestConfig(
    val requestType: RequestType,
    val headers: Map<String, String>,
    val body: JSONObject?,
    val contentType: String,
    val uri: Uri,
    val timeout: Int,
    val gzipEnabled: Boolean,
    val interceptors: List<Interceptor>,
    val encryptionKey: EncryptionKeyInfo,
    val closeConnection: Boolean,
    val authenticate: Boolean
) {
    /** The encryption key under the name the interceptors read. */
    val encryptionKeyInfo: EncryptionKeyInfo
        get() = encryptionKey
}
