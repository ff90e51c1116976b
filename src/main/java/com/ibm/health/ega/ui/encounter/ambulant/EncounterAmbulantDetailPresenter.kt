/*
 * Loads an ambulant encounter for one entry id and pushes its formatted details into the bound
 * view. On each bind, two independent Rx subscriptions start, and both are disposed on unbind. One
 * builds the detail presentation and fills the screen. The other fetches the raw encounter to wire
 * the medical-case link button. Quarter and year from the last successful load are kept in fields
 * so that the later cost and diagnosis clicks can navigate with them.
 */
package com.ibm.health.ega.ui.encounter.ambulant

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.encounter.GetEncounterUseCase
import com.ibm.health.ega.ui.encounter.ambulant.presentation.EncounterAmbulantDetailPresentation
import com.ibm.health.ega.ui.encounter.ambulant.usecase.GetEncounterAmbulantDetailUseCase
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.timeline.util.toTitle
import com.ibm.health.ui.HuiMedicalCase
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope

class EncounterAmbulantDetailPresenter(
    private val entryId: String,
    private val getEncounterUseCase: GetEncounterUseCase,
    private val getEncounterDetailUseCase: GetEncounterAmbulantDetailUseCase,
    private val scheduler: SchedulerProvider,
    scope: CoroutineScope
) : BaseCoroutinePresenter<EncounterAmbulantView>(launcherScope = scope) {

    /**
     * Holds 0 until loadEncounterDetails succeeds, then the presentation's quarter, which
     * onCostsClicked and onDiagnosesClicked pass on.
     */
    private var quarterValue: Int = 0

    private var yearValue: Int = 0

    /**
     * The two loads run in parallel with no ordering between them, so the header may fill before
     * or after the link button is wired.
     */
    override fun afterBind(view: EncounterAmbulantView) {
        loadEncounterDetails()
        setMedicalCaseContainerButtonAction(view)
    }

    private fun setMedicalCaseContainerButtonAction(view: EncounterAmbulantView) {
        // Encounter object for the MedicalCaseLinkBottomSheet chaining
        val encounterObservable: Maybe<Encounter> = getEncounterUseCase.get(id = entryId)
        // The button action is set only when the container really is a HuiMedicalCase; any other
        // type skips the action without an error.
        disposeOnUnbind(
            encounterObservable
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = ::doOnError,
                    onSuccess = { encounter: Encounter ->
                        (view.medicalCaseContainer as? HuiMedicalCase)?.setButtonAction {
                            // Without encounter meta no link is built, so tapping the button does
                            // nothing; a missing qualification text becomes an empty string.
                            val entryLink = encounter.meta?.let {
                                MedicalCaseEntryLink(
                                    encounter.identifier,
                                    ObjectType.AMBULANT_ENCOUNTER,
                                    it,
                                    encounter.practitioner?.qualification?.code?.text ?: "",
                                    encounter.practitioner?.name?.text
                                )
                            }
                            entryLink?.let {
                                view.showMedicalCaseLinkBottomSheet(entryLink)
                            }
                        }
                    }
                )
        )
    }

    fun loadEncounterDetails() {
        // The medical-case feature flag is read here for the use case and read again in onSuccess
        // before the tags are shown.
        val observable = getEncounterDetailUseCase.execute(
            entryId,
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)
        )
            .applySchedulers(scheduler)

        // Loading is toggled around the request, and on error the view is closed only through the
        // block given to runIfItemNotFoundOrLogAndShow.
        disposeOnUnbind(observable
            .toggleLoading { setRxLoading(it) }
            .subscribeBy(
                onError = { throwable ->
                    runIfItemNotFoundOrLogAndShow(throwable) {
                        view?.close()
                    }
                },
                onSuccess = { presentation: EncounterAmbulantDetailPresentation ->
                    yearValue = presentation.yearValue
                    quarterValue = presentation.quarterValue
                    val quarterTitle = view?.getString(R.string.ega_datarequest_doctor_visit_time_period_2)
                    view?.setDetailViewHeaderInfo(
                        title = presentation.title,
                        subtitle = presentation.subtitle,
                        sourceResId = presentation.sourceResId,
                        isUploadedData = presentation.sourceIsUpArrow
                    )
                    view?.setTypeOfService(presentation.typeOfService)
                    view?.setAdmissionDate(presentation.admissionDate)
                    view?.setFreeOrderPositions(presentation.freeOrderPositions)
                    view?.setPractitioner(presentation.practitioner)
                    view?.setDiagnoses(getNavigationTitle(presentation.hasDiagnosesInfo, presentation.billablePeriod, quarterTitle))
                    view?.setCosts(getNavigationTitle(presentation.hasCostInfo, presentation.billablePeriod, quarterTitle))
                    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)) {
                        view?.showMedicalCaseTags(presentation.medicalCases)
                    }
                }
            )
        )
    }

    /**
     * Uses the stored values, so a click before the first successful load passes quarter 0 and
     * year 0.
     */
    fun onCostsClicked() = view?.displayCosts(quarterValue, yearValue)

    fun onDiagnosesClicked() = view?.displayDiagnoses(quarterValue, yearValue)

    /**
     * Gives a title only when information exists and a period is known; for example, hasCostInfo
     * false or a null period yields null for setCosts.
     */
    private fun getNavigationTitle(hasInformation: Boolean, billablePeriod: Period?, quarterTitle: String?): String? {
        return if (hasInformation && billablePeriod != null) {
            billablePeriod.toTitle(quarterTitle)
        } else {
            null
        }
    }

    /**
     * Errors from the encounter stream go straight to the view and are dropped once the view is
     * unbound.
     */
    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }
}
