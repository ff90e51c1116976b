package com.ibm.health.contract.login

/**
 * This interface provides the current state of the migration process.
 */
interface MigrationStateProvider {

    /**
     * Get the current state of the migration record.
     *
     * @return the state of the migration record.
     */
    fun getMigrationRecordState(): MigrationRecordState
}
