/*
 * Declares what a detail presenter can do to its screen: set the header, fill the list and close
 * it, plus show dialogs and loading.
 */
package com.ibm.health.ega.ui.common.detailview

import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.dialog.DialogListener
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface DetailView : DialogView, LoadingView, DialogListener {

    fun configureHeader(configuration: DetailHeaderConfiguration)

    fun configureList(list: List<DetailViewPresentation>)

    fun close()

    /**
     * By default, any dialog action closes the view, whatever its id or tag.
     */
    override fun onDialogAction(dialogId: Int, dialogTag: String) {
        close()
    }
}
