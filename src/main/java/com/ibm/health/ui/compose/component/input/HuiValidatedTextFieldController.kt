package com.ibm.health.ui.compose.component.input

import com.elvitro.reactivestate.MutableFlow
import kotlinx.coroutines.channels.BufferOverflow

/**
 * This class allows to perform manual validation of the input fields
 * by sending a signal to all [validateFlow] collectors within a [HuiValidatedTextField].
 */
class HuiValidatedTextFieldController {
    internal val validateFlow = MutableFlow<Long>(
        capacity = Int.MAX_VALUE, // ensures events never get lost
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun validate() {
        // Unbounded capacity with DROP_OLDEST means this non-suspending emit never fails for lack
        // of buffer space.
        validateFlow.tryEmit(System.currentTimeMillis())
    }
}
