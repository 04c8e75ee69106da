/*
 * Merges the offers returned for getPropositions into one JSON object string for Dart. AdobePlugin
 * creates an instance with the Dart callback and the requested scopes. The SDK then calls b on
 * error, or a with a map keyed by c_2. For each scope in request order, a parses the first offer's
 * string as JSON and appends the objects in each array field to a shared array under the same key.
 * The callback fires once: with the error, with the first JSON failure, or with the merged object.
 */
package adobe.bridge

import android.util.Log
import com.adobe.marketing.mobile.b_2
import com.adobe.marketing.mobile.optimize.c_2
import com.adobe.marketing.mobile.optimize.d_2
import com.adobe.marketing.mobile.optimize.n_2
import org.json.JSONArray
import org.json.JSONObject

class PropositionsCallback(
    private val callback: (Result<String>) -> Unit,
    private val decisionScopes: List<String>
) : b_2<Map<c_2?, n_2?>> {
    override fun b(adobeError: com.adobe.marketing.mobile.c_2) {
        Log.e(
            AdobePlugin.TAG,
            "getPropositions - code - " + adobeError.a() + " error -" + adobeError.b()
        )
        // The exception carries only b(); a() appears only in the log.
        callback(Result.failure(Exception(adobeError.b())))
    }

    override fun a(propositionsMap: Map<c_2?, n_2?>) {
        Log.d(AdobePlugin.TAG, "getPropositions - called successfully")
        // Offer arrays of all scopes are merged by key, each offer tagged with its scope
        val propositionsJsonObject = JSONObject()
        for (decisionScope in decisionScopes) {
            // A scope with no entry or a null value is skipped without any error.
            val variations = propositionsMap[c_2(decisionScope)]
            if (variations == null) {
                continue
            }
            val offers = variations.c()
            // Only the first offer is read; an empty list leaves proposition null, and the scope
            // adds nothing.
            val offer: d_2? = offers.firstOrNull()
            var proposition: String? = null
            if (offer != null) {
                offer.j()
                proposition = offer.n()
            }

            try {
                if (proposition != null) {
                    val existingJsonObject = JSONObject(proposition)
                    // Example: scope A gives {"x":[{"id":1}]} and scope B gives
                    // {"x":[{"id":2}],"y":"s"}; the result is
                    // {"x":[{"id":1,"decisionScope":"A"},{"id":2,"decisionScope":"B"}]}, because y
                    // is not an array.
                    val keys = existingJsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val offerArray = existingJsonObject.optJSONArray(key)
                        if (offerArray == null) continue

                        val accumulatedArray = propositionsJsonObject.optJSONArray(key) ?: JSONArray()
                        for (i in 0 until offerArray.length()) {
                            // Non-object elements are dropped; object elements are changed in
                            // place when decisionScope is added.
                            val offerObject = offerArray.optJSONObject(i)
                            if (offerObject != null) {
                                offerObject.put("decisionScope", decisionScope)
                                accumulatedArray.put(offerObject)
                            }
                        }
                        propositionsJsonObject.put(key, accumulatedArray)
                    }
                }
            } catch (e: Exception) {
                // A parse failure stops the loop and discards offers already merged from earlier
                // scopes.
                Log.e(AdobePlugin.TAG, "JSON parsing error: " + e.localizedMessage)
                callback(Result.failure(e))
                return
            }
        }

        // If no scope yields offers, this still succeeds, with "{}".
        callback(Result.success(propositionsJsonObject.toString()))
    }
}
