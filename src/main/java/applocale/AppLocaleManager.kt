/*
 * An empty list leaves the process default untouched. Otherwise the wrapped platform LocaleList is
 * set process-wide.
 */
package applocale

import android.os.LocaleList
import androidx.core.os.LocaleListCompat

/** Sets the app's locales: the default locale list of the app's process, which new contexts and formatters use. */
object AppLocaleManager {
    fun setAppLocales(locales: LocaleListCompat) {
        if (!locales.isEmpty) {
            LocaleList.setDefault(locales.unwrap() as LocaleList)
        }
    }
}
