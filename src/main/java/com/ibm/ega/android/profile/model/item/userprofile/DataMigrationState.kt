/*
 * Lists the known data migration states, each with a version number and a name; safeValueOf parses
 * text without throwing.
 */
package com.ibm.ega.android.profile.model.item.userprofile

enum class DataMigrationState(val version: Int, val safeName: String) {
    UNKNOWN(version = 0, safeName = "UNKNOWN"),
    V1_KEY_MIGRATION_COMPLETED(version = 1, safeName = "V1_KEY_MIGRATION_COMPLETED");

    companion object {
        fun safeValueOf(value: String?): DataMigrationState {
            DataMigrationState.values().forEach {
                // The match ignores case, so "v1_key_migration_completed" works; null or unknown
                // text falls through to UNKNOWN.
                if (it.safeName.equals(value, true)) {
                    return it
                }
            }

            return UNKNOWN
        }
    }
}
