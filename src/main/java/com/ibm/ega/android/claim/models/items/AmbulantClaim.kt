/*
 * Holds one ambulant claim, with its type, billing period, practitioner, organization, date,
 * detail lines, total and diagnoses, alongside the identifiers, server flag and metadata that the
 * three implemented provider interfaces require. The identifier defaults to "NONE", the server
 * flag to Empty and the metadata to null. The derived getters below reach through the nullable
 * provider and organization chains, so they yield null as soon as any link is missing.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Money
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import java.time.ZonedDateTime

/**
 * Model item for the ambulant claim.
 */
data class AmbulantClaim(
    override val localIdentifier: String,
    override val identifier: String = "NONE",
    val type: AmbulantClaimType?,
    val billablePeriod: Period?,
    val provider: Practitioner?,
    val organization: Organization?,
    val date: ZonedDateTime?,
    val ambulantClaimDetail: List<AmbulantClaimDetail>,
    val total: Money?,
    val diagnosis: List<Diagnosis>,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider {
    val providerName: HumanName? get() = provider?.name
    /**
     * Null when the provider, its qualification, that qualification's code or the code's text is
     * absent.
     */
    val providerProfession: String? get() = provider?.qualification?.code?.text
    val organizationName: String? get() = organization?.name
}
