package campaign.trigger.model

/** A campaign's trigger path and how long its secondary condition may take, in millis. */
class CampaignPathInfo(val paths: Set<PathNode>, val waitTime: Long)
