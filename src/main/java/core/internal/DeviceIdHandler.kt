/*
 * Submits a background task, tagged "TAG_GET_DEVICE_ID", to the SDK instance's task manager each
 * time initialize or requestDeviceId is called. A Throwable raised while submitting the task or
 * while it runs is caught and logged at level 1 through the instance's logger, so it never reaches
 * the caller.
 */
package core.internal

import android.content.Context
import core.SdkInstance
import task.Task

/**
 * This class is responsible for initiating the device id fetch process.
 *
 * @property appContext [Context]
 * @property sdkInstance [SdkInstance]
 */
class DeviceIdHandler(
    private val appContext: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_MoEngageDeviceIdHandler"

    fun requestDeviceId() {
        sdkInstance.logger.log { "$tag getDeviceId(): will get the device id." }
        try {
            sdkInstance.taskManager.submitTask(getDeviceIdTask())
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag getCurrentUserId(): " }
        }
    }

    private fun getDeviceIdTask(): Task {
        return Task("TAG_GET_DEVICE_ID", true) {
            try {
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag getCurrentUserId(): " }
            }
        }
    }

    /**
     * Only delegates, so each call to initialize submits another task.
     */
    fun initialize() {
        requestDeviceId()
    }
}
