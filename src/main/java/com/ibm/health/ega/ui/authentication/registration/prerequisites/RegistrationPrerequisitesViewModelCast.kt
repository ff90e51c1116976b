/*
 * Converts any value to RegistrationPrerequisitesViewModel, yielding null when the type differs.
 */
package com.ibm.health.ega.ui.authentication.registration.prerequisites

/**
 * Delegates invoke to the lambda, so null input also returns null.
 */
internal object RegistrationPrerequisitesViewModelCast :
    (Any?) -> RegistrationPrerequisitesViewModel? by { (it as? RegistrationPrerequisitesViewModel) }
