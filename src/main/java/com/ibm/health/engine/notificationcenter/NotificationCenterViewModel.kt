/*
 * Exposes notification-center entries as a state flow and sends read marks in batches. Entries are
 * loaded once at construction and again on each refreshEntries call. Marked entries build up in
 * one set; a collector waits after the latest mark, drops entries already sent, and passes the
 * rest to the mark-as-read use case. Clicks become navigation events.
 */
package com.ibm.health.engine.notificationcenter

import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.contract.notificationcenter.NotificationCenterResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class NotificationCenterViewModel(
    private val notificationCenterGetEntriesUseCase: NotificationCenterGetEntriesUseCase,
    private val notificationCenterMarkAsReadUseCase: NotificationCenterMarkAsReadUseCase,
    private val bufferTime: Long = 2,
    scope: CoroutineScope
) : BaseReactiveState<NotificationCenterView>(scope) {

    /**
     * Entries already handed to the mark-as-read use case, kept so the ever-growing mark set never
     * resends them.
     */
    private val processedItems = mutableSetOf<NotificationCenterEntry>()
    private val itemsMarkedAsRead = MutableStateFlow<Set<NotificationCenterEntry>>(emptySet())

    private val _notificationResult = MutableStateFlow<NotificationCenterResult?>(null)
    val notificationResult: StateFlow<NotificationCenterResult?> = _notificationResult.asStateFlow()

    init {
        refreshEntries()
        scope.launch {
            itemsMarkedAsRead
                // Wait bufferTime seconds so several marks are sent together; a newer mark restarts the wait.
                .mapLatest {
                    delay(bufferTime * 1000)
                    // Marks A and B made within bufferTime yield one call with [A, B]; a later
                    // mark C yields a call with [C] only.
                    it.filter { item -> !processedItems.contains(item) }
                }
                .collect {
                    if (it.isNotEmpty()) {
                        processedItems.addAll(it.toSet())
                        notificationCenterMarkAsReadUseCase.execute(it)
                    }
                }
        }
    }

    fun refreshEntries() {
        launch {
            _notificationResult.value = notificationCenterGetEntriesUseCase.execute()
        }
    }

    fun onClick(entry: NotificationCenterEntry) {
        // An entry with neither an activity nor a tab target emits no event.
        entry.navigateToActivity?.let { navigateToActivityIntent ->
            eventNotifier.invoke { navigateToActivity(navigateToActivityIntent) }
        } ?: entry.navigateToTabName?.let { navigateToTabName ->
            eventNotifier.invoke { navigateToTab(navigateToTabName) }
        }
    }

    fun onMarkAsRead(entry: NotificationCenterEntry) {
        // Re-marking an entry leaves an equal set, which the state flow does not re-emit.
        itemsMarkedAsRead.value += entry
    }
}
