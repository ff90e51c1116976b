/*
 * Defines the calls the presenter makes on the group screen. These cover the success or add stage
 * (or hiding both), either replacing the whole list or one item with a payload, opening an item's
 * detail, pushing a bottom sheet and going back. Through the inherited interfaces it also covers
 * base events, dialogs, refresh and loading state.
 */
package com.ibm.health.ega.ui.immunization.group

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.immunization.group.ImmunizationGroupPresenter.ImmunizationPresentation
import com.ibm.health.ega.ui.immunization.group.ImmunizationGroupPresenter.StatusPresentation
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface ImmunizationGroupView : BaseEvents, DialogView , Refreshable, LoadingView {
    fun displaySuccessStageView(status: StatusPresentation?)
    fun displayAddStageView(status: StatusPresentation?)
    fun hideStageView()
    fun displayImmunizations(immunizations: List<ImmunizationPresentation>)
    fun displayImmunizationItem(item: ImmunizationPresentation, payloadType: TimelinePayloadType)
    fun openImmunizationDetail(itemId: String)
    fun showBottomSheet(nav: FragmentDestination)
    fun triggerBackPressed()
}
