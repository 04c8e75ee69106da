/*
 * IOException thrown by apiRequest with the server's message and statusCode, or -1 if no code is
 * given.
 */
package com.samsung.shop.data.network

import java.io.IOException

class ApiException(message: String, val statusCode: Int = -1) : IOException(message)
