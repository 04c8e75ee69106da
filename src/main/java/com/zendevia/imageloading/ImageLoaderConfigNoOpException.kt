/*
 * Defines a private singleton callback that accepts an exception and ignores it.
 */
package com.zendevia.imageloading

private object ImageLoaderConfigNoOpException : (Exception) -> Unit {
    override fun invoke(exception: Exception) { /* do nothing */
    }
}
