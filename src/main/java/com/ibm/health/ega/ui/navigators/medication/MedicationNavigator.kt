/*
 * Declares medication navigation; only the push-consent call suspends, yielding a Boolean.
 */
package com.ibm.health.ega.ui.navigators.medication

interface MedicationNavigator {

    fun openImportedMedicationDetail(itemId: String)

    fun openShareMedicationIntakePlan(itemId: String)

    suspend fun openMedicationPushConsent(): Boolean

}
