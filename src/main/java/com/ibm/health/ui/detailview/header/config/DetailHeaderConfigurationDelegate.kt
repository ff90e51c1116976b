/*
 * Implements the header configurer by forwarding each call unchanged to the header view's own
 * configure method. One overload serves a hosting activity and one a hosting fragment. It holds no
 * state, so one instance can be shared. Callers that use it through the interface type still get
 * that interface's default arguments.
 */
package com.ibm.health.ui.detailview.header.config

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.popupmenu.EgaPopupMenu

class DetailHeaderConfigurationDelegate : DetailHeaderConfigurer {
    override fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit,
        header: EgaDetailViewHeader,
        activity: AppCompatActivity,
        listener: EgaDetailViewHeader.BackButtonListener?
    ) {
        header.configure(configuration, menuItems, menuItemActions, activity, listener)
    }

    override fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit,
        header: EgaDetailViewHeader,
        fragment: Fragment,
        listener: EgaDetailViewHeader.BackButtonListener?
    ) {
        header.configure(configuration, menuItems, menuItemActions, fragment, listener)
    }
}
