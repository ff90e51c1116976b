/*
 * Gathers every consent the user has given across several modules, plus the current terms and data
 * privacy texts, and hands them to ConsentHistoryEntriesMapper to build the consent history.
 * execute picks the terms source by whether the health engine reports an ePA. With an ePA it uses
 * the contract text repository; otherwise it uses the terms interactor, whose plain text is split
 * into a title and an HTML body. Data pool entries come from either the subscription or the
 * transfer interactor, chosen by a feature flag. Rx results are awaited one after another on the
 * IO dispatcher, so the sources are queried in sequence and an error from any of them aborts the
 * whole call.
 */
package com.ibm.health.ega.ui.settings.information.consent

import com.ibm.ega.android.communication.models.items.Consent
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.ExportFilter
import com.ibm.ega.android.kvconnect.EgaKvConnectConsentInteractor
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase
import com.ibm.ega.android.profile.EgaTermsConsentInteractor
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import kotlinx.coroutines.invoke
import kotlinx.coroutines.rx2.await

class GetConsentHistoryEntriesUseCase(
    private val consentInteractor: EgaConsentInteractor,
    private val egaTermsConsentInteractor: EgaTermsConsentInteractor,
    private val checkupConsentInteractor: EgaProcedureConsentInteractor,
    private val immunizationConsentInteractor: EgaImmunizationConsentInteractor,
    private val kvConnectConsentInteractor: EgaKvConnectConsentInteractor,
    private val dataPoolSubscriptionInteractor: EgaDataPoolSubscriptionInteractor,
    private val dataPoolTransferInteractor: EgaDataTransferInteractor,
    private val consentHistoryEntriesMapper: ConsentHistoryEntriesMapper,
    private val textRepository: ConsentTextRepository,
    private val termsConsentInteractor: EgaLoadOrStoreTermsUseCase
) {

    /**
     * The default flag is read from the feature config on each call unless the caller passes one;
     * the whole body runs on the IO dispatcher and returns whatever the mapper returns.
     */
    suspend fun execute(hasDataPoolSubscriptionFeature: Boolean = EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) = dispatchers.io {
        val hasEpa = contractDeps.healthEngine.hasEpa
        val termsAndDataPrivacy =
            if (hasEpa) getEpaAgbAndDataPrivacy() else getEgaAgbAndDataPrivacy()
        // Only one data pool source is queried: with the flag true the subscription export is
        // awaited and the transfer list stays empty, with it false the reverse.
        val entriesFromSubscription =
            if (hasDataPoolSubscriptionFeature) dataPoolSubscriptionInteractor.export().await() else emptyList()
        val entriesTransfer =
            if (hasDataPoolSubscriptionFeature) emptyList() else dataPoolTransferInteractor.listWithFilter(ExportFilter.ALL)
                .await()

        // Consents from the five interactors are flattened into one list in this fixed order
        // before mapping.
        consentHistoryEntriesMapper.map(
            hasEpa,
            listOf<List<Consent>>(
                consentInteractor.list().await(),
                checkupConsentInteractor.export().await().sequence(),
                immunizationConsentInteractor.export().await().sequence(),
                egaTermsConsentInteractor.export().await().sequence(),
                kvConnectConsentInteractor.export().await().sequence()
            )
                .flatten(),
            termsAndDataPrivacy.agb,
            termsAndDataPrivacy.dataPrivacy,
            entriesFromSubscription.sequence(),
            entriesTransfer.sequence()
        )
    }

    private data class ConsentAgbDataPrivacy(
        val agb: HtmlContentTransformation,
        val dataPrivacy: HtmlContentTransformation
    )

    private suspend fun getEpaAgbAndDataPrivacy(): ConsentAgbDataPrivacy {
        return ConsentAgbDataPrivacy(
            textRepository.getConsent(ConsentTypeContent.TERMS_AND_CONDITIONS),
            textRepository.getConsent(ConsentTypeContent.DATA_PRIVACY)
        )
    }

    /**
     * Both terms texts go through the same conversion: the first line becomes the title, and the
     * full text, title line included, becomes the HTML content.
     */
    private suspend fun getEgaAgbAndDataPrivacy(): ConsentAgbDataPrivacy = dispatchers.io {
        ConsentAgbDataPrivacy(
            termsConsentInteractor.getTermsContent(TermsType.Agb)
                .await()
                .let {
                    HtmlContentTransformation(
                        title = it.text.toTitle(),
                        content = it.text.toHthml(),
                        version = it.version
                    )
                },
            termsConsentInteractor.getTermsContent(TermsType.DataProtection)
                .await()
                .let {
                    HtmlContentTransformation(
                        title = it.text.toTitle(),
                        content = it.text.toHthml(),
                        version = it.version
                    )
                }
        )
    }

    /**
     * Returns the text before the first CRLF, or the whole string when there is none:
     * "Terms\r\nBody" gives "Terms".
     */
    private fun String.toTitle(): String = substringBefore("\r\n")

    /**
     * Newlines are replaced before carriage returns, so a CRLF pair yields two breaks: "a\r\nb"
     * becomes "a<br><br>b".
     */
    private fun String.toHthml(): String = replace("\n", "<br>").replace("\r", "<br>")

}
