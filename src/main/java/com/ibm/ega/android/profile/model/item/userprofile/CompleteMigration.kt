/*
 * Pairs an optional authCodeOrAccessToken with the data migration state it belongs to.
 */
package com.ibm.ega.android.profile.model.item.userprofile

import com.ibm.health.common.annotations.KeepFields

data class CompleteMigration(
    val authCodeOrAccessToken: String?,
    val migrationState: DataMigrationState
) : KeepFields
