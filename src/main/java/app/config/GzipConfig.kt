/*
 * Holds a single read-only Boolean, isGzipEnabled, fixed at construction.
 */
package app.config

class GzipConfig(val isGzipEnabled: Boolean)
