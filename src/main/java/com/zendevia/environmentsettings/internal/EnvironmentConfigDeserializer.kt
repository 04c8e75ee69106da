/*
 * Turns a JSON settings string into an EnvironmentConfig. The multi-stream section is read by hand
 * with org.json, and the two tracking sections are re-serialized and handed to the injected Gson.
 * A missing required key or a wrong value type surfaces as a JSONException from org.json, which
 * the callers catch so they can fall back to other sources.
 */
package com.zendevia.environmentsettings.internal

import com.zendevia.environmentsettings.CommerceTrackingConfig
import com.zendevia.environmentsettings.EnvironmentConfig
import com.zendevia.environmentsettings.EventTrackingConfig
import com.zendevia.environmentsettings.MultiStreamConfig
import com.zendevia.environmentsettings.MultiStreamConfigLayout
import com.zendevia.gson.Gson
import com.zendevia.utility.json.iterator
import org.json.JSONObject

internal class EnvironmentConfigDeserializer(
    val gson: Gson,
) {
    fun parseEnvironmentConfig(jsonString: String): EnvironmentConfig {
        val json = JSONObject(jsonString)
        val multiStreamJson = json.getJSONObject("multi_stream_config")
        val multiStreamConfig = MultiStreamConfig(
            appId = multiStreamJson.getString("agora_app_id"),
            layouts = requireNotNull(multiStreamJson.getJSONArray("layout")).let { layoutArrays ->
                (0 until layoutArrays.length()).associate { index ->
                    layoutArrays.getJSONArray(index).let { layoutsJson ->
                        layoutsJson.iterator().asSequence().map {
                            MultiStreamConfigLayout(
                                height = it.getDouble("height"),
                                width = it.getDouble("width"),
                                xAxis = it.getDouble("x_axis"),
                                yAxis = it.getDouble("y_axis"),
                            )
                        }.toList().let { layouts -> layouts.size to layouts }
                    }
                }
            },
        )
        return EnvironmentConfig(
            multiStreamConfig = multiStreamConfig,
            commerceTrackingConfig = json.getJSONObject("commerce_tracking_config")
                .toString()
                .let {
                    // Only this section falls back to defaults when Gson yields null; the event
                    // tracking section below has no fallback.
                    gson.fromJson(it, CommerceTrackingConfig::class.java)
                } ?: EnvironmentConfigDefaults.commerceTrackingConfig,
            eventTrackingConfig = json.getJSONObject("tracking_config").toString().let {
                gson.fromJson(it, EventTrackingConfig::class.java)
            },
        )
    }
}
