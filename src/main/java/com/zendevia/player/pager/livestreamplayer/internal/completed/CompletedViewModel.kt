/*
 * Counts down three seconds once the completed screen is both created and visible, then emits one
 * Finished action. Lifecycle callbacks drive a CountDownTimer. A pause cancels it but keeps the
 * last remaining time so that a resume continues from there, while a stop or a loss of visibility
 * drops the timer. A start is skipped when the story block is both fullscreen and in compact view.
 * Actions go out through a SingleEventFlow from viewModelScope.
 */
package com.zendevia.player.pager.livestreamplayer.internal.completed

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class CompletedViewModel(
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
) : ViewModel() {

    sealed interface Action {
        object Finished : Action
    }

    companion object {
        private const val TIMEOUT_IN_MILLISECONDS = 3_000L
        private const val MILLISECONDS_IN_ONE_SEC = 1_000L
    }

    private var isCreated = false
    private var isVisible = false
    private var timer: CountDownTimer? = null

    private val _actionFlow: MutableSharedFlow<Action> = SingleEventFlow()
    /**
     * yield() suspends once before emitting, so other work already queued in the scope runs first.
     */
    private fun sendAction(action: Action) {
        viewModelScope.launch {
            yield()
            _actionFlow.emit(action)
        }
    }
    val actionFlow: Flow<Action> by ::_actionFlow

    /**
     * onTick updates this value and resumeTimer restarts from it. Ticks come about once a second,
     * so the value can be up to a second old: with ticks at 3000 and about 2000 ms left, a pause
     * at 1500 ms left resumes from about 2000 ms.
     */
    private var currentMillisUntilFinished = TIMEOUT_IN_MILLISECONDS

    /**
     * False only when both the fullscreen and the compact story-block checks are true.
     */
    private fun shouldResumeIfStoryBlock() =
        !storyBlockObservable.isInFullscreen() || !storyBlockCompactStateProvider.isInCompactStoryBlockView()

    private fun startTimer(millisUntilFinished: Long = TIMEOUT_IN_MILLISECONDS) {
        // Cancelling the old timer first keeps only one countdown running, so Finished is not sent
        // twice.
        timer?.cancel()
        // Remembers the remaining time so a paused countdown can be resumed
        timer = object : CountDownTimer(millisUntilFinished, MILLISECONDS_IN_ONE_SEC) {
            override fun onTick(millisUntilFinished: Long) {
                currentMillisUntilFinished = millisUntilFinished
            }

            override fun onFinish() {
                sendAction(Action.Finished)
            }
        }
        timer?.start()
    }

    private fun stopTimer() {
        // Unlike pauseTimer, this also clears the reference.
        timer?.cancel()
        timer = null
    }

    private fun pauseTimer() {
        timer?.cancel()
    }

    private fun resumeTimer() {
        startTimer(currentMillisUntilFinished)
    }

    // region Lifecycle events
    fun onCreated() {
        // The countdown needs visibility as well; if the screen is not yet visible,
        // onVisibilityChanged starts it later.
        isCreated = true
        if (!isVisible) {
            return
        }
        startTimer()
    }

    fun onDestroy() {
        isCreated = false
        // Cancels the countdown but keeps the reference.
        timer?.cancel()
    }

    fun onResumed(isVisible: Boolean) {
        // This uses the parameter, not the stored field of the same name.
        if (isVisible && shouldResumeIfStoryBlock()) {
            resumeTimer()
        }
    }

    fun onPaused() {
        pauseTimer()
    }

    fun onStopped() {
        stopTimer()
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        // The flag is stored even before creation, so onCreated can see it.
        this.isVisible = isVisible
        if (!isCreated) return
        if (isVisible) {
            if (shouldResumeIfStoryBlock()) {
                startTimer()
            }
        } else {
            stopTimer()
        }
    }
    // endregion
}
