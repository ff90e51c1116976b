/*
 * Holds per-user state: a nullable kvnr and an observable migration state that starts as UNKNOWN.
 */
package com.ibm.health.contract

import com.ibm.health.contract.login.MigrationRecordState
import kotlinx.coroutines.flow.MutableStateFlow

class UserConfig {
    var kvnr: String? = null
    val migrationState: MutableStateFlow<MigrationRecordState> =
        MutableStateFlow(MigrationRecordState.UNKNOWN)
}
