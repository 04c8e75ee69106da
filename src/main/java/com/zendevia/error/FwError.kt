package com.zendevia.error

/**
 * An error the SDK hands to the host app through [FwErrorListener]; each feature has its own
 * sealed family (video feed, story block, livestream, player, ads, sharing, shopping, SDK level).
 */
interface FwError
