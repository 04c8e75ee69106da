/*
 * A single value, so an exhaustive when over Badge needs only one branch.
 */
package com.zendevia.common.video

/**
 * Badge shown on a video; only the ad badge exists.
 */
enum class Badge {
    AD
}
