/*
 * Declares what the checkup list screen must support: the shared roles for events, refresh, bottom
 * sheets, loading, dialogs and the stage view, plus showing checkups, switching modes, error and
 * navigation calls.
 */
package com.ibm.health.ega.ui.checkup.list

import androidx.fragment.app.Fragment
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.common.stageview.StageView
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.LoadingView

interface CheckupsView : BaseEvents, Refreshable, BottomSheetDelegate,
    LoadingView, DialogView, StageView {
    fun displayCheckups(presentations: List<CheckupPresentation>)

    /**
     * The stage view has one mode for revoked consent and one for granted consent.
     */
    fun displayStageViewInConsentRevokedMode()
    fun displayStageViewInConsentGrantedMode()

    fun toggleErrorScreen(errorScreenVisible: Boolean)

    fun displayBottomSheetFragment(bottomSheetNav: FragmentNav)

    /**
     * The group code may be null, but the group name is required.
     */
    fun navigateToGroup(groupName: String, groupCode: String?)
}
