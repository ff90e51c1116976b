/*
 * Uploads a copy of the composition and returns its identifier, throwing the reason on a server
 * error flag.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.medication.models.medication.item.Composition
import kotlinx.coroutines.rx2.await

private suspend fun MedicationPlanMigrator.uploadCopiedComposition(composition: Composition): String? =
    compositionInteractor.upload(copyComposition(composition)).await()?.run {
        serverFlag.error()?.let {
            throw it.reason
        } ?: return identifier
    }
