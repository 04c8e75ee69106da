/*
 * Implements ApiService by passing each request to ApiManager and turning the raw reply into a
 * typed result through one ResponseMapper. The mapper is created once per instance and shared by
 * every call. Each method makes one ApiManager call, then one mapper call; the single exception is
 * sendLogs, which only forwards. No other state is kept, so methods can be called in any order.
 */
package network

import api.AuthorityRequest
import api.ConfigApiRequest
import api.DeleteUserRequest
import api.DeleteUserResponse
import api.DeviceAddRequest
import api.LogRequest
import api.PreferencesResponse
import api.ReportAddRequest
import api.ReportAddResponse
import app.prefs.store.ResponseMapper
import model.ConfigResponse

internal class ApiServiceImpl(
    private val apiManager: ApiManager
) : ApiService {

    /**
     * Created here rather than injected, so every instance maps replies with its own mapper.
     */
    private val responseMapper = ResponseMapper()

    override fun fetchAuthorities(authorityRequest: AuthorityRequest): List<String> {
        val response = apiManager.fetchAuthorities(authorityRequest)
        // The request's app id is passed to the mapper along with the reply.
        return responseMapper.mapAuthorities(authorityRequest.appId, response)
    }

    override fun fetchConfig(configApiRequest: ConfigApiRequest): ConfigResponse {
        val response = apiManager.fetchConfig(configApiRequest)
        return responseMapper.mapConfig(response)
    }

    override fun validateToken(token: String): Boolean {
        val response = apiManager.validateToken(token)
        return responseMapper.mapValidateToken(response)
    }

    override fun addReport(reportAddRequest: ReportAddRequest): ReportAddResponse {
        val response = apiManager.addReport(reportAddRequest)
        return responseMapper.mapAddReport(response)
    }

    override fun deleteUser(deleteUserRequest: DeleteUserRequest): DeleteUserResponse {
        val response = apiManager.deleteUser(deleteUserRequest)
        return responseMapper.mapDeleteUser(response)
    }

    override fun fetchPreferences(): PreferencesResponse {
        val response = apiManager.fetchPreferences()
        return responseMapper.mapPreferences(response)
    }

    override fun sendLogs(logRequest: LogRequest) {
        // Forwards without mapping, because there is no result to return.
        apiManager.sendLogs(logRequest)
    }

    override fun addDevice(deviceAddRequest: DeviceAddRequest): Boolean {
        val response = apiManager.addDevice(deviceAddRequest)
        return responseMapper.mapAddDevice(response)
    }
}
