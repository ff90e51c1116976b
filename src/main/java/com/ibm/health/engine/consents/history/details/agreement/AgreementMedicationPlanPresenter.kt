/*
 * Loads the cancellation text for a module consent and pushes it to the bound view. afterBind
 * starts one Rx chain. That chain gets the privacy link and the cancellation text, combines them
 * through the use case, and has the view build the Spanned. On success the chain sets the title,
 * then the text, toggling the loading state around the work.
 */
package com.ibm.health.engine.consents.history.details.agreement

import android.text.Spanned
import com.ibm.health.contract.LegalModule
import com.ibm.health.contract.components.ConsentEntry
import com.ibm.health.contract.components.ModuleConsentData
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.engine.consents.history.details.GetConsentSpannedUseCase
import com.ibm.health.engine.util.BasePresenter
import com.ibm.health.engine.util.SchedulerProvider
import com.ibm.health.engine.util.applySchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

internal class AgreementMedicationPlanPresenter(
    private val consentEntry: ConsentEntry,
    private val getConsentSpannedUseCase: GetConsentSpannedUseCase,
    private val schedulers: SchedulerProvider,
    private val legalInfoModule: LegalModule
) : BasePresenter<AgreementMedicationPlanView>() {

    override fun afterBind(view: AgreementMedicationPlanView) {
        // Any other entry type, or null consent data, starts no request, so loading is never
        // shown.
        if (consentEntry is ModuleConsentEntry) {
            consentEntry.consentData?.let { consentData ->
                addDisposable(
                    getConsentTextSingle(consentData)
                        .applySchedulers(schedulers)
                        .toggleLoading { view.setLoading(it) }
                        .subscribeBy(
                            onError = { view.onError(it) },
                            onSuccess = { spanned ->
                                view.displayTitle(consentEntry.title.orEmpty())
                                view.displayText(spanned)
                            }
                        )
                )
            }
        }
    }

    /**
     * A null cancellation becomes an empty string, so the use case always receives text.
     */
    private fun getConsentTextSingle(consentData: ModuleConsentData): Single<Spanned> {
        val legalLink = Single.just(legalInfoModule.dataPrivacyLink())
        val description = Single.just(consentData.consentDataCancellation.orEmpty())

        return getConsentSpannedUseCase.execute(legalLink, description)
            .map { view?.provideSpannedText(it.second, it.first) }
    }
}
