/*
 * Drives the document consent screen. After the base presenter binds a view, it sets the document
 * heading and description. When consent is given, it sends the view's consent text to the consent
 * interactor as an open document consent. Success is reported through loadingSubject and
 * isConsentGrantedSubject, which come from the base presenter. Insurance checks are forwarded to
 * the injected InsuranceChecker by delegation.
 */
package com.ibm.health.ega.ui.document.consent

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

class DocumentConsentPresenter(
    private val consentInteractor: EgaConsentInteractor,
    store: EntityStore<ConsentEntity>,
    userProfileInteractor: EgaUserProfileInteractor,
    private val scheduler: SchedulerProvider,
    insuranceChecker: InsuranceChecker
) :
    BaseConsentPresenter<BaseConsentView>(userProfileInteractor, store, scheduler),
    InsuranceChecker by insuranceChecker {

    override fun afterBind(view: BaseConsentView) {
        // Base binding runs first, and the texts are set only after it.
        super.afterBind(view)
        setTexts(view)
    }

    /**
     * view is null when no view is bound, and in that case a null consent text is passed to
     * grantConsent.
     */
    override fun onConsentGiven() {
        // Disposed on unbind; loading is cleared and consent flagged only on completion, errors
        // are logged and shown.
        disposeOnUnbind(
            consentInteractor.grantConsent(
                view?.unformattedConsentText(),
                ConsentType.OPEN_EGA_DOC
            )
                .applySchedulers(scheduler)
                .subscribeBy(
                    onComplete = {
                        loadingSubject.onNext(false)
                        isConsentGrantedSubject.onNext(true)
                    },
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                    }
                )
        )
    }

    /**
     * apply makes the view itself the return value, which afterBind ignores.
     */
    private fun setTexts(view: BaseConsentView) = view.apply {
        setHeading(R.string.ega_document_agreement_headline)
        setDescriptionParagraph(R.string.ega_document_agreement_text)
    }
}
