package com.zendevia.analyticsevents

/** An event the SDK hands to the host app on its analytics bus. */
interface AnalyticsEvent
