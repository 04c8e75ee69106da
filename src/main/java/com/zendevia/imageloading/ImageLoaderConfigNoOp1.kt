/*
 * Defines a private singleton no-argument callback whose invocation does nothing.
 */
package com.zendevia.imageloading

private object ImageLoaderConfigNoOp1 : () -> Unit {
    override fun invoke() { /* do nothing */
    }
}
