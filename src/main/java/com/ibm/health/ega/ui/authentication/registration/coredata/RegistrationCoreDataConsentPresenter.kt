/*
 * Drives the core-data consent screen. On bind it sets the heading and a description picked by
 * insurance type. When the user consents, it records that the prerequisites are fulfilled and only
 * then emits that consent is granted. Insurance checks are delegated to the injected
 * InsuranceChecker, and the loading and consent state go through the base class subjects.
 */
package com.ibm.health.ega.ui.authentication.registration.coredata

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.usecase.PrerequisitesFulfilledUseCase
import com.ibm.health.ega.ui.common.hints.BaseConsentPresenter
import com.ibm.health.ega.ui.common.hints.BaseConsentView
import com.ibm.health.ega.ui.common.hints.ConsentEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.applySchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * Calls to getInsuranceAlternative are forwarded to the injected insuranceChecker through
 * delegation. The scheduler is kept as a property because onConsentGiven applies it again.
 */
class RegistrationCoreDataConsentPresenter(
    userProfileInteractor: EgaUserProfileInteractor,
    store: EntityStore<ConsentEntity>,
    private val scheduler: SchedulerProvider,
    insuranceChecker: InsuranceChecker,
    private val prerequisitesFulfilledUseCase: PrerequisitesFulfilledUseCase
) : BaseConsentPresenter<BaseConsentView>(userProfileInteractor, store, scheduler),
    InsuranceChecker by insuranceChecker {

    override fun afterBind(view: BaseConsentView) {
        super.afterBind(view)
        // Runs on each bind, after the base class has finished its own binding.
        setTexts()
    }

    /**
     * Consent counts as granted only after the prerequisites are stored. On error the failure is
     * logged, loading ends and consent is not marked granted.
     */
    override fun onConsentGiven() {
        // Loading is switched on before the call starts, and each outcome of the call switches it
        // off again.
        loadingSubject.onNext(true)
        disposeOnUnbind(
            prerequisitesFulfilledUseCase.setPrerequisitesFulfilled()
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

    private fun setTexts() {
        // The view is nullable, so the text is skipped when no view is bound.
        view?.setHeading(R.string.ega_registration_core_data_title)

        // The first argument is the PKV text and the second is the GKV text, and the delegated
        // checker decides which one is shown.
        view?.setDescriptionParagraph(
            getInsuranceAlternative(
                R.string.ega_registration_core_data_service_agreement_description_PKV,
                R.string.ega_registration_core_data_service_agreement_description_GKV
            )
        )
    }
}
