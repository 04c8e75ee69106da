/*
 * A closed set of two sources, so a when over it can be exhaustive.
 */
package logdata

/**
 * Where a request to turn remote logging on comes from.
 */
enum class RemoteLogSource {
    REMOTE_CONFIG,
    SDK_DEBUGGER
}
