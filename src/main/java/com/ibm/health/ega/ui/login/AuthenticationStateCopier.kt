/*
 * Acts as a (RegistrationStates) -> RegistrationStates function: each call returns a copy of its
 * input with the first constructor property set to the fixed updatedList.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.ega.ui.authentication.ui.RegistrationState
import com.ibm.health.ega.ui.authentication.ui.RegistrationStates

internal class AuthenticationStateCopier(
    private val updatedList: List<RegistrationState>,
) : (RegistrationStates) -> RegistrationStates {

    override fun invoke(it: RegistrationStates) = it.copy(updatedList)
}
