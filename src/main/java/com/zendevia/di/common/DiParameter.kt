package com.zendevia.di.common

/**
 * One value handed to a provider at lookup time, optionally tagged with a qualifier.
 */
class DiParameter(val value: Any?, val qualifier: String = "")
