/*
 * A fixed set of data-center constants; each one carries nothing beyond its name and ordinal.
 */
package sdk.state

/**
 * The backend data center an app's data lives in (core.internal.getSdkHost maps each to a host).
 */
enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
    DATA_CENTER_5,
    DATA_CENTER_6,
    DATA_CENTER_100
}
