package app.prefs.store

import api.DeleteUserResponse
import api.PreferencesResponse
import api.ReportAddResponse
import model.ConfigResponse
import org.json.JSONObject
import rest.ResponseBody
import rest.ResponseFailure
import rest.ResponseSuccess

/**
 * Turns the backend's raw answers into the results of the core's API layer; a failed or unreadable answer gives the
 * negative result (no authorities, not valid, not added).
 */
internal class ResponseMapper {

    private fun json(response: ResponseBody): JSONObject? =
        (response as? ResponseSuccess)?.data?.takeIf { it.isNotBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }

    /** The hosts listed for this app under "authorities". */
    fun mapAuthorities(appId: String, response: ResponseBody): List<String> {
        val array = json(response)?.optJSONObject("authorities")?.optJSONArray(appId) ?: json(response)?.optJSONArray("authorities")
            ?: return emptyList()
        return (0 until array.length()).map { array.getString(it) }
    }

    fun mapConfig(response: ResponseBody): ConfigResponse = when (response) {
        is ResponseSuccess -> ConfigResponse(true, json(response), 0, "")
        is ResponseFailure -> ConfigResponse(false, null, response.errorCode, response.errorMessage)
        else -> ConfigResponse(false, null, -100, "")
    }

    fun mapValidateToken(response: ResponseBody): Boolean = json(response)?.optBoolean("valid", false) ?: false

    fun mapAddReport(response: ResponseBody) = ReportAddResponse(response is ResponseSuccess)

    fun mapDeleteUser(response: ResponseBody) = DeleteUserResponse(response is ResponseSuccess)

    /** "e_t_p" true means tracking is switched off for the user. */
    fun mapPreferences(response: ResponseBody): PreferencesResponse = json(response).let {
        PreferencesResponse(response is ResponseSuccess, it != null && !it.optBoolean("e_t_p", false))
    }

    fun mapAddDevice(response: ResponseBody): Boolean = response is ResponseSuccess
}
