/*
 * Parcelable navigation target that opens the core data bottom sheet and expects a Unit result.
 */
package com.ibm.health.ega.ui.authentication.registration.coredata

import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlinx.parcelize.Parcelize

@Parcelize
class RegistrationCoreDataBottomSheetNav :
    FragmentNavWithResult<Unit>(RegistrationCoreDataBottomSheet::class)
