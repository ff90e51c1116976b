/*
 * Lists the six states a migration record can be in.
 */
package com.ibm.health.contract.login

enum class MigrationRecordState {
    UNKNOWN,
    ACTIVATED,
    DISMISSED,
    PROCESSING_OLD,
    PROCESSING_NEW,
    SUSPENDED
}
