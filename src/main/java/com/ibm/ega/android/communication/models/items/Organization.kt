/*
 * Holds an organization record with name, types, address, identifiers and contact points, along
 * with local and server identifiers, a server flag and metadata.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag

data class Organization(
    override val localIdentifier: String = "NONE",
    override val identifier: String = "NONE",
    val name: String? = null,
    val type: List<CodeableConcept> = emptyList(),
    val address: Address? = null,
    val identifiers: List<Identifier> = emptyList(),
    val telecom: List<ContactPoint> = emptyList(),
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider {
    companion object {
        /**
         * Builds a placeholder known only by its local id, flagged Preparing instead of the
         * default Empty.
         */
        fun create(localId: String) = Organization(localIdentifier = localId, identifier = "NONE", serverFlag = ServerFlag.Preparing)
    }
}
