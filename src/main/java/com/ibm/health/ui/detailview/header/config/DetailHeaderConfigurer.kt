/*
 * Declares how a detail header receives its configuration, optional popup menu items with their
 * click handler, and an optional back button listener, with one overload per host type. The
 * defaults are no items, a handler that does nothing and no listener, so callers need pass only
 * configuration, header and host.
 */
package com.ibm.health.ui.detailview.header.config

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.popupmenu.EgaPopupMenu

interface DetailHeaderConfigurer {
    fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item> = emptyList(),
        menuItemActions: (EgaPopupMenu.Item) -> Unit = {},
        header: EgaDetailViewHeader,
        activity: AppCompatActivity,
        listener: EgaDetailViewHeader.BackButtonListener? = null
    )

    fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item> = emptyList(),
        menuItemActions: (EgaPopupMenu.Item) -> Unit = {},
        header: EgaDetailViewHeader,
        fragment: Fragment,
        listener: EgaDetailViewHeader.BackButtonListener? = null
    )
}
