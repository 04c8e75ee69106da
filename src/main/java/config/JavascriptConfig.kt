/*
 * Holds one JavaScript-enabled flag, which the internal default factory turns on; unlike its
 * siblings, this class isn't serializable.
 */
package config

class JavascriptConfig(
    val isJavaScriptEnabled: Boolean
) {
    companion object {
        internal fun defaultConfig(): JavascriptConfig = JavascriptConfig(
            isJavaScriptEnabled = true
        )
    }

    override fun toString(): String {
        return "JavascriptConfig(isJavascriptEnabled=$isJavaScriptEnabled)"
    }
}
