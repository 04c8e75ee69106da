// Stand-in for the deep-copy library's annotation (the library is not served): it marks a data class
// whose deepCopy() functions sit beside it; the registry com.obtano.kotlin.deepcopy.DeepCopy lists them.
package com.obtano.kotlin.deepcopy.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DeepCopy
