package api

/** The query parameters of a config request. */
class RequestMeta(val queryParams: QueryParams)
