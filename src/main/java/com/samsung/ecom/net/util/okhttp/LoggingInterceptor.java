/*
 * Adds two controls to OkHttp's Interceptor: a verbosity Level chosen through setLevel, and a log
 * method for tagged messages with an optional Throwable. Each Level from NONE to BODY adds more
 * detail than the one before it.
 */
package com.samsung.ecom.net.util.okhttp;

import okhttp3.Interceptor;

/**
 * Permits offline debugging of OkHttp request and response messages,
 * with multilevel logging.
 */
public interface LoggingInterceptor extends Interceptor {
	/**
	 * candidate log levels
	 */
	public enum Level {

		/** No HTTP request or response logging. */
        NONE,
        /**
		 * Basic request and response logging.
		 */
		BASIC,
		/**
		 * Request and response logging including headers.
 		 */
		HEADERS,
		/**
		 * Request and response logging including headers and bodies.
		 */
        BODY
	}

	/**
	 * RetrofitServer calls this when it builds its shared client and again each time its static
	 * log level changes.
	 */
	public void setLevel(Level aLevel);

	/**
	 * Log any problems or useful information exchanged at the HTTP
	 * request and responses.
	 * @param tag -- optional tag to help label the messages
	 * @param message -- content to be logged.
	 * @param error -- optional throwable to log.
	 */
	public void log(String tag, String message, Throwable error);
}
