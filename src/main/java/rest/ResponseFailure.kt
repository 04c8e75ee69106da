/*
 * Failed response holding an error code and message, serialized under a fixed name.
 */
package rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseFailure")
internal class ResponseFailure(val errorCode: Int, val errorMessage: String) : ResponseBody
