/*
 * Holds a presentation's lifecycle state as Compose state, starting at DETACHED, and mirrors it
 * into visible. Each setter passes true to visible.h only for VISIBLE and false for DETACHED or
 * HIDDEN.
 */
package app.lifecycle

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import presentation.PresentationContract
import o0.V_2

class PresentationState {

  private val mutableState = mutableStateOf(PresentationContract.State.DETACHED)

  val state: State<PresentationContract.State> = mutableState

  val visible = V_2(false)

  fun setDetached() {
    mutableState.value = PresentationContract.State.DETACHED
    visible.h(false)
  }

  fun setHidden() {
    mutableState.value = PresentationContract.State.HIDDEN
    visible.h(false)
  }

  fun setVisible() {
    mutableState.value = PresentationContract.State.VISIBLE
    visible.h(true)
  }
}
