/*
 * Models a hospital claim as an immutable data class of type, period, items, total and
 * organization. It exposes meta and serverFlag through their provider interfaces and reports
 * completeness.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Money
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.ServerFlagProvider

/**
 * Only identifier, meta and serverFlag have defaults ("NONE", null, ServerFlag.Empty), so the rest
 * must be passed.
 */
data class HospitalClaim(
    val identifier: String = "NONE",
    override val meta: Meta? = null,
    val type: CodeableConcept?,
    val billablePeriod: Period?,
    val items: List<HospitalClaimItem>,
    val total: Money?,
    val organization: Organization?,
    override val serverFlag: ServerFlag = ServerFlag.Empty
) : MetaProvider, ServerFlagProvider, IsCompleteProvider {
    /**
     * This is always true. Because it is declared in the body, it is left out of equals, hashCode
     * and copy.
     */
    override val isComplete = true
}
