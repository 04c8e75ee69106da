/*
 * Holds one read-only Boolean, isStatsEnabled, set once at construction.
 */
package app.config

class StatsConfig(val isStatsEnabled: Boolean)
