/*
 * A factory that wraps a given Navigator in the default navigator for each feature area. Each call
 * builds a new instance and the class holds no state. The class is open, so a subclass can replace
 * single factories and keep the rest.
 */
package com.ibm.health.ega.ui.navigators

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ega.ui.login.DefaultEgaKeycloakNavigator
import com.ibm.health.ega.ui.login.DefaultEgaLoginNavigator
import com.ibm.health.ega.ui.login.EgaKeycloakNavigator
import com.ibm.health.ega.ui.login.EgaLoginNavigator
import com.ibm.health.ega.ui.login.migration.DefaultEgaDataMigrationNavigator
import com.ibm.health.ega.ui.login.migration.EgaDataMigrationNavigator
import com.ibm.health.ega.ui.navigators.medication.DefaultMedicationNavigator
import com.ibm.health.ega.ui.settings.contract.cancellation.DefaultEgaCancellationNavigator
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationNavigator
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.export.ConsentNavigator

open class DefaultEgaNavigators : EgaNavigators {
    /**
     * The return type is DefaultMedicationNavigator, which is narrower than the interface's
     * MedicationNavigator, so callers of this class get the concrete type.
     */
    override fun medicationNavigator(navigator: Navigator): DefaultMedicationNavigator =
        DefaultMedicationNavigator(navigator)

    override fun consentNavigator(navigator: Navigator): ConsentNavigator =
        EgaConsentNavigator(navigator)

    override fun egaLoginNavigator(navigator: Navigator): EgaLoginNavigator =
        DefaultEgaLoginNavigator(navigator)

    /**
     * This is the only factory that needs a second dependency, a dialog navigator taken from
     * huiDeps for the same Navigator.
     */
    override fun egaKeycloakNavigator(navigator: Navigator): EgaKeycloakNavigator =
        DefaultEgaKeycloakNavigator(navigator, huiDeps.dialogNavigator(navigator))

    override fun egaMigrationNavigator(navigator: Navigator): EgaDataMigrationNavigator =
        DefaultEgaDataMigrationNavigator(navigator)

    override fun egaCancellationNavigator(navigator: Navigator):  EgaCancellationNavigator =
        DefaultEgaCancellationNavigator(navigator)
}
