/*
 * Errors raised while assembling a hospital detail.
 */
package com.ibm.ega.android.claim.usecase

sealed class HospitalDetailError(msg: String) : IllegalStateException(msg) {
    /**
     * The message includes the encounter id that was looked up.
     */
    class EncounterNotFoundError(encounterId: String) : HospitalDetailError("No encounter for encounter with ID $encounterId found.")
}
