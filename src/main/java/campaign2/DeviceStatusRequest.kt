/*
 * Carries device type, push opt-in state and optional test meta for a device status request.
 */
package campaign2

import inapp.test.TestInAppMeta
import model.DeviceType
import request.BaseRequest

internal class DeviceStatusRequest(
    baseRequest: BaseRequest,
    val deviceType: DeviceType,
    val pushOptInStatus: Boolean,
    val testInAppMeta: TestInAppMeta?
) : BaseRequest(baseRequest) {

    val sdkVersion: String = "8.6.0"
}
