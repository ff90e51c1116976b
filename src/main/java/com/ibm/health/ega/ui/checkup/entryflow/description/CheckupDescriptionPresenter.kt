/*
 * Drives a checkup description screen. Once a view is bound, it loads the stored checkup entity,
 * shows its title, then fetches the activity definitions and picks the one whose title matches.
 * That definition's timing description and reason are written into the stored entity as rhythm and
 * description. The screen shows them only when both are non-blank; otherwise it skips ahead to the
 * all-input step. Every store and interactor call runs on the io scheduler, delivers on main and
 * is registered through addDisposable.
 */
package com.ibm.health.ega.ui.checkup.entryflow.description

import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.checkup.CheckupState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import io.reactivex.rxkotlin.subscribeBy

class CheckupDescriptionPresenter(
    private val activityDefinitionInteractor: EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>,
    private val store: EntityStore<CheckupEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<CheckupDescriptionView>() {

    /**
     * The load runs on every bind. A failed load is only logged, so no title is shown and no
     * description is fetched.
     */
    override fun afterBind(view: CheckupDescriptionView) {
        addDisposable(
            store.load()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    },
                    onSuccess = {
                        this.view?.showTitle(it.title)
                        getAndDisplayCheckupDescription(it)
                    }
                )
        )
    }

    /**
     * The first call in the map throws when no definition's title equals the entity's title, for
     * example on an empty list. That error reaches onError, which reports it to the view and
     * navigates back.
     */
    private fun getAndDisplayCheckupDescription(checkupEntity: CheckupEntity) {
        addDisposable(
            activityDefinitionInteractor.list()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .doOnSubscribe {
                    // Loading is switched on at subscription but switched off only when a
                    // description is shown. The error path and the skip to all-input leave it on.
                    view?.setLoading(true)
                }
                .map { definitions -> definitions.first { it.title == checkupEntity.title } }
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                        view?.navigateBack()
                    },
                    onSuccess = {
                        updateStoreDataAndDisplayDescription(it)
                    }
                )
        )
    }

    fun onBackPressed() {
        removeFromStoreIfInCreateMode()
    }

    /**
     * The entity is loaded again before navigating, so navigation happens only if the store still
     * yields an entity. A failure is only logged.
     */
    fun onCheckPressed() {
        addDisposable(
            store.load()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    },
                    onSuccess = {
                        view?.navigateToAllInput()
                    }
                )
        )
    }

    private fun updateStoreDataAndDisplayDescription(activityDefinition: ActivityDefinition) {
        addDisposable(
            store.update {
                // A null timing description or reason becomes an empty string, which
                // hasDescription then treats as missing.
                it.copy(
                    rhythm = activityDefinition.timingDescription ?: "",
                    description = activityDefinition.reason ?: ""
                )
            }.subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    },
                    onSuccess = {
                        if (it.hasDescription()) {
                            view?.showDescription(it)
                            view?.setLoading(false)
                        } else {
                            view?.navigateToAllInput()
                        }
                    }
            )
        )
    }

    /**
     * Both fields need a non-whitespace character. For example, rhythm "yearly" with description "
     * " gives false, so the screen goes straight to all-input.
     */
    fun CheckupEntity.hasDescription(): Boolean {
        return !rhythm.isNullOrBlank() && !description.isNullOrBlank()
    }

    private fun removeFromStoreIfInCreateMode() {
        addDisposable(
            store.load()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    },
                    onSuccess = {
                        if (it.checkupState == CheckupState.CREATE) {
                            // Removal is started but not awaited. navigateBack runs right after
                            // it, whether or not the state is CREATE.
                            removeFromStore()
                        }

                        view?.navigateBack()
                    }
                )
        )
    }

    /**
     * Errors from the removal are only logged and never reach the view.
     */
    private fun removeFromStore() {
        addDisposable(
            store.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    }
                )
        )
    }
}
