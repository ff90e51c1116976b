/*
 * Ignores both the BackNav and the Unit parameters, and always opens the registration core data
 * consent screen.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.ui.navigation.BackNav

internal class PrerequisitesNavigationStep(
    private val navigator: EgaLoginNavigator,
) {
    suspend operator fun invoke(nav: BackNav, params: Unit) {
        navigator.openRegistrationCoreDataConsent()
    }
}
