/*
 * Declares a suspendable call that reports whether migration is needed.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.migration.model.EgaNeedsMigrationResult

interface EgaNeedsMigrationUseCase {
    suspend operator fun invoke(): EgaNeedsMigrationResult
}
