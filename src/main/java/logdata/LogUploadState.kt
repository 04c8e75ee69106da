package logdata

/**
 * Stored remote-logging state of an instance: the level to upload, whether uploading is on and
 * until when ([expiryTime] in millis, -1 for no expiry).
 */
class LogUploadState(val logLevel: Int, val isLoggingEnabled: Boolean, val expiryTime: Long)
