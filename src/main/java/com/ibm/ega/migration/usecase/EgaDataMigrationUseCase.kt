package com.ibm.ega.migration.usecase

import com.ibm.ega.migration.model.EgaMigrationResult

/** Use case that defines en/decryption related migration.
 * @return [EgaMigrationResult] containing all data type that have been migrated
 */
interface EgaDataMigrationUseCase {

    /**
     * The result may be empty when nothing was re-encrypted.
     */
    suspend operator fun invoke(): EgaMigrationResult

}
