package com.zendevia.datatracking.internal.config.remote

/** The outcome of a config or pixel fetch: [Success] with the body, or [Failed]. */
internal sealed interface ConfigResult
