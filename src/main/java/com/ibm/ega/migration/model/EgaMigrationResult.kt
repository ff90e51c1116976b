package com.ibm.ega.migration.model

/**
 * When a migration was executed this class holds the result
 */
data class EgaMigrationResult(
    /**
     * All unsafe migrated data in one list
     */
    val unsafeMigratedTypes: List<DataType>
)
