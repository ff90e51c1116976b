/*
 * Drives the checkup consent screen. After a view binds, the presenter pushes the headline and
 * paragraph texts to it, choosing wording by insurance type and by whether the extended core data
 * pool is enabled. Granting consent goes through the procedure consent interactor, and the outcome
 * is reported through the base class's loading and granted subjects. The insurance-based choices
 * come from the delegated InsuranceChecker, while storage, profile access and scheduling are
 * handed to BaseConsentPresenter.
 */
package com.ibm.health.ega.ui.checkup.hints

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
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

/**
 * The scheduler is kept here as well as passed to the base class, because executeConsent uses it
 * for the grant call.
 */
class CheckupConsentPresenter(
        private val procedureInteractor: EgaProcedureConsentInteractor,
        store: EntityStore<ConsentEntity>,
        userProfileInteractor: EgaUserProfileInteractor,
        private val scheduler: SchedulerProvider,
        insuranceChecker: InsuranceChecker)
    : BaseConsentPresenter<BaseConsentView>(
        userProfileInteractor = userProfileInteractor,
        store = store,
        scheduler = scheduler),
        InsuranceChecker by insuranceChecker {

    override fun afterBind(view: BaseConsentView) {
        super.afterBind(view)
        // setTexts runs after the base bind work on every bind, so a rebound view receives the
        // texts again.
        setTexts(view)
    }

    private fun setTexts(view: BaseConsentView) {
        view.setTitle(R.string.ega_procedure_service_agreement_headline)
        view.setSubTitle(null)
        // getInsuranceAlternative comes from the delegated InsuranceChecker and returns one of the
        // two resource ids, so the view receives an id, not text.
        view.setDescriptionParagraph(
                getInsuranceAlternative(
                        pkv = R.string.ega_procedure_service_agreement_description_PKV,
                        gkv = R.string.ega_procedure_service_agreement_description_GKV
                )
        )
        // With the extended core data pool enabled, the data exchange paragraph uses automatic
        // wording, again split by insurance type; otherwise one manual wording serves every
        // insurance type.
        if (EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.EXTENDED_CORE_DATA_DP)) {
            view.setDataExchangeParagraph(getInsuranceAlternative(
                    pkv = R.string.ega_procedure_service_agreement_data_exchange_auto_PKV,
                    gkv = R.string.ega_procedure_service_agreement_data_exchange_auto_GKV)
            )
        } else {
            view.setDataExchangeParagraph(R.string.ega_procedure_service_agreement_data_exchange_manu)
        }
    }

    override fun onConsentGiven() {
        // Only updates age and gender; the grant request itself is sent by executeConsent.
        updateAgeAndGender()
    }

    /**
     * The granted flag is emitted only on completion. An error is logged and clears the loading
     * flag, while the granted flag keeps its last value. The subscription is disposed on unbind.
     */
    override fun executeConsent() {
        // On completion, loading is cleared before granted is emitted, so observers see loading
        // end first.
        disposeOnUnbind(
                procedureInteractor.grantConsent()
                        .applySchedulers(scheduler)
                        .subscribeBy(
                                onError = {
                                    Lumber.e(it)
                                    loadingSubject.onNext(false)
                                },
                                onComplete = {
                                    loadingSubject.onNext(false)
                                    isConsentGrantedSubject.onNext(true)
                                }
                        )
        )
    }
}
