/*
 * Loads the immunizations of one named group and shows them newest first, and shows a due-status
 * stage when the status feature is switched on. afterBind subscribes the view to the loading and
 * swipe-menu subjects and then starts the load. getImmunizationGroupResult picks a status-aware or
 * a plain grouping use case depending on consent. mapToGroupedImmunizationsFrom selects the group
 * by name and, as a side effect, refreshes the status and dueDate fields that handleDetailStage
 * later reads. The fields items, vaccineCodes and consentGranted are written by the load and read
 * by the click and delete handlers, so those handlers rely on a finished load.
 */
package com.ibm.health.ega.ui.immunization.group

import androidx.annotation.StringRes
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.Transformers
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizationStatus
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizations
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupCode
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResult
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.immunization.UserProfileHelper
import com.ibm.health.ega.ui.immunization.edit.ImmunizationEditBottomSheetNav
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import com.ibm.health.ega.ui.immunization.entryflow.optionals.ImmunizationOptionalsBottomSheetNav
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.ImmunizationVaccineCodeEntity
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.VaccineSelectBottomSheetNav
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.VaccineSelectPresenter
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.formatted
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate

/**
 * The caller can seed status and dueDate, and they are overwritten only when a loaded STIKO group
 * supplies them. groupName is compared with equality, so a null name matches only a group whose
 * name is also null.
 */
class ImmunizationGroupPresenter(
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val immunizationStatusGroupUseCase: EgaImmunizationStatusGroupUseCase,
    private val immunizationGroupUseCase: EgaImmunizationGroupUseCase,
    private val immunizationInteractor: EgaImmunizationInteractor,
    private val immunizationNotificationUseCase: EgaImmunizationNotificationUseCase,
    private val consentInteractor: EgaImmunizationConsentInteractor,
    private val groupName: String?,
    private var status: ImmunizationStatus? = null,
    private var dueDate: LocalDate? = null,
    private val store: EntityStore<ImmunizationDataEntity>,
    private val vaccineCodeStore: EntityStore<ImmunizationVaccineCodeEntity>,
    private val scheduler: SchedulerProvider

) : BasePresenter<ImmunizationGroupView>() {

    /**
     * One row of the list; identifier is the key used for detail, edit and delete and for dropping
     * the row after deletion.
     */
    data class ImmunizationPresentation(
        val identifier: String,
        val title: String,
        val date: LocalDate?,
        val doctor: String?,
        val author: Author
    )

    /**
     * dateArgument is the optional format argument for hintRes: a year count, a month count or a
     * formatted date, depending on the branch that built it.
     */
    data class StatusPresentation(
        @StringRes val titleRes: Int,
        @StringRes val hintRes: Int,
        val dateArgument: Any? = null
    )

    /**
     * Rewritten on every group load; handleListOfImmunizationPresentations reads it to decide
     * whether an empty list may keep the screen open.
     */
    private var consentGranted: Boolean = false

    /**
     * A PublishSubject keeps no past values, so only loading events emitted after handleLoading
     * subscribes reach the view.
     */
    private val loadingStateSubject = PublishSubject.create<Boolean>()
    private val closeItemMenuSubject = PublishSubject.create<ImmunizationPresentation>()

    /**
     * The last list given to the view; deleteImmunization filters the deleted row out of this list
     * instead of using the reloaded data.
     */
    private var items = mutableListOf<ImmunizationPresentation>()

    /**
     * Filled only by a successful getImmunizationList. Until then it is empty, and onStatusClicked
     * takes the selection branch with no codes.
     */
    private var vaccineCodes = listOf<ImmunizationVaccineCode>()

    /**
     * The order matters: both subjects must have subscribers before getImmunizationList emits
     * loading or menu events.
     */
    override fun afterBind(view: ImmunizationGroupView) {
        handleLoading()
        displayItemMenuAsClosable()
        getImmunizationList()
    }

    /**
     * The non-null assertion turns a missing group into an onError call. sortedByDescending puts
     * entries with a null date last, because null compares lower than any date.
     */
    fun getImmunizationList() {
        getImmunizationGroupResult()
            .wrapWithDelayedLoading(loadingStateSubject, scheduler = scheduler)
            .map { mapToGroupedImmunizationsFrom(it)!! }
            .map {
                // Caches the group's codes as vaccine codes for onStatusClicked, then passes the
                // immunizations on.
                vaccineCodes = it.group.codes.map { code -> mapToVaccineCode(code) }
                it.immunizations.sortedByDescending { it.date }
            }
            .map { it.map { immunization -> mapToImmunizationPresentation(immunization) } }
            .applySchedulers(scheduler)
            .doOnSubscribe { view?.hideStageView() }
            .subscribeBy(
                onError = { view?.onError(it) },
                onSuccess = ::handleListOfImmunizationPresentations
            ).disposeOnUnbind()
    }

    fun onItemClicked(item: ImmunizationPresentation) {
        view?.openImmunizationDetail(item.identifier)
    }

    /**
     * The positive action looks up the fragment's presenter through the hierarchy it is given. If
     * no ImmunizationGroupFragment is found, nothing is deleted.
     */
    fun onDeleteItemClicked(item: ImmunizationPresentation) {
        view?.showDialog(EgaDialog.Delete(
            positiveAction = {
                it.findInHierarchyOrNull { it as? ImmunizationGroupFragment }?.presenter?.deleteImmunization(item)
            }
        ))
    }

    fun onEditItemClicked(item: ImmunizationPresentation) {
        view?.showBottomSheet(ImmunizationEditBottomSheetNav(item.identifier))
    }

    /**
     * Each emission tells the view to close that row's swipe menu; see displayItemMenuAsClosable.
     */
    fun onItemMenuOpened(item: ImmunizationPresentation) {
        closeItemMenuSubject.onNext(item)
    }

    /**
     * With exactly one code, the entry draft is prefilled with that code and the flow goes
     * straight to the optionals sheet. With zero or several codes, all codes are stored and the
     * vaccine selection opens with the COMBINED filter.
     */
    fun onStatusClicked() {
        if (vaccineCodes.size == 1) {
            updateStore(
                store.loadOrInitializeDefault(ImmunizationDataEntity()),
                store.update { it.copy(vaccineCode = vaccineCodes[0]) },
                ImmunizationOptionalsBottomSheetNav()
            )
        } else {
            updateStore(
                vaccineCodeStore.loadOrInitializeDefault(ImmunizationVaccineCodeEntity()),
                vaccineCodeStore.update { it.copy(vaccineCodes) },
                VaccineSelectBottomSheetNav(VaccineSelectPresenter.VaccineCodeFilter.COMBINED)
            )
        }
    }

    /**
     * An empty list closes the screen unless consent is granted and the status feature is active,
     * because in that case the status stage is still worth showing. For example, an empty list
     * with consent granted but the feature off triggers back.
     */
    fun handleListOfImmunizationPresentations(immunizationPresentations: List<ImmunizationPresentation>) {
        if (immunizationPresentations.isEmpty() && !(consentGranted && isStatusFeatureAvailable())) {
            view?.triggerBackPressed()
        } else {
            view?.displayImmunizations(immunizationPresentations)
            items = immunizationPresentations.toMutableList()
            handleDetailStage()
        }
    }

    private fun isStatusFeatureAvailable() = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.ImmunizationStatus)

    /**
     * The store Single runs first, and single is subscribed only after it succeeds, so the entity
     * exists before it is updated. On success the bottom sheet opens; on failure the error is
     * shown and the stage view is hidden.
     */
    private fun updateStore(
        store: Single<out StoreEntity>,
        single: Single<out StoreEntity>,
        nav: FragmentDestination
    ) {
        store.flatMap { single }
            .applySchedulers(scheduler).subscribeBy(
                onError = {
                    view?.onError(it)
                    view?.hideStageView()
                },
                onSuccess = {
                    view?.showBottomSheet(nav)
                }
            ).disposeOnUnbind()
    }

    /**
     * consentGranted is written inside the chain, so it reflects the latest consent read. With
     * consent, a null filter from the profile yields an empty status result with no groups, so the
     * later name lookup finds nothing. Without consent, the plain grouping has no status data.
     */
    private fun getImmunizationGroupResult() =
        userProfileInteractor.refresh().map { it.sequence() }
            .flatMap { listOfUserProfile ->
                consentInteractor.getConsent().flatMap { consent ->
                    consentGranted = consent == ConsentStatus.GRANTED
                    if (consent == ConsentStatus.GRANTED) {
                        val filter = UserProfileHelper.createActivityDefinitionFilter(listOfUserProfile.first())
                        filter?.run { immunizationStatusGroupUseCase.list(filter) }
                            ?: Single.just(GroupedImmunizationStatus(emptyList(), emptyList(), emptyList()))
                    } else {
                        immunizationGroupUseCase.list()
                    }
                }
            }

    /**
     * If the feature is on but status is null, the stage keeps the hidden state set in
     * doOnSubscribe.
     */
    private fun handleDetailStage() {
        if (isStatusFeatureAvailable()) {
            status?.run { displayImmunizationStatus(this, dueDate) }
        } else {
            view?.hideStageView()
        }
    }

    /**
     * currentDate can be passed in so the date arithmetic can run against a fixed day. The DUE_*
     * helpers return null when dueDate is null, and that null is passed to the view.
     */
    internal fun displayImmunizationStatus(
        status: ImmunizationStatus,
        dueDate: LocalDate?,
        currentDate: LocalDate = LocalDate.now()
    ) {
        when (status) {
            ImmunizationStatus.DUE_SOON -> {
                view?.displaySuccessStageView(getDueSoonHintPresentation(currentDate, dueDate))
            }
            ImmunizationStatus.DUE_IN -> {
                view?.displaySuccessStageView(getDueInHintPresentation(currentDate, dueDate))
            }
            ImmunizationStatus.DUE_SINCE -> {
                view?.displayAddStageView(getDueSincePresentation(currentDate, dueDate))
            }
            ImmunizationStatus.INSUFFICIENT -> {
                view?.displayAddStageView(
                    StatusPresentation(
                        R.string.ega_immunization_status_insufficient_title,
                        R.string.ega_immunization_status_insufficient_hint
                    )
                )
            }
            ImmunizationStatus.SUFFICIENT -> {
                view?.displaySuccessStageView(
                    StatusPresentation(
                        R.string.ega_immunization_status_sufficient_title,
                        R.string.ega_immunization_status_sufficient_hint
                    )
                )
            }
            ImmunizationStatus.UNKNOWN -> {
                view?.displayAddStageView(
                    StatusPresentation(
                        R.string.ega_immunization_status_unknown_title,
                        R.string.ega_immunization_status_unknown_hint
                    )
                )
            }
        }
    }

    /**
     * The period runs from the due date to today. Example: due 2020-03-01 and today 2023-05-10
     * give 3 years, which picks the over-one-year hint with argument 3. Exactly one full year
     * gives no argument; under a year gives the formatted due date.
     */
    private fun getDueSincePresentation(currentDate: LocalDate, dueDate: LocalDate?): StatusPresentation? {
        if (dueDate != null) {
            val period = dueDate.until(currentDate)
            val (hintRes, arg) = when {
                period.years > 1 -> R.string.ega_immunization_status_due_since_over1year_hint to period.years
                period.years == 1 -> R.string.ega_immunization_status_due_since_1year to null
                else -> R.string.ega_immunization_status_due_since_less1year_hint to dueDate.formatted()
            }
            return StatusPresentation(
                R.string.ega_immunization_status_due_since_title,
                hintRes, arg
            )
        }
        return null
    }

    /**
     * The period runs from today to the due date, and years are checked before months. Examples:
     * 2y4m gives the years hint with 2; 1y6m gives the single-year hint; 0y5m gives the months
     * hint with 5; 0y1m or less falls to the due-soon month hint with no argument.
     */
    private fun getDueInHintPresentation(currentDate: LocalDate, dueDate: LocalDate?): StatusPresentation? {
        if (dueDate != null) {
            val period = currentDate.until(dueDate)
            val (hintRes, arg) = when {
                period.years > 1 -> R.string.ega_immunization_status_due_in_hint_years to period.years
                period.years == 1 -> R.string.ega_immunization_status_due_in_hint_year to null
                period.months > 1 -> R.string.ega_immunization_status_due_in_hint_months to period.months
                else -> R.string.ega_immunization_status_due_soon_hint_month to null
            }
            return StatusPresentation(
                R.string.ega_immunization_status_due_in_title,
                hintRes, arg
            )
        }
        return null
    }

    /**
     * Only the months part of the period is tested. Example: 0y1m picks the month hint with
     * argument 1, and 0y3m picks the general due-soon hint with no argument.
     */
    private fun getDueSoonHintPresentation(currentDate: LocalDate, dueDate: LocalDate?): StatusPresentation? {
        if (dueDate != null) {
            val period = currentDate.until(dueDate)
            val (hintRes, arg) = when {
                period.months <= 1 -> R.string.ega_immunization_status_due_soon_hint_month to period.months
                else -> R.string.ega_immunization_status_due_soon_hint to null
            }
            return StatusPresentation(
                R.string.ega_immunization_status_due_soon_title,
                hintRes, arg
            )
        }
        return null
    }

    private fun mapToVaccineCode(code: ImmunizationGroupCode) = ImmunizationVaccineCode(code.coding, code.text)

    /**
     * For a non-STIKO group or a missing group, status and dueDate keep their earlier values.
     */
    internal fun mapToGroupedImmunizationsFrom(groupResult: ImmunizationGroupingResult): GroupedImmunizations? {
        return if (groupResult is GroupedImmunizationStatus) {
            val groupedImmunizations = groupResult.getGroupedImmunizationsFilteredBy(groupName)
            // status and due date are only taken over for STIKO groups
            groupedImmunizations?.takeIf { it.group.stiko }?.let {
                status = it.status
                dueDate = it.dueDate
            }
            groupedImmunizations
        } else {
            groupResult.getGroupedImmunizationsFilteredBy(groupName)
        }
    }

    /**
     * recommended is searched before further, and the first group with a matching name wins.
     */
    private fun ImmunizationGroupingResult.getGroupedImmunizationsFilteredBy(groupName: String?) =
        (recommended + further).find { it.group.groupName == groupName }

    /**
     * This more specific overload is chosen whenever the receiver's static type is
     * GroupedImmunizationStatus.
     */
    private fun GroupedImmunizationStatus.getGroupedImmunizationsFilteredBy(groupName: String?) =
        (recommended + further).find { it.group.groupName == groupName }

    /**
     * A missing meta or author becomes Author.Unknown, so the row always has an author.
     */
    private fun mapToImmunizationPresentation(immunization: Immunization) =
        ImmunizationPresentation(
            immunization.identifier,
            immunization.vaccineCode.text,
            immunization.date,
            immunization.practitioner?.name?.text,
            immunization.meta?.author ?: Author.Unknown()
        )

    /**
     * Loading failures are only logged; they never reach onError on the view.
     */
    private fun handleLoading() {
        loadingStateSubject.applySchedulers(scheduler).subscribeBy(
            onNext = {
                view?.setLoading(it)
            },
            onError = Lumber::e
        ).disposeOnUnbind()
    }

    /**
     * distinctUntilChanged drops a repeat of the same item, so reopening the same row's menu twice
     * in a row emits once.
     */
    private fun displayItemMenuAsClosable() {
        closeItemMenuSubject
            .distinctUntilChanged()
            .compose(Transformers.stopGap())
            .applySchedulers(scheduler)
            .subscribeBy(
                onNext = { view?.displayImmunizationItem(it, TimelinePayloadType.CloseSwipeMenu) },
                onError = Lumber::e
            ).disposeOnUnbind()
    }

    /**
     * The immunization is fetched, deleted, then removed locally. After that the group is
     * reloaded, so status and dueDate refresh through mapToGroupedImmunizationsFrom, and
     * notifications are updated. The reloaded list only passes through this chain; the view gets
     * items minus the deleted identifier.
     */
    internal fun deleteImmunization(item: ImmunizationPresentation) {
        immunizationInteractor.get(item.identifier).flatMapSingle { immunization ->
            immunizationInteractor.delete(immunization).flatMap {
                immunizationInteractor.remove(it)
            }
        }.flatMap {
            getImmunizationGroupResult().map {
                mapToGroupedImmunizationsFrom(it)?.immunizations ?: emptyList()
            }
        }.flatMap {
            immunizationNotificationUseCase.updateImmunizationNotifications().toSingleDefault(it)
        }.wrapWithDelayedLoading(loadingStateSubject, scheduler = scheduler)
            .applySchedulers(scheduler)
            .subscribeBy(onError = {
                view?.onError(it)
            },
                onSuccess = {
                    val itemListWithoutItem = items.filterNot {
                        it.identifier == item.identifier
                    }
                    when {
                        // Unlike handleListOfImmunizationPresentations, consent and the feature
                        // are not checked here: removing the last row always triggers back.
                        itemListWithoutItem.isEmpty() -> view?.triggerBackPressed()
                        else -> {
                            view?.displayImmunizations(itemListWithoutItem)
                            items = itemListWithoutItem.toMutableList()
                            handleDetailStage()
                        }
                    }
                })
            .disposeOnUnbind()
    }
}
