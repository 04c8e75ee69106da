package com.zendevia.cta.internal

import android.content.Context

/** The application context the CTA feature works with. */
internal class CtaContext(val context: Context)
