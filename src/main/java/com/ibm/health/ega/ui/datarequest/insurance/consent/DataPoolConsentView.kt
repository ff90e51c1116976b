/*
 * Defines the calls the consent presenter makes on its screen. It covers the pool names the screen
 * was opened with, turning pool titles into presentations, confirming the request and building the
 * bullet list of pools.
 */
package com.ibm.health.ega.ui.datarequest.insurance.consent

import android.widget.LinearLayout

import com.ibm.health.ega.ui.common.hints.BaseConsentView
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolPresentation

internal interface DataPoolConsentView : BaseConsentView {
    val selectedDataPools: List<String>

    /**
     * Turns display titles back into DataPoolPresentation objects.
     */
    fun getDataPoolsByTitle(titleList: List<String>): List<DataPoolPresentation>

    val deselectedDataPools: List<String>

    fun showConfirmation(selectedPools: List<DataPoolPresentation>)

    fun getBulletLayoutDimens(): Int

    /**
     * Adds one bullet for the given pool title, using the layout params supplied by the caller.
     */
    fun addEntryToBulletListContainer(layoutParams: LinearLayout.LayoutParams, title: String)

    fun setBulletListAccessibilityLabels()
}
