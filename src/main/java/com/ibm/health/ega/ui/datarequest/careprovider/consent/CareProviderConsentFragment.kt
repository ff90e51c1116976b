/*
 * Supplies the care provider consent content to the shared consent screen base. It builds its
 * presenter from the dependency graph, inflates its own binding into the container the base
 * provides, and fills in the texts that the presenter and base hand it. Once consent is done, it
 * replaces itself with the summary on the bottom sheet. insertConsentContent must run before any
 * method that reads careProviderBinding, because that binding is assigned only there.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.consent

import android.widget.LinearLayout

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentFragment
import com.ibm.health.ega.ui.databinding.EgaCareProviderConsentFragmentBinding
import com.ibm.health.ega.ui.datarequest.careprovider.summary.CareProviderSummaryFragmentNav
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.util.getSpanned

/**
 * Current care provider consent screen
 *
 */
class CareProviderConsentFragment : BaseConsentFragment() {

    /**
     * Created on first access, so the dependencies are resolved only when the base first reads the
     * presenter.
     */
    override val presenter: CareProviderConsentPresenter by lazy {
        CareProviderConsentPresenter(
            egaDeps.consentStore(),
            egaDeps.profile.userProfileInteractor(),
            egaDeps.schedulerProvider,
            egaDeps.communication.consentInteractor(),
            egaDeps.insuranceChecker()
        )
    }

    /**
     * The presenter passes a string resource id, which getSpanned turns into the text of the
     * consent view.
     */
    override fun setDescriptionParagraph(textRes: Int) {
        careProviderBinding.run {
            egaCareProviderConsentConsent.text = textRes.getSpanned()
        }
    }

    override fun setDataExchangeParagraph(textRes: Int) {
        //Nothing to do here
    }

    /**
     * Pops the current bottom sheet entry first so the consent screen does not stay beneath the
     * summary; both calls are skipped when bottomSheet() returns null.
     */
    override fun goToNextScreen() {
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.popBackStack()
        }
        bottomSheet()?.presentOnBottomSheet(CareProviderSummaryFragmentNav().build())
    }

    /**
     * Assigned only in insertConsentContent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var careProviderBinding: EgaCareProviderConsentFragmentBinding

    /**
     * Inserted at index 0 so the consent content comes before any views already in the container.
     */
    override fun insertConsentContent(container: LinearLayout) {
        careProviderBinding = EgaCareProviderConsentFragmentBinding.inflate(layoutInflater)
        container.addView(careProviderBinding.root, 0)
    }

    /**
     * Formats the cancellation clause with the link, then still lets the base handle the link
     * itself.
     */
    override fun setDataProtectionLink(link: String) {
        careProviderBinding.egaCareProviderConsentDataPrivacyText.text = R.string.ega_datarequest_hospital_letter_service_agreement_cancellation_clause.getSpanned(
            link
        )
        super.setDataProtectionLink(link)
    }

    /**
     * Joins heading, title and paragraphs with no separators; the presenter sends this string as
     * the consent text when consent is granted.
     */
    override fun unformattedConsentText(): String {
        return heading +
                careProviderBinding.egaCareProviderConsentConsent.title +
                careProviderBinding.egaCareProviderConsentConsent.text +
                careProviderBinding.egaCareProviderConsentBullet.text +
                careProviderBinding.egaCareProviderConsentDataPrivacyText.text
    }
}
