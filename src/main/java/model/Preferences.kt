package model

/** The device's data-tracking preference. */
class Preferences(val isEnabled: Boolean)
