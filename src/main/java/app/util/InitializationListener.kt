/*
 * onFailure's throwable may be null, so a failure can arrive without a cause.
 */
package app.util

/**
 * Result of PerfectLibController.initSdk: onInitialized once the SDK is up with its cache size, country and
 * locale set, onFailure otherwise.
 */
interface InitializationListener {
    fun onInitialized()

    fun onFailure(throwable: Throwable?)
}
