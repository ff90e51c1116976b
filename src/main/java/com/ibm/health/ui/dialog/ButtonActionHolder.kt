package com.ibm.health.ui.dialog

import com.elvitro.reactivestate.dispatchers
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Passes the button actions from the Activity / Fragment that shows the dialog to the shown [AlertDialogFragment].
 */
internal object ButtonActionHolder {
    /**
     * In memory only. After process death, ids restored from a fragment's arguments find no entry
     * here, which is when getButtonActions throws.
     */
    private val buttonActionsMap = HashMap<UUID, DialogButtonActions>()

    // Pending removal jobs by button actions id, cancelled when the actions are requested again.
    private val removeQueue = mutableMapOf<UUID, Job>()

    /**
     * Milliseconds. A recreated fragment must request the actions within this time.
     */
    private const val REMOVE_GRACE_PERIOD = 3000L

    @Synchronized
    fun cacheAndNullifyButtonActions(dialogModel: EgaDialog): UUID {
        val uuid = UUID.randomUUID()
        buttonActionsMap[uuid] = DialogButtonActions(
            dialogModel.positiveAction,
            dialogModel.negativeAction,
            dialogModel.neutralAction,
            dialogModel.cancelAction
        )
        // The caller's model loses its actions. Passing the same model to newInstance again caches
        // null actions.
        dialogModel.positiveAction = null
        dialogModel.negativeAction = null
        dialogModel.neutralAction = null
        dialogModel.cancelAction = null

        return uuid
    }

    @Synchronized
    fun getButtonActions(uuid: UUID): DialogButtonActions {
        val buttonActions = buttonActionsMap[uuid]
        // Cancels a pending removal so a recreated fragment keeps its actions.
        removeQueue.remove(uuid)?.cancel()
        return buttonActions ?: error(
            "Map does not contain the given id, probably process restoration killed the map."
        )
    }

    /**
     * Remove the actions mapped to the [buttonActionsId].
     *
     * This will happen in a coroutine after a grace period, unless the actions are requested again in the meantime.
     */
    @Synchronized
    fun removeButtonActions(buttonActionsId: UUID) {
        val job = GlobalScope.launch(dispatchers.default) {
            delay(REMOVE_GRACE_PERIOD)
            synchronized(this@ButtonActionHolder) {
                if (isActive) {
                    buttonActionsMap.remove(buttonActionsId)
                    removeQueue.remove(buttonActionsId)
                }
            }
        }
        removeQueue[buttonActionsId] = job
    }
}
