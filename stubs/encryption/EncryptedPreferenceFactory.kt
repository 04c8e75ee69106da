// Stand-in for the factory of the first-scheme encrypted preferences (PrefState.ENCRYPTED_V1),
// which were built on androidx.security:security-crypto. That library is not in the build, so
// such a file can't be opened: this throws, and the caller (core.migration.MigrationHandler)
// logs it and skips the copy.
package encryption

import android.content.Context
import android.content.SharedPreferences
import core.InstanceMeta
import java.security.GeneralSecurityException

object EncryptedPreferenceFactory {
    @Throws(GeneralSecurityException::class)
    fun getEncryptedSharedPreferences(context: Context, instanceMeta: InstanceMeta): SharedPreferences =
        throw GeneralSecurityException("encrypted preferences (v1) not available: ${instanceMeta.instanceId}")
}
