/*
 * Drives the vaccine selection step of an immunization entry flow. On bind it loads saved vaccine
 * codes from one store, then fetches all vaccines and narrows them either to those codes or to the
 * filter's rule; for the NOT_COMBINED filter it also puts two rows at the top that lead to other
 * filtered lists. After the list is shown it reads the draft immunization from a second store and
 * preselects the matching row. Picking a vaccine writes its code into the draft before navigating,
 * and leaving the screen deletes the entities in both stores. Store and list work runs on the io
 * scheduler, results are handled on main, and subscriptions are disposed on unbind.
 */
package com.ibm.health.ega.ui.immunization.entryflow.vaccine

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import io.reactivex.rxkotlin.subscribeBy

class VaccineSelectPresenter(
        private val vaccineInteractor: Listable<VaccineCodePlain, EgaError>,
        internal val vaccineCodeFilter: VaccineCodeFilter = VaccineCodeFilter.NOT_COMBINED,
        private val store: EntityStore<ImmunizationDataEntity>,
        private val vaccineCodeStore: EntityStore<ImmunizationVaccineCodeEntity>,
        private val scheduler: SchedulerProvider) : BasePresenter<VaccineSelectView>() {
    companion object {
        // Codes for vaccines against coronavirus
        private val COVID_VACCINE_CODES = listOf("207", "208", "210", "211", "212", "213")
    }

    /**
     * The selection is cleared before loading starts. The stored codes are loaded or initialised
     * with an empty default, so a store with nothing in it still leads to the full filter-based
     * list. A load error is only logged, and in that case getList is not called.
     */
    override fun afterBind(view: VaccineSelectView) {
        view.selectedPosition = null
        view.showLoading()
        vaccineCodeStore.loadOrInitializeDefault(ImmunizationVaccineCodeEntity())
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(onSuccess = { getList(view, it.vaccineCodes) },
                             onError = { Lumber.e(it) })
                .disposeOnUnbind()
    }

    private fun getList(view: VaccineSelectView, vaccineCodes: List<ImmunizationVaccineCode>?) {
        vaccineInteractor.list()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                                onSuccess = { list ->
                                    val completeList = list.sequence()
                                            .filter {
                                                // Saved codes take priority over the filter: when
                                                // any are present, the filter is ignored and only
                                                // vaccines whose coding equals one of them are kept.
                                                if (vaccineCodes.isNullOrEmpty()) {
                                                    when (vaccineCodeFilter) {
                                                        VaccineCodeFilter.COVID -> {
                                                            it.sid in COVID_VACCINE_CODES
                                                        }
                                                        // NOT_COMBINED and COVID share the code "false", so
                                                        // the sid list separates them. For example, a
                                                        // vaccine with sid "207" and combined code "false"
                                                        // appears only under COVID, and never under
                                                        // NOT_COMBINED.
                                                        VaccineCodeFilter.NOT_COMBINED, VaccineCodeFilter.COMBINED -> {
                                                            it.combined.coding.code == vaccineCodeFilter.code &&
                                                                    it.sid !in COVID_VACCINE_CODES
                                                        }
                                                    }
                                                } else {
                                                    vaccineCodes.any { vaccineCode ->
                                                        vaccineCode.coding == it.vaccineCoding
                                                    }
                                                }
                                            }
                                            .map { VaccineListItem(it) }
                                            .toMutableList<ListItem>()

                                    if (vaccineCodeFilter == VaccineCodeFilter.NOT_COMBINED) {
                                        // Show extra list items at the beginning of the list only
                                        // if it contains single vaccines
                                        completeList.addAll(0,
                                                            listOf(
                                                                    CombinedListItem(VaccineCodeFilter.COMBINED),
                                                                    CombinedListItem(VaccineCodeFilter.COVID))
                                        )
                                    }

                                    view.listEntries = completeList
                                    view.hideLoading()

                                    applyStoreData(completeList)
                                },
                                onError = {
                                    Lumber.e(it)
                                    view.hideLoading()
                                    view.onError(it)
                                })
                .disposeOnUnbind()
    }

    /**
     * Rows are matched by display text rather than by coding, and the first match wins. A null
     * draft or a null vaccineCode never equals a non-null displayText. When nothing matches, the
     * index is -1 and the selection left by afterBind stays unchanged.
     */
    internal fun applyStoreData(items: List<ListItem>) {
        store.load()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                        onSuccess = { data ->
                            val preselectIndex = items.indexOfFirst {
                                return@indexOfFirst it is VaccineListItem && it.vaccine.displayText == data?.vaccineCode?.text
                            }

                            if (preselectIndex > -1) {
                                view?.selectedPosition = preselectIndex
                            }
                        },
                        onError = {
                            Lumber.e(it)
                        },
                        onComplete = {
                        }
                )
                .disposeOnUnbind()
    }

    /**
     * The position is shown as selected at once, before the store write finishes.
     */
    fun listEntrySelected(listItem: ListItem, position: Int) {
        view?.selectedPosition = position

        if (listItem is VaccineListItem) {
            // The draft is created with defaults first, so the update always has an entity to
            // copy. navigateToOptionals receives whether the saved entity's localIdentifier is
            // non-blank.
            store.loadOrInitializeDefault(ImmunizationDataEntity())
                    .flatMap {
                        store.update { entity ->
                            entity.copy(vaccineCode = listItem.vaccine.toImmunizationVaccineCode())
                        }
                    }
                    .observeOn(scheduler.main)
                    .subscribeOn(scheduler.io)
                    .subscribeBy(
                            onSuccess = { view?.navigateToOptionals(it.localIdentifier.isNotBlank()) },
                            onError = { error ->
                                Lumber.e(error)
                                view?.onError(error)
                            })
                    .disposeOnUnbind()
        } else if (listItem is CombinedListItem) {
            // Combined rows only navigate with their filter and do not change either store.
            view?.navigateToCombinedList(listItem.filter)
        }
    }

    fun onBack() {
        // A null view makes this comparison false, so nothing is removed when unbound. In modal
        // use the entities are kept here and are removed in onBottomSheetDismissed instead.
        if (view?.isModal == false) {
            store.remove()
                    .subscribeOn(scheduler.io)
                    .observeOn(scheduler.main)
                    .subscribeBy(onError = { Lumber.e(it) })
                    .disposeOnUnbind()
            // Each removal is subscribed separately, so a failure in one is logged and does not
            // stop the other.
            vaccineCodeStore.remove()
                    .subscribeOn(scheduler.io)
                    .observeOn(scheduler.main)
                    .subscribeBy(onError = { Lumber.e(it) })
                    .disposeOnUnbind()
        }
    }

    // Remove the temporarily stored entities when the modal bottom sheet is dismissed
    fun onBottomSheetDismissed() {
        // Unlike onBack, this removes both entities without checking isModal.
        store.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(onError = { Lumber.e(it) })
                .disposeOnUnbind()
        vaccineCodeStore.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(onError = { Lumber.e(it) })
                .disposeOnUnbind()
    }

    /**
     * Common row type for the list, holding the real vaccines and the rows at the top that lead to
     * the combined and COVID lists.
     */
    interface ListItem {
        val displayText: String
    }

    class VaccineListItem(val vaccine: VaccineCodePlain) : ListItem {
        override val displayText: String
            get() = vaccine.displayText

    }

    /**
     * Both top rows, COMBINED and COVID, return the same fixed text; only their filter tells them
     * apart.
     */
    class CombinedListItem(val filter: VaccineCodeFilter) : ListItem {
        override val displayText: String
            get() = "COMBINED"
    }

    /**
     * The code is compared as a string with each vaccine's combined coding code, for example
     * "true" for COMBINED.
     */
    enum class VaccineCodeFilter(val code: String) {
        COMBINED("true"),
        NOT_COMBINED("false"),
        COVID("false")
    }
}
