/*
 * Wraps a single read-only Long sync interval, set once at construction.
 */
package app.config

class SyncInterval(val syncInterval: Long)
