/*
 * Drives the immunization consent screen on top of BaseConsentPresenter. After the base binding,
 * it fills the view's title, description and data-exchange texts, picking insurance-specific
 * variants through the InsuranceChecker it delegates to and through a feature flag. Granting
 * consent runs through consentInteractor, and the outcome is reported via the base class's
 * loadingSubject and isConsentGrantedSubject. A given consent then leads to updateAgeAndGender.
 */
package com.ibm.health.ega.ui.immunization.hints

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentPresenter
import com.ibm.health.ega.ui.common.hints.BaseConsentView
import com.ibm.health.ega.ui.common.hints.ConsentEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider

import io.reactivex.rxkotlin.subscribeBy

class ImmunizationConsentPresenter(
    store: EntityStore<@JvmSuppressWildcards ConsentEntity>,
    userProfileInteractor: EgaUserProfileInteractor,
    private val insuranceChecker: InsuranceChecker,
    private val consentInteractor: EgaImmunizationConsentInteractor,
    private val scheduler: SchedulerProvider
) : BaseConsentPresenter<@JvmSuppressWildcards BaseConsentView>(userProfileInteractor, store, scheduler),
    InsuranceChecker by insuranceChecker {

    override fun afterBind(view: BaseConsentView) {
        super.afterBind(view)
        // Runs on every bind, so a view that is bound again gets its texts again.
        setTexts(view)
    }

    private fun setTexts(view: BaseConsentView) {
        with(view) {
            setTitle(R.string.ega_immunization_service_agreement_headline)
            // getInsuranceAlternative comes from the delegated insuranceChecker and takes the PKV
            // resource first and the GKV resource second; swapping the arguments would swap the
            // text shown.
            setDescriptionParagraph(getInsuranceAlternative(
                    R.string.ega_immunization_service_agreement_description_PKV,
                    R.string.ega_immunization_service_agreement_description_GKV
            ))
            // With the EXTENDED_CORE_DATA_DP pool activated, the data-exchange text is
            // insurance-specific; otherwise one manual-exchange text is shown for every insurance
            // type.
            if (EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.EXTENDED_CORE_DATA_DP))
                setDataExchangeParagraph(getInsuranceAlternative(
                        R.string.ega_immunization_service_agreement_data_exchange_auto_PKV,
                        R.string.ega_immunization_service_agreement_data_exchange_auto_GKV
                ))
            else
                setDataExchangeParagraph(R.string.ega_immunization_service_agreement_data_exchange_manu)
        }
    }

    override fun onConsentGiven() {
        // The only follow-up to a given consent on this screen is the base class's
        // updateAgeAndGender.
        updateAgeAndGender()
    }

    /**
     * On success, loading is cleared before consent is flagged as granted. Errors go to
     * Lumber.e and clear loading. The subscription is disposed when the view unbinds.
     */
    override fun executeConsent() = consentInteractor.grantConsent()
            .applySchedulers(scheduler)
            .subscribeBy(onError = {
                Lumber.e(it)
                loadingSubject.onNext(false)
            }) {
                loadingSubject.onNext(false)
                isConsentGrantedSubject.onNext(true)
            }.disposeOnUnbind()
}
