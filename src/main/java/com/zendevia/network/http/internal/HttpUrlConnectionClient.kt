/*
 * Sends HTTP requests over HttpURLConnection and turns each outcome into a RequestState. execute
 * switches to Dispatchers.IO and executeBlocking stays on the caller's thread. Both set a
 * TrafficStats tag and then delegate to sendRequest. sendRequest builds the connection from the
 * request's method, headers and body and reads the status. It returns Success holding the response
 * text for 200, 201, 202 or 204, and Error holding the code for any other status. Thrown
 * exceptions become Error, and a random id ties each request's log lines to its response.
 */
package com.zendevia.network.http.internal

import android.net.TrafficStats
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.random.Random
import kotlin.text.Charsets

internal class HttpUrlConnectionClient(private val configProvider: HttpClientConfigProvider) : HttpClient {

    /**
     * Blocking socket work runs on the IO dispatcher; this catch mainly covers failures thrown
     * before sendRequest's own try, such as building the final URL.
     */
    override suspend fun execute(request: HttpRequest): RequestState {
        return withContext(Dispatchers.IO) {
            try {
                TrafficStats.setThreadStatsTag(BLOCKING_REQUEST_TAG)
                sendRequest(request)
            } catch (e: Exception) {
                configProvider.logger.w("Error Api request for url: ${request.getFinalUrl(configProvider.baseUrl)}.")
                RequestState.Error(e = e)
            }
        }
    }

    /**
     * Performs the network call on the calling thread, so callers must already be off the main
     * thread.
     */
    override fun executeBlocking(httpRequest: HttpRequest): RequestState {
        return try {
            TrafficStats.setThreadStatsTag(BLOCKING_REQUEST_TAG)
            sendRequest(httpRequest)
        } catch (exception: Exception) {
            configProvider.logger.w("Error execute blocking", exception)
            RequestState.Error(e = exception, message = "Error execute blocking")
        }
    }

    private fun sendRequest(request: HttpRequest): RequestState {
        // Random number rendered as a decimal string, used only to match request and response log
        // lines.
        fun id() = Math.abs(Random.nextInt()).toString()

        val requestId = id()
        val url = request.getFinalUrl(configProvider.baseUrl)
        configProvider.logger.v("Id: $requestId - ${request.method.name} -> $url - Req -> $request")
        return try {
            val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method.name
            connection.doInput = true

            // Only the read timeout is set (30,000 ms); the connect timeout keeps
            // HttpURLConnection's default.
            connection.readTimeout = 30_000

            request.headers.forEach { header ->
                connection.addRequestProperty(header.key, header.value)
            }

            // Output can be enabled even when there is no body to write.
            if (request.doOutput) {
                configProvider.logger.v("Id: $requestId - doOutput: ${request.doOutput}")
                connection.doOutput = true
            }

            // A body is written as UTF-8 only for non-GET methods, so a GET with a body sends
            // none; writing happens before connect() because opening the output stream already
            // connects.
            if (request.body.isNotEmpty() && request.method != HttpRequest.Method.GET) {
                connection.doOutput = true
                connection.outputStream.use { os: OutputStream ->
                    val input: ByteArray = request.body.toByteArray(Charsets.UTF_8)
                    os.write(input)
                }
            }
            connection.connect()
            val code = connection.responseCode

            // For example, 204 gives Success with the text read, while 404 gives Error with code
            // 404 and a generic IOException; the error stream is not read.
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_CREATED,
                HttpURLConnection.HTTP_ACCEPTED,
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    val body = BufferedReader(InputStreamReader(connection.inputStream)).use {
                        it.readText()
                    }
                    configProvider.logger.v("Id: $requestId - ${request.method.name} $code <- $url - Response: $body")
                    RequestState.Success(value = body)
                }
                else -> {
                    val errorMessage = "Id: $requestId - ${request.method.name} $code <- $url"
                    val error = IOException("The network call failed")
                    configProvider.logger.e(errorMessage, error)
                    RequestState.Error(e = error, code = code, message = errorMessage)
                }
            }
        } catch (exception: Exception) {
            val errorMessage = "Id: $requestId - ${request.method.name} -> $url failed"
            configProvider.logger.e(errorMessage, exception)
            RequestState.Error(e = exception, message = errorMessage)
        }
    }

    private companion object {
        // Traffic stats tag applied to the thread performing the request
        const val BLOCKING_REQUEST_TAG = 10000
    }
}
