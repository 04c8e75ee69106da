package api

import logdata.Log2

/** One upload of stored remote logs. */
class LogRequest(val params: QueryParams, val sessionId: String?, val logs: List<Log2>)
