/*
 * Collects the settings of one HTTP call and turns them into a RequestConfig. Fields start at
 * defaults: JSON content type, timeout 10, gzip on, the default encryption key, connection kept
 * open, and authentication following isSdkEnabled(). The with, add, set and disable methods change
 * one setting each and return the same builder, so calls chain. build() checks the result and
 * creates the config. The second constructor seeds the fields from an existing config, so a copy
 * can be altered and rebuilt.
 */
package rest

import exceptions.RequestException
import android.net.Uri
import model.EncryptionKeyInfo
import org.json.JSONObject
import java.security.InvalidKeyException
import restclient.interceptor.Interceptor
import sdk.state.isSdkEnabled

/**
 * Responsible for building a [RequestConfig] using the builder pattern based on provided parameters.
 */
internal class RequestBuilder2(
    private val uri: Uri,
    private val requestType: RequestType
) {

   private var headers: MutableMap<String, String> = mutableMapOf()

   private var body: JSONObject? = null

   private var contentType = "application/json"

    private var timeout = 10

   private var gzipEnabled: Boolean = true

   private var interceptors = mutableListOf<Interceptor>()

   private var encryptionKey: EncryptionKeyInfo = EncryptionKeyInfo.defaultKey()

   private var closeConnection: Boolean = false

   /**
    * Evaluated once when the builder is made. The copy constructor does not overwrite it, so a
    * copied request takes the current SDK state rather than the source config's value unless
    * setAuthenticate is called.
    */
   private var authenticate: Boolean = isSdkEnabled()

    /**
     * Headers and interceptors are copied into new collections, so adding to this builder leaves
     * the source config's ones untouched. The body object is shared by reference.
     */
    internal constructor(request: RequestConfig) : this(request.uri, request.requestType) {
        this.headers = request.headers.toMutableMap()
        this.body = request.body
        this.contentType = request.contentType
        this.timeout = request.timeout
        this.gzipEnabled = request.gzipEnabled
        this.interceptors = request.interceptors.toMutableList()
        this.encryptionKey = request.encryptionKey
        this.closeConnection = request.closeConnection
    }

    /**
     * Adds a JSON body to the request.
     *
     * @param jsonBody The data as json.
     */
    internal fun withBody(jsonBody: JSONObject?): RequestBuilder2 {
        this.body = jsonBody
        return this
    }

    /**
     * Adds a header to the request.
     *
     * @param headerKey The header name.
     * @param headerValue The header value.
     */
    internal fun withHeader(headerKey: String, headerValue: String): RequestBuilder2 {
        headers[headerKey] = headerValue
        return this
    }

    internal fun addInterceptor(interceptor: Interceptor): RequestBuilder2 {
        interceptors.add(interceptor)
        return this
    }

    internal fun addInterceptors(interceptors: List<Interceptor>): RequestBuilder2 {
        this.interceptors.addAll(interceptors)
        return this
    }

    @Throws(RequestException::class, InvalidKeyException::class)
    internal fun build(): RequestConfig {
        // Checked before the key, so a GET with a body fails with RequestException even if the key
        // is also invalid.
        if (requestType == RequestType.GET && body != null) {
            throw RequestException("GET request cannot have a body.")
        }
        // An enabled key needs both a non-empty key and a non-empty version. A disabled key passes
        // even if either is empty.
        if (encryptionKey.isEnabled() && (encryptionKey.key.isEmpty() || encryptionKey.version.isEmpty())) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }

        return RequestConfig(
            requestType,
            headers,
            body,
            contentType,
            uri,
            timeout,
            gzipEnabled,
            interceptors,
            encryptionKey,
            closeConnection,
            authenticate,
        )
    }

    internal fun setCloseConnection(shouldCloseConnectionAfterRequest: Boolean): RequestBuilder2 {
        closeConnection = shouldCloseConnectionAfterRequest
        return this
    }

    internal fun disableGzip(): RequestBuilder2 {
        gzipEnabled = false
        return this
    }

    internal fun withEncryptionKey(networkDataEncryptionKey: EncryptionKeyInfo): RequestBuilder2 {
        encryptionKey = networkDataEncryptionKey
        return this
    }

    internal fun setAuthenticate(shouldAuthenticateRequest: Boolean): RequestBuilder2 {
        authenticate = shouldAuthenticateRequest
        return this
    }
}
