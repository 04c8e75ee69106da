/*
 * Represents one poll choice by its text alone.
 */
package com.zendevia.channelconn.poll

internal data class LivestreamPollOption(val text: String)
