/*
 * Support module for the settings help screen. The FAQ address comes from the terms interactor and
 * the app store address from the consent text repository. Every other value is a fixed string
 * resource id.
 */
package com.ibm.health.ega.ui.settings.information

import com.ibm.ega.android.profile.EgaTermsInteractor
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.InfoContent
import com.ibm.health.contract.SupportModule
import com.ibm.health.ega.ui.R

internal class EgaSupportModule(
    private val interactor: EgaTermsInteractor,
    private val textRepository: ConsentTextRepository
) : SupportModule {
    /**
     * Appends the "#06" fragment as written to the web address returned for TermsType.Faq.
     */
    override fun provideFaqLink(): String = "${interactor.getTermsWeb(TermsType.Faq)}#06"

    override fun provideFaqDescription(): Int = R.string.ega_settings_help_description

    /**
     * Returns a string resource id, not the number itself, so callers must resolve it before
     * showing or dialing it.
     */
    override fun provideSupportPhoneNumber(): Int = R.string.ega_insurer_phone_number

    override fun provideSupportPhoneNumberDescription(): Int =
        R.string.ega_settings_help_phone_description

    override fun provideHintsLink(): Int = R.string.ega_settings_onboarding_show_tips

    override fun provideHintsDescription(): Int = R.string.ega_settings_onboarding_description

    override fun provideAppStoreUrl(): String =
        textRepository.getExternalInfoUrl(InfoContent.APP_STORE_URL)
}
