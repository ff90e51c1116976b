/*
 * Bottom sheet that opens on the core data consent page and reports a Unit screen result. The
 * consent fragment calls onConsentGranted before dismissing the sheet.
 */
package com.ibm.health.ega.ui.authentication.registration.coredata

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ui.bottomsheet.BaseBottomSheetFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

class RegistrationCoreDataBottomSheet : BaseBottomSheetFragment(),
    ScreenResultType<Unit> {
    override val initialContentNav: FragmentNav get() = RegistrationCoreDataConsentFragmentNav()

    fun onConsentGranted() = setScreenResult(Unit)
}
