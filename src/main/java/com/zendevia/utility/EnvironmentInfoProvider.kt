/*
 * Read-only facts about locale, display size and OS. Only hostAppVersionName may be null; the rest
 * always hold a value.
 */
package com.zendevia.utility

/**
 * Facts about the device and host app sent with requests.
 */
interface EnvironmentInfoProvider {
    val language: String
    val countryCode: String
    val platform: String
    val displayHeight: Int
    val displayWidth: Int
    val hostAppVersionName: String?
    val OS: String
    val osVersion: String
    val systemCommaSeparatedLocales: String
}
