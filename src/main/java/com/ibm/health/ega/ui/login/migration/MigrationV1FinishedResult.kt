package com.ibm.health.ega.ui.login.migration

import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * Used to store when a migration was done successfully.
 * @param shouldReFetchInsuranceData flag to differentiate if the daily insurance fetching
 * need to be done after the migration was finished.
 */
data class MigrationV1FinishedResult(
    val shouldReFetchInsuranceData: Boolean = true
) : StoreEntity
