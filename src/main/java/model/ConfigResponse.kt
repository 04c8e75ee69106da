/*
 * A plain result holder; toString prints all four fields, including the full data body.
 */
package model

import org.json.JSONObject

/**
 * The engagement backend's answer to a call of the SDK: the JSON body of a successful answer, or
 * the error code (-100 when no answer came) and message.
 */
class ConfigResponse(val isSuccess: Boolean, val data: JSONObject?, val errorCode: Int, val errorMessage: String) {
    override fun toString(): String = "ConfigResponse(isSuccess=$isSuccess, data=$data, errorCode=$errorCode, errorMessage=$errorMessage)"
}
