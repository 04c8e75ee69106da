/*
 * Declares the network operations available to callers: fetching authorities, config and
 * preferences, validating a token, adding reports and devices, deleting a user and sending logs.
 * Each returns a typed result, except sendLogs, which returns nothing.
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
import model.ConfigResponse

internal interface ApiService {
    fun fetchAuthorities(authorityRequest: AuthorityRequest): List<String>

    fun fetchConfig(configApiRequest: ConfigApiRequest): ConfigResponse

    fun validateToken(token: String): Boolean

    fun addReport(reportAddRequest: ReportAddRequest): ReportAddResponse

    fun deleteUser(deleteUserRequest: DeleteUserRequest): DeleteUserResponse

    fun fetchPreferences(): PreferencesResponse

    /**
     * Has no return value, so callers get no mapped confirmation.
     */
    fun sendLogs(logRequest: LogRequest)

    fun addDevice(deviceAddRequest: DeviceAddRequest): Boolean
}
