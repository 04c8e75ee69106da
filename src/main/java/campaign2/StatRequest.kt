/*
 * Pairs a stats upload with the base request and SDK version.
 */
package campaign2

import request.BaseRequest
import model.StatsUploadRequest

internal class StatRequest(
    request: BaseRequest,
    val stat: StatsUploadRequest
) : BaseRequest(request){
    val sdkVersion = "8.6.0"
}
