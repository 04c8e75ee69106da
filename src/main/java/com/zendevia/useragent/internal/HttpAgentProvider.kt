package com.zendevia.useragent.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HttpAgentProvider : Lambda(0), Function0<String> {
    /**
     * Empty when the system property is unset, leaving a leading space before the token list.
     */
    override fun invoke(): String = System.getProperty("http.agent") ?: ""
}
