package com.ibm.health.ega.ui.checkup

/**
 * Whether the checkup entry flow creates a new checkup or updates an existing one.
 */
enum class CheckupState {
    CREATE,
    UPDATE
}
