/*
 * Shows the checkup consent inside the shared consent screen: it inflates its own content into the
 * container the base class passes in, and fills its paragraphs when the presenter calls the setter
 * methods. The presenter is built lazily from the dependency graph on first use.
 * insertConsentContent must run before any setter or unformattedConsentText touches the binding.
 * Cancelling asks for confirmation once consent is checked or when the screen came from the
 * prerequisites step, and moving on closes the bottom sheet.
 */
package com.ibm.health.ega.ui.checkup.hints

import android.widget.LinearLayout

import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentFragment
import com.ibm.health.ega.ui.databinding.EgaCheckupConsentFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setupHuiBulletDescriptions

public class CheckupConsentFragment : BaseConsentFragment() {

    /**
     * Nav object the screen was opened with; its flag decides whether cancelling needs
     * confirmation.
     */
    private val args by lazy { getArgs<CheckupConsentFragmentNav>() }

    override val presenter by lazy {
        CheckupConsentPresenter(
                getEgaDeps().procedure.consentInteractor(),
                getEgaDeps().consentStore(),
                getEgaDeps().profile.userProfileInteractor(),
                getEgaDeps().schedulerProvider,
                getEgaDeps().insuranceChecker()
        )
    }

    /**
     * Set only in insertConsentContent; because it is lateinit, reading it earlier throws.
     */
    private lateinit var checkupConsentBinding: EgaCheckupConsentFragmentBinding

    override fun insertConsentContent(container: LinearLayout) {
        checkupConsentBinding = EgaCheckupConsentFragmentBinding.inflate(layoutInflater)
        // Index 0 puts the checkup content above whatever the container already holds.
        container.addView(checkupConsentBinding.root, 0)

        checkupConsentBinding.root.setupHuiBulletDescriptions(false)

        hideConsentHeader()
        hideSideButtons()
    }

    public override fun setDescriptionParagraph(textRes: Int) {
        // The presenter passes a string resource id, which is turned into styled text here.
        checkupConsentBinding.egaProcedureConsentParagraphHeader.text = textRes.getSpanned()
    }

    public override fun setDataExchangeParagraph(textRes: Int) {
        checkupConsentBinding.egaCheckupConsentParagraphBody.text = textRes.getSpanned()
    }


    public override fun setDataProtectionLink(link: String) {
        checkupConsentBinding.egaCheckupServiceAgreementCancellationClause.text =
                R.string.ega_procedure_service_agreement_cancellation_clause.getSpanned(link)
        // The cancellation clause gets the link built into its text before the base class handles
        // the same link.
        super.setDataProtectionLink(link)
    }

    /**
     * Left empty, so the base class's back arrow toggling has no effect on this screen.
     */
    override fun disableBackArrow() {
    }

    override fun enableBackArrow() {
    }

    /**
     * True when the box is checked, or when opened from the prerequisites screen even with nothing
     * checked.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return isConsentChecked || args.isStartedWithPrerequisites
    }

    /**
     * Joins the header title and each text view's content in screen order into one string, with
     * nothing between the parts.
     */
    override fun unformattedConsentText() = with(checkupConsentBinding) {
        egaProcedureConsentParagraphHeader.title + egaProcedureConsentParagraphHeader.text + egaProcedureConsentBirthdate.text + egaProcedureConsentGender.text +
                egaProcedureConsentPreventions.text + egaCheckupConsentParagraphBody.text + egaProcedureConsentHint.text +
                egaCheckupServiceAgreementCancellationClause.text
    }

    public override fun goToNextScreen() {
        dismissBottomSheet()
    }
}
