package core

/**
 * Identity of one SDK instance (the app id it was initialised with).
 */
class InstanceMeta(val instanceId: String, val isDefaultInstance: Boolean)
