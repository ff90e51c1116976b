/*
 * The contract for building feature navigators. Each method takes the app's Navigator and returns
 * the navigator for one area, so callers depend on this interface and not on the concrete types.
 * Implementations may narrow a return type, as DefaultEgaNavigators does for medication.
 */
package com.ibm.health.ega.ui.navigators

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ega.ui.login.EgaKeycloakNavigator
import com.ibm.health.ega.ui.login.EgaLoginNavigator
import com.ibm.health.ega.ui.login.migration.EgaDataMigrationNavigator
import com.ibm.health.ega.ui.navigators.medication.MedicationNavigator
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationNavigator
import com.ibm.health.ui.export.ConsentNavigator

interface EgaNavigators {
    fun medicationNavigator(navigator: Navigator): MedicationNavigator
    fun consentNavigator(navigator: Navigator): ConsentNavigator
    fun egaLoginNavigator(navigator: Navigator): EgaLoginNavigator
    fun egaKeycloakNavigator(navigator: Navigator): EgaKeycloakNavigator
    fun egaMigrationNavigator(navigator: Navigator): EgaDataMigrationNavigator
    fun egaCancellationNavigator(navigator: Navigator): EgaCancellationNavigator
}
