/*
 * Loads the consent text for a chosen consent type into the bound view, shows legal links beside
 * it, and records the accepted version when the user proceeds. Binding calls afterBind, which
 * starts both loads; a successful text load fills consentVersion, which saveConsentData later
 * reads, so consentType must be set before binding.
 */
package com.ibm.health.engine.consents.commonConsent

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.ConsentAcceptanceRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.engine.util.BasePresenter
import com.ibm.health.engine.util.applySchedulers
import com.ibm.health.engine.util.SchedulerProvider
import com.ibm.health.ui.links.CommonLinksView

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.rx2.rxSingle

class CommonConsentPresenter(
    private val consentAcceptanceRepository: ConsentAcceptanceRepository,
    private val textRepository: ConsentTextRepository,
    private val scheduler: SchedulerProvider = SchedulerProvider.default,
    private val legalLinksSetterDelegate: LegalLinksSetterDelegate
) : BasePresenter<CommonConsentView>(), LegalLinksSetterDelegate by legalLinksSetterDelegate {

    /**
     * Set only by a successful text load; reading it earlier, as saveConsentData would, throws.
     */
    internal lateinit var consentVersion: String
    lateinit var consentType: ConsentType

    override fun afterBind(view: CommonConsentView) {
        setConsentText(view)
        addDisposable(
            setLegalLinks(view)
                .subscribeBy(onError = Lumber::e)
        )
    }

    /**
     * A null result from getConsent becomes a NullPointerException inside rxSingle and reaches
     * view.onError instead of crashing.
     */
    private fun setConsentText(view: CommonConsentView) {
        addDisposable(
            rxSingle { textRepository.getConsent(consentType)!! }
                .applySchedulers(this.scheduler)
                .toggleLoading(view::setLoading)
                .subscribeBy(
                    onError = view::onError,
                    onSuccess = {
                        consentVersion = it.version
                        view.populateConsentTitle(it.title)
                        view.populateConsentText(it.content)
                    }
                )
        )
    }

    /**
     * Stores the loaded version locally, then moves on only if a view is still bound.
     */
    fun saveConsentData() {
        consentAcceptanceRepository.saveLocalConsentVersion(consentType, consentVersion)
        view?.goToNextScreen()
    }

}
