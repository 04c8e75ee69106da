package model

/** Delivery stats of one campaign: each reason with the times (ISO-8601) it was recorded. */
class CampaignStats(val reasons: MutableMap<String, MutableList<String>> = mutableMapOf())
