/*
 * Shows the registration contract screen: description rows with texts picked by insurance type,
 * recolored Lottie icons, legal links, and a privacy checkbox that controls an accept button. The
 * activity is the view for a presenter. It binds the presenter in onStart and unbinds it in
 * onStop, and the presenter calls back through setAgbLink, setDataProtectionLink,
 * setVendorInformationLink, toggleAcceptButton and goToNextScreen. Clicks on the checkbox and the
 * accept button are passed to the presenter, and isDataPrivacyAccepted exposes the checkbox state.
 * On confirmation the activity returns the ContractAgreement it was launched with, copied with
 * accepted set to true, and finishes.
 */
package com.ibm.health.ega.ui.authentication.registration.contract

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath
import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaAuthenticationRegistrationContractActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.util.setViewColor
import com.ibm.health.ui.util.getSpanned
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import com.ibm.health.ui.R as HuiR
import com.ibm.ibmhealth_ui_common.R as CommonR

class RegistrationContractActivity : CommonBaseActivity(), RegistrationContractView {

    /**
     * Created on first access, which happens in onCreate through setupBoldDescriptions, so it
     * exists before bind in onStart.
     */
    private val presenter by lazy {
        RegistrationContractPresenter(
            getEgaDeps().insuranceChecker(),
            getEgaDeps().legalLinksSetterDelegate()
        )
    }

    /**
     * Inflated once on first access without synchronization and reused by every setup step and
     * callback below.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        EgaAuthenticationRegistrationContractActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        setupBoldDescriptions()
        setupCheckbox()
        setupHintText()
        setupConfirm()
        brandIcons()
    }

    override fun onStart() {
        super.onStart()
        // Presenter callbacks that touch the binding are paired with bind here and unbind in
        // onStop.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before the superclass stops the activity.
        presenter.unbind()
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ega_menu_help, menu)
        // Tints the help icon with the brand color; if the drawable is missing, the item keeps its
        // default icon. getItem(0) relies on help being the first item of ega_menu_help.
        ContextCompat.getDrawable(this, HuiR.drawable.ega_help)?.let { icon ->
            DrawableCompat.wrap(icon).setTint(ContextCompat.getColor(this, CommonR.color.ega_hui_onBrandBase))
            menu.getItem(0)?.setIcon(icon)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.help -> {
                // Returning true consumes the click; all other items, including home-up, go to the
                // superclass.
                contractDeps.navigators.supportNavigator(navigator).openHelp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setAgbLink(link: String) {
        binding.egaCommonLegalLinksContainer.egaLink1.setUrlAction(
            getString(orHealthConnectResource(R.string.ega_common_terms_and_conditions_link, R.string.ega_common_terms_and_conditions_link_2021)),
            link
        )
    }

    /**
     * The same link is used twice: inside the cancellation clause text of the second hint and as
     * the second legal link.
     */
    override fun setDataProtectionLink(link: String) {
        binding.egaRegistrationHint2.text =
            getSpanned(R.string.ega_registration_core_data_service_agreement_cancellation_clause, link)

        binding.egaCommonLegalLinksContainer.egaLink2.setUrlAction(
            getString(R.string.ega_common_data_protection_link),
            link
        )
    }

    override fun setVendorInformationLink(link: String) {
        // Both resource ids are the same, so the label does not depend on which one is chosen.
        binding.egaCommonLegalLinksContainer.egaLink3.setUrlAction(
            getString(orHealthConnectResource(R.string.ega_common_provider_info_link, R.string.ega_common_provider_info_link)),
            link
        )
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.egaToolbarCentered.egaToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            // If the back arrow drawable is missing, the default up indicator stays.
            ContextCompat.getDrawable(this@RegistrationContractActivity, HuiR.drawable.ega_common_back_arrow)
                ?.let { DrawableCompat.wrap(it) }
                ?.let {
                    it.setTint(ContextCompat.getColor(this@RegistrationContractActivity, CommonR.color.ega_hui_onBrandBase))
                    val drawable = it
                    setHomeAsUpIndicator(drawable)
                }
        }
    }

    // Each description row is hidden when its text is blank.
    private fun setupBoldDescriptions() {
        // Rows two to four take a string id that the presenter picks from a PKV and a GKV variant;
        // row one has a single text.
        val textIdTwo = presenter.getInsuranceAlternative(R.string.ega_registration_pager_text_2_PKV, R.string.ega_registration_pager_text_2_GKV)
        val textIdThree = presenter.getInsuranceAlternative(R.string.ega_registration_pager_text_3_PKV, R.string.ega_registration_pager_text_3_GKV)
        val textIdFour = presenter.getInsuranceAlternative(R.string.ega_registration_pager_text_4_PKV, R.string.ega_registration_pager_text_4_GKV)

        // The run block ends in an assignment and yields Unit, never null, so the elvis branch
        // runs only when takeIfNotBlank returns null for blank text.
        getString(R.string.ega_registration_pager_text_1).takeIfNotBlank()
            ?.run { binding.egaRegistrationKeyDescription.text = getSpanned() } ?: run { binding.egaRegistraionContainerOne.visibility = View.GONE }

        getString(textIdTwo).takeIfNotBlank()
            ?.run { binding.egaRegistraionTextTwo.text = getSpanned() } ?: run { binding.egaRegistraionContainerTwo.visibility = View.GONE }

        getString(textIdThree).takeIfNotBlank()
            ?.run { binding.egaRegistrationTextThree.text = getSpanned() } ?: run { binding.egaRegistraionContainerThree.visibility = View.GONE }

        getString(textIdFour).takeIfNotBlank()
            ?.run { binding.egaRegistraionTextFour.text = getSpanned() } ?: run { binding.egaRegistraionContainerFour.visibility = View.GONE }
    }

    private fun brandIcons() {
        // Each call recolors one layer and content pair of an icon animation. Icons one to three
        // get two calls each and icon four gets three, using either the accent or the light accent
        // color.
        brandLottieAnimationView(binding.egaRegistrationIconOne, "RG_access_front", "Primary01", CommonR.color.ega_hui_brandAccent)
        brandLottieAnimationView(binding.egaRegistrationIconOne, "RG_access_bg", "Action01", CommonR.color.ega_hui_brandAccentLight)
        brandLottieAnimationView(binding.egaRegistrationIconTwo, "RG_smartphone_frame", "Fill 1", CommonR.color.ega_hui_brandAccent)
        brandLottieAnimationView(binding.egaRegistrationIconTwo, "RG_smartphone_bg", "Fill 1", CommonR.color.ega_hui_brandAccentLight)
        brandLottieAnimationView(binding.egaRegistrationIconThree, "RG_present_bg", "Fill 1", CommonR.color.ega_hui_brandAccent)
        brandLottieAnimationView(binding.egaRegistrationIconThree, "RG_present_front", "Fill 1", CommonR.color.ega_hui_brandAccentLight)
        brandLottieAnimationView(binding.egaRegistrationIconFour, "RG_door_handle", "Fill 1", CommonR.color.ega_hui_brandAccent)
        brandLottieAnimationView(binding.egaRegistrationIconFour, "RG_door_bg", "Fill 1", CommonR.color.ega_hui_brandAccent)
        brandLottieAnimationView(binding.egaRegistrationIconFour, "RG_door_front", "Fill 1", CommonR.color.ega_hui_brandAccentLight)
    }

    private fun brandLottieAnimationView(view: LottieAnimationView, layerName: String, contentName: String, color: Int) {
        view.setViewColor(this, KeyPath(layerName, contentName), color)
    }

    private fun setupCheckbox() {
        // Every click, whether it checks or unchecks the box, is sent to the presenter, which then
        // sets the accept button through toggleAcceptButton.
        binding.egaRegistrationCheckboxDataPrivacy.setOnClickListener {
            presenter.toggleAcceptButton()
        }
    }

    private fun setupHintText() {
        binding.egaRegistrationHint.text = getSpanned(R.string.ega_registration_information_text)
    }

    private fun setupConfirm() {
        binding.egaRegistrationAccept2.setOnClickListener {
            presenter.registrationConfirmed()
        }
    }

    /**
     * Read live from the checkbox on each access rather than cached.
     */
    override val isDataPrivacyAccepted: Boolean
        get() = binding.egaRegistrationCheckboxDataPrivacy.isChecked

    override fun toggleAcceptButton(enabled: Boolean) {
        binding.egaRegistrationAccept2.isEnabled = enabled
    }

    // Hands the contract agreement back to the caller, marked as accepted.
    override fun goToNextScreen() {
        // The argument comes from the launch intent as a RegistrationContractActivityNav.
        val requiredAction: RequiredAction.ContractAgreement =
            getArgs<RegistrationContractActivityNav>().requiredAction
        // copy leaves the received argument unchanged. The cast selects the Serializable overload
        // of putExtra, so the caller reads the result back under REQUIRED_ACTION_EXTRA_KEY.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(REQUIRED_ACTION_EXTRA_KEY, requiredAction.copy(accepted = true) as Serializable)
        })
        finish()
    }

    companion object {
        /**
         * The extra key under which goToNextScreen returns the accepted contract agreement.
         */
        const val REQUIRED_ACTION_EXTRA_KEY: String = "connectRequiredAction"
    }
}
