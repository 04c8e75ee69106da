/*
 * Decides whether a rich-push notification's layout types can be rendered, and classifies them.
 * The collapsed and expanded type strings are read from JSON stored under the payload bundle's
 * feature key. isSupportedTemplate combines those types with the device SDK level and rejects
 * timer layouts below N. The other public helpers are independent predicates over type strings,
 * cards and default text. JSON errors are logged and treated the same as an absent type.
 */
package app.richpush

import android.os.Build
import android.os.Bundle
import logger.Logger2
import org.json.JSONObject
import payload.NotificationPayload
import wear.notification.DefaultText
import wear.notification.NotificationCard

class TemplateEvaluator(
    private val logger: Logger2
) {

    private val tag = "RichPush_5.1.0_Evaluator"

    /**
     * Reads both types from the notification's inner bundle and checks them against the running
     * device's SDK level.
     */
    fun isSupportedTemplate(payload: NotificationPayload): Boolean {
        return isSupportedTemplateTypes(
            payload.payload.getCollapsedType(),
            payload.payload.getExpandedType(), Build.VERSION.SDK_INT
        )
    }

    /**
     * For compatibility check on versions we need BOTH (if present) collapsed/expanded template
     * as some features like timers aren't supported in lower os versions.
     *
     * @param collapsedTemplateType type of layout in collapsed notification
     * @param expandedTemplateType type of layout in expanded notification
     * @param buildSdkVersion to check minimum os version support
     * @return template supported or not
     */
    private fun isSupportedTemplateTypes(
        collapsedTemplateType: String?,
        expandedTemplateType: String?,
        buildSdkVersion: Int
    ): Boolean {
        // Passes only if at least one type is non-blank, and the collapsed type is in
        // basicTimerTemplates or the expanded type is in extendedTemplates, and isTimerSupported
        // holds. For example, collapsed "timer" with a null expanded type fails on SDK 23; on SDK
        // 24 it passes if basicTimerTemplates contains "timer".
        return (!collapsedTemplateType.isNullOrBlank()
            || !expandedTemplateType.isNullOrBlank()) && (expandedTemplateType.isNullOrBlank()
            && collapsedTemplateType in TemplateNames.basicTimerTemplates ||
                collapsedTemplateType.isNullOrBlank()
                && expandedTemplateType in TemplateNames.extendedTemplates ||
                collapsedTemplateType in TemplateNames.basicTimerTemplates
                || expandedTemplateType in TemplateNames.extendedTemplates) && isTimerSupported(
            collapsedTemplateType, expandedTemplateType, buildSdkVersion
        )
    }

    /**
     * Checks for the timer-compatibility with the current OS version
     *
     * @param collapsedTemplateType type of layout in collapsed notification
     * @param expandedTemplateType type of layout in expanded notification
     * @param buildSdkVersion to check minimum os version support
     * @return template supported or not
     */
    private fun isTimerSupported(
        collapsedTemplateType: String?,
        expandedTemplateType: String?,
        buildSdkVersion: Int
    ): Boolean {
        // Only the two timer type names are gated. Any other pair passes at every SDK level, while
        // timer or timerWithProgressbar in either slot needs N (API 24) or newer.
        return (collapsedTemplateType != "timer" && expandedTemplateType
            != "timer" && collapsedTemplateType
            != "timerWithProgressbar" && expandedTemplateType
            != "timerWithProgressbar") || buildSdkVersion >= Build.VERSION_CODES.N
    }

    /**
     * Returns true at the first mapper with type 0 whose value is "image"; a card with no mappers
     * yields false.
     */
    fun hasImageCard(card: NotificationCard): Boolean {
        card.mappers.forEach { mapper ->
            if (mapper.type == 0
                && "image" == mapper.value
            ) {
                return true
            }
        }
        return false
    }

    fun isTimerTemplate(collapsedTemplateType: String?, expandedTemplateType: String?): Boolean {
        // Both types must be non-null, so collapsed "timer" with a null expanded type yields false
        // here.
        return (collapsedTemplateType != null
            && expandedTemplateType != null
            && (collapsedTemplateType == "timer"
            || expandedTemplateType == "timer" || collapsedTemplateType
            == "timerWithProgressbar" || expandedTemplateType
            == "timerWithProgressbar"))
    }

    fun isTimerWithProgressbarTemplate(collapsedTemplateType: String?, expandedTemplateType: String?): Boolean {
        // Has the same non-null requirement, but only timerWithProgressbar in either slot counts;
        // plain "timer" in both slots yields false.
        return (collapsedTemplateType != null
            && expandedTemplateType != null
            && (collapsedTemplateType == "timerWithProgressbar"
            || expandedTemplateType == "timerWithProgressbar"))
    }

    fun isDefaultTextPresent(defaultText: DefaultText): Boolean {
        // Both title and text must contain a non-whitespace character; a single blank field
        // returns false.
        if (!defaultText.title.isBlank() &&
            !defaultText.text.isBlank()
        ) {
            return true
        }
        return false
    }

    fun Bundle.getCollapsedType(): String? {
        try {
            // A missing feature string returns null without logging. Malformed JSON, a missing
            // richPush object, or a collapsed entry without a type throws, is logged, and yields
            // null.
            val features = getString("moeFeatures") ?: return null
            val feature = JSONObject(features)
            val richPush = feature.getJSONObject("richPush")
            // A missing collapsed entry is a normal case and yields null without an error.
            return if (richPush.has("collapsed")) {
                val collapsed = richPush.getJSONObject("collapsed")
                val type = collapsed.getString("type")
                type
            } else {
                null
            }
        } catch (e: Throwable) {
            logger.log(1, e) { "$tag getCollapsedType() : " }
        }
        return null
    }

    private fun Bundle.getExpandedType(): String? {
        try {
            // Works like getCollapsedType but reads the expanded entry. Because it is private,
            // outside callers reach it only through isSupportedTemplate.
            val features = getString("moeFeatures") ?: return null
            val feature = JSONObject(features)
            val richPush = feature.getJSONObject("richPush")
            return if (richPush.has("expanded")) {
                val collapsed = richPush.getJSONObject("expanded")
                val type = collapsed.getString("type")
                type
            } else {
                null
            }
        } catch (e: Throwable) {
            logger.log(1, e) { "$tag getExpandedType() : " }
        }
        return null
    }
}
