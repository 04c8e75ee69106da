package api

/** The user's data-tracking preference as the backend holds it (isEnabled false when the call failed). */
class PreferencesResponse(val isSuccess: Boolean, val isEnabled: Boolean)
