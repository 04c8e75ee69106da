package api

/** Whether the backend took the batch. */
class ReportAddResponse(val isSuccess: Boolean)
