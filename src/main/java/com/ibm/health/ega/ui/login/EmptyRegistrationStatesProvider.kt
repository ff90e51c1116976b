/*
 * Each call builds a new RegistrationStates that wraps an empty list.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.ega.ui.authentication.ui.RegistrationStates

internal class EmptyRegistrationStatesProvider {
    suspend operator fun invoke() = RegistrationStates(emptyList())
}
