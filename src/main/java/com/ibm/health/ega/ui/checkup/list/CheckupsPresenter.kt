/*
 * Shows a list of checkup examination groups whose layout depends on the user's consent status and
 * two feature flags. On bind, the consent status is fetched first and sets up the stage view. It
 * then picks the data source: with consent granted, status-aware groups filtered by the user
 * profile; otherwise, plain groups. The groups become a flat list of section headers, checkup
 * rows, or a single empty or error row. The hint and deactivate actions read the user profile or
 * revoke consent. Every subscription goes through disposeOnUnbind, and every view call is
 * null-safe because the view may be detached when a result arrives.
 */
package com.ibm.health.ega.ui.checkup.list

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.models.item.CheckupExaminationGroup
import com.ibm.ega.android.procedure.models.item.CheckupExaminationStatusGroup
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.hints.CheckupConsentBottomSheetNav
import com.ibm.health.ega.ui.checkup.hints.CheckupConsentPrerequisitesBottomSheetNav
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.immunization.UserProfileHelper
import com.ibm.health.ui.dialog.EgaDialog
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.time.ZonedDateTime

/**
 * The InsuranceChecker members are delegated to the injected instance, so this presenter exposes
 * them without implementing them itself.
 */
class CheckupsPresenter(
    private val checkupExaminationGroupUseCase: EgaCheckupExaminationGroupUseCase,
    private val checkupExaminationGroupStatusUseCase: EgaCheckupExaminationGroupStatusUseCase,
    private val checkupConsentInteractor: EgaProcedureConsentInteractor,
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val scheduler: SchedulerProvider,
    insuranceChecker: InsuranceChecker
) : BasePresenter<CheckupsView>(),
    InsuranceChecker by insuranceChecker {

    override fun afterBind(view: CheckupsView) {
        checkConsentAndLoadList()
    }

    fun checkConsentAndLoadList() {
        // The stage view is hidden at subscription. It comes back only on success and only when
        // the recommendations flag is on, so with the flag off it stays hidden.
        disposeOnUnbind(checkupConsentInteractor.getConsent()
            .applySchedulers(scheduler)
            .toggleLoading { view?.setLoading(it) }
            .doOnSubscribe { view?.toggleStageView(false) }
            .subscribeBy(
                onError = { view?.onError(it); view?.toggleErrorScreen(true) },
                onSuccess = {
                    view?.toggleErrorScreen(false)
                    if (isRecommendationFeatureActive()) {
                        view?.toggleStageView(true)
                        // Any status other than GRANTED, not only an explicit revocation, shows
                        // the revoked mode and later loads the plain, unfiltered groups.
                        if (it == ConsentStatus.GRANTED) {
                            view?.displayStageViewInConsentGrantedMode()
                        } else {
                            view?.displayStageViewInConsentRevokedMode()
                        }
                    }
                    loadList(it)
                })
        )
    }

    /**
     * Each emission replaces the whole displayed list. On failure the list becomes one error row
     * whose action asks the view to refresh, and the stage view is hidden.
     */
    private fun loadList(consentStatus: ConsentStatus) {
        disposeOnUnbind(
            checkupPresentationObservable(consentStatus)
                .applySchedulers(scheduler)
                .toggleLoading { view?.setLoading(it) }
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                        view?.toggleStageView(false)
                        view?.displayCheckups(listOf(CheckupPresentation.error { view?.refresh() }))
                    },
                    onNext = {
                        view?.displayCheckups(it)
                    }
                )
        )
    }

    private fun checkupPresentationObservable(
        consentStatus: ConsentStatus
    ): Observable<List<CheckupPresentation>> {
        // In the granted path, the refreshed profile result is sequenced and its first entry feeds
        // the filter helper. An empty list makes first() throw, which reaches loadList's onError.
        return if (consentStatus == ConsentStatus.GRANTED)
            userProfileInteractor
                .refresh()
                .toObservable().map { it.sequence() }
                .flatMap { userProfileList ->
                    UserProfileHelper.createActivityDefinitionFilter(userProfileList.first())?.let { filter ->
                        checkupExaminationGroupStatusUseCase.list(filter)
                            .map {
                                constructPresentationList(
                                    groupingResult = it,
                                    consentGranted = true
                                )
                            }
                            .toObservable()
                    } ?: run {
                        // With no filter, consent is revoked and a bare empty list is emitted.
                        // That list skips constructPresentationList, so no EmptyView row is shown
                        // until the revoke completes and the view refreshes.
                        deactivateHints()
                        Observable.just(emptyList<CheckupPresentation>())
                    }
                }
        else
            checkupExaminationGroupUseCase.list().map {
                constructPresentationList(
                    groupingResult = it,
                    consentGranted = false
                )
            }.toObservable()
    }

    /**
     * Output order is: recommendations header, recommendations, further header, further
     * examinations. For example, two recommended groups and no further ones give [GroupHeader,
     * Checkup, Checkup]. Only the recommendations header title changes with consent; the
     * further-examinations header always uses the same string.
     */
    internal fun constructPresentationList(
        groupingResult: GroupedCheckupExaminations,
        consentGranted: Boolean
    ): List<CheckupPresentation> {
        val recommendations = examinations(groupingResult.recommendedExaminations, consentGranted)
        val recommendationsHeader =
            if (recommendations.isNotEmpty())
                listOf(
                    CheckupPresentation.GroupHeader(
                        if (consentGranted) R.string.ega_procedure_list_hints_section_title_1 else R.string.ega_procedure_list_section_title_1
                    )
                )
            else
                emptyList()

        val examinations = examinations(groupingResult.furtherExaminations, consentGranted)
        val examinationsWithHeader =
            if (examinations.isNotEmpty())
                listOf(CheckupPresentation.GroupHeader(R.string.ega_procedure_list_hints_section_title_2)) + examinations
            else
                emptyList()

        val presentationList =
            recommendationsHeader + recommendations + examinationsWithHeader
        // An empty result becomes a single EmptyView row, so the view never receives an empty list
        // from this path.
        return if (presentationList.isEmpty()) {
            listOf(CheckupPresentation.EmptyView())
        } else {
            presentationList
        }
    }

    /**
     * Rows are sorted newest procedure date first. Because null dates compare as smallest, groups
     * without examinations end up last.
     */
    private fun examinations(
        groups: Collection<CheckupExaminationGroup>,
        consentGranted: Boolean
    ): List<CheckupPresentation.Checkup> =
        groups
            .filter {
                // Groups with no examinations are kept only when the recommendations flag is on
                // and consent is granted. In every other case, such groups are dropped.
                if (!(isRecommendationFeatureActive() && consentGranted) && it.examinations.isEmpty()) {
                    return@filter false
                }

                return@filter true
            }
            .map { mapToPresentation(it) }
            .sortedByDescending { it.procedureDate }

    /**
     * The procedure date is computed only for non-empty groups, since getProcedureDate cannot
     * handle an empty list.
     */
    private fun mapToPresentation(group: CheckupExaminationGroup): CheckupPresentation.Checkup {

        val procedureDate =
            if (group.examinations.isNotEmpty()) getProcedureDate(group.examinations) else null

        // A status appears only on groups that are CheckupExaminationStatusGroup instances, as
        // produced in the granted path. It also needs a non-null status and the status flag on;
        // otherwise statusType is null.
        val statusGroup = group as? CheckupExaminationStatusGroup
        val status = statusGroup?.status

        val statusType = if (statusGroup != null && status != null && isStatusFeatureActive()) {
            CheckupPresentation.CheckUpStatusType.from(status)
        } else {
            null
        }

        // A missing title becomes an empty string, and the code is taken from the first coding
        // only.
        return CheckupPresentation.Checkup(
            group.activityDefinition.title ?: "",
            group.activityDefinition.code?.coding?.firstOrNull()?.code,
            procedureDate?.date?.toLocalDateTime(),
            statusType
        )
    }

    /**
     * The group is identified to navigation by its display name and code, so two rows sharing both
     * would lead to the same place.
     */
    fun onGroupClicked(groupPresentation: CheckupPresentation.Checkup) {
        view?.navigateToGroup(groupPresentation.name, groupPresentation.code)
    }

    /**
     * Returns the earliest procedure dated after now, or failing that the latest one. For example,
     * with dates in the past, then March and May ahead, March is picked; with all dates past, the
     * most recent is picked. The list must not be empty, because last() throws on an empty list.
     */
    private fun getProcedureDate(procedureList: List<Procedure>): Procedure {

        val groupedByDate = procedureList.sortedBy { it.date }

        groupedByDate.filter { it.date?.isAfter(ZonedDateTime.now()) == true }.run {
            if (isNotEmpty()) return first()
        }

        return groupedByDate.last()
    }

    /**
     * The first entry of the refreshed profile result is folded. The first branch reports its
     * failure as an exception; the second branch chooses a bottom sheet.
     */
    fun onHintButtonClicked() {
        disposeOnUnbind(
            userProfileInteractor.refresh().map { it.first() }.applySchedulers(scheduler).subscribeBy(
                onError = {
                    Lumber.e(it)
                    view?.onError(it)
                },
                onSuccess = {
                    it.fold(
                        {
                            Lumber.e(it.asException())
                            view?.onError(it.asException())
                        },
                        {
                            // Birthdate and gender are needed for creating the activity
                            // definition filter; if one is missing, the prerequisites are shown.
                            if (it.birthDate == null || it.gender == null) {
                                view?.displayBottomSheetFragment(CheckupConsentPrerequisitesBottomSheetNav())
                            } else {
                                view?.displayBottomSheetFragment(CheckupConsentBottomSheetNav())
                            }
                        }
                    )
                }
            )
        )
    }

    /**
     * The confirm action does not call this instance directly. It finds a CheckupsFragment from
     * the dialog's argument and calls deactivateHints on that fragment's presenter, so nothing
     * happens if no fragment is found.
     */
    fun onDeactivateHintsButtonClick() {
        view?.showDialog(EgaDialog.Message(
            titleRes = R.string.ega_revoke_procedure_service_dialog_title,
            messageRes = R.string.ega_revoke_procedure_service_dialog_text,
            positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
            negativeButtonText = R.string.ega_cancel,
            positiveAction = {
                it.findInHierarchyOrNull<CheckupsFragment>()?.presenter?.deactivateHints()
            }
        ))
    }

    /**
     * Revoking consent is followed only by a view refresh on success. Errors are logged and shown,
     * and the screen is left as it was.
     */
    internal fun deactivateHints() {
        disposeOnUnbind(checkupConsentInteractor.revokeConsent()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                    view?.onError(it)
                },
                onComplete = {
                    view?.refresh()
                }
            )
        )

    }

    /**
     * Both flags are read on every call rather than cached, so a changed flag takes effect on the
     * next list build.
     */
    private fun isStatusFeatureActive() = EgaFeatureConfigProvider.checkIfActivated(
        EgaFeature.CheckupStatus
    )

    private fun isRecommendationFeatureActive() = EgaFeatureConfigProvider.checkIfActivated(
        EgaFeature.CheckupRecommendations
    )
}
