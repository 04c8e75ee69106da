/*
 * Derives every per-instance storage name from three base names and wraps the encryption switch
 * read from the init config. Stored data is found only under these names, so changing one leaves
 * data written under the old name unread.
 */
package core.migration

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import cipher.AesCipher
import core.InstanceMeta
import core.SdkInstance
import state.PrefState

/**
 * Names of the preference files and databases of the SDK instances, and the operations on them.
 * The default instance uses the base names; any other instance appends its instance id.
 */
object SharedPrefUtils {

    private const val PREF_NAME = "engage_pref"
    private const val COMMON_PREF_NAME = "engage_common_pref"
    private const val DATABASE_NAME = "engage_db"

    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The common file has no instance suffix, so all instances share it.
     */
    fun getCommonSharedPreferences(context: Context): SharedPreferences =
        getSharedPreferences(context, COMMON_PREF_NAME)

    /**
     * For example, instance id abc gives engage_pref_abc, and the default instance gives just
     * engage_pref.
     */
    private fun instanceName(base: String, instanceMeta: InstanceMeta): String =
        if (instanceMeta.isDefaultInstance) base else "${base}_${instanceMeta.instanceId}"

    /** The plain preference file. */
    fun getPreferenceName(instanceMeta: InstanceMeta): String = instanceName(PREF_NAME, instanceMeta)

    /** The preference file of the first encryption scheme. */
    fun getEncryptedPreferenceNameV1(instanceMeta: InstanceMeta): String =
        getPreferenceName(instanceMeta) + "_encrypted"

    /** The preference file whose values storage.prefs.EncryptedPrefs encrypts. */
    fun getEncryptedPreferenceName(instanceMeta: InstanceMeta): String =
        getPreferenceName(instanceMeta) + "_encrypted_v2"

    /** The keystore alias of the key EncryptedPrefs uses for this instance. */
    fun getSecurityPreferenceName(sdkInstance: SdkInstance): String =
        "engage_key_" + sdkInstance.instanceMeta.instanceId

    /**
     * For instance abc: NON_ENCRYPTED maps to engage_pref_abc, ENCRYPTED_V1 to
     * engage_pref_abc_encrypted, and ENCRYPTED_V2 to engage_pref_abc_encrypted_v2. The when is
     * exhaustive, so adding a PrefState fails to compile until it is mapped here.
     */
    fun getPreferenceNameForState(instanceMeta: InstanceMeta, state: PrefState): String =
        when (state) {
            PrefState.NON_ENCRYPTED -> getPreferenceName(instanceMeta)
            PrefState.ENCRYPTED_V1 -> getEncryptedPreferenceNameV1(instanceMeta)
            PrefState.ENCRYPTED_V2 -> getEncryptedPreferenceName(instanceMeta)
        }

    /** The plain store of an instance (the one left behind once its data is encrypted). */
    fun getStorageName(instanceMeta: InstanceMeta): String = getPreferenceName(instanceMeta)

    /** An encrypted instance keeps its rows in a database file of its own. */
    fun getDatabaseName(sdkInstance: SdkInstance): String =
        instanceName(DATABASE_NAME, sdkInstance.instanceMeta) +
            if (isEncryptionV2Enabled(sdkInstance)) "_encrypted" else ""

    /**
     * The single switch behind the database name, the migration check and string encryption, read
     * from the init config on each call. With it on, instance abc's database is
     * engage_db_abc_encrypted; with it off, engage_db_abc. Turning it on therefore moves to a
     * different file.
     */
    fun isEncryptionV2Enabled(sdkInstance: SdkInstance): Boolean =
        sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled

    /** Plain preferences are copied only into the encrypted store; plain to plain is the same file. */
    fun isMigrationRequired(sdkInstance: SdkInstance): Boolean = isEncryptionV2Enabled(sdkInstance)

    @SuppressLint("ApplySharedPref")
    fun clearPreferences(context: Context, name: String) {
        getSharedPreferences(context, name).edit().clear().commit()
    }

    /** Clears the encrypted preferences of [sdkInstance]. */
    fun clearSharedPref(context: Context, sdkInstance: SdkInstance) {
        // Only the _encrypted_v2 file is cleared; the plain and V1 files keep their contents.
        clearPreferences(context, getEncryptedPreferenceName(sdkInstance.instanceMeta))
    }

    /**
     * Stored data of an encrypted instance is AES-encrypted with the instance's data key
     * (EncryptionKeyManager.getOrCreateEncryptionKey); a plain instance stores [text] as it is.
     */
    fun encryptString(context: Context, sdkInstance: SdkInstance, text: String): String =
        if (isEncryptionV2Enabled(sdkInstance)) AesCipher.encrypt(dataKey(context, sdkInstance), text) else text

    /**
     * Decrypts under the same switch as encryptString, so text must be read with the switch in the
     * same state it had when the text was written.
     */
    fun decryptString(context: Context, sdkInstance: SdkInstance, text: String): String =
        if (isEncryptionV2Enabled(sdkInstance)) AesCipher.decrypt(dataKey(context, sdkInstance), text) else text

    /**
     * Fetched again on every encrypt or decrypt call, then turned into UTF-8 bytes for AesCipher.
     */
    private fun dataKey(context: Context, sdkInstance: SdkInstance): ByteArray =
        EncryptionKeyManager().getOrCreateEncryptionKey(context, sdkInstance).toByteArray(Charsets.UTF_8)
}
