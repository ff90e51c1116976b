/*
 * Keeps the user's gender and birth date for a consent prerequisites hint, both as observable
 * values and in a persisted entity store. On start it loads the stored entity, or stores the empty
 * default if none exists, then feeds the loaded fields through the update methods. Each update
 * sets the in-memory value at once and writes to the store in the background, only logging any
 * error. Dismissing the bottom sheet deletes the stored entity.
 */
package com.ibm.health.ega.ui.common.hints

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.ValueFlow
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class ConsentPrerequisitesViewModel(
    scope: CoroutineScope,
    private val store: EntityStore<ConsentEntity>,
    private val scheduler: SchedulerProvider
) : BaseReactiveState<BaseEvents>(scope) {

    /**
     * Stays null until the user picks a value or the stored entity finishes loading.
     */
    private val _gender: MutableValueFlow<Gender?> = MutableValueFlow(null)
    val gender: ValueFlow<Gender?>
        get() = _gender

    private val _birthDate: MutableValueFlow<LocalDate?> = MutableValueFlow(null)
    val birthDate: ValueFlow<LocalDate?>
        get() = _birthDate

    fun onBottomSheetDismissed() {
        clearStore()
    }

    /**
     * With the entity gone, a later instance of this view model falls back to the empty default
     * when it starts.
     */
    private fun clearStore() {
        launch {
            store.remove()
                .applySchedulers(scheduler)
                .subscribeBy(onError = { Lumber.e(it) })
        }
    }

    fun updateGender(gender: Gender?) {
        // The value is set before the store write, so observers see the change even if persisting
        // fails.
        _gender.value = gender
        launch {
            store.update { item -> item.copy(gender = gender) }
                .applySchedulers(scheduler)
                .subscribeBy(onError = { Lumber.e(it) })
        }
    }

    fun updateBirthDate(birthDate: LocalDate?) {
        _birthDate.value = birthDate
        launch {
            store.update { item -> item.copy(birthDate = birthDate) }
                .applySchedulers(scheduler)
                .subscribeBy(onError = { Lumber.e(it) })
        }
    }

    init {
        // Restore previously stored values, or store an empty entity if none exists yet
        launch {
            // On success, restored values pass through the update methods, so each one is also
            // written back to the store.
            store.loadOrInitializeDefault(ConsentEntity.EMPTY)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onSuccess = { entity ->
                        updateGender(entity.gender)
                        updateBirthDate(entity.birthDate)
                    }
                )
        }
    }
}
