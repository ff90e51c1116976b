package com.ibm.ega.migration.model

/**
 * Tells whether and which kind of migration is needed
 */
enum class EgaNeedsMigrationResult {
    /**
     * A new recovery key is needed
     */
    NewRecoveryKeyNeeded,
    /**
     * The data should be migrated
     */
    DataMigrationNeeded,
    /**
     * No migration needed
     */
    NoMigrationNeeded
}
