/*
 * Presenter for picking a checkup type. On bind it loads or creates the stored CheckupEntity,
 * fetches the activity definitions and gives them to the view as presentations. Choosing one
 * writes its title and definition into the stored entity, then opens the description step.
 * Dismissing the bottom sheet deletes the stored entity, and so does a back press when the view is
 * not modal. Work runs on the io scheduler, results arrive on main, and each subscription goes
 * through addDisposable.
 */
package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

internal class CheckupTypesListPresenter(

    private val activityDefinitionInteractor: EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>,
    private val store: EntityStore<CheckupEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<CheckupTypesListView>() {
    /**
     * The selection is cleared and loading is shown first; loading is switched off on both the
     * success and the error path.
     */
    override fun afterBind(view: CheckupTypesListView) {
        view.selectedPosition = null
        view.setLoading(true)
        addDisposable(
            store.loadOrInitializeDefault(CheckupEntity())
                .flatMap {
                    // The loaded entity is ignored here; the load only makes sure an entity exists
                    // before the list is fetched.
                    activityDefinitionInteractor.list()
                        .map { mapToPresentations(it) }
                }
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        view.setLoading(false)
                        view.onError(it)
                    },
                    onSuccess = {
                        view.listEntries = it
                        view.setLoading(false)
                    }
                )
        )
    }

    fun onBackPressed() {
        view?.run {
            // When the view is modal, the entity in progress is kept on back press.
            if (!isModal) {
                removeFromStore()
            }
        }

    }

    fun onBottomSheetDismissed() {
        removeFromStore()
    }

    fun onActivityDefinitionSelected(checkupTypePresentation: CheckupTypePresentation) {
        addDisposable(
            store.loadOrInitializeDefault(CheckupEntity())
                .delay(DELAY_FOR_CHECKMARK, TimeUnit.MILLISECONDS) // show checkmark
                .flatMap {
                    // This runs after the 500 ms checkmark delay; a null displayText becomes an
                    // empty title.
                    store.update {
                        it.copy(
                            title = checkupTypePresentation.displayText ?: "",
                            activityDefinition = checkupTypePresentation.activity
                        )
                    }
                }
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { view?.onError(it) },
                    onSuccess = { view?.navigateToCheckupDescription() }
                )
        )
    }

    /**
     * Builds one presentation per definition, in input order, using the definition's title as
     * display text.
     */
    internal fun mapToPresentations(definitions: List<ActivityDefinition>): List<CheckupTypePresentation> {
        return definitions.map { definition ->
            CheckupTypePresentation(definition.title, definition)
        }.toMutableList()
    }

    private fun removeFromStore() {
        addDisposable(
            store.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(onError = { Lumber.e(it) })
        )
    }

    companion object {
        /**
         * In milliseconds; used to delay the store update after a selection.
         */
        private const val DELAY_FOR_CHECKMARK: Long = 500
    }
}
