/*
 * Drives the debugger screen's state. Each public action is queued on the SDK task handler. There,
 * the matching private step reads or writes the debugger config and session id through the
 * repository, then publishes the results through LiveData. Building the model at once schedules
 * initialisation, which keeps a stored config if it is still active and otherwise enables the
 * debugger at the default log level. Observers see status, config, session token and device id,
 * and the backing fields are only written with postValue from queued tasks.
 */
package debugger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logdata.LogUploadState
import logger.LogUtils
import repository.HashCombiner
import core.SdkInstance
import status.TemplateRepository
import utils.TimeUtils
import java.util.UUID

internal class DebuggerViewModel(
    private val defaultLogLevel: Int,
    private val sdkInstance: SdkInstance,
    private val repository: HashCombiner,
) : ViewModel() {

    private val tag = "SDKDebugger_1.2.0_DebuggerViewModel"

    /**
     * Status starts as LOADING until the queued initialisation posts ENABLED, either directly or
     * through the enable step.
     */
    private val _status = MutableLiveData<TemplateRepository>(TemplateRepository.LOADING)
    val status: LiveData<TemplateRepository>
        get() = _status

    private val _debuggerConfig = MutableLiveData<LogUploadState>()
    val debuggerConfig: LiveData<LogUploadState>
        get() = _debuggerConfig

    private val _sessionToken = MutableLiveData<String?>()
    val sessionToken: LiveData<String?>
        get() = _sessionToken

    private val _deviceId = MutableLiveData<String>()
    val deviceId: LiveData<String>
        get() = _deviceId

    init {
        init()
    }

    /**
     * The work is scheduled rather than run inline, so callers return at once and the outcome
     * arrives later through the LiveData fields.
     */
    fun enableDebugger(logLevel: Int) {
        sdkInstance.taskHandler.execute { doEnable(logLevel) }
    }

    fun disableDebugger() {
        sdkInstance.taskHandler.execute { doDisable() }
    }

    fun updateExpiry(logLevel: Int) {
        sdkInstance.taskHandler.execute { doUpdateExpiry(logLevel) }
    }

    /**
     * Joins the current time in milliseconds and a random UUID with a hyphen, so 12345 gives
     * "12345-" followed by the UUID; ids made in the same millisecond still differ.
     */
    fun generateSessionId(): String {
        return TimeUtils.currentMillis().toString() + "-" + UUID.randomUUID()
    }

    private fun init() {
        sdkInstance.taskHandler.execute { doInit() }
    }

    /**
     * Stores the session id before the config and then notifies the repository. A throw at any
     * step skips the later ones, so nothing is posted and status keeps its previous value.
     */
    private fun doEnable(logLevel: Int) {
        try {
            sdkInstance.logger.log { "$tag enableDebuggerLogs(): logLevel = $logLevel" }
            // the debugger stays enabled for two hours
            val state = LogUploadState(logLevel, true, TimeUtils.currentMillis() + 7200000L)
            val sessionId = generateSessionId()
            repository.storeSessionId(sessionId)
            repository.storeDebuggerConfig(state)
            repository.onDebuggerEnabled()
            _sessionToken.postValue(sessionId)
            _debuggerConfig.postValue(state)
            _status.postValue(TemplateRepository.ENABLED)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag enableDebuggerLogs(): " }
        }
    }

    /**
     * Posts a disabled state with level 0 and expiry -1. The session token LiveData keeps its last
     * value even though the stored id is cleared.
     */
    private fun doDisable() {
        try {
            sdkInstance.logger.log { "$tag disableDebuggerLogs(): " }
            val state = LogUploadState(0, false, -1L)
            repository.clearDebuggerConfig()
            repository.clearSessionId()
            _debuggerConfig.postValue(state)
            _status.postValue(TemplateRepository.DISABLED)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag disableDebuggerLogs(): " }
        }
    }

    private fun doInit() {
        try {
            sdkInstance.logger.log { "$tag init(): " }

            val state = repository.getDebuggerConfig()
            // When the stored config is not active at the current time, enabling is queued as a
            // separate task, so it runs only after this task finishes posting.
            if (LogUtils.isDebuggerActive(state, TimeUtils.currentMillis())) {
                _status.postValue(TemplateRepository.ENABLED)
            } else {
                enableDebugger(defaultLogLevel)
            }
            // The stored config is posted even on the enable path, and the queued enable task
            // later posts its own config over it.
            _debuggerConfig.postValue(state)
            _sessionToken.postValue(repository.getSessionId())
            _deviceId.postValue(repository.getDeviceId())
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag init(): " }
        }
    }

    private fun doUpdateExpiry(logLevel: Int) {
        try {
            sdkInstance.logger.log { "$tag updateDebuggerExpiry(): " }
            // The expiry is two hours from now, so a clock reading of 1000 gives 7201000.
            val expiry = TimeUtils.currentMillis() + 7200000L
            _debuggerConfig.postValue(
                LogUploadState(logLevel, true, expiry)
            )

            // postValue applies its value later on the main thread, so this check reads the value
            // held before the post above. Storing the config and making a new session id happen
            // only if a config had already been set.
            if (_debuggerConfig.value != null) {
                repository.storeDebuggerConfig(LogUploadState(logLevel, true, expiry))
                val sessionId = generateSessionId()
                repository.storeSessionId(sessionId)
                _sessionToken.postValue(sessionId)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag updateDebuggerExpiry(): " }
        }
    }
}
