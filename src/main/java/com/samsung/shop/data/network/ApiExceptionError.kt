/*
 * IOException thrown by apiRequestWithErrorCode with the message, statusCode and server error
 * code.
 */
package com.samsung.shop.data.network

import java.io.IOException

class ApiExceptionError(
    message: String, private val statusCode: Int,
    val errorCode: String?
) :
    IOException(message)
