/*
 * Navigation target that opens RegistrationPrerequisitesFragment and returns a Unit result without
 * arguments.
 */
package com.ibm.health.ega.ui.authentication.registration.prerequisites

import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlinx.parcelize.Parcelize

@Parcelize
class RegistrationPrerequisitesFragmentNav :
    FragmentNavWithResult<Unit>(RegistrationPrerequisitesFragment::class)
