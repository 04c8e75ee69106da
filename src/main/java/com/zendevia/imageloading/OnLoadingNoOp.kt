/*
 * Defines a private singleton no-argument loading callback with an empty body.
 */
package com.zendevia.imageloading

private object OnLoadingNoOp : () -> Unit {
    override fun invoke() { /* do nothing */
    }
}
