/*
 * Only one environment value exists, so every config resolves to DEFAULT.
 */
package environment

/**
 * The SDK environment a config points at; DEFAULT when none is configured.
 */
enum class MoEngageEnvironment {
    DEFAULT
}
