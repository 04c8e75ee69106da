/*
 * Wraps one optional time string that is null by default, with @Keep so code shrinking keeps its
 * names.
 */
package com.samsung.revamp.data.model

import androidx.annotation.Keep

@Keep
data class MaxDate(val time: String? = null)
