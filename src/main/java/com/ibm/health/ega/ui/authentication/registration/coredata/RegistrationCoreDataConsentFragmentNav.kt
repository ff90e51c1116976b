/*
 * Parcelable navigation target for the consent page, used as the bottom sheet's initial content.
 */
package com.ibm.health.ega.ui.authentication.registration.coredata

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class RegistrationCoreDataConsentFragmentNav :
    FragmentNav(RegistrationCoreDataConsentFragment::class)
