/*
 * Drives a dental encounter detail screen by running two independent Rx loads that share the entry
 * id and scheduler provider. The detail load turns the entry into a presentation model and pushes
 * each field into the view. The encounter load wires the medical case container's button to a link
 * bottom sheet. Both subscriptions are handed to disposeOnUnbind. Year, month and quarter from the
 * last successful detail load are kept in fields, so a later costs click can pass them back to the
 * view without reloading.
 */
package com.ibm.health.ega.ui.encounter.dental

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.encounter.GetEncounterUseCase
import com.ibm.health.ega.ui.encounter.dental.presentation.EncounterDentalDetailPresentation
import com.ibm.health.ega.ui.encounter.dental.usecases.GetEncounterDentalDetailUseCase
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.timeline.util.toTitle
import com.ibm.health.ui.HuiMedicalCase
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope

internal class EncounterDentalDetailPresenter(
    private val entryId: String,
    private val getEncounterUseCase: GetEncounterUseCase,
    private val getEncounterDetailUseCase: GetEncounterDentalDetailUseCase,
    private val scheduler: SchedulerProvider,
    scope: CoroutineScope
) : BaseCoroutinePresenter<EncounterDentalDetailView>(launcherScope = scope) {

    /**
     * These hold 0, null and 0 until a detail load succeeds, so onCostsClicked before that passes
     * these defaults.
     */
    var yearValue: Int = 0
    var monthValue: Int? = null
    var quarterValue: Int = 0

    /**
     * The detail load and the button setup start together on each bind, and neither waits for the
     * other.
     */
    override fun afterBind(view: EncounterDentalDetailView) {
        loadEncounterDetails()
        setMedicalCaseContainerButtonAction(view)
    }

    /**
     * Sets up the button action for the medical case container.
     *
     * @param view The EncounterDentalDetailView instance.
     */
    private fun setMedicalCaseContainerButtonAction(view: EncounterDentalDetailView) {

        // Errors go to doOnError. On success, the action is set only when the container is a
        // HuiMedicalCase; otherwise nothing happens.
        disposeOnUnbind(
            getEncounterUseCase.get(entryId)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = ::doOnError,
                    onSuccess = { encounter ->
                        (view.medicalCaseContainer as? HuiMedicalCase)?.apply {
                            setButtonAction {
                                // A tap does nothing when the encounter has no meta. The title
                                // falls back to the dental tab string when the practitioner's
                                // qualification text is missing, and a missing practitioner name
                                // gives an empty subtitle.
                                encounter.meta?.let { meta ->
                                    view.showMedicalCaseLinkBottomSheet(
                                        MedicalCaseEntryLink(
                                            objectId = encounter.identifier,
                                            objectType = ObjectType.DENTAL_ENCOUNTER,
                                            meta = meta,
                                            title = encounter.practitioner?.qualification?.code?.text
                                                ?: view.getString(R.string.ega_tab_tooth_title),
                                            subtitle = encounter.practitioner?.name?.text.orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                    }
                )
        )
    }

    /**
     * The MedicalCase feature flag is passed into the use case. setRxLoading is toggled around the
     * call. Errors go to runIfItemNotFoundOrLogAndShow with closing the view as its action.
     */
    fun loadEncounterDetails() {
        disposeOnUnbind(
            getEncounterDetailUseCase
                .execute(entryId, EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase))
                .applySchedulers(scheduler)
                .toggleLoading { setRxLoading(it) }
                .subscribeBy({ runIfItemNotFoundOrLogAndShow(it) { view?.close() } }) { presentation: EncounterDentalDetailPresentation ->
                    yearValue = presentation.yearValue
                    monthValue = presentation.monthValue
                    quarterValue = presentation.quarterValue
                    // The tab title is used only when the presentation has no title. errorTitle is
                    // handed to toTitle as its quarter title argument.
                    val quarterTitle = view?.getString(R.string.ega_tab_tooth_title).orEmpty()
                    val errorTitle = view?.getString(R.string.ega_datarequest_doctor_visit_time_period_2)
                    view?.setDetailViewHeaderInfo(
                        presentation.title ?: quarterTitle, presentation.subtitle,
                        presentation.sourceResId, presentation.sourceIsUpArrow
                    )
                    view?.setTypeOfService(presentation.typeOfService)
                    view?.setAdmissionDate(presentation.admissionDate)
                    view?.setTreatmentList(presentation.treatments)
                    view?.setPractitioner(presentation.practitioner)
                    // The costs text is null unless cost info exists and a billable period is set;
                    // for example, hasCostInfo true with no period gives null.
                    view?.setCosts(
                        getNavigationTitle(
                            presentation.hasCostInfo,
                            presentation.billablePeriod,
                            errorTitle
                        )
                    )
                    view?.setInformation(presentation.information)
                    // Show medical case tags if activated
                    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase))
                        view?.showMedicalCaseTags(presentation.medicalCases)
                }
        )
    }

    /**
     * Reuses the stored period values instead of reading the presentation again.
     */
    fun onCostsClicked() = view?.displayCosts(monthValue, quarterValue, yearValue)

    /**
     * The billable period is turned into a title only when both conditions hold; otherwise the
     * result is null.
     */
    private fun getNavigationTitle(
        hasInformation: Boolean,
        billablePeriod: Period?,
        quarterTitle: String?
    ): String? {
        return if (hasInformation && billablePeriod != null) {
            billablePeriod.toTitle(quarterTitle)
        } else null
    }

    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }
}
