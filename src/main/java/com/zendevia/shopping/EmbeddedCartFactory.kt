/*
 * Functional interface that supplies a Fragment on each call, so a lambda can implement it.
 */
package com.zendevia.shopping

import androidx.fragment.app.Fragment

fun interface EmbeddedCartFactory {
    fun getInstance(): Fragment
}
