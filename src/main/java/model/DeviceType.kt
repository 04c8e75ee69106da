/*
 * A closed set of three kinds, so a when over it can be exhaustive.
 */
package model

/** The kind of device a campaign is asked for (campaigns can be made for each kind). */
enum class DeviceType {
    MOBILE,
    TABLET,
    TV
}
