/*
 * Holds an instance's startup settings; a new config starts as the default instance in the default
 * environment, with default push settings and storage encryption off.
 */
package initialization

import config.PushConfig
import config.StorageEncryptionConfig
import config.StorageSecurityConfig
import environment.MoEngageEnvironment

/**
 * What an app passes when it initialises an SDK instance: its app id and the module configs.
 */
class InitConfig(val appId: String) {
    var isDefaultInstance: Boolean = true
    var environment: MoEngageEnvironment = MoEngageEnvironment.DEFAULT
    var push: PushConfig = PushConfig.createDefault()
    var storageSecurityConfig: StorageSecurityConfig = StorageSecurityConfig(StorageEncryptionConfig(false))
}
