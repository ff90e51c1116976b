/*
 * Drives the care provider consent screen on top of the shared consent presenter. On bind it sets
 * the heading and a description that depends on the insurance type. When consent is given, it
 * sends the view's consent text to the consent interactor as a CARE_PROVIDER consent. Insurance
 * checks are delegated to the injected checker through Kotlin class delegation, which is where
 * getInsuranceAlternative comes from. The request is tied to unbind, and its outcome is reported
 * through the base's loading and consent-granted subjects.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.consent

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor
import com.ibm.ega.android.communication.models.items.ConsentType
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentPresenter
import com.ibm.health.ega.ui.common.hints.BaseConsentView
import com.ibm.health.ega.ui.common.hints.ConsentEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

/**
 * Presents current care provider consent screen
 *
 */
class CareProviderConsentPresenter(
    store: EntityStore<ConsentEntity>,
    userProfileInteractor: EgaUserProfileInteractor,
    private val scheduler: SchedulerProvider,
    private val consentInteractor: EgaConsentInteractor,
    insuranceChecker: InsuranceChecker
) : BaseConsentPresenter<BaseConsentView>(
    userProfileInteractor,
    store,
    scheduler
), InsuranceChecker by insuranceChecker {

    /**
     * Texts are set on every bind, so a view that is bound again receives them again.
     */
    override fun afterBind(view: BaseConsentView) {
        super.afterBind(view)
        setTexts()
    }

    private fun setTexts() {
        getView()?.run {
            setHeading(R.string.ega_datarequest_hospital_letter_service_agreement_headline)
        }
        // Chooses between the PKV and GKV description ids through the delegated insurance checker.
        getView()?.setDescriptionParagraph(
            getInsuranceAlternative(
                R.string.ega_datarequest_hospital_letter_service_agreement_description_PKV,
                R.string.ega_datarequest_hospital_letter_service_agreement_description_GKV
            )
        )
    }

    /**
     * Nothing is sent if no view is bound or the view returns null consent text. Because the
     * subscription is disposed on unbind, a result that arrives after unbind is dropped.
     */
    override fun onConsentGiven() {
        getView()?.let {
            // On error the failure is logged, loading is cleared and the view shows the error;
            // consent is not marked granted. On success loading stops before consent is flagged granted.
            it.unformattedConsentText()?.let { consentText ->
                disposeOnUnbind(
                    consentInteractor
                        .grantConsent(
                            consentText = consentText,
                            consentType = ConsentType.CARE_PROVIDER
                        )
                        .applySchedulers(scheduler)
                        .subscribeBy(
                            onError = {
                                Lumber.e(it)
                                loadingSubject.onNext(false)
                                view?.onError(it)
                            },
                            onComplete = {
                                loadingSubject.onNext(false)
                                isConsentGrantedSubject.onNext(true)
                            }
                        )
                )
            }
        }
    }

}
