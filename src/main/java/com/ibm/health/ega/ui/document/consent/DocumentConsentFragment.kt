/*
 * Shows the document consent screen by adding its own inflated layout to a base consent container
 * and writing presenter-driven texts into it. insertConsentContent must run before the text
 * setters and unformattedConsentText, because it creates the binding they all read. Once consent
 * is granted, goToNextScreen hands control to a callback fragment or to the hosting activity.
 */
package com.ibm.health.ega.ui.document.consent

import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentFragment
import com.ibm.health.ega.ui.databinding.EgaDocumentConsentFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.consent.ConsentGrantedCallback
import com.ibm.health.ui.util.getSpanned

class DocumentConsentFragment : BaseConsentFragment() {
    /**
     * Built once on first access, with every collaborator taken from getEgaDeps.
     */
    override val presenter by lazy {
        DocumentConsentPresenter(
            getEgaDeps().communication.consentInteractor(),
            getEgaDeps().consentStore(),
            getEgaDeps().profile.userProfileInteractor(),
            getEgaDeps().schedulerProvider,
            getEgaDeps().insuranceChecker()
        )
    }
    private lateinit var consentContainerBinding: EgaDocumentConsentFragmentBinding

    override fun insertConsentContent(container: LinearLayout) {
        consentContainerBinding = EgaDocumentConsentFragmentBinding.inflate(layoutInflater)
        // Index 0 puts the consent content before any views the container already holds.
        container.addView(consentContainerBinding.root, 0)
    }

    override fun setDescriptionParagraph(@StringRes textRes: Int) {
        // Writes the same body view as setDataExchangeParagraph, so whichever of the two runs last
        // decides the text.
        consentContainerBinding.egaCheckupConsentParagraphBody.text = textRes.getSpanned()
    }

    override fun setDataProtectionLink(link: String) {
        consentContainerBinding.egaDocumentServiceAgreementCancellationClause.text =
            R.string.ega_procedure_service_agreement_cancellation_clause.getSpanned(link)
        super.setDataProtectionLink(link)
    }

    override fun setDataExchangeParagraph(@StringRes textRes: Int) {
        consentContainerBinding.egaCheckupConsentParagraphBody.text = textRes.getSpanned()
    }

    /**
     * Joins the heading, body title, body text and cancellation clause with no separators; the
     * presenter sends this string when granting consent.
     */
    override fun unformattedConsentText(): String =
        heading +
                consentContainerBinding.egaCheckupConsentParagraphBody.title +
                consentContainerBinding.egaCheckupConsentParagraphBody.text +
                consentContainerBinding.egaDocumentServiceAgreementCancellationClause.text

    override fun goToNextScreen() {
        findNavigator().apply {
            // A callback fragment takes precedence: screens are popped until it is reached, and
            // then it is notified. Otherwise the activity is notified after this screen is popped,
            // and if neither exists, error throws IllegalStateException.
            if (findFragment<ConsentGrantedCallback>() != null) {
                popUntilFound { it as? ConsentGrantedCallback }?.onConsentGranted()
            } else if (activity is ConsentGrantedCallback) {
                pop()
                (activity as? ConsentGrantedCallback)?.onConsentGranted()
            } else {
                error("ParentFragment or Activity of DocumentConsentFragment has to implement ConsentGrantedCallback")
            }
        }
    }
}
