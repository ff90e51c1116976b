/*
 * Renders the notification screen layout through a view binding and, once the view exists, sets up
 * its header: the toolbar, accessibility focus on the title and a banner. The banner comes from a
 * handler resolved through contractDeps. The fragment also implements DetailHeaderConfigurer by
 * passing both configure overloads to one shared delegate, so it can be handed to the header as
 * the object that configures it.
 */
package com.ibm.health.ega.ui.notification.noservice

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.databinding.EgaNotificationNoServiceActiveFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.popupmenu.EgaPopupMenu

/**
 * Notification screen shown when no service is active.
 */
class NotificationNoServiceFragment : CommonBaseFragment(), DetailHeaderConfigurer {

    /**
     * The viewBinding delegate builds the binding with the generated inflate function;
     * onViewCreated reaches the header only through it.
     */
    private val binding: EgaNotificationNoServiceActiveFragmentBinding by viewBinding(
        EgaNotificationNoServiceActiveFragmentBinding::inflate
    )

    /**
     * A single instance serves both configure overloads, so the Activity and Fragment variants end
     * in the same configuration code.
     */
    private val headerConfigurationDelegate = DetailHeaderConfigurationDelegate()

    /**
     * Looked up from contractDeps on first access, which happens in onViewCreated rather than at
     * construction.
     */
    private val bannerHandler: BannerHandler by lazy {
        contractDeps.bannerHandler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is set up before title focus is requested, so focus is requested on an
        // already configured header; passing this hands over the fragment, which is also the
        // DetailHeaderConfigurer.
        binding.egaProfileHeader.setupToolbar(this)
        // lifecycleScope here is the fragment's scope, not the view lifecycle's, so work started
        // in it is cancelled only when the fragment is destroyed.
        binding.egaProfileHeader.requestTitleAccessibilityFocus(lifecycleScope)

        // The banner goes into the header's own bannerContainer, with this fragment passed along.
        bannerHandler.configureActionHeaderBanner(binding.egaProfileHeader.bannerContainer, this)
    }

    /**
     * Overload for a header hosted directly by an activity; its arguments reach the delegate
     * unchanged.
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
     * Same as the activity overload, but the header's host is a fragment.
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
