package metadata

import model.Preferences

/** Metadata of a device registration: batch id, request time, the device's preferences and the integrations. */
class MetaData(val bid: String, val requestTime: String, val devicePreferences: Preferences, val integrations: List<String>)
