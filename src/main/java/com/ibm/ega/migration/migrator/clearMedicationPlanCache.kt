/*
 * Clears the medication plan interactor's cache, suspending until the Rx call completes.
 */
package com.ibm.ega.migration.migrator

import kotlinx.coroutines.rx2.await

private suspend fun MedicationPlanMigrator.clearMedicationPlanCache() =
    medicationForMedicationPlanInteractor.clearCache().await()
