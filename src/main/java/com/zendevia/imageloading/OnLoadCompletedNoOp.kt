/*
 * Defines a private singleton no-argument completion callback that does nothing.
 */
package com.zendevia.imageloading

private object OnLoadCompletedNoOp : () -> Unit {
    override fun invoke() { /* do nothing */
    }
}
