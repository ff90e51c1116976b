/*
 * Loads one hospital encounter, identified by entryId, and pushes its fields into an
 * EncounterHospitalDetailView once the view is bound. Two independent Rx streams run on the
 * SchedulerProvider's threads. One comes from GetEncounterHospitalDetailUseCase and fills the
 * detail screen. The other comes from GetEncounterUseCase and wires the medical case button to a
 * link bottom sheet. Both subscriptions are disposed on unbind, so their callbacks reach the view
 * only while it is bound.
 */
package com.ibm.health.ega.ui.encounter.hospital

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.encounter.GetEncounterUseCase
import com.ibm.health.ega.ui.encounter.hospital.usecase.GetEncounterHospitalDetailUseCase
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ui.HuiMedicalCase
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope

class EncounterHospitalDetailPresenter(
    private val entryId: String,
    private val getEncounterUseCase: GetEncounterUseCase,
    private val getEncounterDetailUseCase: GetEncounterHospitalDetailUseCase,
    private val scheduler: SchedulerProvider,
    scope: CoroutineScope
) : BaseCoroutinePresenter<EncounterHospitalDetailView>(launcherScope = scope) {

    /**
     * Both loads start here without waiting on each other, so the detail fields and the button
     * action can arrive in either order.
     */
    override fun afterBind(view: EncounterHospitalDetailView) {
        loadEncounterDetails()
        setMedicalCaseContainerButtonAction(view)
    }


    /**
     * The button gets an action only if medicalCaseContainer is a HuiMedicalCase and the encounter
     * loads; on failure doOnError forwards the error to the view.
     */
    private fun setMedicalCaseContainerButtonAction(view: EncounterHospitalDetailView) {
        getEncounterUseCase.get(entryId)
            .applySchedulers(scheduler)
            .subscribeBy(this::doOnError) { encounter ->
                (view.medicalCaseContainer as? HuiMedicalCase)?.setButtonAction {
                    // the link can only be built for encounters that carry meta data
                    encounter.meta?.let {
                        // A missing department or organization name becomes an empty string, e.g.
                        // an encounter with no additionalDepartment entries yields "".
                        view.showMedicalCaseLinkBottomSheet(
                            MedicalCaseEntryLink(
                                encounter.identifier,
                                ObjectType.HOSPITAL_ENCOUNTER,
                                it,
                                encounter.hospital?.additionalDepartment?.firstOrNull() ?: "",
                                encounter.organization?.name ?: ""
                            )
                        )
                    }
                }
            }.disposeOnUnbind()
    }

    /**
     * The MedicalCase feature flag is read on each call and passed to the use case, and the
     * loading state is toggled around the request.
     */
    fun loadEncounterDetails() {
        getEncounterDetailUseCase.execute(
            entryId,
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)
        )
            .applySchedulers(scheduler)
            .toggleLoading { setRxLoading(it) }
            .subscribeBy(
                onError = {
                    runIfItemNotFoundOrLogAndShow(it) {
                        // Closing is handed to runIfItemNotFoundOrLogAndShow as a callback, so
                        // that helper decides whether this error closes the screen.
                        view?.close()
                    }
                }
            ) {
                // If the view is already gone, the title falls back to an empty string instead of
                // null.
                val title = view?.getString(R.string.ega_datarequest_hospital_claim).orEmpty()
                view?.setDetailViewHeaderInfo(
                    title = title,
                    subtitle = it.subtitle,
                    sourceResId = it.sourceResId,
                    isUploadedData = it.sourceIsUpArrow
                )
                view?.setPeriod(buildPeriodText(it.periodStart, it.periodEnd))
                view?.setPrincipleDiagnoses(it.principleDiagnosis)
                view?.setSecondaryDiagnoses(it.secondaryDiagnosis)
                view?.setOrganization(it.organization)
                view?.setTotalCosts(it.totalCosts)
                view?.setPatientNumber(it.patientNumber)
                view?.setOtherDepartment(it.otherDepartment)
                view?.setDismissingDepartment(it.dismissingDepartment)
                view?.setType(it.type)
                view?.setClaim(it.claim)
                view?.setProcedure(it.procedure)
                // The address pair carries a string resource id for the title first and the
                // address text second.
                view?.setAddress(it.address.first, it.address.second)
                view?.setAdmitSource(it.admitSource)
                // The headline is hidden only when both the address value and the organization are
                // blank.
                if (it.address.second.isBlank() && it.organization.isNullOrBlank()) view?.hideAddressHeadline() else view?.showAddressHeadline()
                // The feature flag is checked again here, so tags appear only while MedicalCase is
                // activated.
                if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)) view?.showMedicalCaseTags(it.medicalCases)
            }
            .disposeOnUnbind()
    }

    /**
     * Returns null unless both dates are non-blank; for example, "01.03" and "05.03" become "01.03
     * <separator> 05.03", with the separator from resources.
     */
    private fun buildPeriodText(startDate: String?, endDate: String?): String? =
        startDate?.takeIfNotBlank()?.let {
            endDate?.takeIfNotBlank()?.let { end ->
                val separator =
                    view?.getString(R.string.ega_hospital_periodofstay_separator)
                "$it $separator $end"
            }
        }

    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }
}
