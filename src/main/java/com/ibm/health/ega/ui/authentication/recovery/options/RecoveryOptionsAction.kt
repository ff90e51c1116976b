/*
 * The possible results of the recovery options sheet.
 */
package com.ibm.health.ega.ui.authentication.recovery.options

sealed interface RecoveryOptionsAction {
    object Close : RecoveryOptionsAction
    object Scanning : RecoveryOptionsAction
    object ManualEntry : RecoveryOptionsAction
}
