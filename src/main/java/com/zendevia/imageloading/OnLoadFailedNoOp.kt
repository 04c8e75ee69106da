/*
 * Defines a private singleton failure callback that receives an exception and ignores it.
 */
package com.zendevia.imageloading

private object OnLoadFailedNoOp : (Exception) -> Unit {
    override fun invoke(exception: Exception) { /* do nothing */
    }
}
