/*
 * Shows what account cancellation involves before the user goes on: a header with the cancellation
 * title, a bullet list read from string resources, a link to data export and a cancel button that
 * reports a Unit screen result. onViewCreated wires the clicks and then builds the header and the
 * bullets. Header setup goes through the DetailHeaderConfigurer methods, which both forward to a
 * shared delegate.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation.information

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListElementBulletViewHolder
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaSettingsFragmentCancellationInformationBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.popupmenu.EgaPopupMenu

class CancellationInformationFragment : CommonBaseFragment(), ScreenResultType<Unit>,
    DetailHeaderConfigurer {


    /**
     * Holds the actual header logic; both configure overloads forward to it unchanged.
     */
    private val headerConfigurationDelegate = DetailHeaderConfigurationDelegate()

    private val binding by viewBinding(EgaSettingsFragmentCancellationInformationBinding::inflate)

    /**
     * Called after view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // Pressing the button does not cancel anything here; it only hands Unit back as this
            // screen's result.
            egaCancellationInfoCancelBtn.setOnClickListener {
                setScreenResult(Unit)
            }

            // Hands this fragment's navigator to the data export module, which opens the export
            // flow from here.
            egaCancellationInfoExportLink.setOnClickListener {
                contractDeps.dataExportModule.openDataExport(findNavigator())
            }

            configureHeader()
            configureBullet()
        }

    }

    private fun configureBullet() {
        // orHealthConnectResource selects one of two bullet string arrays; every entry becomes its
        // own bullet row added to the information container, in array order.
        resources.getStringArray(orHealthConnectResource(
            R.array.ega_settings_contract_terminate_contains_bullets,
            R.array.ega_settings_contract_terminate_contains_bullets_2021
        )).forEach {
            EgaListElementBulletViewHolder
                .create(binding.egaCancellationInformationContainer)
                .apply {
                    binding.root.styleTextBold()
                }
                .bind(it)
        }
    }

    private fun configureHeader() {
        // Named header and fragment arguments pick the Fragment overload of configure below, with
        // menu items, actions and back listener left to the interface defaults.
        DetailHeaderConfiguration(
            title = getString(R.string.ega_settings_contract_terminate_title), subtitle1 = "", subtitle2 = 0, arrowUp = null
        )
            .apply {
                configure(
                    this,
                    header = binding.egaCancellationInfoHeader,
                    fragment = this@CancellationInformationFragment
                )
            }
    }


    /**
     * Activity variant required by DetailHeaderConfigurer; passes every argument straight to the
     * delegate.
     */
    override fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit,
        header: EgaDetailViewHeader,
        activity: AppCompatActivity,
        listener: EgaDetailViewHeader.BackButtonListener?
    ) {
        headerConfigurationDelegate.configure(
            configuration,
            menuItems,
            menuItemActions,
            header,
            activity,
            listener
        )
    }

    /**
     * Fragment variant, used by configureHeader; it likewise forwards everything to the delegate.
     */
    override fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit,
        header: EgaDetailViewHeader,
        fragment: Fragment,
        listener: EgaDetailViewHeader.BackButtonListener?
    ) {
        headerConfigurationDelegate.configure(
            configuration,
            menuItems,
            menuItemActions,
            header,
            fragment,
            listener
        )
    }

}
