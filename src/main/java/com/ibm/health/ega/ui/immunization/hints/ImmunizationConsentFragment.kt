/*
 * Immunization-specific consent screen built on the shared consent base fragment.
 * insertConsentContent inflates this screen's own layout into the given container, and the
 * paragraph and link setters then write into that binding. The presenter is assembled lazily from
 * the EGA dependency graph. The setters and unformattedConsentText need insertConsentContent to
 * have run first, because the binding is lateinit. Finishing closes the bottom sheet instead of
 * moving to another screen.
 */
package com.ibm.health.ega.ui.immunization.hints

import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentFragment
import com.ibm.health.ega.ui.databinding.EgaImmunizationConsentFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setupHuiBulletDescriptions

class ImmunizationConsentFragment : BaseConsentFragment() {

    /**
     * The arguments are read lazily, on first access, so they are not touched while the fragment
     * is being constructed.
     */
    private val args: ImmunizationConsentFragmentNav by lazy { getArgs() }
    override val presenter: ImmunizationConsentPresenter by lazy {
        ImmunizationConsentPresenter(
            getEgaDeps().consentStore(),
            getEgaDeps().profile.userProfileInteractor(),
            getEgaDeps().insuranceChecker(),
            getEgaDeps().immunization.consentInteractor(),
            getEgaDeps().schedulerProvider
        )
    }
    private lateinit var consentContentBinding: EgaImmunizationConsentFragmentBinding

    /**
     * Confirmation is asked once the consent is checked or the screen came from prerequisites; for
     * example, unchecked and opened directly gives false, and cancelling closes without asking.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = isConsentChecked ||
            args.isStartedWithPrerequisites

    override fun enableBackArrow() {
        // no-op
    }

    override fun disableBackArrow() {
        // no-op
    }

    override fun insertConsentContent(container: LinearLayout) {
        consentContentBinding = EgaImmunizationConsentFragmentBinding.inflate(layoutInflater)
        // Index 0 places the immunization content before any views that are already in the
        // container.
        container.addView(consentContentBinding.root, 0)

        consentContentBinding.root.setupHuiBulletDescriptions(false)
        hideConsentHeader()
        hideSideButtons()
    }

    override fun setDescriptionParagraph(@StringRes textRes: Int) {
        consentContentBinding.egaImmunizationConsentParagraphHeader.text = getSpanned(textRes)
    }

    override fun setDataExchangeParagraph(@StringRes textRes: Int) {
        consentContentBinding.egaImmunizationConsentParagraphBody.text = getSpanned(textRes)
    }

    override fun setDataProtectionLink(link: String) {
        consentContentBinding.egaImmunizationConsentServiceAgreementCancellationClause.text =
            getSpanned(R.string.ega_immunization_service_agreement_cancellation_clause, link)
        // The clause text is set first, and the base class then handles the link itself.
        super.setDataProtectionLink(link)
    }

    override fun goToNextScreen() {
        dismissBottomSheet()
    }

    /**
     * Joins the header title and all paragraph texts with no separators between them; calling it
     * before insertConsentContent throws UninitializedPropertyAccessException.
     */
    override fun unformattedConsentText() =
        consentContentBinding.egaImmunizationConsentParagraphHeader.title.toString() +
                consentContentBinding.egaImmunizationConsentParagraphHeader.text.toString() +
                consentContentBinding.egaImmunizationConsentBirthdate.text.toString() +
                consentContentBinding.egaImmunizationConsentGender.text.toString() +
                consentContentBinding.egaImmunizationConsentVaccinations.text.toString() +
                consentContentBinding.egaImmunizationConsentParagraphBody.text.toString() +
                consentContentBinding.egaImmunizationConsentHint.text.toString() +
                consentContentBinding.egaImmunizationConsentServiceAgreementCancellationClause.text.toString()
}
