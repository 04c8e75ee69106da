package api

/** Whether the backend deleted the user. */
class DeleteUserResponse(val isSuccess: Boolean)
