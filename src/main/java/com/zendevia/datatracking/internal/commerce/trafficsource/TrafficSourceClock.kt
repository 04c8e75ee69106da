package com.zendevia.datatracking.internal.commerce.trafficsource

import com.zendevia.utility.TimeHelper

/** The clock traffic sources take their expiry from. */
internal class TrafficSourceClock(val timeHelper: TimeHelper)
