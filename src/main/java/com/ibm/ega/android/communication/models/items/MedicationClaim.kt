/*
 * Groups claim detail lines under an identifier that defaults to "none" and a server flag that
 * defaults to Empty.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.ServerFlag

data class MedicationClaim(
    val identifier: String = NONE,
    val detail: List<MedicationClaimDetail>,
    val serverFlag: ServerFlag = ServerFlag.Empty
) {

    /**
     * Fixed at true and declared in the body, so equals and copy ignore it.
     */
    val isComplete: Boolean = true

    companion object {
        const val NONE = "none"
    }
}
