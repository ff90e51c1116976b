/*
 * Shows a bottom-sheet consent screen for sharing data pools and feeds the user's choices back to
 * a presenter. The presenter is built lazily from the dependency container and the fragment's
 * lifecycle scope, and the selected and deselected pool names come from the navigation arguments.
 * The base class drives the screen: insertConsentContent must run first, because it creates the
 * binding that every other view method writes into. The presenter then fills in the paragraphs,
 * the data protection link and one bold bullet per pool. On confirmation the chosen pool types go
 * back to the presenter.
 */
package com.ibm.health.ega.ui.datarequest.insurance.consent

import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentFragment
import com.ibm.health.ega.ui.databinding.EgaDatarequestDatapoolConsentBinding
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolPresentation
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.HuiListElementBullet
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setupHuiBulletDescriptions

internal class DataPoolConsentFragment : BaseConsentFragment(), DataPoolConsentView {
    /**
     * Built on first access, so egaDeps and lifecycleScope are only read once the fragment first
     * asks for its presenter.
     */
    override val presenter: DataPoolConsentPresenter by lazy {
        DataPoolConsentPresenter(
            egaDeps.dataTransfer.dataPoolProvider(),
            egaDeps.profile.userProfileInteractor(),
            egaDeps.dataTransfer.interactor(),
            egaDeps.consentStore(),
            egaDeps.dataTransfer.dataPoolSubscriptionInteractor(),
            egaDeps.schedulerProvider,
            egaDeps.insuranceChecker(),
            lifecycleScope
        )
    }
    override val selectedDataPools: List<String> by lazy { getArgs<DataPoolConsentFragmentNav>().selectedDataPools }
    override val deselectedDataPools: List<String> by lazy { getArgs<DataPoolConsentFragmentNav>().deselectedDataPools }

    /**
     * Copies the titles into a new ArrayList before handing them to the presenter, so the
     * presenter never holds the caller's list instance.
     */
    override fun getDataPoolsByTitle(titleList: List<String>) =
        presenter.getDataPoolsByTitle(ArrayList(titleList))

    /**
     * Assigned only in insertConsentContent; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataRequestConsentBinding: EgaDatarequestDatapoolConsentBinding

    override fun insertConsentContent(container: LinearLayout) {
        dataRequestConsentBinding =
            EgaDatarequestDatapoolConsentBinding.inflate(layoutInflater)
        // Index 0 places the inflated content above whatever the base class already put in the
        // container.
        container.addView(dataRequestConsentBinding.root, 0)
    }

    override fun getBulletLayoutDimens() =
        resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three).toInt()

    override fun addEntryToBulletListContainer(
        layoutParams: LinearLayout.LayoutParams,
        title: String
    ) {
        // Titles are compared against the bullets already shown, so adding "A", "B", "A" leaves
        // two bullets.
        if (shouldAddBullet(title)) {
            dataRequestConsentBinding.egaDatarequestConsentBulletContainer.addView(
                context?.let {
                    HuiListElementBullet(it).apply {
                        this.setTextOrHide(title)
                        this.styleTextBold()
                    }
                }, layoutParams
            )
        }
    }

    override fun setBulletListAccessibilityLabels() {
        dataRequestConsentBinding.egaDatarequestConsentBulletContainer.setupHuiBulletDescriptions(false)
    }

    // prevent duplicates for the user bullets
    private fun shouldAddBullet(bulletText: String): Boolean {
        // Linear scan over every child, which is fine for a short list of pools.
        for (i in 0 until dataRequestConsentBinding.egaDatarequestConsentBulletContainer.childCount) {
            if (getBulletContainerChildAt(i) == bulletText) {
                return false
            }
        }
        return true
    }

    override fun setDescriptionParagraph(textRes: Int) {
        dataRequestConsentBinding.egaDataRequestAgreement.text = textRes.getSpanned()
    }

    override fun setDataExchangeParagraph(textRes: Int) {
        // Writes the same agreement view as setDescriptionParagraph, so whichever of the two runs
        // last is what the user sees.
        dataRequestConsentBinding.egaDataRequestAgreement.text = textRes.getSpanned()
    }

    override fun goToNextScreen() {
        dismissBottomSheet()
    }

    /**
     * Joins heading, agreement title, agreement text and cancellation clause with no separators
     * between them.
     */
    override fun unformattedConsentText(): String =
        heading + dataRequestConsentBinding.egaDataRequestAgreement.title +
                dataRequestConsentBinding.egaDataRequestAgreement.text +
                dataRequestConsentBinding.egaDatarequestConsentServiceAgreementCancellationClause.text

    override fun showConfirmation(selectedPools: List<DataPoolPresentation>) {
        // Only each pool's type is passed on, not the whole presentation object.
        presenter.onRequestConfirmed(selectedPools.map { it.type })
    }

    override fun setDataProtectionLink(link: String) {
        // The link is formatted into the cancellation clause text before the base class gets it.
        dataRequestConsentBinding.egaDatarequestConsentServiceAgreementCancellationClause.text =
            R.string.ega_datarequest_service_agreement_cancellation_clause.getSpanned(link)
        super.setDataProtectionLink(link)
    }

    private fun getBulletContainerChildAt(position: Int): String =
        (dataRequestConsentBinding.egaDatarequestConsentBulletContainer.getChildAt(position) as HuiListElementBullet).text.toString()
}
