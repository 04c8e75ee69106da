package actiontypes

import action.Action
import org.json.JSONObject

/** The action a rating widget runs when its rating changes; the chosen rating goes into its payload. */
class RatingAction(payload: JSONObject) : Action("ratingChange", payload)
