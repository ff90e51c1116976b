/*
 * Opens medication screens through an injected Navigator. The imported-detail screen goes through
 * the activity navigator's startOrPush together with the Navigator, the intake-plan PDF sheet is
 * pushed directly, and the push-consent sheet is awaited for a Boolean. The class keeps no state
 * beyond the two navigators.
 */
package com.ibm.health.ega.ui.navigators.medication

import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ega.ui.medication.detail.imported.ImportedMedicationDetailFragmentNav
import com.ibm.health.ega.ui.medication.protocol.pdf.MedicationProtocolPdfBottomSheetNav
import com.ibm.health.ega.ui.medication.reminder.consent.PushConsentBottomSheetNav
import com.ibm.health.ui.navigation.startScreenForResult
import com.ibm.health.ui.util.startOrPush

open class DefaultMedicationNavigator constructor(
    private val navigator: Navigator,
    private val activityNavigator: ActivityNavigator = ActivityNavigator()
) : MedicationNavigator {

    override fun openImportedMedicationDetail(itemId: String) {
        activityNavigator.startOrPush(navigator, ImportedMedicationDetailFragmentNav(itemId))
    }

    override fun openShareMedicationIntakePlan(itemId: String) {
        navigator.push(MedicationProtocolPdfBottomSheetNav(itemId))
    }

    /**
     * Must be called from a coroutine; returns the sheet's result as given.
     */
    override suspend fun openMedicationPushConsent(): Boolean {
        return navigator.startScreenForResult(PushConsentBottomSheetNav())
    }

}
