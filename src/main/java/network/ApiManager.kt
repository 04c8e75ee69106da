/*
 * Each public method pairs one backend path with its HTTP method and a JSON body, usually built by
 * PayloadBuilder. It hands them to the private call, which runs the request on a new RestClient
 * for the same SdkInstance. Nothing is parsed or retried here, so the caller tells success from
 * failure.
 */
package network

import android.net.Uri
import api.AuthorityRequest
import api.ConfigApiRequest
import api.DeleteUserRequest
import api.DeviceAddRequest
import api.LogRequest
import api.ReportAddRequest
import core.SdkInstance
import org.json.JSONObject
import rest.RequestBuilder
import rest.RequestType
import rest.ResponseBody
import rest.RestClient
import restclient.interceptor.CallServerInterceptor

/**
 * Sends the core's calls to the engagement backend under the base URL of the system property engage.api.url (while it
 * is unset the calls fail on the device) and hands back the raw response; PayloadBuilder builds the bodies.
 */
internal class ApiManager(private val sdkInstance: SdkInstance) {

    private val payloadBuilder = PayloadBuilder()

    /**
     * The base URL is read on every call, so a change to the property applies to the next request.
     * While the property is unset, the URI is only the path, such as "/v3/sdkconfig". A token adds
     * "Authorization: Bearer <token>", and CallServerInterceptor is the only interceptor.
     */
    private fun call(path: String, type: RequestType, body: JSONObject?, token: String? = null): ResponseBody =
        RestClient(
            RequestBuilder(Uri.parse(System.getProperty("engage.api.url", "") + path), type)
                .withBody(body)
                .apply { token?.let { withHeader("Authorization", "Bearer $it") } }
                .addInterceptors(listOf(CallServerInterceptor()))
                .build(),
            sdkInstance
        ).execute()

    fun fetchAuthorities(request: AuthorityRequest) =
        call("/v1/sdk/authorities", RequestType.POST, payloadBuilder.buildAuthorityPayload(request))

    fun fetchConfig(request: ConfigApiRequest) = call("/v3/sdkconfig", RequestType.POST, payloadBuilder.buildConfigPayload(request))

    /**
     * A GET with no body; the token travels only in the Authorization header.
     */
    fun validateToken(token: String) = call("/v1/jwt/verify", RequestType.GET, null, token)

    /**
     * The body is built inline: the report params as JSON under "query_params" and the batch under
     * "batch".
     */
    fun addReport(request: ReportAddRequest) =
        call("/v2/report/add", RequestType.POST, JSONObject().put("query_params", request.params.toJson()).put("batch", request.batch))

    fun deleteUser(request: DeleteUserRequest) = call("/v1/sdk/user/delete", RequestType.POST, payloadBuilder.buildIdentityPayload(request))

    fun fetchPreferences() =
        call("/v1/preferences", RequestType.POST, payloadBuilder.buildAppDataPayload(sdkInstance.initConfig.appId))

    fun sendLogs(request: LogRequest) = call("/v2/sdk/logs", RequestType.POST, payloadBuilder.buildLogRequestPayload(sdkInstance, request))

    fun addDevice(request: DeviceAddRequest) = call("/v2/device/add", RequestType.POST, payloadBuilder.buildDeviceAddPayload(request))
}
