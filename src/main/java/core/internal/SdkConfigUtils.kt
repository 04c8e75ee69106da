package core.internal

import sdk.state.DataCenter

/**
 * Throws for an empty or whitespace-only app id. A test environment appends a suffix, e.g. "abc"
 * becomes "abc_DEBUG".
 */
fun getEnvironmentAppId(appId: String, isTestEnvironment: Boolean): String {
    if (appId.isBlank()) {
        throw IllegalStateException("App-id cannot be blank.")
    }
    return if (isTestEnvironment) "${appId}_DEBUG" else appId
}

/**
 * This method fetches the host from the data-center selected.
 *
 * @param dataCenter [DataCenter]
 * @param isTestEnvironment whether or not the environment is a test environment
 * @return Base host
 */
fun getSdkHost(dataCenter: DataCenter, isTestEnvironment: Boolean): String {
    // The when is exhaustive over DataCenter, so adding a constant without a branch fails to
    // compile. The isTestEnvironment flag does not change the host.
    return when (dataCenter) {
        DataCenter.DATA_CENTER_1 -> "sdk-01.analytics.example"
        DataCenter.DATA_CENTER_2 -> "sdk-02.analytics.example"
        DataCenter.DATA_CENTER_3 -> "sdk-03.analytics.example"
        DataCenter.DATA_CENTER_100 -> "sdk-100.analytics.example"
        DataCenter.DATA_CENTER_4 -> "sdk-04.analytics.example"
        DataCenter.DATA_CENTER_5 -> "sdk-05.analytics.example"
        DataCenter.DATA_CENTER_6 -> "sdk-06.analytics.example"
    }
}
