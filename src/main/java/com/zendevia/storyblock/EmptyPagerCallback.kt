/*
 * A single shared no-op () -> Unit; invoking it has no effect.
 */
package com.zendevia.storyblock

private object EmptyPagerCallback : () -> Unit {
    override fun invoke() {
        /* Do nothing */
    }
}
