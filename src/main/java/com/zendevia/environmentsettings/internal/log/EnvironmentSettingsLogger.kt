/*
 * Supplies only the tag; how lines are written comes from DefaultLogWriter.
 */
package com.zendevia.environmentsettings.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "EnvironmentSettings". */
class EnvironmentSettingsLogger : DefaultLogWriter {
    override val tag: String = "EnvironmentSettings"
}
