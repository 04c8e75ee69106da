/*
 * Opens an HttpURLConnection and sets the method, timeouts and headers from the RequestConfig. It
 * writes the body if there is one, reads the status and answer, then disconnects. Every mapped
 * outcome goes on through chain.proceed inside a new Request, so the later steps see it. Only
 * connect and unknown-host errors are mapped; other IOExceptions, such as a read timeout, leave
 * intercept.
 */
package restclient.interceptor

import java.net.ConnectException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPOutputStream
import rest.Request
import rest.Response
import rest.ResponseBody
import rest.ResponseFailure
import rest.ResponseSuccess

/**
 * The step that sends the request: method, headers and (gzipped when enabled) JSON body to the
 * request's uri. A 2xx answer becomes [ResponseSuccess], any other status [ResponseFailure] with
 * the error body; a host that cannot be reached answers -1200, so that
 * [AuthorityRetryInterceptor] moves on to the next authority. The answer is attached to the
 * request handed on, for the steps after this one (decryption).
 */
internal class CallServerInterceptor : Interceptor {

    private val tag = "Core_RestClient_CallServerInterceptor"

    override fun intercept(chain: Chain): Response {
        val config = chain.request.config
        val body: ResponseBody = try {
            val connection = URL(config.uri.toString()).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = config.requestType.name
                // timeout is in seconds: 30 gives 30000 ms, for both connect and read.
                connection.connectTimeout = config.timeout * 1000
                connection.readTimeout = config.timeout * 1000
                for ((key, value) in config.headers) {
                    connection.setRequestProperty(key, value)
                }
                // Set after the config headers, so it replaces any Connection value among them.
                if (config.closeConnection) {
                    connection.setRequestProperty("Connection", "close")
                }
                // Without a body, nothing is written and no Content-Type is sent.
                config.body?.let { json ->
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", config.contentType)
                    val bytes = json.toString().toByteArray(Charsets.UTF_8)
                    if (config.gzipEnabled) {
                        connection.setRequestProperty("Content-Encoding", "gzip")
                        // Closing the gzip stream writes its trailer; without the use block, the
                        // server would get a truncated body.
                        GZIPOutputStream(connection.outputStream).use { it.write(bytes) }
                    } else {
                        connection.outputStream.use { it.write(bytes) }
                    }
                }
                val code = connection.responseCode
                chain.debugLog(tag, "intercept(): ${config.uri} answered $code")
                // Only 2xx counts as success: a 204 succeeds with "", and a 304 becomes
                // ResponseFailure(304, ...).
                if (code in 200..299) {
                    ResponseSuccess(read(connection.inputStream))
                } else {
                    // errorStream can be null when the server sent no body; read turns that into
                    // "".
                    ResponseFailure(code, read(connection.errorStream))
                }
            } finally {
                // Runs after the answer has been read, on both success and failure.
                connection.disconnect()
            }
        } catch (e: ConnectException) {
            chain.errorLog(tag, "intercept(): ${config.uri.authority} unreachable", e)
            ResponseFailure(-1200, "")
        } catch (e: UnknownHostException) {
            chain.errorLog(tag, "intercept(): ${config.uri.authority} unknown", e)
            ResponseFailure(-1200, "")
        }
        return chain.proceed(Request(config, body))
    }

    private fun read(stream: InputStream?): String =
        stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
}
