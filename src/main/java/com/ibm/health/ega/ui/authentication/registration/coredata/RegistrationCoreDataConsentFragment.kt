/*
 * Core data consent page shown inside the registration bottom sheet. The base consent fragment
 * provides a container, and this class inflates its own layout into it. The presenter, built
 * lazily from the app's dependencies, pushes the privacy link and the description text through the
 * overrides below. When consent succeeds, the parent sheet receives its result first and is then
 * dismissed.
 */
package com.ibm.health.ega.ui.authentication.registration.coredata

import android.widget.LinearLayout
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentFragment
import com.ibm.health.ega.ui.databinding.EgaAuthenticationRegistrationCoreDataFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.util.getSpanned

class RegistrationCoreDataConsentFragment : BaseConsentFragment() {

    private lateinit var coreDataFragmentBinding: EgaAuthenticationRegistrationCoreDataFragmentBinding

    override val presenter: RegistrationCoreDataConsentPresenter by lazy {
        RegistrationCoreDataConsentPresenter(
            userProfileInteractor = getEgaDeps().profile.userProfileInteractor(),
            store = getEgaDeps().consentStore(),
            scheduler = getEgaDeps().schedulerProvider,
            insuranceChecker = getEgaDeps().insuranceChecker(),
            prerequisitesFulfilledUseCase = getEgaDeps().useCases.prerequisitesFulfilledUseCase()
        )
    }

    override fun insertConsentContent(container: LinearLayout) {
        // The binding is only set here, so every override below needs this to have run first, or
        // the lateinit access throws.
        coreDataFragmentBinding = EgaAuthenticationRegistrationCoreDataFragmentBinding.inflate(layoutInflater)

        // Index 0 places this content above whatever the base class already put in the container.
        container.addView(coreDataFragmentBinding.root, 0)
    }

    override fun setDataProtectionLink(link: String) {
        coreDataFragmentBinding.egaRegistrationCoreDataDataPrivacyText
            .text = getSpanned(
            R.string.ega_registration_core_data_data_privacy_text,
            link
        )
        super.setDataProtectionLink(link)
    }

    override fun setDescriptionParagraph(textRes: Int) {
        coreDataFragmentBinding.egaRegistrationCoreDataConsentParagraphHeader.text = getSpanned(textRes)
    }

    override fun goToNextScreen() {
        (parentFragment as RegistrationCoreDataBottomSheet).onConsentGranted()
        bottomSheet()?.dismissBottomSheet()
    }

    /**
     * The heading and the on-screen texts are joined with no separators, in display order, to give
     * the consent wording.
     */
    override fun unformattedConsentText(): String = heading +
        coreDataFragmentBinding.egaRegistrationCoreDataConsentParagraphHeader.title +
        coreDataFragmentBinding.egaRegistrationCoreDataConsentParagraphHeader.text +
        coreDataFragmentBinding.egaRegistrationCoreDataBullet.text +
        coreDataFragmentBinding.egaRegistrationCoreDataDataPrivacyText.text
}
