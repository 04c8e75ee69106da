package api

/** Asks for the app's remote config; integrations are the names of the integrations the app runs with. */
class ConfigApiRequest(val meta: RequestMeta, val integrations: List<String>)
