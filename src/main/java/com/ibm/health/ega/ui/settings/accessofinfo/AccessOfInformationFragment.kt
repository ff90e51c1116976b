/*
 * Shows the disclosed profile data as a bullet list, built from the string resources the view
 * model supplies, and links on to the FAQ, the privacy statement and the data export. A FAQ tap
 * goes through the view model, which answers through openFaq with the URL. The privacy link comes
 * straight from the legal module. The data export is handed to the data export module together
 * with this fragment's navigator.
 */
package com.ibm.health.ega.ui.settings.accessofinfo

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.common.list.EgaListElementBulletViewHolder
import com.ibm.health.ega.ui.databinding.EgaSettingsAccessOfInfoFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.util.createWebsiteIntent

/**
 * Tells the user which of the profile data is disclosed, and leads on to the FAQ, the data
 * privacy statement and the data export.
 */
class AccessOfInformationFragment : CommonBaseFragment(), AccessOfInformationEvents {

    private val binding by viewBinding(EgaSettingsAccessOfInfoFragmentBinding::inflate)

    private val viewModel by reactiveState {
        AccessOfInformationViewModel(scope, AccessOfInformationUseCase())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            egaAccessInfoHeader.setupToolbar(this@AccessOfInformationFragment)
            egaAccessInfoFaqTitle.setOnClickListener { viewModel.onOpenFaqClick() }
            egaAccessInfoPrivacyTitle.setOnClickListener { openUrl(contractDeps.legalModule.dataPrivacyLink()) }
            egaAccessInfoDataExportTitle.setOnClickListener {
                contractDeps.dataExportModule.openDataExport(findNavigator())
            }
        }
        autoRun {
            val accessedInformation = get(viewModel.accessedInformation)
            // The auto run fires again on every change of accessedInformation, so the container is
            // cleared first. Without that, bullets would pile up; with it, three resource ids
            // always give exactly three rows.
            binding.egaAccessInfoProfileContainer.removeAllViews()
            accessedInformation.forEach { bullet ->
                EgaListElementBulletViewHolder.create(binding.egaAccessInfoProfileContainer).bind(getString(bullet))
            }
        }
    }

    override fun openFaq(url: String) {
        openUrl(url)
    }

    private fun openUrl(url: String) {
        startActivity(createWebsiteIntent(url))
    }
}
