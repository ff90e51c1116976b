/*
 * Tracks the selected blood type index: seeded once from the stored entity, changed by taps, and
 * written back on save before onStoreUpdated is sent.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.bloodlist

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medicalId.MedicalIdEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

class BloodTypeListViewModel(
    scope: CoroutineScope,
    private val store: EntityStore<MedicalIdEntity> = egaDeps.medicalId.store
) : BaseReactiveState<BloodTypeListEvents>(scope) {
    // MutableStateFlows
    private val _currentPosition = MutableStateFlow(-1)
    // -- Exposed streams
    val currentPosition: StateFlow<Int> = _currentPosition
    /**
     * Sorted by string value, giving 0+, 0-, A+, A-, AB+, AB-, B+, B-, so positions follow this
     * order, not enum order.
     */
    val listEntries = BloodType.values().sortedBy { it.value }

    fun updateCurrentPosition() {
        if (currentPosition.value != -1) {
            return
        }
        launch(dispatchers.io) {
            val bloodType = store.load().awaitSingleOrNull()?.bloodType
            // Only replaces -1, so a tap during loading wins; no stored blood type gives index -1.
            _currentPosition.compareAndSet(-1, listEntries.indexOf(bloodType))
        }
    }

    fun updateSelection(itemPosition: Int) {
        _currentPosition.value = itemPosition
    }

    fun saveSelection() {
        launch(dispatchers.io) {
            // getOrNull maps -1 to null, clearing the stored blood type.
            store.update(
                modifier = { it.copy(bloodType = listEntries.getOrNull(currentPosition.value)) }
            ).await()

            eventNotifier {
                onStoreUpdated()
            }
        }
    }

    fun clearStore() {
        launch(dispatchers.io) {
            store.remove().await()
        }
    }
}
